/*
 * Robolectric tests, run with native graphics, for the single-image editor activities. Each test
 * draws a synthetic PNG with photo(), opens an editor on it through the "imgPath" extra with
 * start(), and drives it with clicks and synthetic touch drags. Most tests then read the file
 * passed to SaveSuccessAct through saved(); a few inspect view drawables or draw the view itself.
 * idle(), waitFor() and settle() pump the main looper so posted and background work can finish.
 * exportFailing() changes the static AppConfig.IMAGE_SAVE and restores it in a finally block.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.widgit.WatermarkRectOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Supplier;

/** The single-image tools, one test per job: a made photo goes in, the saved (or shown) pixels are checked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsJobsTest {

    /**
     * near() can always tell these two apart: their channel differences sum to 20 + 20 + 170 =
     * 210, well above its limit of 30.
     */
    static final int SKY = Color.rgb(60, 140, 230), GRASS = Color.rgb(40, 160, 60);

    /** Sky above grass, or sky left of grass when leftRight; an optional dark square (x, y, size). */
    static File photo(int w, int h, boolean leftRight, int... dark) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) b.setPixel(x, y, (leftRight ? x < w / 2 : y < h / 2) ? SKY : GRASS);
        // The split is only replaced when exactly three extra values are given; then the whole
        // picture becomes sky and the black square is the only feature. For example, (95, 45, 10)
        // blackens x 95..104, y 45..54. Any other count of extra values is ignored.
        if (dark.length == 3) {
            b.eraseColor(SKY);
            for (int y = dark[1]; y < dark[1] + dark[2]; y++) for (int x = dark[0]; x < dark[0] + dark[2]; x++) b.setPixel(x, y, Color.BLACK);
        }
        // The file goes in the app cache directory, and PNG is lossless, so the decoded pixels are
        // exactly SKY, GRASS and black.
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static <T extends Activity> T start(Class<T> cls, File photo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("imgPath", photo.getPath());
        // setup() takes the activity through create, start and resume; idle() then runs whatever
        // those steps posted to the main looper.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs posted work until s gives a value (background threads included), 30 s at most. */
    static <T> T waitFor(Supplier<T> s) {
        // The deadline is wall-clock time. Each pass pumps the looper before asking the supplier,
        // and the 50 ms sleep gives background threads time to post results. Suppliers must return
        // null, not false, to keep waiting.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            T v = s.get();
            if (v != null) return v;
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * This is for work that has no observable completion signal: ten looper passes 100 ms apart,
     * about one second in all.
     */
    static void settle() throws InterruptedException {
        for (int k = 0; k < 10; k++) {
            idle();
            Thread.sleep(100);
        }
    }

    /** Waits for SaveSuccessAct and returns the decoded file of its "path". */
    static Bitmap saved(Activity a) {
        // getNextStartedActivity consumes the intent it returns, so successive calls each read the
        // next launch. The dispersion test relies on this when it exports twice.
        Intent next = waitFor(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(SaveSuccessAct.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        // The path is used as the assertion message, so a failure names the missing or empty file.
        assertTrue(path, new File(path).length() > 0);
        return BitmapFactory.decodeFile(path);
    }

    /** Exports with the save folder swapped for a plain file, so the save fails, and waits for the failure toast. */
    static void exportFailing(Activity a) throws Exception {
        // This runs before the field is read, so the value kept in dir and restored later is the
        // one present after that call.
        AppConfig.ensureInternalDirs(a);
        String dir = AppConfig.IMAGE_SAVE;
        // The save folder becomes the path of a 4x4 PNG followed by a separator. Any write beneath
        // it therefore targets a regular file and fails.
        AppConfig.IMAGE_SAVE = photo(4, 4, false).getPath() + File.separator;
        try {
            click(a, R.id.ll_export);
            waitFor(ShadowToast::getLatestToast);
        } finally {
            // Restoring in finally keeps the swapped folder from reaching later tests, even when
            // the toast wait times out.
            AppConfig.IMAGE_SAVE = dir;
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // The gesture is one DOWN, then ten MOVE events 20 ms apart along the straight line, then
        // UP at 300 ms. For x0 = 20 and x1 = 180, the moves land at 36, 52, and so on up to 180.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int k = 1; k <= 10; k++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, y0 + (y1 - y0) * k / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    static boolean near(int a, int b) {
        // Red, green and blue differences are summed and must stay below 30; alpha is checked on
        // its own, so a transparent pixel never matches an opaque one.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 30
                && Math.abs(Color.alpha(a) - Color.alpha(b)) < 10;
    }

    /** Share of out's pixels that clearly differ from the photo scaled to out's size. */
    static float changed(Bitmap out, File photo) {
        // Scaling without filtering picks nearest pixels, so the reference stays pure SKY and
        // GRASS instead of blending along the dividing line.
        Bitmap in = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photo.getPath()), out.getWidth(), out.getHeight(), false);
        int d = 0;
        for (int y = 0; y < out.getHeight(); y++)
            for (int x = 0; x < out.getWidth(); x++) if (!near(out.getPixel(x, y), in.getPixel(x, y))) d++;
        return d / (float) (out.getWidth() * out.getHeight());
    }

    @Test
    public void imgList_importsPickedPhotoAndOpensTheEditorOfItsType() throws Exception {
        File pick = photo(80, 60, false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With "type" 4, the test expects the picked image to open in BallAct.
        ImgListAct act = Robolectric.buildActivity(ImgListAct.class, new Intent(app, ImgListAct.class).putExtra("type", 4)).setup().get();
        click(act, R.id.rl_add);
        // The picker's result is delivered back for the intent the add button started, carrying
        // the file Uri of the made photo.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pick)));
        RecyclerView rv = act.findViewById(R.id.rv_img_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 ? true : null);
        // The RecyclerView is measured and laid out by hand to 320x400 so it binds a holder for
        // position 0; otherwise findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(BallAct.class.getName(), editor.getComponent().getClassName());
        File copy = new File(editor.getStringExtra("imgPath"));
        // The editor gets a copy stored under the app files directory, with the same byte length
        // as the picked file.
        assertTrue(copy.getPath().startsWith(app.getFilesDir().getPath()));
        assertEquals(pick.length(), copy.length());
    }

    @Test
    public void dispersion_strokeScattersParticlesOverThePhoto() throws Exception {
        DispersionAct a = start(DispersionAct.class, photo(200, 100, false));
        click(a, R.id.ll_export);
        // The first export, made before any stroke, serves as the baseline that the particle
        // export is compared with.
        Bitmap plain = saved(a);
        click(a, R.id.ll_eraser);
        View v = a.findViewById(R.id.dv_dispersion);
        drag(v, 20, v.getHeight() * 0.7f, v.getWidth() - 20, v.getHeight() * 0.7f);
        settle();
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        int d = 0;
        for (int y = 0; y < out.getHeight(); y++) for (int x = 0; x < out.getWidth(); x++) if (!near(out.getPixel(x, y), plain.getPixel(x, y))) d++;
        // Particles are placed at random and only those that cross the sky/grass line differ, so
        // the count varies widely; without particles the export is the plain photo exactly.
        assertTrue("particle pixels " + d, d > 0);
    }

    @Test
    public void dispersion_pannedPhotoIsExportedWhole() throws Exception {
        // This photo is split left and right: sky on the left half, grass on the right.
        DispersionAct a = start(DispersionAct.class, photo(200, 100, true));
        View v = a.findViewById(R.id.dv_dispersion);
        MotionEvent.PointerCoords p0 = new MotionEvent.PointerCoords(), p1 = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords[] two = {p0, p1};
        // A second finger goes down at x 60 and moves to 80 while the first stays at 40. The
        // distance between them grows from 20 to 40 before the fingers lift and a one-finger drag
        // follows.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 20, 0));
        p0.x = 40; p1.x = 60;
        // The pointer index 1 is packed into the action's index bits, so this event reports the
        // second finger going down.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, new int[]{0, 1}, two, 0, 1, 1, 0, 0, 0, 0));
        p1.x = 80;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, new int[]{0, 1}, two, 0, 1, 1, 0, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 20, 0));
        drag(v, 20, 20, v.getWidth() - 20, 20);
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        // Sky at the left edge and grass at the right edge show that the whole photo is exported
        // after the gesture.
        assertTrue(Integer.toHexString(out.getPixel(2, 50)), near(SKY, out.getPixel(2, 50)));
        assertTrue(near(GRASS, out.getPixel(out.getWidth() - 3, 50)));
    }

    @Test
    public void kaleidoscope_exportFillsTheFrameWithTheMirroredSegment() throws Exception {
        File in = photo(200, 100, false);
        KaleidoscopeAct a = start(KaleidoscopeAct.class, in);
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        // The input's width of 200 is kept. Pixel (2, 2) must be grass although the input's
        // top-left is sky, and more than 30% of the pixels must differ from the scaled input.
        assertEquals(200, out.getWidth());
        assertTrue(near(GRASS, out.getPixel(2, 2)));
        assertTrue(changed(out, in) > 0.3f);
    }

    @Test
    public void kaleidoscope_confirmedBackReturnsToThePrivateSpace() throws Exception {
        // The stack kept by ActivityStackManager is emptied first, so activities from earlier
        // tests are not on it.
        com.lormevio.jigsawshow.ActivityStackManager.getInstance().finishAll();
        KaleidoscopeAct a = start(KaleidoscopeAct.class, photo(200, 100, false));
        click(a, R.id.img_black);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A missing launch compares as null, so the test reports a failed assertion instead of
        // throwing.
        assertEquals(CassetteAct.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void kaleidoscope_failedSaveClosesTheLoadingDialog() throws Exception {
        exportFailing(start(KaleidoscopeAct.class, photo(200, 100, false)));
        // Once the failure toast has appeared, the most recent dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shutter_narrowedSlatsEachShowTheWholePhoto() throws Exception {
        File in = photo(200, 100, true);
        ShutterAct a = start(ShutterAct.class, in);
        click(a, R.id.ll_shutter);
        View slider = a.findViewById(R.id.lv_size);
        // The size slider is dragged from its right end to its left end.
        drag(slider, slider.getWidth() - 1, slider.getHeight() / 2f, 1, slider.getHeight() / 2f);
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        int switches = 0;
        // Each slat that shows the whole photo adds one sky-to-grass change, and each slat
        // boundary adds one grass-to-sky change. n slats give 2n − 1 changes: three slats give 5
        // and four give 7, so at least 6 means at least four slats.
        for (int x = 1; x < out.getWidth(); x++) if (near(out.getPixel(x, 50), SKY) != near(out.getPixel(x - 1, 50), SKY)) switches++;
        assertTrue("sky/grass changes along a row: " + switches, switches >= 6);
    }

    @Test
    public void ball_exportsALittlePlanetWithGroundInTheMiddle() throws Exception {
        BallAct a = start(BallAct.class, photo(200, 100, false));
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        int w = out.getWidth();
        // The export must be square, with grass at the centre and sky 5 pixels from the top.
        assertEquals(w, out.getHeight());
        assertTrue(near(GRASS, out.getPixel(w / 2, w / 2)));
        assertTrue(near(SKY, out.getPixel(w / 2, 5)));
    }

    @Test
    public void ball_failedSaveClosesTheLoadingDialog() throws Exception {
        exportFailing(start(BallAct.class, photo(200, 100, false)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imageCreation_confirmedBrightnessBrightensTheExport() throws Exception {
        ImageCreationAct a = start(ImageCreationAct.class, photo(200, 100, false));
        click(a, R.id.ll_adjustment);
        click(a, R.id.ll_brightness);
        View slider = a.findViewById(R.id.lv_brightness);
        drag(slider, 10, slider.getHeight() / 2f, slider.getWidth() - 10, slider.getHeight() / 2f);
        settle();
        // Both settle() calls give the slider's processing and then the confirmed adjustment time
        // to finish before export.
        click(a, R.id.ll_ok_adjustment);
        settle();
        click(a, R.id.ll_export);
        int p = saved(a).getPixel(100, 20);
        // (100, 20) is in the sky half. The export must raise red above 80 and green above 160,
        // which is more than 20 over SKY's 60 and 140.
        assertTrue(Integer.toHexString(p), Color.red(p) > Color.red(SKY) + 20 && Color.green(p) > Color.green(SKY) + 20);
    }

    @Test
    public void recovery_paintedBlemishIsInpaintedFromItsSurroundings() throws Exception {
        File in = photo(200, 100, false, 95, 45, 10);
        RecoveryImageAct a = start(RecoveryImageAct.class, in);
        click(a, R.id.ll_eliminate);
        View v = a.findViewById(R.id.riv_recovery);
        // The stroke runs from 40% to 60% of the view width at mid-height. It is meant to cross
        // the black square drawn at picture x 95..104, y 45..54.
        drag(v, v.getWidth() * 0.4f, v.getHeight() / 2f, v.getWidth() * 0.6f, v.getHeight() / 2f);
        settle();
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        // (100, 50) lies inside the original square, so it must now be sky.
        assertTrue(Integer.toHexString(out.getPixel(100, 50)), near(SKY, out.getPixel(100, 50)));
    }

    @Test
    public void recovery_opensWithAPictureThatCannotBeDecoded() throws Exception {
        // The temp file is empty, so it cannot be decoded. The test checks only that the activity
        // is not finishing after settle().
        File broken = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        RecoveryImageAct a = start(RecoveryImageAct.class, broken);
        settle();
        assertTrue(!a.isFinishing());
    }

    @Test
    public void eraseMatting_erasedStrokeBecomesTransparent() throws Exception {
        EraseAattingAct a = start(EraseAattingAct.class, photo(200, 100, false));
        click(a, R.id.ll_eraser);
        View v = a.findViewById(R.id.eav_erase);
        // A stroke at a quarter of the view height crosses the sky half. The export must be fully
        // transparent at (100, 25) and keep grass at (100, 90).
        drag(v, 20, v.getHeight() * 0.25f, v.getWidth() - 20, v.getHeight() * 0.25f);
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        assertEquals(0, Color.alpha(out.getPixel(100, 25)));
        assertTrue(near(GRASS, out.getPixel(100, 90)));
    }

    @Test
    public void imgClip_savesTheFourThreeCropOfThePicture() throws Exception {
        ImgClipAct a = start(ImgClipAct.class, photo(200, 100, false));
        click(a, R.id.tv_next);
        Bitmap out = saved(a);
        assertEquals(100, out.getHeight());
        // 4:3 of a height of 100 is 133.3. The delta of 1 accepts a width of 133 or 134.
        assertEquals(133, out.getWidth(), 1);
        assertTrue(near(SKY, out.getPixel(60, 10)) && near(GRASS, out.getPixel(60, 90)));
    }

    @Test
    public void matting_keepsOnlyTheInsideOfTheDrawnPath() throws Exception {
        MattingAct a = start(MattingAct.class, photo(200, 100, false));
        settle();
        click(a, R.id.img_add_path);
        click(a, R.id.img_touch_pad);
        View pad = a.findViewById(R.id.view_cursor);
        // From the pad centre, the moves are none, 250 left, 250 up and 250 right. tv_sign is
        // pressed after each move, giving four points before tv_ok.
        for (float[] m : new float[][]{{0, 0}, {-250, 0}, {0, -250}, {250, 0}}) {
            drag(pad, 300, 300, 300 + m[0], 300 + m[1]);
            click(a, R.id.tv_sign);
        }
        click(a, R.id.tv_ok);
        click(a, R.id.tv_next);
        Bitmap out = saved(a);
        int kept = 0;
        for (int y = 0; y < out.getHeight(); y++) for (int x = 0; x < out.getWidth(); x++) if (Color.alpha(out.getPixel(x, y)) > 0) kept++;
        assertEquals(0, Color.alpha(out.getPixel(2, 2)));
        // The corner must be transparent, and the kept area must be more than 500 pixels but under
        // a third of the picture.
        assertTrue("kept " + kept, kept > 500 && kept < out.getWidth() * out.getHeight() / 3);
    }

    @Test
    public void parallelEye_flippedPictureIsSavedUpsideDown() throws Exception {
        ParallelEyeAct a = start(ParallelEyeAct.class, photo(200, 100, false));
        settle();
        click(a, R.id.img_flip_y);
        click(a, R.id.tv_next);
        Bitmap out = saved(a);
        int w = out.getWidth(), h = out.getHeight();
        // After the vertical flip, the top tenth shows grass and the bottom tenth shows sky.
        assertTrue(near(GRASS, out.getPixel(w / 2, h / 10)));
        assertTrue(near(SKY, out.getPixel(w / 2, h * 9 / 10)));
    }

    @Test
    public void imageWatermark_delogoRemovesTheMarkedLogo() throws Exception {
        // Where the overlay puts its first rectangle, in picture pixels.
        ImageWatermarkAct probe = start(ImageWatermarkAct.class, photo(200, 100, false));
        click(probe, R.id.ll_add_rect);
        ArrayList<Integer> x = new ArrayList<>(), y = new ArrayList<>(), w = new ArrayList<>(), h = new ArrayList<>();
        ((WatermarkRectOverlay) probe.findViewById(R.id.watermark_overlay)).collectVideoRects(200, 100, x, y, w, h);
        int cx = x.get(0) + w.get(0) / 2, cy = y.get(0) + h.get(0) / 2;

        // A second photo is all sky, with a 6x6 black square centred on that point, so the same
        // default rectangle covers it.
        ImageWatermarkAct a = start(ImageWatermarkAct.class, photo(200, 100, false, cx - 3, cy - 3, 6));
        click(a, R.id.ll_add_rect);
        click(a, R.id.ll_export);
        Bitmap out = saved(a);
        assertTrue(Integer.toHexString(out.getPixel(cx, cy)), near(SKY, out.getPixel(cx, cy)));
    }

    @Test
    public void skyReplace_showsTheGroundOverTheLoopingSkyGif() throws Exception {
        SkyReplaceAct a = start(SkyReplaceAct.class, photo(200, 100, false));
        ImageView fg = a.findViewById(R.id.img_preview), sky = a.findViewById(R.id.img_sky_gif);
        // The wait ends once the sky view's drawable has become a GifDrawable.
        GifDrawable gif = waitFor(() -> sky.getDrawable() instanceof GifDrawable ? (GifDrawable) sky.getDrawable() : null);
        Bitmap ground = ((BitmapDrawable) fg.getDrawable()).getBitmap();
        // The preview bitmap is the cut-out ground: transparent at (100, 10) in the sky, grass at
        // (100, 90).
        assertEquals(0, Color.alpha(ground.getPixel(100, 10)));
        assertTrue(near(GRASS, ground.getPixel(100, 90)));
        assertTrue(gif.isRunning());
    }

    @Test
    public void smokeScatter_dragWearsThePhotoIntoSmoke() throws Exception {
        SmokeScatterAct a = start(SmokeScatterAct.class, photo(200, 100, false));
        // The smoke view is used only after the progress view is GONE.
        View v = waitFor(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE ? a.findViewById(R.id.smoke_edit) : null);
        // The probe point is an eighth of the view width below the view's middle. It is drawn
        // before and after a 60-pixel horizontal drag through it.
        int cx = v.getWidth() / 2, cy = v.getHeight() / 2 + v.getWidth() / 8;
        Bitmap before = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(before));
        drag(v, cx - 30, cy, cx + 30, cy);
        Bitmap after = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(after));
        assertTrue(near(GRASS, before.getPixel(cx, cy)));
        assertNotEquals(before.getPixel(cx, cy), after.getPixel(cx, cy));
        // A point a quarter of the width below the middle, minus 3, must still be grass, so the
        // change stays near the stroke.
        assertTrue(near(GRASS, after.getPixel(cx, v.getHeight() / 2 + v.getWidth() / 4 - 3)));
    }
}
