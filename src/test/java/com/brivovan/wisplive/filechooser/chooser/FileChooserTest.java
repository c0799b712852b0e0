/*
 * Robolectric tests of FileChooserActivity over a small tree made under its rootPath before each
 * test. Helpers open the chooser for a result, optionally in folder mode. They find the fragment's
 * list inside fragment_container, wait for it to fill, read each row's File name, and click a row
 * by name. The tests check listing order and filtering, moving into a folder and back with the
 * title following the current path, and the result returned for a file or a folder. They also
 * check the answers to a null pick and to removed storage.
 */
package com.brivovan.wisplive.filechooser.chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobads.AdView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.Waits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    private File root;

    @After
    public void closeScreens() {
        Waits.closeScreens();
    }

    @Before
    public void makeFiles() throws Exception {
        // rootPath is static on the activity, so the files are made where the chooser first lists.
        // The hidden names, one folder and one file, both start with a dot to check that each kind
        // is left out.
        root = new File(FileChooserActivity.rootPath);
        new File(root, "Music").mkdirs();
        new File(root, "movies").mkdirs();
        new File(root, ".hidden").mkdirs();
        new File(root, "b.txt").createNewFile();
        new File(root, "A.apk").createNewFile();
        new File(root, ".secret").createNewFile();
        new File(root, "Music/song.mp3").createNewFile();
    }

    /** Opens the chooser as another app would, for a result. */
    private static ActivityController<FileChooserActivity> open(boolean folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileChooserActivity.class);
        // The FOLDER extra is added only when asked for. In folder mode an OK button is shown and
        // returns the folder in view.
        if (folder) {
            intent.putExtra("FOLDER", true);
        }
        return Robolectric.buildActivity(FileChooserActivity.class, intent).setup();
    }

    private static ListView list(FileChooserActivity chooser) {
        // Looked up again on every call rather than kept, so after moving into a folder it returns
        // the list shown then.
        return (ListView) chooser.findViewById(R.id.fragment_container).findViewById(android.R.id.list);
    }

    private static List<String> shown(FileChooserActivity chooser) {
        // Waits until at least one row shows, so it suits only folders that are not empty.
        Waits.until("files", () -> list(chooser) != null && list(chooser).getAdapter() != null
                && list(chooser).getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(chooser).getAdapter().getCount(); i++) {
            names.add(((File) list(chooser).getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static void pick(FileChooserActivity chooser, String name) {
        ListView list = list(chooser);
        // The position comes from shown(), which also waits for the rows. The click is followed by
        // 100 ms of looper time for the chooser to react.
        int position = shown(chooser).indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Waits.idle(100);
    }

    @Test
    public void foldersFirstThenFilesByNameWithoutHiddenOnesAndAPickReturnsTheFile() {
        FileChooserActivity chooser = open(false).get();
        // Folders come before files, and names sort without regard to case: "movies" precedes
        // "Music" because o < u, whereas a case-sensitive order would put "Music" first since 'M'
        // < 'm'. .hidden and .secret are not listed.
        assertEquals(java.util.Arrays.asList("movies", "Music", "A.apk", "b.txt"), shown(chooser));
        Waits.idle(100);
        // The rows are drawn: the banner above takes no room from the list.
        assertTrue(list(chooser).getHeight() > 0);
        assertEquals(4, list(chooser).getChildCount());
        // Opening Music sets the title to its absolute path and lists its one file.
        pick(chooser, "Music");
        assertEquals(new File(root, "Music").getAbsolutePath(), chooser.getTitle().toString());
        assertEquals(java.util.Arrays.asList("song.mp3"), shown(chooser));

        // Back from a subfolder goes up one level to the root rather than closing the chooser.
        chooser.onBackPressed();
        Waits.idle(100);
        assertEquals(root.getAbsolutePath(), chooser.getTitle().toString());
        // In normal mode, picking a file finishes at once with RESULT_OK and the file's Uri as the
        // data.
        pick(chooser, "b.txt");
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(Uri.fromFile(new File(root, "b.txt")), shadowOf(chooser).getResultIntent().getData());
    }

    @Test
    public void folderModeReturnsTheFolderShownWithOk() {
        FileChooserActivity chooser = open(true).get();
        View ok = chooser.findViewById(R.id.dir_ok_btn);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // In folder mode a file row is not a pick, and the chooser stays open.
        pick(chooser, "b.txt");
        assertTrue(!chooser.isFinishing());
        // Moving into Music and then pressing OK returns the folder now shown.
        pick(chooser, "Music");
        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(Uri.fromFile(new File(root, "Music")), shadowOf(chooser).getResultIntent().getData());
    }

    @Test
    public void removedStorageCancelsAndAFailedPickIsTold() {
        FileChooserActivity chooser = open(false).get();
        // A null selection only shows the error_selecting_file toast; the chooser finishes only
        // after the broadcast below.
        chooser.onFileSelected(null);
        assertEquals(chooser.getString(R.string.error_selecting_file), ShadowToast.getTextOfLatestToast());
        // An ACTION_MEDIA_REMOVED broadcast for the root reaches the open chooser. It shows the
        // storage_removed toast and finishes with RESULT_CANCELED.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(root)));
        Waits.idle(100);
        assertEquals(chooser.getString(R.string.storage_removed), ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    @Test
    public void bannerGetsThePlaceIdTheChooserAsksFor() {
        FileChooserActivity chooser = open(false).get();
        android.view.ViewGroup ads = (android.view.ViewGroup) chooser.findViewById(R.id.ad_layout);
        // The banner is expected as the first child of ad_layout.
        AdView banner = (AdView) ads.getChildAt(0);
        // The place id is the pos_id the chooser writes (its encoded id, as the decoder stand-in
        // hands it back).
        assertEquals("-*xM5DkL9TaMzDaMxHaMaTSN6ZSN", banner.getPlaceId());
    }
}
