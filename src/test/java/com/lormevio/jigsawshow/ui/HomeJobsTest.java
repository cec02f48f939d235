/*
 * Exercises the home screens under Robolectric: MainAct's feature hub, HomeAct's tabs, the
 * template pages and TemplatePresenter's paging, the agreement web pages, both app-update
 * downloads and what SaveSuccessAct writes. A local HTTP server runs for the whole class. It
 * answers /api/templates with JSON built from the query and records each query, and answers every
 * other path with the text "file <path>", so a test can tell from downloaded bytes which path was
 * requested. setUp points RequestConfig at the server and binds in-process FileDownloader and
 * DownLoadService instances; tearDown drops the FileDownloader connection.
 */
package com.lormevio.jigsawshow.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.https.api.RequestConfig;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.download.DownLoadService;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;
import com.lormevio.jigsawshow.entity.WorksEntity;
import com.lormevio.jigsawshow.presenter.TemplatePresenter;
import com.lormevio.jigsawshow.service.DownloadService;
import com.lormevio.jigsawshow.template.TemplateView2;
import com.lormevio.jigsawshow.ui.ad.WorksDao;
import com.lormevio.jigsawshow.ui.dialog.UpdateDialog;
import com.lormevio.jigsawshow.ui.fragment.TemplateFragment;
import com.lormevio.jigsawshow.ui.fragment.TemplatesFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Home jobs: the feature hub, the tabs, templates from the content server (paging, download, refusal
 * of a name leaving MinImage), the agreement pages, the update download and what SaveSuccessAct writes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static HttpServer server;
    /**
     * The base URL with its chosen port, kept so that a test can restore RequestConfig after
     * pointing it elsewhere.
     */
    private static String base;
    /**
     * Raw query strings of /api/templates calls in arrival order. The list is synchronized because
     * the server thread appends while the test thread reads, and setUp clears it.
     */
    private static final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read by the server thread for each template reply. It is volatile so a value a test sets is
     * seen there, and setUp resets it to t.png.
     */
    private static volatile String imgName = "t.png";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A request without a query string is treated as an empty query.
            String q = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            byte[] body;
            if (path.equals("/api/templates")) {
                queries.add(q);
                body = templates(q).getBytes(UTF_8);
            } else {
                // Any other path, such as a template image or an APK, is answered with "file "
                // plus the path; for example /apk/camera.apk yields "file /apk/camera.apk".
                body = ("file " + path).getBytes(UTF_8);
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Publishes the base URL as the system property lormevio.server before any activity is
        // built.
        System.setProperty("lormevio.server", base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps it from reaching test classes run later in the same JVM.
        System.clearProperty("lormevio.server");
    }

    /** First category of each page carries the asked cid, the second is another category (9). */
    private static String templates(String q) {
        // cid and page default to 1 when missing. The query page=1 therefore yields cid 1, and
        // cid=1&page=2 yields the entries p2 (cid 1) and o2 (cid 9).
        String cid = "1", page = "1";
        // Pairs are matched by key prefix, and any other keys are ignored.
        for (String kv : q.split("&")) {
            if (kv.startsWith("cid=")) cid = kv.substring(4);
            if (kv.startsWith("page=")) page = kv.substring(5);
        }
        // Every entry shares this 900x1600 template with one image slot, whose imgName is read
        // from imgName when the reply is built.
        String tpl = "{\"width\":900,\"height\":1600,\"imgNumber\":1,\"typeProportion\":2,\"templateList\":"
                + "[{\"imgName\":\"" + imgName + "\",\"imgPath\":\"https://assets.example/MinImg/template_material/t.png\","
                + "\"alreadySlipX\":0,\"alreadySlipY\":0}],"
                + "\"textList\":[]}";
        // The two filters become the category tabs, and the data array holds two entries whatever
        // the query.
        return "{\"filters\":[{\"id\":\"1\",\"title\":\"热门\"},{\"id\":\"2\",\"title\":\"节日\"}],\"data\":["
                + "{\"id\":\"p" + page + "\",\"cid\":\"" + cid + "\",\"title\":\"a\",\"cover\":\"\",\"json\":" + tpl + "},"
                + "{\"id\":\"o" + page + "\",\"cid\":\"9\",\"title\":\"b\",\"cover\":\"\",\"json\":" + tpl + "}]}";
    }

    private Application app;
    private ServiceController<? extends FileDownloadService> fdService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points the app's API base at this class's server, which also undoes a test that pointed
        // it elsewhere.
        RequestConfig.DEFAULT_API_URL = base;
        queries.clear();
        imgName = "t.png";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Sets the stored is_info flag before any activity is opened.
        BaseApplication.set("is_info", true);
        // FileDownloader's service runs in this process; Robolectric hands its binder to bindService.
        fdService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        FileDownloadService service = fdService.get();
        // in one process the service's snapshots go straight to FileDownloader's UI side, as its first use sets up
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Intent fd = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Registers that binder so that bindService for this intent connects to the in-process
        // service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(fd, fd.getComponent(), service.onBind(fd));
        Intent dl = new Intent(app, DownLoadService.class);
        // DownLoadService is brought up with setupService and its binder registered the same way,
        // so a bindService call for it reaches a live instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(dl, dl.getComponent(),
                Robolectric.setupService(DownLoadService.class).onBind(dl));
    }

    /** FileDownloader keeps its service connection in static state: drop it with this test's service. */
    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService();
        fdService.destroy();
    }

    /**
     * Polls done for up to 20 s of wall time. Each pass advances the main looper's clock by 20 ms,
     * then sleeps 10 ms so the server and worker threads can progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Idles first so that a toast posted by pending work is shown, then reads the text from the
     * custom view's tv_my_toast. Returns null when no toast has been shown.
     */
    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_my_toast)).getText().toString();
    }

    /**
     * Takes the next started activity off the queue, failing with the expected class name if there
     * is none or it is another class.
     */
    private static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Builds the activity through create, start, resume and visible, then runs the work it posted.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Intent intent(Class<?> cls, String key, String value) {
        return new Intent(app, cls).putExtra(key, value);
    }

    @Test
    public void featureHub_entriesOpenToolsWithTheExtrasTheyRead() throws Exception {
        MainAct main = open(MainAct.class, new Intent(app, MainAct.class));
        main.img_dispersion.performClick();
        // Each entry passes its title as the title extra that IntroduceAct reads.
        assertEquals("色散", next(main, IntroduceAct.class).getStringExtra("title"));
        main.img_erase_matting.performClick();
        assertEquals("擦除式抠图", next(main, IntroduceAct.class).getStringExtra("title"));
        main.rl_add1.performClick();
        // The add entry opens ImgListAct with type 5.
        assertEquals(5, next(main, ImgListAct.class).getIntExtra("type", -1));
        main.tv_more_features.performClick();
        next(main, MoreFeaturesAct.class);
        main.tv_more_template.performClick();
        PosterAct poster = open(PosterAct.class, next(main, PosterAct.class));
        // The poster pager gets one page per filter in the reply.
        waitFor(() -> poster.pager_template.getAdapter().getCount() == 2);
        main.img_setting.performClick();
        next(main, SetAct.class);
        // the template strip is filled from api/templates (all categories)
        waitFor(() -> main.rv_template.getAdapter().getItemCount() == 2);
        // The strip's request carries no cid, only page=1, so the server fills in cid 1.
        assertTrue(queries.contains("page=1"));

        MoreFeaturesAct more = open(MoreFeaturesAct.class, new Intent(app, MoreFeaturesAct.class));
        more.imgKaleidoscope.performClick();
        assertEquals("万花筒", next(more, IntroduceAct.class).getStringExtra("title"));

        IntroduceAct collage = open(IntroduceAct.class, intent(IntroduceAct.class, "title", "拼图"));
        collage.tv_start_now.performClick();
        // IntroduceAct routes by its title: the collage title goes to the puzzle list, and the
        // double-exposure title goes to ImgListAct with type 6.
        next(collage, JigsawPuzzleListAct.class);
        IntroduceAct exposure = open(IntroduceAct.class, intent(IntroduceAct.class, "title", "双倍曝光"));
        exposure.tv_start_now.performClick();
        assertEquals(6, next(exposure, ImgListAct.class).getIntExtra("type", -1));
    }

    /**
     * Searches each TemplatesFragment's child fragments for the TemplateFragment whose id argument
     * equals cid. Returns null until that page exists, which lets waitFor poll through it.
     */
    private TemplateFragment templatePage(HomeAct home, String cid) {
        for (Fragment tabs : home.getSupportFragmentManager().getFragments()) {
            if (!(tabs instanceof TemplatesFragment)) continue;
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof TemplateFragment && cid.equals(f.getArguments().getString("id"))) {
                    return (TemplateFragment) f;
                }
            }
        }
        return null;
    }

    private RecyclerView openTemplates(HomeAct home) throws InterruptedException {
        home.ll_mb.performClick();
        // The wait holds until the page fragment exists, has a view and its list shows at least
        // one row.
        waitFor(() -> templatePage(home, "1") != null && templatePage(home, "1").getView() != null
                && ((RecyclerView) templatePage(home, "1").getView().findViewById(R.id.rv_template)).getChildCount() > 0);
        return templatePage(home, "1").getView().findViewById(R.id.rv_template);
    }

    @Test
    public void templatesTab_pagesFromServer_downloadsImages_thenPickedPhotosGoToTemplateAct() throws Exception {
        HomeAct home = open(HomeAct.class, new Intent(app, HomeAct.class));
        RecyclerView rv = openTemplates(home);
        Fragment tabs = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof TemplatesFragment) tabs = f;
        ViewPager pager = tabs.getView().findViewById(R.id.main_vp_poster);
        // There are two tabs, one per filter, and the second is titled from filter 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("节日", pager.getAdapter().getPageTitle(1));
        assertTrue(queries.contains("cid=1&page=1"));
        assertEquals(2, rv.getAdapter().getItemCount());

        // load more asks for page 2 and keeps only this category's entries; refresh starts again at page 1
        SmartRefreshLayout refresh = templatePage(home, "1").getView().findViewById(R.id.refreshlayout);
        refresh.autoLoadMore();
        // Load more takes the list from 2 to 3 rows, so only one of page 2's two entries is added.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(queries.contains("cid=1&page=2"));
        // Clearing the queries means the wait below sees only the refresh's request.
        queries.clear();
        // The refresh is asked for only after the load-more state has returned to None.
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // Refresh asks for page 1 again, and the list is back to two rows.
        waitFor(() -> queries.contains("cid=1&page=1") && rv.getAdapter().getItemCount() == 2);

        // tap: the element image lands in filesDir/MinImage, then the picker asks for one photo
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        File minImage = new File(app.getFilesDir(), "MinImage/t.png");
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        // The file holds the server's reply for the path part of the template's imgPath, so the
        // image was fetched from this server under that path.
        assertEquals("file /MinImg/template_material/t.png", new String(Files.readAllBytes(minImage.toPath()), UTF_8));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picker asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent template = next(home, TemplateAct.class);
        // The picked photo's absolute path is passed on as the only entry of imgPathList.
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), template.getStringArrayListExtra("imgPathList"));
        TemplateInfoEntity info = (TemplateInfoEntity) template.getSerializableExtra("TemplateInfoEntity");
        // imgNumber 1 comes from the template JSON.
        assertEquals(1, info.imgNumber);
    }

    @Test
    public void templateDownload_refusesAnImageNameThatLeavesMinImage() throws Exception {
        // A name starting with ../ would resolve one level above MinImage, straight into filesDir.
        imgName = "../escape.png";
        HomeAct home = open(HomeAct.class, new Intent(app, HomeAct.class));
        RecyclerView rv = openTemplates(home);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The refusal shows the resource-download failure toast at once.
        assertEquals("资源下载失败，请联系客服", lastToast());
        // Waits 300 ms of real time, then idles, so that any download still running would have had
        // time to write the file.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(app.getFilesDir(), "escape.png").exists());
        // No picker is opened for a refused template.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    /** A TemplateView2 that records each loaded page as "first <id>" or "more <id>" in calls. */
    private static TemplateView2 recordingView(List<String> calls) {
        // Only the id of each page's first template is recorded, which is p plus the page number
        // for the asked cid.
        return new TemplateView2() {
            public void onTemplateLoaded(TemplateGetEntity e) { calls.add("first " + e.templateList.get(0).id); }
            public void onMoreTemplateLoaded(TemplateGetEntity e) { calls.add("more " + e.templateList.get(0).id); }
            public void startAct(Class<?> cls, android.os.Bundle extras) { }
        };
    }

    @Test
    public void templatePaging_firstPageResetsTheCounter_nextPagesGoToOnMoreTemplateLoaded() throws Exception {
        List<String> calls = new ArrayList<>();
        TemplatePresenter presenter = new TemplatePresenter(recordingView(calls));
        presenter.loadFirstPage("5");
        waitFor(() -> calls.size() == 1);
        presenter.loadNextPage("5");
        waitFor(() -> calls.size() == 2);
        presenter.loadNextPage("5");
        waitFor(() -> calls.size() == 3);
        presenter.loadFirstPage("5");
        waitFor(() -> calls.size() == 4);
        // The requests are pages 1, 2 and 3, then page 1 again, so loadFirstPage resets the page
        // counter.
        assertEquals(List.of("cid=5&page=1", "cid=5&page=2", "cid=5&page=3", "cid=5&page=1"), queries);
        // Page 1 reaches onTemplateLoaded, and later pages reach onMoreTemplateLoaded.
        assertEquals(List.of("first p1", "more p2", "more p3", "first p1"), calls);
    }

    @Test
    public void templatePaging_aNextPageThatFailedIsAskedForAgain() throws Exception {
        List<String> calls = new ArrayList<>();
        TemplatePresenter presenter = new TemplatePresenter(recordingView(calls));
        presenter.loadFirstPage("5");
        waitFor(() -> calls.size() == 1);
        // Points the API at port 1 on the loopback address, where this test runs no server, so the
        // next-page request fails.
        RequestConfig.DEFAULT_API_URL = "http://127.0.0.1:1";
        presenter.loadNextPage("5");
        // The failure shows the network-error toast.
        waitFor(() -> "网络错误，请稍后重试".equals(lastToast()));
        RequestConfig.DEFAULT_API_URL = base;
        // The retry after restoring base asks for page 2 again, so the failed page did not advance
        // the counter.
        presenter.loadNextPage("5");
        waitFor(() -> calls.size() == 2);
        assertEquals(List.of("first p1", "more p2"), calls);
    }

    @Test
    public void homeAndMyTabs_entriesOpenTools_agreementsOpenWebActShowingTheAssetPage() throws Exception {
        HomeAct home = open(HomeAct.class, new Intent(app, HomeAct.class));
        // The banner pager has five pages.
        assertEquals(5, ((ViewPager) home.findViewById(R.id.bannerView)).getAdapter().getCount());
        // storage granted at start sets "initialization", so the home entries pass their check
        home.findViewById(R.id.ll_layout).performClick();
        next(home, JigsawPuzzleListAct.class);
        home.findViewById(R.id.ll_tilt).performClick();
        // The tilt entry asks for a photo through a picker started for a result.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // ImgClipAct receives the picked photo's absolute path as imgPath.
        assertEquals(photo.getAbsolutePath(), next(home, ImgClipAct.class).getStringExtra("imgPath"));

        home.ll_my.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View my = home.findViewById(R.id.rl_user_agreement);
        // The version text starts with v.
        assertTrue(((TextView) home.findViewById(R.id.tv_edition)).getText().toString().startsWith("v"));
        my.performClick();
        Intent web = next(home, WebAct.class);
        // The user agreement opens WebAct with the asset page's URL as the url extra.
        assertEquals("file:///android_asset/user.html", web.getStringExtra("url"));

        SetAct set = open(SetAct.class, new Intent(app, SetAct.class));
        set.rl_privacy_agreement.performClick();
        web = next(set, WebAct.class);
        WebAct page = open(WebAct.class, web);
        LinearLayout content = page.mll_content;
        // WebAct puts exactly one WebView into mll_content, and that WebView loads the privacy
        // asset.
        assertEquals(1, content.getChildCount());
        ShadowWebView shadow = shadowOf((android.webkit.WebView) content.getChildAt(0));
        assertEquals("file:///android_asset/privacy.html", shadow.getLastLoadedUrl());
        // Reading one byte from each asset checks that both pages ship with the app and are not
        // empty.
        assertTrue(app.getAssets().open("privacy.html").read() > 0);
        assertTrue(app.getAssets().open("user.html").read() > 0);
    }

    @Test
    public void appUpdate_homeDownloadThroughBoundServiceAndUpdateDialogThroughDownloadService() throws Exception {
        // AppConfig's sdcard paths are fixed when the class loads; keep this test's sdcard there, as on a device
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.DEFAULT_FILE_PATH).getParentFile().toPath());
        // Creates the public Downloads directory that the APK is saved into.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        HomeAct home = open(HomeAct.class, new Intent(app, HomeAct.class));
        home.tv_download.performClick();
        File apk = new File(downloads, "camera.apk");
        // The success toast shows the download finished before the file is read.
        waitFor(() -> "下载成功".equals(lastToast()));
        assertEquals("file /apk/camera.apk", new String(Files.readAllBytes(apk.toPath()), UTF_8));

        UpdateDialog dialog = new UpdateDialog(home);
        dialog.setInfo("https://cdn.example/apk/MinImg.apk", "新版本");
        // The listener calls the dialog's own update, so the update button runs it.
        dialog.setUpdateListener(dialog::update);
        dialog.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_new_now).performClick();
        Intent service = shadowOf(home).getNextStartedService();
        // Other services may be started too, so the queue is drained until DownloadService's
        // intent is found or the queue runs empty.
        while (service != null && !DownloadService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(home).getNextStartedService();
        }
        assertNotNull(service);
        // A started service is not run automatically here, so the test builds it with that intent
        // and delivers one start command.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File update = new File(AppConfig.DOWNLOAD_PATH);
        // The install intent is started on the application, so the wait polls the application's
        // queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved update holds the server's reply for /apk/MinImg.apk.
        assertEquals("file /apk/MinImg.apk", new String(Files.readAllBytes(update.toPath()), UTF_8));
    }

    /**
     * Clicks a view in the latest dialog, then idles so that any dialog it opens is shown before
     * the next lookup.
     */
    private void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveSuccess_writesGalleryCopy_albumImport_andWorksEntry() throws Exception {
        File src = new File(app.getFilesDir(), "result.png");
        // A 3-byte source file lets each copy be checked by its length.
        Files.write(src.toPath(), new byte[]{7, 7, 7});
        SaveSuccessAct act = open(SaveSuccessAct.class, intent(SaveSuccessAct.class, "path", src.getAbsolutePath()));

        act.llSave.performClick();
        // Saving writes into the Camera folder under the public DCIM directory.
        File[] camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals(1, camera.length);
        // The copy is named img_ followed by digits and .png, and has the source's 3 bytes.
        assertTrue(camera[0].getName().matches("img_\\d+\\.png"));
        assertEquals(3, camera[0].length());
        // Dismissing the save dialog lets later getLatestDialog calls find the import dialogs.
        ShadowDialog.getLatestDialog().dismiss();

        // no album yet: confirm, name it, and the file is copied into it with a row in the file table
        act.tvImportFolder.performClick();
        // tv_ok confirms creating an album, and a naming dialog appears after it.
        clickDialog(R.id.tv_ok);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("trip");
        clickDialog(R.id.tv_preservation);
        File[] album = new File(app.getFilesDir(), PrivacySpaceUtils.albumsDirName() + "/trip").listFiles();
        assertEquals(1, album.length);
        // The album copy is named with digits, an underscore and the source's name.
        assertTrue(album[0].getName().matches("\\d+_result\\.png"));
        android.database.Cursor c = DBHelper.queryCursor(PrivacySpaceUtils.fileTable(), new String[]{"extend", "type"}, null, null);
        assertTrue(c.moveToFirst());
        // The file table row stores the copy's absolute path in extend and 1 in type.
        assertEquals(album[0].getAbsolutePath(), c.getString(0));
        assertEquals(1, c.getInt(1));
        c.close();

        act.tvAddWorks.performClick();
        clickDialog(R.id.tv_ok);
        // Adding to works writes exactly one works_image entry.
        List<WorksEntity> works = WorksDao.listWorks("works_image");
        assertEquals(1, works.size());
        // The entry's minPath lies in AppConfig.IMAGE_BG, and its path lies in
        // AppConfig.VIDEO_WORKS with the source's 3 bytes.
        assertEquals(new File(AppConfig.IMAGE_BG), new File(works.get(0).minPath).getParentFile());
        assertEquals(new File(AppConfig.VIDEO_WORKS), new File(works.get(0).path).getParentFile());
        assertEquals(3, new File(works.get(0).path).length());
        // The source file is gone once the works entry has been added.
        assertFalse(src.exists());
    }
}
