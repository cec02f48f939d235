/*
 * Runs the home screen: it shows a privacy dialog until it is accepted, starts SDK setup once
 * location permission is held, creates working folders and shows a horizontal row of templates
 * fetched through TemplatePresenter. Each feature button calls checkPermissions with its own
 * request code. When a permission is missing, onRequestPermissionsResult later repeats the same
 * action for that code. Tapping a template sets templateIndex and templateResIndex and starts
 * downloadTemplateResources, which fetches the template's image files one after another into the
 * MinImage folder and then opens TemplateAct or the image picker. pickMode is shared by the click
 * handlers and the download chain, and tells onActivityResult whether picked images go to
 * TemplateAct or LongImageAct.
 */
package com.lormevio.jigsawshow.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.presenter.TemplatePresenter;
import com.lormevio.jigsawshow.template.TemplateView2;
import com.lormevio.jigsawshow.entity.TemplateEntity;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;
import com.lormevio.jigsawshow.entity.TemplateSEntity;
import com.lormevio.jigsawshow.ui.adapter.MainTemplateAdapter;
import com.lormevio.jigsawshow.ui.dialog.LoadingDialog;
import com.lormevio.jigsawshow.ui.dialog.PrivacyPolicyDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainAct extends BaseActivity implements View.OnClickListener, TemplateView2 {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_dispersion)
    ImageView img_dispersion;
    @BindView(R.id.img_kaleidoscope)
    ImageView img_kaleidoscope;
    @BindView(R.id.img_shutter)
    ImageView img_shutter;
    @BindView(R.id.img_jigsaw_puzzle)
    ImageView img_jigsaw_puzzle;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.rv_template)
    RecyclerView rv_template;

    @BindView(R.id.img_ball)
    ImageView img_ball;
    @BindView(R.id.rl_add1)
    RelativeLayout rl_add1;
    @BindView(R.id.img_double_exposure)
    ImageView img_double_exposure;
    @BindView(R.id.rl_add2)
    RelativeLayout rl_add2;//抖音动态拼图
    @BindView(R.id.img_recovery)
    ImageView img_recovery;//图像修复

    @BindView(R.id.tv_more_features)
    TextView tv_more_features;
    @BindView(R.id.tv_more_template)
    TextView tv_more_template;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.img_erase_matting)
    ImageView img_erase_matting;
    @BindView(R.id.ll_cassette)
    LinearLayout ll_cassette;

    /**
     * Built in setView; setListener dereferences it, so setView has to run first.
     */
    private MainTemplateAdapter adapter;
    /**
     * JSON copy of templateInfos: read from the gsonTemplate preference in setView and rewritten
     * each time onTemplateLoaded appends templates.
     */
    private String gsonJson;
    /**
     * Templates shown in the row; adapter positions from item clicks index into it, and loaded
     * pages are appended to it, never cleared here.
     */
    private ArrayList<TemplateInfoEntity> templateInfos = new ArrayList<>();
    /**
     * Position of the last tapped template, read again after a permission grant, at each download
     * step and when the picker returns.
     */
    private int templateIndex = 0;
    /**
     * Index of the next templateList entry to handle; reset to 0 on each tap and advanced at the
     * start of every downloadTemplateResources call.
     */
    private int templateResIndex = 0;
    /**
     * Created just before each download chain starts; downloadTemplateResources dismisses it on
     * finish, on error and on a rejected path, so it must exist before that method runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * Chooses where picked images go in onActivityResult: 0 sends them with the chosen template to
     * TemplateAct, 1 sends them alone to LongImageAct.
     */
    private int pickMode = 0;

    /**
     * Handles the privacy dialog buttons; cancel only shows a toast and leaves is_info unset, so
     * the dialog appears again on the next launch.
     */
    private BaseDialog.OnButtonClickChangeListener privacyListener = new BaseDialog.OnButtonClickChangeListener() {
        @Override
        public void onClickCancel() {
            Notification.showToastMsg("同意用户协议与隐私政策才能正常使用");
        }

        @Override
        public void onClickSure() {
            // Once is_info is true, setView skips the dialog and goes straight to the permission
            // check.
            BaseApplication.set("is_info", true);
            BaseApplication.set("is_installed", false);
            // Code 1 checks only fine location; when it is missing the request goes out, and case
            // 1 of onRequestPermissionsResult runs this same setup sequence after a grant.
            if (checkPermissions(1)) {
                //权限已开
                AppApplication.getInstance().initMiPush();
                AppApplication.getInstance().initUMAnalytics();
                AppApplication.getInstance().initUMengSdk();
                AppApplication.getInstance().initFileDownloadManager();
                AppApplication.getInstance().initBugly();
                AppApplication.getInstance().initUser();
            }
            // Runs whether or not location permission is held.
            AppApplication.getInstance().initTencentSdk();

        }

        @Override
        public void onClickNeutral() {

        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because the ids are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {
        BaseApplication.saveDisplaySize(this);
        // From API 23 the status bar is made translucent over the content, so the title bar is
        // padded down by the status bar height to stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // Until the privacy dialog is accepted no SDK setup runs here; after that, every launch
        // takes the same permission check the dialog listener uses.
        if (!BaseApplication.get("is_info", false)) {
            PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(this);
            policyDialog.setOnButtonClickChangeListenr(privacyListener);
            policyDialog.showDialog();
        } else {
            if (checkPermissions(1)) {
                //权限已开
                AppApplication.getInstance().initMiPush();
                AppApplication.getInstance().initUMAnalytics();
                AppApplication.getInstance().initUMengSdk();
                AppApplication.getInstance().initFileDownloadManager();
                AppApplication.getInstance().initBugly();
                AppApplication.getInstance().initUser();
            }
            AppApplication.getInstance().initTencentSdk();
        }

        // Working folders are created up front; mkdirs also creates missing parents, and its
        // result is ignored.
        String path = AppConfig.VIDEO_PATH_T;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = AppConfig.ROLE_MODEL;
        file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = AppConfig.SCENE_MODEL;
        file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // MinImage in internal storage is where downloadTemplateResources stores template images,
        // and it is the root that isInsideDir checks against.
        path = getFilesDir() + File.separator + "MinImage";
        file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_template.setLayoutManager(manager);
        // onTemplateLoaded appends to this same templateInfos field and then notifies the adapter.
        adapter = new MainTemplateAdapter(this, templateInfos);
        rv_template.setAdapter(adapter);
        // This activity serves as the presenter's TemplateView2, the interface that declares
        // onTemplateLoaded and onMoreTemplateLoaded.
        new TemplatePresenter(this).loadFirstPage("");
        gsonJson = BaseApplication.get("gsonTemplate", "");
        // getRefreshRate returns a float that the cast truncates, so a 59.94 Hz display is stored
        // as 59.
        AppApplication.refreshRate = (int) getWindowManager().getDefaultDisplay().getRefreshRate();//获取屏幕刷新率
    }

    @Override
    protected void setListener() {
        img_dispersion.setOnClickListener(this);
        img_kaleidoscope.setOnClickListener(this);
        img_shutter.setOnClickListener(this);
        img_jigsaw_puzzle.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        img_ball.setOnClickListener(this);
        rl_add1.setOnClickListener(this);
        img_double_exposure.setOnClickListener(this);
        rl_add2.setOnClickListener(this);
        img_recovery.setOnClickListener(this);
        tv_more_features.setOnClickListener(this);
        tv_more_template.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        img_erase_matting.setOnClickListener(this);
        ll_cassette.setOnClickListener(this);

        // Each tap restarts from the first resource entry; if storage permission is missing, code
        // 2 is requested and case 2 of onRequestPermissionsResult starts the download from these
        // same indices.
        adapter.setOnItemClickListener(new MainTemplateAdapter.OnTemplateItemClickListener() {
            @Override
            public void onItemClick(View v, int position, TemplateInfoEntity entity) {
                templateIndex = position;
                templateResIndex = 0;
                if (checkPermissions(2)) {
                    loadingDialog = new LoadingDialog(MainAct.this);
                    loadingDialog.setText("资源下载中...");
                    loadingDialog.show();
                    // Reads entry 0 of the template's templateList directly, so the tapped
                    // template needs at least one entry.
                    downloadTemplateResources(templateInfos.get(templateIndex).templateList.get(templateResIndex));
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Filled by whichever case runs. The request code each case passes to checkPermissions
        // matches the case in onRequestPermissionsResult that repeats the same navigation after a
        // grant.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_more_features://更多特效
                startIntent(MoreFeaturesAct.class);
                break;
            case R.id.tv_more_template://更多模版
                startIntent(PosterAct.class);
                break;
            case R.id.img_setting://设置
                startIntent(SetAct.class);
                break;
            case R.id.rl_add://文创拼图
                // A false result means a request was just sent, so the handler returns and the
                // navigation happens later from onRequestPermissionsResult.
                if (!checkPermissions(7)) {
                    return;
                }
                startIntent(LiteraryCreationAct.class);
                break;
            case R.id.img_jigsaw_puzzle://文艺拼图
                if (!checkPermissions(6)) {
                    return;
                }
                bundle.putString("title", "拼图");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_dispersion://色散年华
                if (!checkPermissions(3)) {
                    return;
                }
                bundle.putString("title", "色散");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_shutter://百叶窗
                if (!checkPermissions(5)) {
                    return;
                }
                bundle.putString("title", "百叶窗");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_kaleidoscope://万花筒
                if (!checkPermissions(4)) {
                    return;
                }
                bundle.putString("title", "万花筒");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_erase_matting:
                if (!checkPermissions(12)) {
                    return;
                }
                bundle.putString("title", "擦除式抠图");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.img_ball:
                if (!checkPermissions(8)) {
                    return;
                }
                bundle.putString("title", "小星球");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.rl_add1://水墨分离
                if (!checkPermissions(10)) {
                    return;
                }
                bundle.putInt("type", 5);
                startIntent(ImgListAct.class, bundle);
                break;
            case R.id.img_double_exposure://双倍曝光
                if (!checkPermissions(9)) {
                    return;
                }
                bundle.putString("title", "双倍曝光");
                startIntent(IntroduceAct.class, bundle);
                break;
            case R.id.rl_add2://抖音动图
                // pickMode is set before the permission check, so a picker that case 13 opens
                // later still sends its result to LongImageAct.
                pickMode = 1;
                if (checkPermissions(13)) {
                    // Opens the image picker for up to 20 images; the selection is read back in
                    // onActivityResult.
                    ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 20, false);
                }
                break;
            case R.id.img_recovery:
                if (!checkPermissions(11)) {
                    return;
                }
                bundle.putString("title", "图像修复");
                startIntent(IntroduceAct.class, bundle);
                break;
            // No permission check is made for this entry.
            case R.id.ll_cassette:
                startIntent(CassetteAct.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        // The selection is read before resultCode is checked, but it is used only for RESULT_OK
        // with PictureConfig.CHOOSE_REQUEST.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://获取照片

                    ArrayList<String> images = new ArrayList<>();
                    for (LocalMedia item : selectList) {
                        images.add(item.getPath());
                    }

                    // With pickMode 0, set in downloadTemplateResources before the picker opens,
                    // the template at templateIndex goes along with the paths; with 1, only the
                    // paths are sent.
                    if (pickMode == 0) {
                        bundle.putStringArrayList("imgPathList", images);
                        bundle.putSerializable("TemplateInfoEntity", templateInfos.get(templateIndex));
                        startIntent(TemplateAct.class, bundle);
                    } else if (pickMode == 1) {
                        bundle.putStringArrayList("imgPathList", images);
                        startIntent(LongImageAct.class, bundle);
                    }
                    break;
            }
        }
    }

    @Override
    public void onTemplateLoaded(TemplateGetEntity gson) {
        // Each server item carries its layout as a JSON string. An item whose JSON fails to parse
        // is skipped, so templateInfos can end up shorter than gson.templateList.
        for (TemplateSEntity item : gson.templateList) {
            TemplateInfoEntity entity = new TemplateInfoEntity();
            try {
                entity.fromJson(item.jsons);
                // cover is taken from the list item rather than from the parsed JSON.
                entity.cover = item.cover;
                templateInfos.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        // The whole accumulated list, not just this page, is serialized and saved under
        // gsonTemplate.
        Gson json = new Gson();
        gsonJson = json.toJson(templateInfos);
        BaseApplication.set("gsonTemplate", gsonJson);
    }

    @Override
    public void onMoreTemplateLoaded(TemplateGetEntity gson) {

    }

    @Override
    public void startAct(Class<?> clazz, Bundle bundle) {
        startIntent(clazz, bundle);
    }

    /**
     * Walks the tapped template's templateList one entry per call. The index is raised first, so
     * it names the entry after the one being handled. With three entries, handling entry 0 sets it
     * to 1, then 2, then 3, and the check 3 < 3 fails, which ends the chain.
     */
    public void downloadTemplateResources(TemplateEntity entity) {
        templateResIndex++;
        // Entries without imgName need no file and go straight on to the next entry.
        if (!TextUtils.isEmpty(entity.imgName)) {
            String imgName = getFilesDir() + File.separator + "MinImage" + File.separator + entity.imgName;
            // imgPath is used as the source when it is set; otherwise cartographyPath is used.
            String url = entity.cartographyPath;
            if (!TextUtils.isEmpty(entity.imgPath)) {
                url = entity.imgPath;
            }
            File file = new File(imgName);
            // imgName comes from template data, so the resolved path must stay inside MinImage
            // before anything is written; a name like ../x.png resolves outside and stops the
            // whole chain.
            if (!isInsideDir(new File(getFilesDir(), "MinImage"), file)) {
                loadingDialog.dismiss();
                Notification.showToastMsg("资源下载失败，请联系客服");
                return;
            }
            // A file already on disk is reused without downloading.
            if (!file.exists()) {
                CommonUtils.download(url, imgName, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        // Runs once the file is written; it moves on to the next entry or, after
                        // the last one, finishes the same way as the cached and no-file branches.
                        if (templateResIndex < templateInfos.get(templateIndex).templateList.size()) {
                            downloadTemplateResources(templateInfos.get(templateIndex).templateList.get(templateResIndex));
                        } else {
                            loadingDialog.dismiss();
                            // imgNumber 0 means the template needs no user photos, so TemplateAct
                            // opens at once; otherwise the picker asks for up to imgNumber images,
                            // with pickMode 0 so that onActivityResult attaches this template.
                            if (templateInfos.get(templateIndex).imgNumber == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TemplateInfoEntity", templateInfos.get(templateIndex));
                                startIntent(TemplateAct.class, bundle);
                            } else {
                                pickMode = 0;
                                ImgUtils.getImagUrl(MainAct.this, PictureMimeType.ofImage(), templateInfos.get(templateIndex).imgNumber, false);
                            }
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        loadingDialog.dismiss();
                        Notification.showToastMsg("资源下载失败，请联系客服");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
            } else {
                // Cached files continue the chain at once within this call, so each cached entry
                // adds one level of recursion.
                if (templateResIndex < templateInfos.get(templateIndex).templateList.size()) {
                    downloadTemplateResources(templateInfos.get(templateIndex).templateList.get(templateResIndex));
                } else {
                    loadingDialog.dismiss();
                    if (templateInfos.get(templateIndex).imgNumber == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TemplateInfoEntity", templateInfos.get(templateIndex));
                        startIntent(TemplateAct.class, bundle);
                    } else {
                        pickMode = 0;
                        ImgUtils.getImagUrl(MainAct.this, PictureMimeType.ofImage(), templateInfos.get(templateIndex).imgNumber, false);
                    }
                }
            }
        } else {
            if (templateResIndex < templateInfos.get(templateIndex).templateList.size()) {
                downloadTemplateResources(templateInfos.get(templateIndex).templateList.get(templateResIndex));
            } else {
                loadingDialog.dismiss();
                if (templateInfos.get(templateIndex).imgNumber == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TemplateInfoEntity", templateInfos.get(templateIndex));
                    startIntent(TemplateAct.class, bundle);
                } else {
                    pickMode = 0;
                    ImgUtils.getImagUrl(MainAct.this, PictureMimeType.ofImage(), templateInfos.get(templateIndex).imgNumber, false);
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The trailing
     * separator stops a sibling such as MinImage2 from matching the MinImage prefix. An
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when the needed permissions are already held; otherwise it sends a request
     * with requestCode and returns false, leaving the follow-up to onRequestPermissionsResult.
     * Code 1 covers fine location only, and every other code needs both storage permissions.
     */
    public boolean checkPermissions(int requestCode) {
        // Each flag is true when that permission is missing.
        boolean flag1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean flag2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean flag3 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        // initialization is set to 1 whenever both storage permissions are held, whatever
        // requestCode is.
        if (!flag1 && !flag2) BaseApplication.set("initialization", "1");
        if (requestCode != 1) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            if (!flag1 && !flag2) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            if (!flag3) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result array, which Android delivers when the request is
        // interrupted; a single denial also cancels the follow-up.
        boolean isGranted = grantResults.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }
        if (isGranted) {
            // Code 1 is the location request, so only the storage codes mark initialization here.
            if (requestCode != 1) BaseApplication.set("initialization", "1");
            Bundle bundle = new Bundle();
            switch (requestCode) {
                case 1:
                    AppApplication.getInstance().initMiPush();
                    AppApplication.getInstance().initUMAnalytics();
                    AppApplication.getInstance().initUMengSdk();
                    AppApplication.getInstance().initFileDownloadManager();
                    AppApplication.getInstance().initBugly();
                    AppApplication.getInstance().initUser();
                    break;
                case 2:
                    // Resumes the template download from the indices set by the item click; the
                    // loop starts it once, at the first result that is not denied, then breaks.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                            loadingDialog = new LoadingDialog(MainAct.this);
                            loadingDialog.setText("资源下载中...");
                            loadingDialog.show();
                            downloadTemplateResources(templateInfos.get(templateIndex).templateList.get(templateResIndex));
                            break;
                        }
                    }
                    break;
                case 3://色散
                    bundle.putString("title", "色散");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 4:
                    bundle.putString("title", "万花筒");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 5://百叶窗
                    bundle.putString("title", "百叶窗");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 6:
                    bundle.putString("title", "拼图");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 7://文创拼图
                    startIntent(LiteraryCreationAct.class);
                    break;
                case 8:
                    bundle.putString("title", "小星球");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 9:
                    bundle.putString("title", "双倍曝光");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 10:
                    bundle.putInt("type", 5);
                    startIntent(ImgListAct.class, bundle);
                    break;
                case 11:
                    bundle.putString("title", "图像修复");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 12:
                    bundle.putString("title", "擦除式抠图");
                    startIntent(IntroduceAct.class, bundle);
                    break;
                case 13://抖音动图手机相册
                    // pickMode was already set to 1 in onClick before the request, so this
                    // picker's result goes to LongImageAct.
                    ImgUtils.getImagUrl(MainAct.this, PictureMimeType.ofImage(), 20, false);
                    break;
                case 14://作品管理
                    startIntent(WorksSettingAct.class);
                    break;
                default:
                    break;
            }
        }
    }
}
