/*
 * The start, the host's part only (Robolectric is this app's host here): starts the replacement
 * server and the manifest's launcher activity, follows each screen the app opens while running
 * the main looper, prints each screen's name and visible texts, and saves a PNG of each screen
 * under target/. Run it with: mvn -B test -Dtest=AppStart
 */
package com.brivovan.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xlarge-land-mdpi")
public class AppStart {

    /** Screens in the order they opened, the launcher first. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher);
        Activity shown = null;
        for (int step = 0; step < 150; step++) {
            runLooper(100);
            Activity top = follow();
            if (top != shown && top != null) {
                shown = top;
                runLooper(3000);
                print(top);
            }
        }
        print(top());
    }

    private Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Opens the screen the top one started, and hands a finished screen's result back. */
    private Activity follow() throws ClassNotFoundException {
        Activity top = top();
        if (top == null) {
            return null;
        }
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            open(next);
        } else if (top.isFinishing() && screens.size() > 1) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            Activity below = top();
            shadowOf(below).receiveResult(shadowOf(below).peekNextStartedActivityForResult() != null
                    ? shadowOf(below).getNextStartedActivityForResult().intent : new Intent(),
                    shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        // A finished screen that started another leaves the one it opened on top.
        while (screens.size() > 1 && screens.get(screens.size() - 2).get().isFinishing()
                && !screens.get(screens.size() - 1).get().isFinishing()) {
            screens.remove(screens.size() - 2);
        }
        return top();
    }

    private static void runLooper(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void print(Activity activity) throws Exception {
        if (activity == null) {
            return;
        }
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        System.out.println("SCREEN " + name + ": " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
