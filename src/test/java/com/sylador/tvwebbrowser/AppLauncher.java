package com.sylador.tvwebbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.sylador.tvwebbrowser.activity.main.MainActivity;

/**
 * "Start the app" without a device: boots Robolectric, launches MainActivity through its launcher intent (or a
 * VIEW intent for -Dapp.url), lets its main looper run for -Dapp.seconds (default 2), prints the view tree and
 * writes a PNG of the window to -Dapp.screenshot (default target/screenshots/main.png). With -Dapp.tv=true the device
 * is a TV (television UI mode, a 1080p landscape screen) before the launch. Not matched by surefire's default
 * includes, so `mvn test` skips it:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.url=https://...] [-Dapp.seconds=N] [-Dapp.tv=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("app.tv")) {
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television-xhdpi");
            shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        }
        String url = System.getProperty("app.url", "");
        Intent intent = url.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sylador.tvwebbrowser")
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup().visible()) {
            long seconds = Long.getLong("app.seconds", 2);
            // keep the app "alive": advance the main looper in real time (coroutines, animations, posts run)
            for (long ms = 0; ms < seconds * 1000; ms += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            View root = c.get().getWindow().getDecorView();
            System.out.println("== view tree of " + c.get().getClass().getName());
            dump(root, "");

            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File(System.getProperty("app.screenshot", "target/screenshots/main.png"));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + png.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
        }
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " @" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " [" + v.getLeft() + "," + v.getTop() + " "
                + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
