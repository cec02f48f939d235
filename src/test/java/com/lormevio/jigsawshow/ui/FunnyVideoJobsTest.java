/*
 * Exercises the video-making screens under Robolectric: the scene picker, FunnyVideoAct's role,
 * background, transition, subtitle and speech menus, RoleView's action list, MusicAlbumAct's
 * picture timeline and VideoUtilsAct's particle preview. A local HTTP server runs for the whole
 * class. It answers every request with a generated image and records each requested path in
 * fetched, which waitFor prints when it times out. setUp binds an in-process FileDownloader
 * service for each test and tearDown releases it, so downloads the activities start can finish
 * inside the test. Tests drive views with clicks and synthetic touches, then poll with waitFor
 * while the main looper advances.
 */
package com.lormevio.jigsawshow.ui;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lormevio.commont.utils.RoleModelUtils;
import com.lormevio.commont.utils.ScenePathUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.lizidonghua.LiZiView;
import com.lormevio.jigsawshow.ui.widgit.MusicAlbumView;
import com.lormevio.jigsawshow.ui.widgit.RoleView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/** WorksSettingAct -> FunnyVideoAct (scenes and roles fetched from the content server), MusicAlbumAct, VideoUtilsAct. */
@RunWith(RobolectricTestRunner.class)
public class FunnyVideoJobsTest {
    /**
     * A fresh temporary directory for each test holds the image files written for RoleView,
     * FunnyVideoAct, MusicAlbumAct and VideoUtilsAct.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Shared by every test in the class: started before the first test and stopped after the last.
     */
    private static HttpServer server;
    /**
     * Paths in request order, appended from the server's handler thread. The list is never
     * cleared, so it spans all tests of the class, and a contains check can match a fetch made by
     * an earlier test.
     */
    static final List<String> fetched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 takes the system default; the
        // chosen port is read back when the property is set below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            fetched.add(path);
            byte[] body;
            try {
                // Role paths without "min" get a 40x30, three-frame APNG so a role can animate;
                // every other path, scenes included, gets a plain 64x36 PNG.
                body = path.startsWith("/role/") && !path.contains("min") ? apng(40, 30, 3) : png(64, 36, 0xFF3366);
            } catch (Exception e) {
                // A failed encode still answers with status 200, but with an empty body.
                body = new byte[0];
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The base URL, including the chosen port, is published as the system property
        // lormevio.server before any activity is built.
        System.setProperty("lormevio.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps it from reaching test classes run later in the same JVM.
        System.clearProperty("lormevio.server");
    }

    /**
     * Returns the PNG encoding of a w x h image of one colour. ORing in 0xFF000000 forces the
     * alpha byte to opaque, so rgb only sets the colour channels.
     */
    static byte[] png(int w, int h, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xFF000000 | rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Appends one PNG chunk: a 4-byte big-endian data length, the 4-byte type, the data, then a
     * CRC-32 over type and data but not the length. The 12 extra bytes in the buffer size are
     * those three fixed fields.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        b.putInt(data.length).put(type.getBytes(ISO_8859_1)).put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    /** An APNG of n frames (frame i a w x h PNG of another colour; later frames sent as fdAT). */
    static byte[] apng(int w, int h, int n) throws Exception {
        // Output starts with the 8-byte PNG signature. Each frame is then encoded as a fresh PNG
        // whose chunks are walked and re-emitted, with IHDR and acTL taken only from frame 0.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // APNG sequence numbers run across fcTL and fdAT chunks together. For n = 3 the fcTLs get
        // 0, 1 and 3 and the fdATs get 2 and 4, while frame 0's IDAT carries no number.
        int seq = 0;
        for (int i = 0; i < n; i++) {
            // Frame colours step by 0x202020 per frame, so for n = 3 the frames are 0x202020,
            // 0x404040 and 0x606060 and no two frames match.
            ByteBuffer p = ByteBuffer.wrap(png(w, h, 0x202020 * (i + 1)));
            // Skips the signature so the loop starts at the first chunk header.
            p.position(8);
            while (p.remaining() > 0) {
                int len = p.getInt();
                byte[] t = new byte[4];
                p.get(t);
                byte[] d = new byte[len];
                p.get(d);
                // Discards the source chunk's CRC, because chunk() computes a new one for whatever
                // is written.
                p.getInt();
                String type = new String(t, ISO_8859_1);
                if (i == 0 && type.equals("IHDR")) {
                    chunk(out, "IHDR", d);
                    // acTL comes right after IHDR and gives the frame count n and a play count of
                    // 0, which APNG reads as looping forever.
                    chunk(out, "acTL", ByteBuffer.allocate(8).putInt(n).putInt(0).array());
                }
                if (type.equals("IDAT")) {
                    // The 26-byte fcTL holds the sequence number, the full width and height, zero
                    // x and y offsets, a delay of 1/10 s, and 0 for both dispose and blend op.
                    ByteBuffer fc = ByteBuffer.allocate(26).putInt(seq++).putInt(w).putInt(h).putInt(0).putInt(0)
                            .putShort((short) 1).putShort((short) 10).put((byte) 0).put((byte) 0);
                    chunk(out, "fcTL", fc.array());
                    // Frame 0's data stays as IDAT, so a plain PNG decoder still shows the first
                    // frame. Later frames go into fdAT, with the sequence number placed before the
                    // same compressed data.
                    if (i == 0) chunk(out, "IDAT", d);
                    else chunk(out, "fdAT", ByteBuffer.allocate(4 + d.length).putInt(seq++).put(d).array());
                }
            }
        }
        // The loop drops every other chunk of the source PNGs, their own IEND included, so this is
        // the only IEND written.
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private Application app;
    /**
     * Holds the FileDownloader service built in setUp so tearDown can destroy it.
     */
    private org.robolectric.android.controller.ServiceController<? extends FileDownloadService> fdService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ((com.lormevio.jigsawshow.AppApplication) app).initFileDownloadManager(); // as after the privacy agreement
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Building the service class in this process gives a real FileDownloadService instance,
        // whose binder is handed out below.
        fdService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        FileDownloadService service = fdService.get();
        // in one process the service's snapshots go straight to FileDownloader's UI side
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
        Intent fd = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Registers that binder so that a bindService call for this intent connects to the
        // in-process service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(fd, fd.getComponent(), service.onBind(fd));
    }

    /** FileDownloader keeps its service connection in static state: drop it with this test's service. */
    @org.junit.After
    public void tearDown() {
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        fdService.destroy();
    }

    /**
     * Polls done for up to 20 s of wall time. Each pass advances the main looper's clock by 20 ms,
     * running posted and delayed work, then sleeps 10 ms so the server and download threads can
     * progress. On timeout the failure lists every path fetched so far.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; fetched " + fetched);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Measures and lays out the window's root at exactly 720x1280 px, then runs whatever the
     * layout posted. Without a layout pass a RecyclerView binds no rows, so
     * findViewHolderForAdapterPosition would return null.
     */
    private static void layout(Activity act) {
        View root = act.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void worksSetting_afterRecreate_pickedSceneIsKeptForStart() throws Exception {
        // setup() takes the activity through create, start and resume. recreate() then destroys it
        // and builds a new instance as a configuration change would, and the rest of the test uses
        // only that new instance.
        org.robolectric.android.controller.ActivityController<WorksSettingAct> c = Robolectric.buildActivity(WorksSettingAct.class).setup();
        WorksSettingAct ws = c.recreate().get();
        layout(ws);
        RecyclerView scenes = ws.findViewById(R.id.rv_scene);
        // Picking scene 1 starts its download. The wait then compares selectedImagePath with that
        // scene's path under AppConfig.SCENE_MODEL.
        scenes.findViewHolderForAdapterPosition(1).itemView.performClick();
        String scene = AppConfig.SCENE_MODEL + ScenePathUtils.cswj[1];
        waitFor(() -> ws.selectedImagePath.equals(scene));
        // The start click opens FunnyVideoAct only if the scene picked after recreate is still
        // held.
        ws.findViewById(R.id.tv_start_now).performClick();
        assertEquals(FunnyVideoAct.class.getName(), shadowOf(ws).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void worksSetting_downloadsPickedScene_opensFunnyVideo_thenAddsADownloadedRoleAndSpeaks() throws Exception {
        WorksSettingAct ws = Robolectric.buildActivity(WorksSettingAct.class).setup().get();
        layout(ws);
        ws.findViewById(R.id.tv_start_now).performClick(); // no scene yet: stays
        assertEquals(null, shadowOf(ws).getNextStartedActivity());
        // Choosing the 16:9 proportion here is what later arrives as the proportion extra 1.
        ws.findViewById(R.id.ll_16_9).performClick();
        RecyclerView scenes = ws.findViewById(R.id.rv_scene);
        // The scene list offers one row per entry of ScenePathUtils.cswj.
        assertEquals(ScenePathUtils.cswj.length, scenes.getAdapter().getItemCount());
        scenes.findViewHolderForAdapterPosition(1).itemView.performClick();
        String scene = AppConfig.SCENE_MODEL + ScenePathUtils.cswj[1];
        waitFor(() -> ws.selectedImagePath.equals(scene));
        // The server's record shows the scene was requested under /scene/ plus its name.
        assertTrue(fetched.contains("/scene/" + ScenePathUtils.cswj[1]));
        ws.findViewById(R.id.tv_start_now).performClick();
        Intent next = shadowOf(ws).getNextStartedActivity();
        assertEquals(FunnyVideoAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("proportion", -1));

        // Builds FunnyVideoAct from the exact intent WorksSettingAct started, so its extras reach
        // the new activity.
        FunnyVideoAct fv = Robolectric.buildActivity(FunnyVideoAct.class, next).setup().get();
        layout(fv);
        // Posting an empty runnable and then idling flushes the work the activity queued on the
        // main thread before the canvas size is read.
        fv.findViewById(R.id.rl_external).post(() -> {});
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = fv.findViewById(R.id.rl_all);
        // The canvas layout params must be 16:9. A delta of 2 px absorbs integer rounding; for
        // example, height 405 gives 16*405/9 = 720.
        assertEquals(16 * canvas.getLayoutParams().height / 9, canvas.getLayoutParams().width, 2);

        // roles: menu -> first category -> first model, fetched as APNG and shown with all its frames
        fv.findViewById(R.id.ll_role_menu).performClick();
        fv.findViewById(R.id.rl_animated_role).performClick();
        layout(fv);
        RecyclerView roles = fv.findViewById(R.id.rv_role);
        // Category 0 is opened first, and then the rows of rv_action list that category's models.
        roles.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(fv);
        RecyclerView models = fv.findViewById(R.id.rv_action);
        models.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup info = fv.findViewById(R.id.rl_add_info);
        // The role view is added to rl_add_info only after its file has downloaded, so the test
        // polls rather than asserting at once.
        waitFor(() -> info.getChildCount() == 1);
        assertTrue(fetched.contains("/role/" + RoleModelUtils.jmModel[0]));
        RoleView role = ((ViewGroup) info.getChildAt(0)).findViewById(R.id.rv_stickers);
        // Three entries match the three frames of the served APNG, so every frame was decoded.
        assertEquals(3, role.roleList.get(0).roleList.size());
        assertTrue(role.isEdit);

        // background: tap the scene's section on the track, replace it from BackgroundFragment's first page
        fv.findViewById(R.id.img_back_1).performClick();
        fv.findViewById(R.id.ll_bg).performClick();
        layout(fv);
        View track = fv.findViewById(R.id.bv_background);
        long t0 = android.os.SystemClock.uptimeMillis();
        // A tap 30 dp from the track's left edge, halfway down, aims at the scene's section.
        float tx = com.lormevio.commont.utils.CommonUtils.dip2px(30), ty = track.getHeight() / 2f;
        // A DOWN followed 50 ms later by an UP at the same point forms a tap on the track.
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, tx, ty, 0));
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 50, android.view.MotionEvent.ACTION_UP, tx, ty, 0));
        // The tap opens the first background's edit panel.
        assertEquals(View.VISIBLE, fv.findViewById(R.id.rl_background_1).getVisibility());
        fv.findViewById(R.id.ll_replace_background).performClick();
        layout(fv);
        View bgMenu = fv.findViewById(R.id.ll_menu_fragment);
        RecyclerView bgScenes = bgMenu.findViewById(R.id.rv_scene);
        com.lormevio.jigsawshow.ui.widgit.FunnyVideoView preview = fv.findViewById(R.id.fvv_info);
        // Keeps the current bitmap object so the wait below can detect its replacement by identity
        // rather than by pixels.
        Object before = preview.bgList.get(0).bitmap;
        // Scene row 2 differs from the scene picked earlier, so applying it must load another
        // bitmap.
        bgScenes.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> preview.bgList.get(0).bitmap != before);
        bgMenu.findViewById(R.id.img_complete).performClick();
        fv.findViewById(R.id.ll_add_transition).performClick();
        layout(fv);
        RecyclerView transitions = fv.findViewById(R.id.rv_transition);
        // The transition list has one row per entry of ScenePathUtils.id.
        assertEquals(ScenePathUtils.id.length, transitions.getAdapter().getItemCount());
        transitions.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fv.findViewById(R.id.rl_transition_1).getVisibility());

