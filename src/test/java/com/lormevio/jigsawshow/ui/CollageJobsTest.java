/*
 * Drives the collage screens end to end under Robolectric with native graphics. Solid-colour PNG
 * photos are written to the app's files directory, a template list or editor is started, and the
 * picker it opens is answered with those files. The test then waits for the editor's export to
 * start SaveSuccessAct with the path of a PNG whose size matches the on-screen canvas. Work that
 * background loaders post back only runs when the test idles the main looper, so waitFor and
 * settle alternate idling with real sleeps. The remaining tests cover a local stub HTTP server
 * feeding served templates, and direct calls into widget code: free-template shape lists, gradient
 * backgrounds and the shared-edge links that JigsawShowView builds in setHeightS.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lormevio.jigsawshow.R;
import com.lormevio.stubserver.ContentServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The collage jobs end to end: photos in, a PNG of the canvas size out, SaveSuccessAct with its path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageJobsTest {

    /**
     * Writes a w by h bitmap filled with one colour as a PNG in the app's files directory and
     * returns the file; reusing a name overwrites the earlier file.
     */
    static File photo(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so decoded pixels keep the exact
            // colour that the later getPixel checks compare against.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs main-looper work, its clock following the wait, until the condition holds (background loaders post back to it). */
    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // Runs at most 200 rounds of 25 ms of looper clock plus 25 ms of real sleep, about 5 s of
        // wall time. It never fails on timeout, so callers assert the outcome afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // idleFor moves the paused main looper's clock forward so delayed posts come due, and
            // the real sleep gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // One more idle runs whatever the last round's background work posted after its condition
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background loaders post back and the main looper run what they posted. */
    static void settle() throws Exception {
        // A fixed twelve rounds of idle plus a 20 ms sleep, roughly 240 ms, with no condition to
        // poll; it is used after activity setup, where nothing specific can be awaited.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Answers the picker the activity just opened with the given files. */
    static void pick(Activity activity, File... files) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the caller's next
        // call returns whatever the activity starts after the result, such as the editor.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("picker opened", picker);
        // The first file always goes in the data URI. With more than one file, a ClipData carries
        // all of them, the first included. An empty array throws here.
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            android.content.ClipData clip = android.content.ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new android.content.ClipData.Item(Uri.fromFile(files[i])));
            result.setClipData(clip);
        }
        // Delivers RESULT_OK to onActivityResult under the request code the activity used when it
        // started the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    static void clickItem(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        // A forced 1000x1000 measure and layout makes the recycler bind children, so
        // findViewHolderForAdapterPosition can return a holder for a position that fits in that
        // area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks ll_export and returns the PNG handed to SaveSuccessAct, checking its size. */
    static Bitmap export(Activity editor, View canvas) throws Exception {
        // The size is read before the click so the exported PNG can be compared with the canvas as
        // it is laid out.
        int w = canvas.getWidth(), h = canvas.getHeight();
        assertTrue("canvas laid out", w > 0 && h > 0);
        editor.findViewById(R.id.ll_export).performClick();
        final Intent[] next = new Intent[1];
        // peek leaves the intent queued, so the condition can re-read it each round; the component
        // check keeps the wait going until the queued start is SaveSuccessAct.
        waitFor(() -> (next[0] = shadowOf(editor).peekNextStartedActivity()) != null
                && SaveSuccessAct.class.getName().equals(next[0].getComponent().getClassName()));
        // waitFor does not fail on its own, so this assert turns a timeout into a clear failure.
        assertEquals(SaveSuccessAct.class.getName(), next[0].getComponent().getClassName());
        String path = next[0].getStringExtra("path");
        // The saved file must be a png_ file under files/jigsawshow/image; the path itself is the
        // failure message.
        assertTrue(path, path.endsWith(".png") && path.contains("/files/jigsawshow/image/png_"));
        byte[] png = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap out = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The export must match the canvas pixel for pixel in size, so a square canvas 1000 px
        // wide gives a 1000x1000 PNG.
        assertEquals(w, out.getWidth());
        assertEquals(h, out.getHeight());
        return out;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        // setup runs create, start, resume and visible; settle then lets the loaders started there
        // post their results.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    @Test
    public void classicTemplateOpensImgEditWhichExportsTheCollage() throws Exception {
        // A landscape red photo and a portrait blue one, so each cell can be identified by colour.
        File a = photo("a.png", 120, 90, Color.RED), b = photo("b.png", 90, 120, Color.BLUE);
        JigsawPuzzleListAct list = Robolectric.buildActivity(JigsawPuzzleListAct.class).setup().get();
        clickItem(list, R.id.rv_classic, 0);
        pick(list, a, b);
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ImgEditAct.class.getName(), editIntent.getComponent().getClassName());
        ImgEditAct edit = start(ImgEditAct.class, editIntent);
        View canvas = edit.findViewById(R.id.rl_save);
        // The classic editor's canvas is square; waiting for equal, non-zero sides avoids
        // exporting before the final layout.
        waitFor(() -> canvas.getWidth() > 0 && canvas.getWidth() == canvas.getHeight());
        Bitmap out = export(edit, canvas);
        // Model 13: two cells stacked, the first photo above the second.
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 4));
        // A quarter and three quarters of the way down the centre column fall in the top and
        // bottom cells, so each pixel is its photo's solid colour.
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 2, out.getHeight() * 3 / 4));
    }

    @Test
    public void arcAndWallTemplatesOpenArcActWhichExports() throws Exception {
        File a = photo("a.png", 120, 90, Color.RED);
        // Both lists are expected to open ArcAct. Each round builds a fresh list activity, because
        // pick and getNextStartedActivity have consumed the previous one's started intents.
        for (int list : new int[]{R.id.rv_conscious, R.id.rv_well}) {
            JigsawPuzzleListAct host = Robolectric.buildActivity(JigsawPuzzleListAct.class).setup().get();
            clickItem(host, list, 0);
            pick(host, a);
            Intent arcIntent = shadowOf(host).getNextStartedActivity();
            assertEquals(ArcAct.class.getName(), arcIntent.getComponent().getClassName());
            ArcAct arc = start(ArcAct.class, arcIntent);
            View canvas = arc.findViewById(R.id.rl_save);
            waitFor(() -> canvas.getWidth() > 0 && canvas.getWidth() == canvas.getHeight());
            // Only the size and path checks inside export apply here; the returned bitmap is not
            // inspected.
            export(arc, canvas);
        }
    }

    @Test
    public void tiltTemplateOpensTiltActWhichExports() throws Exception {
        File a = photo("a.png", 120, 90, Color.RED), b = photo("b.png", 90, 120, Color.BLUE);
        JigsawPuzzleListAct host = Robolectric.buildActivity(JigsawPuzzleListAct.class).setup().get();
        // The tv_bl_oblique_2 click comes before the list click; the tilt intent is then expected
        // to carry proportionType 1 and the editor to show a 3:4 canvas.
        host.findViewById(R.id.tv_bl_oblique_2).performClick();
        clickItem(host, R.id.rv_tilt, 0);
        pick(host, a, b);
        Intent tiltIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(TiltAct.class.getName(), tiltIntent.getComponent().getClassName());
        assertEquals(1, tiltIntent.getExtras().getInt("proportionType"));
        TiltAct tilt = start(TiltAct.class, tiltIntent);
        View canvas = tilt.findViewById(R.id.rl_save);
        // Ratio 3:4.
        waitFor(() -> canvas.getWidth() > 0 && canvas.getWidth() * 4 / 3 == canvas.getHeight());
        export(tilt, canvas);
    }

    /**
     * Builds an explicit intent carrying the files' paths under imgPathList, the extra with which
     * the layout, arc, tilt and long-image screens are started here.
     */
    static Intent withPhotos(Class<?> cls, File... files) {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        return new Intent(RuntimeEnvironment.getApplication(), cls).putStringArrayListExtra("imgPathList", paths);
    }

    @Test
    public void layoutArcAndTiltListsHandTheChosenTemplateToTheirEditors() throws Exception {
        File a = photo("a.png", 120, 90, Color.RED), b = photo("b.png", 90, 120, Color.BLUE);
        ImgLayoutAct layout = start(ImgLayoutAct.class, withPhotos(ImgLayoutAct.class, a, b));
        // Choosing rl_type_34 is expected to make the editor intent carry proportionType 1; settle
        // lets the template list refresh before position 1 is clicked.
        layout.findViewById(R.id.rl_type_34).performClick();
        settle();
        clickItem(layout, R.id.rv_template, 1);
        layout.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(layout).getNextStartedActivity();
        assertEquals(ImgEditAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getExtras().getInt("proportionType"));
        // JigsawShow carries the chosen template's cells. Two photos give two cells, and the first
        // cell's type must equal proportionList0[1][1], the entry for ratio 1 at list position 1.
        java.util.List<?> cells = (java.util.List<?>) next.getExtras().getSerializable("JigsawShow");
        assertEquals(2, cells.size());
        assertEquals(ListUtils_proportionList0(1, 1), ((com.lormevio.jigsawshow.entity.JigsawShowEntity) cells.get(0)).type);

        ArcListAct arcList = start(ArcListAct.class, withPhotos(ArcListAct.class, a, b));
        arcList.findViewById(R.id.tv_next).performClick();
        next = shadowOf(arcList).getNextStartedActivity();
        assertEquals(ArcAct.class.getName(), next.getComponent().getClassName());
        // Two paths go in and nine come out; the assert pins the count without checking which
        // paths fill the list.
        assertEquals(9, next.getExtras().getStringArrayList("imgPathList").size());
        assertTrue(((java.util.List<?>) next.getExtras().getSerializable("entityList")).size() > 0);

        TiltListAct tiltList = start(TiltListAct.class, withPhotos(TiltListAct.class, a, b));
        tiltList.findViewById(R.id.tv_next).performClick();
        next = shadowOf(tiltList).getNextStartedActivity();
        assertEquals(TiltAct.class.getName(), next.getComponent().getClassName());
        // The tilt editor receives one entity per photo here: two paths, two entities.
        assertEquals(2, ((java.util.List<?>) next.getExtras().getSerializable("entityList")).size());
    }

    /**
     * Reads the expected template type from the shared table by ratio row and list position; an
     * index outside the table throws.
     */
    private static int ListUtils_proportionList0(int ratio, int position) {
        return com.lormevio.commont.utils.ListUtils.proportionList0[ratio][position];
    }

    @Test
    public void servedTemplatesFillTheListsAndOneExportsWithThePickedPhoto() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, read back through getAddress; the stub serves
        // files from stubs/server-data.
        HttpServer server = ContentServer.start(0, new File("stubs/server-data"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The system property and RequestConfig's default URL are both set to the loopback base,
        // so the app's requests reach the stub server.
        System.setProperty("lormevio.server", base);
        com.lormevio.commont.https.api.RequestConfig.DEFAULT_API_URL = base;
        // FileDownloader's service runs in this process, its binder handed to bindService (as in HomeJobsTest).
        ServiceController<FileDownloadService.SeparateProcessService> fd = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        // Installs a receiver for FileDownloader's message snapshots before any download begins.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // bindService for this intent now returns the in-process service's own binder, so
        // FileDownloader's connection completes without a second process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), fd.get().onBind(bind));
        // These permissions are granted up front, so the permission checks along the flow pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        com.lormevio.commont.base.BaseApplication.set("is_info", true);
        try {
            MainAct main = start(MainAct.class, new Intent(app, MainAct.class));
            // The stub data must give the main screen three templates; the assert after the wait
            // fails if the count never reaches three.
            waitFor(() -> main.rv_template.getAdapter().getItemCount() == 3);
            assertEquals(3, main.rv_template.getAdapter().getItemCount());
            // HomeAct's templates tab: the first template of category 1 (101.json: one photo slot on bg_101)
            HomeAct home = start(HomeAct.class, new Intent(app, HomeAct.class));
            // The click on ll_mb is followed by polling for rv_template, which is checked for null
            // because it may not exist yet.
            home.ll_mb.performClick();
            // Two children in the recycler means the category's templates have been bound.
            waitFor(() -> home.findViewById(R.id.rv_template) != null && ((RecyclerView) home.findViewById(R.id.rv_template)).getChildCount() == 2);
            clickItem(home, R.id.rv_template, 0);
            // The template click starts the picker after posted work, so the wait polls for any
            // started intent.
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            pick(home, photo("a.png", 120, 90, Color.RED));
            TemplateAct template = start(TemplateAct.class, shadowOf(home).getNextStartedActivity());
            View canvas = template.findViewById(R.id.rl_save);
            waitFor(() -> canvas.getWidth() > 0 && canvas.getWidth() < canvas.getHeight());
            template.findViewById(R.id.ll_export).performClick();
            // Export here shows a dialog first; tv_one is clicked on the latest dialog before
            // SaveSuccessAct can start.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(template).peekNextStartedActivity()) != null);
            assertEquals(SaveSuccessAct.class.getName(), next[0].getComponent().getClassName());
            byte[] png = java.nio.file.Files.readAllBytes(new File(next[0].getStringExtra("path")).toPath());
            Bitmap out = BitmapFactory.decodeByteArray(png, 0, png.length);
            // typeProportion 2 at the first size is 720 wide; the photo fills its slot (100,300 700x900 of 900x1600), bg_101 the rest.
            assertEquals(720, out.getWidth());
            // Row 750 of 1600 lies inside the slot's 300 to 1200 band, and column 360 of 720 maps
            // to 450 of 900, inside 100 to 800, so this pixel comes from the red photo.
            assertEquals(Color.RED, out.getPixel(360, out.getHeight() * 750 / 1600));
            Bitmap bg = BitmapFactory.decodeFile(new File(app.getFilesDir(), "MinImage/bg_101.png").getPath());
            // A sixteenth of the height maps to design row 100, above the slot's top at 300, so
            // the pixel must match the background image stored under MinImage.
            assertEquals(bg.getPixel(0, 0), out.getPixel(360, out.getHeight() / 16));
        } finally {
            // Runs even when the test fails: unbind the downloader, destroy the service, stop the
            // server with no delay and clear the property.
            FileDownloader.getImpl().unBindService();
            fd.destroy();
            server.stop(0);
            System.clearProperty("lormevio.server");
        }
    }

    @Test
    public void longImageStitchesThePhotosAndExports() throws Exception {
        File a = photo("a.png", 100, 50, Color.RED), b = photo("b.png", 50, 100, Color.BLUE);
        LongImageAct longImage = start(LongImageAct.class, withPhotos(LongImageAct.class, a, b));
        View canvas = longImage.findViewById(R.id.rl_save);
        View frame = longImage.findViewById(R.id.pfv_long_image);
        // The content width is the display width minus 20 dp converted to pixels.
        int w = com.lormevio.commont.base.BaseApplication.getDisplayWidth() - com.lormevio.commont.utils.CommonUtils.dip2px(20f);
        // Adaptive: each photo at the content width, one under the other.
        waitFor(() -> frame.getHeight() == w / 2 + w * 2);
        assertEquals(w / 2 + w * 2, frame.getHeight());
        // 16:9 slots: every photo gets the same height.
        longImage.findViewById(R.id.img_proportion_3).performClick();
        // Each slot is w divided by 16/9, truncated to int, and there are two slots; w = 1000
        // gives 562 per slot and 1124 in all.
        waitFor(() -> frame.getHeight() == 2 * (int) (w / (16f / 9f)));
        assertEquals(2 * (int) (w / (16f / 9f)), frame.getHeight());
        export(longImage, canvas);
    }

    @Test
    public void literaryCreationPicksItsOwnPhotosAndExports() throws Exception {
        File a = photo("a.png", 120, 90, Color.RED);
        LiteraryCreationAct literary = start(LiteraryCreationAct.class, new Intent(RuntimeEnvironment.getApplication(), LiteraryCreationAct.class));
        literary.findViewById(R.id.rl_type_43).performClick();
        literary.findViewById(R.id.img_add_img).performClick();
        pick(literary, a);
        // Picked photos load off the main thread; settle lets the photo be placed before
        // img_txt_add is clicked.
        settle();
        literary.findViewById(R.id.img_txt_add).performClick();
        View canvas = literary.findViewById(R.id.cv_template);
        // The int arguments widen to the double overload, with 4 as delta: width times 3 must
        // equal height times 4 within 4, a landscape 4:3 canvas; 800x600 gives 2400 on both sides.
        assertEquals(canvas.getWidth() * 3, canvas.getHeight() * 4, 4);
        Bitmap out = export(literary, canvas);
        // The photo sits centred at half the canvas width.
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        // A corner value of 0 is fully transparent black, so nothing is painted outside the photo
        // in the export.
        assertEquals(0, out.getPixel(2, 2));
    }

    @Test
    public void literaryCreationItemLoadsItsSavedBorderColour() throws Exception {
        com.lormevio.jigsawshow.entity.LiteraryCreationItemEntity item = new com.lormevio.jigsawshow.entity.LiteraryCreationItemEntity();
        // frameColor is written as the resource id number itself, and fromJson must read it back
        // unchanged.
        item.fromJson("{\"isFrame\":true,\"frameW\":4,\"frameColor\":" + R.color.blue + "}");
        assertEquals(R.color.blue, item.frameColor);
    }

    @Test
    public void freeTemplateAddsShapes() throws Exception {
        FreeTemplateAct free = start(FreeTemplateAct.class, new Intent(RuntimeEnvironment.getApplication(), FreeTemplateAct.class));
        free.findViewById(R.id.tv_add_rectangle).performClick();
        free.findViewById(R.id.tv_add_circular).performClick();
        com.lormevio.jigsawshow.ui.widgit.FreeTemplateView view = free.findViewById(R.id.ftv_template);
        // The screen starts with one rectangle.
        assertEquals(3, view.freeTemplateList.size());
        assertEquals(2, view.freeTemplateList.get(2).type);
    }

    @Test
    public void freeTemplateDeletesTheSelectedItem() throws Exception {
        FreeTemplateAct free = start(FreeTemplateAct.class, new Intent(RuntimeEnvironment.getApplication(), FreeTemplateAct.class));
        free.findViewById(R.id.tv_add_rectangle).performClick();
        com.lormevio.jigsawshow.ui.widgit.FreeTemplateView view = free.findViewById(R.id.ftv_template);
        // A tap on the centre selects the top one of the two stacked rectangles.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0));
        free.findViewById(R.id.img_close_item).performClick();
        // Deleting the selected one of the two rectangles leaves one item.
        assertEquals(1, view.freeTemplateList.size());
    }

    @Test
    public void gradientFromWhiteIsDrawnOnTheCollageBackground() {
        com.lormevio.jigsawshow.ui.widgit.JigsawShowView view = new com.lormevio.jigsawshow.ui.widgit.JigsawShowView(RuntimeEnvironment.getApplication());
        // A 100x100 measure and layout give the view a size before the gradient is set and drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        com.lormevio.jigsawshow.entity.ColourBgEntity gradient = new com.lormevio.jigsawshow.entity.ColourBgEntity();
        gradient.startColor = Color.WHITE;
        gradient.endColor = Color.BLUE;
        view.setBgColour(gradient);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // With native graphics mode, draw renders real pixels into the bitmap, so the corner
        // colour can be read back.
        view.draw(new Canvas(out));
        // The far corner is (nearly) the end colour, not the white of no gradient.
        assertTrue(Integer.toHexString(out.getPixel(99, 99)), Color.red(out.getPixel(99, 99)) < 16);
    }

    /** Cells from x, y, width, height ratio quadruples. */
    static java.util.ArrayList<com.lormevio.jigsawshow.entity.JigsawShowEntity> cells(double... r) {
        java.util.ArrayList<com.lormevio.jigsawshow.entity.JigsawShowEntity> list = new java.util.ArrayList<>();
        // Steps four values at a time, and a length not divisible by four throws on the last
        // group; cells(0, 0, 1, .5) gives one cell covering the top half.
        for (int i = 0; i < r.length; i += 4) {
            com.lormevio.jigsawshow.entity.JigsawShowEntity e = new com.lormevio.jigsawshow.entity.JigsawShowEntity();
            e.startXRatio = r[i];
            e.startYRatio = r[i + 1];
            e.widthRatio = r[i + 2];
            e.heightRatio = r[i + 3];
            list.add(e);
        }
        return list;
    }

    @Test
    public void edgeDragLinksOnlyTheRunOfCellsOnItsLine() {
        com.lormevio.jigsawshow.ui.widgit.JigsawShowView view = new com.lormevio.jigsawshow.ui.widgit.JigsawShowView(RuntimeEnvironment.getApplication());
        // A single 10x10 bitmap is passed for all six cells.
        java.util.ArrayList<Bitmap> bitmaps = new java.util.ArrayList<>(java.util.Collections.singletonList(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // Cell 1's top line is shared with 0 and 2; a full-height cell 3 breaks it before 4 and 5.
        java.util.ArrayList<com.lormevio.jigsawshow.entity.JigsawShowEntity> top = cells(0, 0, .75, .5, 0, .5, .5, .5, .5, .5, .25, .5, .75, 0, .125, 1, .875, 0, .125, .5, .875, .5, .125, .5);
        // Cell 1's top at y .5 runs from x 0 to .5. Cell 0's bottom covers 0 to .75 and cell 2's
        // top .5 to .75 on that line. Cell 3 then spans the full height from .75 to .875, so cells
        // 4 and 5 beyond it are left out.
        view.setHeightS(new java.util.ArrayList<>(), bitmaps, 800, 400, top);
        // The list order is pinned too: cell 0 before cell 2.
        assertEquals(java.util.Arrays.asList(0, 2), top.get(1).topPosition);
        // The same layout upside down, for cell 1's bottom line.
        java.util.ArrayList<com.lormevio.jigsawshow.entity.JigsawShowEntity> bottom = cells(0, .5, .75, .5, 0, 0, .5, .5, .5, 0, .25, .5, .75, 0, .125, 1, .875, .5, .125, .5, .875, 0, .125, .5);
        view.setHeightS(new java.util.ArrayList<>(), bitmaps, 800, 400, bottom);
        // For the mirrored layout the order is cell 2 then cell 0, the reverse of the top case,
        // and the assert pins that order.
        assertEquals(java.util.Arrays.asList(2, 0), bottom.get(1).bottomPosition);
    }

    @Test
    public void layoutLoadedAfterATouchOnNoCellLinksItsSharedEdges() {
        com.lormevio.jigsawshow.ui.widgit.JigsawShowView view = new com.lormevio.jigsawshow.ui.widgit.JigsawShowView(RuntimeEnvironment.getApplication());
        // A tap before the layout arrives hits no cell.
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
        java.util.ArrayList<com.lormevio.jigsawshow.entity.JigsawShowEntity> stacked = cells(0, 0, 1, .5, 0, .5, 1, .5);
        view.setHeightS(new java.util.ArrayList<>(), new java.util.ArrayList<>(java.util.Collections.singletonList(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))), 400, 400, stacked);
        // The two halves meet at y .5, so cell 0's bottom links only to cell 1.
        assertEquals(java.util.Collections.singletonList(1), stacked.get(0).bottomPosition);
    }
}
