/*
 * Drives MainActivity_ against ReplacementServer and checks the home screen: the category and
 * recommend grids it fills, the ads and channels it keeps in ObjectStore and in preferences, D-pad
 * focus movement, falling back through URL config entries, the update offer and its install, the
 * exit dialog and the About button. loaded returns only once both grids hold served data, so a
 * test can read them straight away. Most tests report Wi-Fi as off, which the update tests show
 * keeps the update dialog from appearing. Dialogs and toasts are read from Robolectric's shadows,
 * which keep the latest one shown.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivovan.cache.ObjectStore;
import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.update.CompleteReceiver;
import com.brivovan.utils.AppPreferences;
import com.brivovan.utils.PreferenceHelper;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;
import com.brivovan.wisplive.config.AdItemList;
import com.brivovan.wisplive.manager.UrlConfigManager;
import com.brivovan.wisplive.ui.container.RecommendAdLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    private static ListAdapter grid(MainActivity home, int id) {
        return ((NKGridView) home.findViewById(id)).getAdapter();
    }

    private static MainActivity homeLoaded() {
        // setupActivity takes the screen through resume, and loaded then waits for the served
        // grids.
        return loaded(Robolectric.setupActivity(MainActivity_.class));
    }

    private static MainActivity loaded(final MainActivity home) {
        Waits.until("categories", () -> grid(home, R.id.catGridView).getCount() > 0);
        // The wait is for more than 2 recommends because the home ones come first; the count only
        // passes 2 once the fetched ones arrive, and it ends at 4.
        Waits.until("recommends", () -> grid(home, R.id.recommendGridView).getCount() > 2);
        return home;
    }

    @Test
    public void homeShowsServedCategoriesRecommendsAndStoresAdsAndChannels() {
        Waits.wifi(false);
        MainActivity home = Robolectric.setupActivity(MainActivity_.class);
        // After only 10 ms the data has not arrived yet, so the loading overlay must still be
        // visible.
        Waits.idle(10);
        assertTrue(loadingShown(home));
        loaded(home);
        Waits.until("loading overlay hidden", () -> !loadingShown(home));
        ListAdapter cats = grid(home, R.id.catGridView);
        // 9 categories must be shown, and none may carry the name this loop rejects.
        assertEquals(9, cats.getCount());
        for (int i = 0; i < cats.getCount(); i++) {
            assertFalse("hidden category shown", "隐藏".equals(
                    ((com.brivovan.wisplive.config.ChannelGroup) cats.getItem(i)).getName()));
        }
        assertEquals(6, ((NKGridView) home.findViewById(R.id.catGridView)).getNumColumns());
        assertTrue(home.findViewById(R.id.catGridView).hasFocus());
        // The focus frame on the first category is whole: the grid leaves it room at its edges.
        NKGridView catGrid = (NKGridView) home.findViewById(R.id.catGridView);
        // 30 frames of 16 ms, about 480 ms, let the focus frame finish its animation before it is
        // measured.
        Waits.frames(catGrid, 30);
        View first = catGrid.getFocusedManager().getSelectedView();
        android.graphics.Rect frame = catGrid.getFocusedManager().getDstRectAfterScale(false);
        // The frame must match the focused view's scaled size within 1 px in each direction, which
        // fails if the grid's edge clips it.
        assertEquals(first.getWidth() * first.getScaleX(), frame.width(), 1);
        assertEquals(first.getHeight() * first.getScaleY(), frame.height(), 1);
        // Home recommends first, then the fetched ones.
        assertEquals(4, grid(home, R.id.recommendGridView).getCount());
        assertEquals("英超 曼联 vs 切尔西", ((com.brivovan.player.data.channel.PlayableChannel)
                grid(home, R.id.recommendGridView).getItem(1)).getName());
        assertEquals("西甲 皇马 vs 巴萨", ((com.brivovan.player.data.channel.PlayableChannel)
                grid(home, R.id.recommendGridView).getItem(2)).getName());

        Waits.until("ads", () -> ObjectStore.getInstance().getObject("ads") != null);
        AdItemList ads = (AdItemList) ObjectStore.getInstance().getObject("ads");
        assertEquals("退出广告", ads.getAdItem(2).getTitle());
        AppPreferences prefs = AppPreferences.getInstance(home);
        assertEquals("http://img.wisplive.example/start.png", prefs.getValue("start_ad_url"));
        // The start ad's URL is stored as a string, and show_start_ad as the long 2.
        assertEquals(2, prefs.getLong("show_start_ad", 0));
        Waits.until("channels", () -> ObjectStore.getInstance().getObject("channels") != null);
        assertEquals(2, ((List<?>) ObjectStore.getInstance().getObject("channels")).size());
        assertTrue(((TextView) home.findViewById(R.id.timeText)).getText().length() > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dpadMovesTheFocusFrameAcrossCategories() {
        Waits.wifi(false);
        MainActivity home = homeLoaded();
        NKGridView cats = (NKGridView) home.findViewById(R.id.catGridView);
        // The idle lets the initial focus settle on position 0 before any key is sent.
        Waits.idle(1000);
        assertEquals(0, cats.getSelectedItemPosition());
        // With 6 columns, right moves from 0 to 1 and down then moves from 1 to 1 + 6 = 7.
        cats.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Waits.frames(cats, 12);
        assertEquals(1, cats.getSelectedItemPosition());
        assertSame(cats.getSelectedView(), cats.getFocusedManager().getSelectedView());
        // After 12 frames the focus manager must be in state 0 on the selected view, with a
        // current rect set.
        assertEquals(0, cats.getFocusedManager().getState());
        assertNotNull(cats.getFocusedManager().getCurrentRect());
        Waits.idle(1000);
        cats.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Waits.frames(cats, 12);
        assertEquals(7, cats.getSelectedItemPosition());
    }

    @Test
    public void nextUrlConfigEntryIsTriedWhenOneFails() {
        // The first entry points at a page the server fails; the home screen must go on to the
        // second entry and still show all 9 categories.
        UrlConfigManager.getInstance().setUrlConfig("[{\"url\":\"http://config.wisplive.example/gone.html\","
                + "\"htmlTag\":\"#home\"},{\"url\":\"http://config.wisplive.example/home.html\",\"htmlTag\":\"#home\"}]");
        MainActivity home = Robolectric.setupActivity(MainActivity_.class);
        Waits.until("categories", () -> grid(home, R.id.catGridView).getCount() == 9);
    }

    @Test
    public void failedHomeConfigShowsTheToast() {
        // When the only entry fails, the toast must appear and no categories can load.
        UrlConfigManager.getInstance().setUrlConfig(
                "[{\"url\":\"http://config.wisplive.example/gone.html\",\"htmlTag\":\"#home\"}]");
        Robolectric.setupActivity(MainActivity_.class);
        Waits.until("toast", () -> "网络不给力啊- -!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionOnWifiOffersUpdateAndInstallsTheDownload() {
        Waits.wifi(true);
        MainActivity home = homeLoaded();
        // With Wi-Fi on and a newer version served, the latest dialog must be the update offer,
        // showing the served release note.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.update_confirm), dialog.getTitleView().getText().toString());
        assertEquals("修复了已知问题", dialog.getContentView().getText().toString());

        // The positive button starts the download, and its id is saved under downloadId; -1 means
        // it has not been saved yet.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        PreferenceHelper prefs = PreferenceHelper.getDefaultInstance(home);
        Waits.until("download id", () -> prefs.getLong("downloadId", -1) != -1);

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, prefs.getLong("downloadId", -1));
        // CompleteReceiver is called directly with the saved id, as the system broadcast would
        // call it, and must start a view intent with the apk MIME type and a file URI ending in
        // update.apk.
        new CompleteReceiver().onReceive(home, done);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().matches("file:///[^:]*update\\.apk"));
    }

    @Test
    public void noUpdateOfferWithoutWifiOrWhenTheAppIsCurrent() {
        Waits.wifi(false);
        homeLoaded();
        assertNull(ShadowDialog.getLatestDialog());

        Waits.wifi(true);
        // With Wi-Fi on but versionCode 2, a newly loaded home screen must not offer the update
        // either.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        homeLoaded();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsTheExitDialogWithItsAdCancelStaysExitFinishes() {
        Waits.wifi(false);
        MainActivity home = homeLoaded();
        // The test waits for the ads first, because the exit dialog must contain a
        // RecommendAdLayout.
        Waits.until("ads", () -> ObjectStore.getInstance().getObject("ads") != null);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(home.getString(R.string.exit_title), ((TextView) exit.findViewById(R.id.title)).getText().toString());
        assertNotNull(findAd(exit.getWindow().getDecorView()));

        // The negative button only closes the dialog, and the activity keeps running.
        exit.findViewById(R.id.negativeButton).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back must show the same dialog instance again, not a new one.
        assertSame(exit, ShadowDialog.getLatestDialog());
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.positiveButton).performClick();
        assertTrue(home.isFinishing());
    }

    private static boolean loadingShown(MainActivity home) {
        View root = home.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The loading text is searched in the whole window, and it counts only if the first match
        // and all its ancestors are visible.
        root.findViewsWithText(found, home.getString(R.string.loading), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /**
     * Depth-first search that returns the first RecommendAdLayout found at or below view, or null
     * when there is none.
     */
    private static RecommendAdLayout findAd(View view) {
        if (view instanceof RecommendAdLayout) {
            return (RecommendAdLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecommendAdLayout found = findAd(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void titleRightButtonOpensAbout() {
        Waits.wifi(false);
        MainActivity home = homeLoaded();
        // The title's right image must start AboutActivity.
        home.findViewById(R.id.right_image).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
