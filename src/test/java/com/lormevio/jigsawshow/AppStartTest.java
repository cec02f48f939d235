/*
 * Starts the app from its manifest's launcher intent under Robolectric and checks which screen
 * opens next. run builds the activity from an intent and lets 3 s of main-looper time pass so
 * delayed tasks fire. If asked, it also draws the window, with any showing dialog centred on top,
 * into a PNG. It returns the intent of the next activity started, which callers pass back in to
 * follow the chain. Tests choose the start screen by storing settings through BaseApplication.set
 * before launching.
 */
package com.lormevio.jigsawshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.ui.CalculateUnlockAct;
import com.lormevio.jigsawshow.ui.HomeNewAct;
import com.lormevio.jigsawshow.ui.SplashAct;
import com.lormevio.stubserver.ContentServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start: the app is created from the manifest and its launcher activity runs.
 * {@link #followScreens()} is also the start command of the README: it follows each screen that
 * opens by itself, writes a PNG of each into target/screens and prints each screen's class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Intent launcherIntent() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // A manifest without a launcher entry fails here, before any activity is built.
        assertNotNull("the manifest names a launcher", launch);
        return launch;
    }

    /** Runs an activity from its intent, lets its handlers and delays run; returns the next intent. */
    private static Intent run(Intent intent, File png) throws Exception {
        // asSubclass fails if the named component is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume so that its views exist.
        Activity act = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs tasks posted up to 3 s ahead on the main looper, so delayed moves to the next
        // screen happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("screen: " + cls.getName());
        if (png != null) {
            View root = act.getWindow().getDecorView();
            // The size is at least 1 px because createBitmap refuses zero sizes when the view has
            // not been laid out.
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                // Centres the dialog on the screen image. A 1080x1920 screen with an 800x400
                // dialog shifts the canvas by (140, 760).
                canvas.translate((bmp.getWidth() - top.getWidth()) / 2f, (bmp.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            png.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        }
        // null when the activity started nothing, which ends the loop in followScreens.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensTheSixDigitLock() throws Exception {
        Intent launch = launcherIntent();
        assertEquals(SplashAct.class.getName(), launch.getComponent().getClassName());
        Intent next = run(launch, null);
        // With no stored settings the splash moves on to HomeNewAct.
        assertEquals(HomeNewAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void calculatorLockOpensWhenChosenWithAPassword() throws Exception {
        // Lock type 1 together with a stored password sends the splash to CalculateUnlockAct.
        BaseApplication.set("passwordType", 1);
        BaseApplication.set(StringUtils.password, "135790");
        Intent next = run(launcherIntent(), null);
        assertEquals(CalculateUnlockAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followScreens() throws Exception {
        // The output folder can be changed with the screens system property.
        File dir = new File(System.getProperty("screens", "target/screens"));
        File data = new File("stubs/server-data");
        // The stub server starts only when stubs/server-data exists; otherwise the screens are
        // followed without it.
        HttpServer server = data.isDirectory() ? ContentServer.start(0, data) : null;
        try {
            if (server != null) {
                // The server's port is chosen at start, so its URL is published under
                // lormevio.server and cleared again in finally.
                System.setProperty("lormevio.server", "http://127.0.0.1:" + server.getAddress().getPort());
            }
            Intent intent = launcherIntent();
            // Follows at most 8 screens and stops when no intent is started or the intent names no
            // component.
            for (int i = 1; intent != null && intent.getComponent() != null && i <= 8; i++) {
                String name = intent.getComponent().getClassName();
                // Files are named by step and short class name, for example 1-SplashAct.png.
                intent = run(intent, new File(dir, i + "-" + name.substring(name.lastIndexOf('.') + 1) + ".png"));
            }
        } finally {
            if (server != null) {
                server.stop(0);
                System.clearProperty("lormevio.server");
            }
        }
    }
}