        // subtitle typed in AddSubtitleFragment lands on the canvas
        fv.findViewById(R.id.ll_add_subtitle).performClick();
        layout(fv);
        ((android.widget.EditText) fv.findViewById(R.id.et_words)).setText("你好");
        ViewGroup subs = fv.findViewById(R.id.rl_add_subtitle);
        // The typed text is read back from the first subtitle view placed in rl_add_subtitle.
        assertEquals("你好", ((com.lormevio.jigsawshow.ui.widgit.SubtitleWordView) subs.getChildAt(0).findViewById(R.id.swv_word)).getWords());

        fv.findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Playing creates a TextToSpeech. The test fires its onInit with SUCCESS itself, and then
        // checks the speech request by the start of the spoken text.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertTrue(tts.getLastSpokenText().startsWith("你不是真正的快乐"));
    }

    @Test
    public void roleView_keepsAnActionAddedWhereTheFirstEnds() throws Exception {
        // Writes a three-frame 8x8 APNG to a temporary file so that RoleView loads it without the
        // server.
        File a = tmp.newFile("r.png");
        try (FileOutputStream o = new FileOutputStream(a)) { o.write(apng(8, 8, 3)); }
        RoleView role = new RoleView(app);
        // The first two actions cover frames 0-90 and 200-300. The third, 90-150, starts exactly
        // where the first ends and fits the gap before the second.
        role.addRole(a.getPath(), 0, 90);
        role.addRole(a.getPath(), 200, 300);
        role.addRole(a.getPath(), 90, 150);
        assertEquals(3, role.roleList.size());
        // Index 1 holds the action that starts at 90, so the new action was placed between the
        // other two rather than appended after them.
        assertEquals(90, role.roleList.get(1).startFrame);
    }

    @Test
    public void roleView_replacingWithAMissingFileKeepsTheActionsFrames() throws Exception {
        File a = tmp.newFile("r.png");
        try (FileOutputStream o = new FileOutputStream(a)) { o.write(apng(8, 8, 3)); }
        RoleView role = new RoleView(app);
        role.addRole(a.getPath(), 0, 90);
        // The replacement path names a file that was never written.
        role.replaceRole(new File(tmp.getRoot(), "missing.png").getPath(), 0);
        // After the failed replacement the action still has its three frames and its original
        // path.
        assertEquals(3, role.roleList.get(0).roleList.size());
        assertEquals(a.getPath(), role.roleList.get(0).path);
    }

    @Test
    public void roles_downloadEndingAfterAnotherCategoryOpens_addsTheTappedModel() throws Exception {
        File img = tmp.newFile("r.png");
        // Writes a plain PNG to serve as the scene background, passed as imgPath with proportion
        // 1, the same extras WorksSettingAct sends.
        try (FileOutputStream o = new FileOutputStream(img)) { o.write(png(64, 36, 0xFF3366)); }
        Intent in = new Intent(app, FunnyVideoAct.class).putExtra("proportion", 1).putExtra("imgPath", img.getPath());
        FunnyVideoAct fv = Robolectric.buildActivity(FunnyVideoAct.class, in).setup().get();
        layout(fv);
        fv.findViewById(R.id.ll_role_menu).performClick();
        fv.findViewById(R.id.rl_animated_role).performClick();
        layout(fv);
        RecyclerView roles = fv.findViewById(R.id.rv_role);
        roles.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(fv);
        ((RecyclerView) fv.findViewById(R.id.rv_action)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // the second category (two models) opens while the third model of the first is downloading
        roles.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only one role view is expected; the wait ends as soon as the first download's result is
        // added.
        ViewGroup info = fv.findViewById(R.id.rl_add_info);
        waitFor(() -> info.getChildCount() == 1);
        RoleView role = ((ViewGroup) info.getChildAt(0)).findViewById(R.id.rv_stickers);
        // The added role is model 2 of the first category, the one tapped, even though the second
        // category was open when its download ended.
        assertEquals(AppConfig.ROLE_MODEL + RoleModelUtils.jmModel[2], role.roleList.get(0).path);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void funnyVideo_canvasTakesTheProportionAndExportStaysOnScreen() throws Exception {
        // The 360x640 dp qualifiers size the window and no layout() call is made, so the sizes
        // checked come from the activity's own layout pass.
        File img = tmp.newFile("s.png");
        try (FileOutputStream o = new FileOutputStream(img)) { o.write(png(64, 36, 0xFF3366)); }
        Intent in = new Intent(app, FunnyVideoAct.class).putExtra("proportion", 1).putExtra("imgPath", img.getPath());
        FunnyVideoAct fv = Robolectric.buildActivity(FunnyVideoAct.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = fv.findViewById(R.id.fvv_info), export = fv.findViewById(R.id.ll_export);
        assertTrue(canvas.getWidth() > 0 && canvas.getHeight() > 0);
        // The canvas must take the 16:9 proportion of extra 1, within 2 px.
        assertEquals(16 * canvas.getHeight() / 9, canvas.getWidth(), 2);
        int[] at = new int[2];
        export.getLocationInWindow(at);
        // The export button must be shown and lie fully inside the window vertically: its top at
        // or below 0 and its bottom no lower than the decor view's height.
        assertTrue(export.isShown() && at[1] >= 0 && at[1] + export.getHeight() <= fv.getWindow().getDecorView().getHeight());
    }

    /** MusicAlbumAct with a green and a blue 90x160 picture picked through ll_add_album. */
    private MusicAlbumAct albumWithTwoPictures() throws Exception {
        // Both pictures are 90x160, the 9:16 shape of the album's preview box.
        File a = tmp.newFile("a.png"), b = tmp.newFile("b.png");
        try (FileOutputStream o = new FileOutputStream(a)) { o.write(png(90, 160, 0x00FF00)); }
        try (FileOutputStream o = new FileOutputStream(b)) { o.write(png(90, 160, 0x0000FF)); }
        MusicAlbumAct act = Robolectric.buildActivity(MusicAlbumAct.class).setup().get();
        layout(act);
        act.findViewById(R.id.ll_add_album).performClick();
        // Clicking ll_add_album must start a picker; its intent is kept so the test can answer it.
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertNotNull(pick);
        Intent res = new Intent();
        // Both files come back in one ClipData, the multi-select form of a picker result, with the
        // second added as an extra item.
        res.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(a)));
        res.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(b)));
        // receiveResult delivers the result to the activity as if the picker had returned it.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, res);
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void musicAlbum_picksImagesAndPreviewsThem() throws Exception {
        MusicAlbumAct act = albumWithTwoPictures();
        MusicAlbumView album = act.findViewById(R.id.mav_info);
        assertEquals(2, album.musicAlbumList.size());
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv_bg_list)).getAdapter().getItemCount());
        // 9:16 preview box inside the free area
        View box = act.findViewById(R.id.rl_all);
        // The preview box must be 9:16, with its width derived from its height within 2 px.
        assertEquals(9 * box.getLayoutParams().height / 16, box.getLayoutParams().width, 2);

        // preview: playing advances the frame on each draw, and the seek bar follows
        act.findViewById(R.id.img_play).performClick();
        assertTrue(album.isPlay);
        android.graphics.Canvas c = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888));
        // Each draw while playing advances frame, so thirty draws must move it past frame 20.
        for (int i = 0; i < 30; i++) album.draw(c);
        assertTrue(album.frame > 20);
        act.findViewById(R.id.img_play).performClick();
        assertTrue(!album.isPlay);

        // the time menu (ImafeTimeFragment) sets the chosen picture to 2 s (120 frames); the next one follows it
        layout(act);
        ((RecyclerView) act.findViewById(R.id.rv_bg_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        act.findViewById(R.id.ll_modify_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the time menu makes the fragment container ll_menu_fragment visible.
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_menu_fragment).getVisibility());
        View menu = act.findViewById(R.id.ll_menu_fragment);
        ((android.widget.SeekBar) menu.findViewById(R.id.timeSeekBar)).setProgress(10);
        menu.findViewById(R.id.img_save).performClick();
        // After saving, picture 0 lasts 120 frames and picture 1 starts on the frame after picture
        // 0 ends, so the timeline has no gap or overlap.
        assertEquals(120, album.musicAlbumList.get(0).frame);
        assertEquals(album.musicAlbumList.get(0).frameEnd + 1, album.musicAlbumList.get(1).frameStart);
    }

    @Test
    public void musicAlbum_deletingTheLastPictureDuringItsExitPreviewKeepsDrawing() throws Exception {
        MusicAlbumAct act = albumWithTwoPictures();
        layout(act);
        // choose the second picture, preview an exit animation, then delete that picture
        ((RecyclerView) act.findViewById(R.id.rv_bg_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opens the appearance menu, whose rv_admission list offers the animations.
        act.findViewById(R.id.ll_appearance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(act);
        ((RecyclerView) act.findViewById(R.id.rv_admission)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // ll_close deletes the chosen picture while its animation preview is still set.
        act.findViewById(R.id.ll_close).performClick();
        MusicAlbumView album = act.findViewById(R.id.mav_info);
        assertEquals(1, album.musicAlbumList.size());
        // Drawing after the deletion must not throw, even though the preview referred to the
        // removed picture.
        album.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void videoUtils_showsTheParticlePreviewAndPlays() throws Exception {
        File img = tmp.newFile("p.png");
        // A 200x100 picture has a 2:1 shape, which the preview box must take.
        try (FileOutputStream o = new FileOutputStream(img)) { o.write(png(200, 100, 0x8080FF)); }
        Intent in = new Intent(app, VideoUtilsAct.class).putExtra("imgPath", img.getPath());
        VideoUtilsAct act = Robolectric.buildActivity(VideoUtilsAct.class, in).setup().get();
        layout(act);
        View box = act.findViewById(R.id.rl_all);
        assertEquals(2 * box.getLayoutParams().height, box.getLayoutParams().width, 2);
        LiZiView lz = act.findViewById(R.id.lzv_info);
        assertNotNull(lz.particleBitmap); // the particle layer was sized to the picture
        android.widget.ImageView play = act.findViewById(R.id.img_paly);
        play.performClick();
        // The first click shows ic_play and the second ic_suspend, so each click toggles the
        // playing state along with its icon.
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.ic_suspend, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
