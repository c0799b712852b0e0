package com.brivovan.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivovan.nktvlib.ui.LazyNetworkImageView;
import com.brivovan.stubs.ReplacementServer;
import com.brivovan.ui.components.NKVolleyImageView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.Waits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadingTest {

    @BeforeClass
    public static void server() throws Exception {
        ReplacementServer.start();
    }

    private static boolean showsBitmap(android.widget.ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 20;
    }

    @Test
    public void lazyImageLoadsItsUrlAndTheCacheKeepsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LazyNetworkImageView image = new LazyNetworkImageView(activity);
        image.setDefaultImageResId(R.drawable.default_pic);
        String url = "http://img.wisplive.example/w/440/h/248/room.png";
        image.setImageUrl(url);
        com.brivovan.net.ImageResultCallback replies = VolleyImageManager.getInstance().findRequest(url).getListener();
        Waits.until("image", () -> showsBitmap(image) && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 176);
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), ImageCache.getInstance().getFileName(url));
        Waits.until("saved", saved::exists);
        assertNotNull(ImageCache.getInstance().loadLocalNetImage(url));
        // A late reply for an earlier url leaves the image that is shown.
        replies.onResponse(null, "http://img.wisplive.example/earlier.png");
        assertEquals(176, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void lazyImageShowsTheErrorImageWhenTheUrlFails() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LazyNetworkImageView image = new LazyNetworkImageView(activity);
        image.setErrorImageResId(R.drawable.ic_file);
        image.setImageUrl("http://img.wisplive.example/missing.png");
        Waits.until("error image", () -> image.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_file);
    }

    @Test
    public void volleyImageViewLoadsFromTheNetworkAndKeepsTheFile() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NKVolleyImageView image = new NKVolleyImageView(activity);
        String url = "http://img.wisplive.example/rec.png";
        image.setImageUrl(url);
        Waits.until("image", () -> image.getDrawable() instanceof BitmapDrawable);
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), ImageCache.getInstance().getFileName(url));
        assertTrue(saved.exists());
    }

    @Test
    public void savingAnImageAgainReplacesItsFile() {
        String url = "http://img.wisplive.example/again.png";
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        ImageCache.getInstance().init(RuntimeEnvironment.getApplication());
        ImageCache.getInstance().saveByteToFile(url, new byte[] {1, 2, 3});
        ImageCache.getInstance().saveByteToFile(url, new byte[] {4, 5});
        assertEquals(2, new File(files, ImageCache.getInstance().getFileName(url)).length());
        ImageLoader.getInstance().saveByteToFile(url + "?2", new byte[] {1, 2, 3});
        ImageLoader.getInstance().saveByteToFile(url + "?2", new byte[] {4, 5});
        assertEquals(2, new File(files, ImageLoader.getInstance().getFileName(url + "?2")).length());
    }

    @Test
    public void aDownloadReportsItsOwnResultWhateverAnotherSetMeanwhile() {
        List<Integer> codes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        ImageLoader loader = ImageLoader.getInstance();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        LoadNotifyTask good = new LoadNotifyTask(loader, "http://img.wisplive.example/a.png", handler);
        // Another download failed in between and left loadState at 0.
        loader.loadState = 0;
        good.onPostExecute(bitmap);
        new LoadNotifyTask(loader, "http://img.wisplive.example/b.png", handler).onPostExecute(null);
        Waits.idle(10);
        assertEquals(java.util.Arrays.asList(1, 0), codes);
    }
}
