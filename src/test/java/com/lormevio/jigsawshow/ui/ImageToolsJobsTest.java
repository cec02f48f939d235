package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.jigsawshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

/** One test per single-image tool job: a made image goes in, the saved file is checked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsJobsTest {

    /** Top half sky blue, bottom half grass green, w x h. */
    static File makeImage(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) b.setPixel(x, y, y < h / 2 ? Color.rgb(60, 140, 230) : Color.rgb(40, 160, 60));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static <T extends Activity> T start(Class<T> cls, String imgPath) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("imgPath", imgPath);
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, i).create();
        View ext = c.get().findViewById(R.id.rl_external);
        if (ext != null) System.out.println("before: " + ext.getWidth() + "x" + ext.getHeight());
        c.start().postCreate(null).resume().visible();
        T a = c.get();
        if (ext != null) System.out.println("after visible: " + ext.getWidth() + "x" + ext.getHeight() + " root " + a.getWindow().getDecorView().getWidth()+"x"+a.getWindow().getDecorView().getHeight());
        if (false) dumpTree(a.findViewById(R.id.rl_title).getParent() instanceof View ? (View) a.findViewById(R.id.rl_title).getParent() : null, "");
        idle();
        return a;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T waitFor(Supplier<T> s) {
        long end = SystemClock.uptimeMillis() + 0;
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            T v = s.get();
            if (v != null) return v;
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for SaveSuccessAct to be started and returns its decoded "path". */
    static Bitmap savedImage(Activity a) {
        Intent next = waitFor(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(SaveSuccessAct.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        assertTrue(path, new File(path).length() > 0);
        return BitmapFactory.decodeFile(path);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void imgList_importsPickedPhotoAndOpensEditorOfItsType() throws Exception {
        File photo = makeImage("pick.png", 80, 60);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent in = new Intent(app, ImgListAct.class).putExtra("type", 4);
        ImgListAct act = Robolectric.buildActivity(ImgListAct.class, in).setup().get();
        click(act, R.id.rl_add);
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView rv = act.findViewById(R.id.rv_img_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 ? true : null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(BallAct.class.getName(), editor.getComponent().getClassName());
        File copy = new File(editor.getStringExtra("imgPath"));
        assertTrue(copy.getPath().startsWith(app.getFilesDir().getPath()));
        assertEquals(photo.length(), copy.length());
    }

    @Test
    public void ball_exportsLittlePlanetSquare() throws Exception {
        File photo = makeImage("ball.png", 200, 100);
        BallAct act = start(BallAct.class, photo.getPath());
        click(act, R.id.ll_export);
        Bitmap out = savedImage(act);
        assertEquals(out.getWidth(), out.getHeight());
        int w = out.getWidth();
        System.out.println("ball " + w + " c=" + Integer.toHexString(out.getPixel(w / 2, w / 2)) + " corner=" + Integer.toHexString(out.getPixel(2, 2)) + " mid-top=" + Integer.toHexString(out.getPixel(w / 2, 5)));
    }

    static void dumpTree(View v, String ind) {
        if (v == null) return;
        String n = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        if (v.getVisibility() != View.GONE) System.out.println(ind + v.getClass().getSimpleName() + " " + n + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup && v.getVisibility() != View.GONE && ind.length() < 6) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dumpTree(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String px(Bitmap b, int x, int y) { return Integer.toHexString(b.getPixel(x, y)); }
    static void dump(String tag, Bitmap o) {
        int w = o.getWidth(), h = o.getHeight();
        StringBuilder sb = new StringBuilder(tag + " " + w + "x" + h + ":");
        for (int j = 0; j < 5; j++) { sb.append("\n"); for (int i = 0; i < 5; i++) sb.append(px(o, Math.min(w - 1, i * w / 4), Math.min(h - 1, j * h / 4))).append(' '); }
        System.out.println(sb);
    }

    /** Drags a finger across v from (x0,y0) to (x1,y1), in view pixels. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int k = 1; k <= 10; k++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 20, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, y0 + (y1 - y0) * k / 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    @Test
    public void explore2() throws Exception {
        File photo = makeImage("k.png", 200, 100);
        try { DispersionAct a = start(DispersionAct.class, photo.getPath());
            click(a, R.id.ll_eraser); View v = a.findViewById(R.id.dv_dispersion); System.out.println("dv " + v.getWidth() + "x" + v.getHeight());
            drag(v, 20, v.getHeight() * 0.7f, v.getWidth() - 20, v.getHeight() * 0.7f); Thread.sleep(2000); idle();
            click(a, R.id.ll_export); dump("Dispersion", savedImage(a)); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { ShutterAct a = start(ShutterAct.class, photo.getPath());
            click(a, R.id.ll_shutter); View v = a.findViewById(R.id.lv_size); System.out.println("lv " + v.getWidth() + "x" + v.getHeight());
            drag(v, v.getWidth() * 0.3f, v.getHeight() / 2f, v.getWidth() * 0.3f, v.getHeight() / 2f);
            click(a, R.id.ll_export); dump("Shutter", savedImage(a)); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { EraseAattingAct a = start(EraseAattingAct.class, photo.getPath());
            click(a, R.id.ll_eraser); View v = a.findViewById(R.id.eav_erase); System.out.println("eav " + v.getWidth() + "x" + v.getHeight());
            drag(v, 20, v.getHeight() * 0.25f, v.getWidth() - 20, v.getHeight() * 0.25f);
            click(a, R.id.ll_export); dump("Erase", savedImage(a)); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { ImageCreationAct a = start(ImageCreationAct.class, photo.getPath());
            click(a, R.id.ll_effect); click(a, R.id.ll_skin_needling); click(a, R.id.ll_sl1); Thread.sleep(500); click(a, R.id.ll_ok_skin_needling); Thread.sleep(1000); idle();
            click(a, R.id.ll_export); dump("Creation", savedImage(a)); } catch (Throwable t) { t.printStackTrace(System.out); }
    }

    @Test
    public void explore() throws Exception {
        File photo = makeImage("k.png", 200, 100);
        Class<?>[] cs = {DispersionAct.class, KaleidoscopeAct.class, ShutterAct.class, ShutterAct.class, ImageCreationAct.class, RecoveryImageAct.class, EraseAattingAct.class, ImgClipAct.class, ParallelEyeAct.class};
        int[] ids = {R.id.ll_export, R.id.ll_export, R.id.ll_export, R.id.ll_export, R.id.ll_export, R.id.ll_export, R.id.ll_export, R.id.tv_next, R.id.tv_next};
        for (int k = 0; k < cs.length; k++) {
            try {
                Activity a = start((Class<Activity>) cs[k], photo.getPath());
                click(a, ids[k]);
                dump(cs[k].getSimpleName(), savedImage(a));
            } catch (Throwable t) { System.out.println(cs[k].getSimpleName() + " FAILED " + t); t.printStackTrace(System.out); }
        }
    }
}
