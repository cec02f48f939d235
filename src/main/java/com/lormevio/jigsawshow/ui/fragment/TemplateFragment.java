/*
 * Shows one category's templates in a two-column staggered grid and turns a tapped template into
 * an editing session. A TemplatePresenter fills templateInfos through two callbacks:
 * onTemplateLoaded replaces the list and onMoreTemplateLoaded appends to it. The pull-to-refresh
 * and load-more listeners drive these calls. A tap records selectedIndex and checks storage
 * permissions with request code 2. Then downloadTemplateMaterials walks the template's material
 * list one element at a time, storing missing images under the app's MinImage folder. When the
 * walk ends it either calls ImgUtils.getImagUrl or starts TemplateAct; onActivityResult turns a
 * CHOOSE_REQUEST result into a TemplateAct launch with the picked paths.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.TemplateEntity;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;
import com.lormevio.jigsawshow.entity.TemplateInfoEntity;
import com.lormevio.jigsawshow.entity.TemplateSEntity;
import com.lormevio.jigsawshow.entity.TextEntity;
import com.lormevio.jigsawshow.presenter.TemplatePresenter;
import com.lormevio.jigsawshow.template.TemplateView2;
import com.lormevio.jigsawshow.ui.TemplateAct;
import com.lormevio.jigsawshow.ui.adapter.TemplateAdapter;
import com.lormevio.jigsawshow.ui.dialog.LoadingDialog;
import com.lormevio.jigsawshow.ui.dialog.LoadingSDialog;
import com.lormevio.jigsawshow.ui.widgit.DYLoadingView;
import com.lormevio.jigsawshow.ui.widgit.StaggeredDividerItemDecoration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * Implements TemplateView2 so the presenter can deliver first pages and further pages back to this
 * fragment.
 */
public class TemplateFragment extends BaseFragment implements View.OnClickListener ,TemplateView2{
    @BindView(R.id.rv_template)
    RecyclerView rv_template;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;

    private TemplatePresenter presenter;

    private LoadingDialog loadingDialog;//模板加载等待Dialog
    private LoadingSDialog pageLoadingDialog;//数据加载等待Dialog

    /**
     * Refresh layout whose pull or load-more started the current request; the load callbacks use
     * it to end that animation. It stays null until the user first pulls, so the initial load from
     * setView skips the finish call.
     */
    private RefreshLayout pendingRefreshLayout;
    /**
     * Rows shown by the grid; the load callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private ArrayList<TemplateInfoEntity> templateInfos = new ArrayList<>();
    private TemplateAdapter adapter;
    /**
     * Position in templateInfos of the last tapped template; the download walk, the permission
     * result and the activity result all read it.
     */
    private int selectedIndex = 0;

    /**
     * Packs the list position under "item" and the category id under "id"; setView reads both back
     * from the arguments.
     */
    public static TemplateFragment newInstance(BaseActivity activity, int index, String id, FragmentCallback callback) {
        TemplateFragment fragment = new TemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", index);
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface FragmentCallback {
    }

    private String categoryId;
    private int filterIndex;

    /**
     * Appends the next page, keeping only entries whose cid equals this page's categoryId, so a
     * page of 10 entries with 4 matches adds 4 rows. An entry whose JSON fails to parse is skipped
     * and the rest still load.
     */
    @Override
    public void onMoreTemplateLoaded(TemplateGetEntity entity) {
        dylv_up.stop();
        if (pendingRefreshLayout != null) {
            pendingRefreshLayout.finishLoadMore();
        }
        for (TemplateSEntity templateSEntity : entity.templateList) {
            if(templateSEntity.cid.equals(categoryId)){
                TemplateInfoEntity templateInfoEntity = new TemplateInfoEntity();
                try {
                    templateInfoEntity.fromJson(templateSEntity.jsons);
                    // cover is taken from the list entry and set after fromJson, so it wins over
                    // anything the parsed JSON put there.
                    templateInfoEntity.cover = templateSEntity.cover;
                    templateInfos.add(templateInfoEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The grid becomes visible once any page has arrived, even one that added no rows.
        rv_template.setVisibility(View.VISIBLE);
        if (pageLoadingDialog != null) {
            pageLoadingDialog.dismiss();
        }
    }

    /**
     * Replaces the grid with the first page; clearing the list first keeps a refresh from stacking
     * onto old rows. Unlike the load-more path, no category filter is applied to these entries.
     */
    @Override
    public void onTemplateLoaded(
            TemplateGetEntity entity) {
        dylv_down.stop();
        if (pendingRefreshLayout != null) {
            pendingRefreshLayout.finishRefresh();
        }
        templateInfos.clear();
        for (TemplateSEntity templateSEntity : entity.templateList) {
            TemplateInfoEntity templateInfoEntity = new TemplateInfoEntity();
            try {
                templateInfoEntity.fromJson(templateSEntity.jsons);
                templateInfoEntity.cover = templateSEntity.cover;
                templateInfos.add(templateInfoEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        rv_template.setVisibility(View.VISIBLE);
        if (pageLoadingDialog != null) {
            pageLoadingDialog.dismiss();
        }
    }

    /**
     * A fixed 900 by 1600 template with one full-size background element, built in setView.
     */
    private TemplateInfoEntity defaultTemplate;
    private ArrayList<TemplateEntity> templateEntities = new ArrayList<>();
    private ArrayList<TextEntity> textEntities = new ArrayList<>();

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_template, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Collects each picked image's path in selection order and sends them with the tapped
            // template to TemplateAct; an empty selection still launches with an empty list.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> mSelected;
                mSelected = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> imgs = new ArrayList<>();
                for (LocalMedia selected : mSelected) {
                    imgs.add(selected.getPath());
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgPathList",imgs);
                bundle.putSerializable("TemplateInfoEntity", templateInfos.get(selectedIndex));
                startIntent(TemplateAct.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the request made in checkStoragePermissions. The download starts as soon
        // as any one requested permission is not denied, resuming at templateIndex, which the tap
        // left at 0.
        switch (requestCode) {
            case 2:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                        loadingDialog = new LoadingDialog(getActivity());
                        loadingDialog.setText("资源下载中...");
                        loadingDialog.show();
                        downloadTemplateMaterials(templateInfos.get(selectedIndex).templateList.get(templateIndex));
                        return;
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Index of the next element of the selected template's templateList to handle; a tap resets it
     * to 0 and each downloadTemplateMaterials call advances it by one before doing its work.
     */
    private int templateIndex = 0;

    //下载模板
    public void downloadTemplateMaterials(TemplateEntity templateEntity) {
        // Handles one element, then recurses on the next, so the walk is strictly sequential. With
        // 3 elements the calls see templateIndex 1, 2 and 3 after this increment, and the third
        // finds 3 not below 3 and finishes. Finishing dismisses loadingDialog and either calls
        // ImgUtils.getImagUrl with imgNumber or, when imgNumber is 0, opens TemplateAct with the
        // template.
        templateIndex++;
        // An element without imgName has nothing to fetch and moves straight to the next one.
        if (!TextUtils.isEmpty(templateEntity.imgName)) {
            // Files live at filesDir/MinImage/imgName, so the name is the cache key and a later
            // tap reuses files already present.
            String path = getActivity().getFilesDir() + File.separator + "MinImage" + File.separator + templateEntity.imgName;
            // A name with segments such as ".." could resolve outside MinImage; such an element
            // ends the whole walk with an error toast and nothing is written.
            if (!isInsideFolder(new File(getActivity().getFilesDir(), "MinImage"), new File(path))) {
                loadingDialog.dismiss();
                Notification.showToastMsg("资源下载失败，请联系客服");
                return;
            }
            String downPath;
            // imgPath is the preferred source; cartographyPath is used only when imgPath is empty.
            if (!TextUtils.isEmpty(templateEntity.imgPath)) {
                downPath = templateEntity.imgPath;
            } else {
                downPath = templateEntity.cartographyPath;
            }
            // Only missing files are fetched. For those, the download callback rather than this
            // call continues the walk, so the next element waits until this file completes.
            if (!new File(path).exists()) {
                CommonUtils.download(downPath, path, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Same next-or-finish step as the cached-file and no-name branches below.
                        if (templateIndex < templateInfos.get(selectedIndex).templateList.size()) {
                            downloadTemplateMaterials(templateInfos.get(selectedIndex).templateList.get(templateIndex));
                        } else {
                            loadingDialog.dismiss();
                            if (templateInfos.get(selectedIndex).imgNumber != 0) {
                                ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), templateInfos.get(selectedIndex).imgNumber, false);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TemplateInfoEntity", templateInfos.get(selectedIndex));
                                startIntent(TemplateAct.class, bundle);
                            }
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download ends the walk; the next tap resets templateIndex to 0
                        // and starts again from the first element.
                        loadingDialog.dismiss();
                        Notification.showToastMsg("资源下载失败，请联系客服");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
            } else {
                if (templateIndex < templateInfos.get(selectedIndex).templateList.size()) {
                    downloadTemplateMaterials(templateInfos.get(selectedIndex).templateList.get(templateIndex));
                } else {
                    loadingDialog.dismiss();
                    if (templateInfos.get(selectedIndex).imgNumber != 0) {
                        ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), templateInfos.get(selectedIndex).imgNumber, false);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TemplateInfoEntity", templateInfos.get(selectedIndex));
                        startIntent(TemplateAct.class, bundle);
                    }
                }
            }

        } else {
            if (templateIndex < templateInfos.get(selectedIndex).templateList.size()) {
                downloadTemplateMaterials(templateInfos.get(selectedIndex).templateList.get(templateIndex));
            } else {
                loadingDialog.dismiss();
                if (templateInfos.get(selectedIndex).imgNumber != 0) {
                    ImgUtils.getImagUrl(getActivity(), PictureMimeType.ofImage(), templateInfos.get(selectedIndex).imgNumber, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TemplateInfoEntity", templateInfos.get(selectedIndex));
                    startIntent(TemplateAct.class, bundle);
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, against the base path plus
     * a separator. The separator stops a sibling folder such as MinImage2 from matching MinImage.
     * Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs ls -l on the path and reads the owner execute slot of the mode string. For "-rwsr-xr-x"
     * index 3 is 's' and for "-rwxr-xr-x" it is 'x'; either returns true. No output, a line
     * shorter than 4 characters or an IOException returns false, and a started process is
     * destroyed before returning.
     */
    private static boolean isSetuidOrExecutable(String filePath) {
        Process process = null;
        try {
            //执行ls
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            //取得执行结果
            BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String a = input.readLine();
            if (a != null && a.length() >= 4) {
                //获取第4个字符 第4个字符代表否有可执行权限
                char flag = a.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * 判断是否有su指令
     *
     * @return true为已获得手机root权限, false为手机未root
     */
    public static boolean isRooted() {
        // Checks /system/bin/su first and /system/xbin/su only when the first is missing or not
        // executable; true if either qualifies.
        boolean rootAccess = false;
        if (new File("/system/bin/su").exists() && isSetuidOrExecutable("/system/bin/su")) {
            rootAccess = true;
        } else if (new File("/system/xbin/su").exists() && isSetuidOrExecutable("/system/xbin/su")) {
            rootAccess = true;
        } else {
            rootAccess = false;
        }
        return rootAccess;
    }


    /**
     * Returns true only when all checked permissions are granted. When the stored "initialization"
     * value is "0", which is also the default, it shows a toast and returns false without asking.
     * Otherwise a missing permission requests all three with code 2 and returns false, leaving the
     * download to onRequestPermissionsResult.
     */
    public boolean checkStoragePermissions() {
        if (!BaseApplication.get("initialization", "0").equals("0")) {//初始化权限
            int readStorage = ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int writeStorage = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeRoot = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
            // 未root的设备不需要挂载权限
            if (!isRooted()) {
                // MOUNT_UNMOUNT_FILESYSTEMS counts as granted unless isRooted finds an executable
                // su, so on such devices only the two storage permissions decide.
                writeRoot = PackageManager.PERMISSION_GRANTED;
            }


            if (readStorage != PackageManager.PERMISSION_GRANTED
                    || writeStorage != PackageManager.PERMISSION_GRANTED
                    || writeRoot != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        },
                        2);
                return false;
            } else {
                return true;
            }
        } else {
            Notification.showToastMsg("您已拒绝开起权限，请前往设置开启权限后再使用~");
        }
        return false;
    }

    @Override
    protected void setListener() {
        // Uses adapter, which setView creates, so this must run after setView.
        adapter.setOnItemClickListener(new TemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                selectedIndex = index;
                // The walk is reset to the tapped template's first material before the permission
                // check, so a grant that arrives later resumes from the right element.
                templateIndex = 0;
                if (checkStoragePermissions()) {
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.setText("资源下载中...");
                    loadingDialog.show();
                    downloadTemplateMaterials(templateInfos.get(index).templateList.get(templateIndex));
                }
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dylv_down.start();
                presenter.loadFirstPage(categoryId);
                // Recorded so the matching load callback can end this refresh animation.
                pendingRefreshLayout = refreshLayout;
            }
        });
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                dylv_up.start();
                presenter.loadNextPage(categoryId);
                pendingRefreshLayout = refreshLayout;
            }
        });
    }

    @Override
    protected void setView() {

        // Stays up until onTemplateLoaded or onMoreTemplateLoaded dismisses it.
        pageLoadingDialog = new LoadingSDialog(getActivity());
        pageLoadingDialog.show();
        // Arguments written by newInstance; "item" goes to the adapter and "id" is passed with
        // every presenter request.
        filterIndex = getArguments().getInt("item");
        categoryId = getArguments().getString("id");
        rv_template.setHasFixedSize(true);
        // Without an item animator, notifyDataSetChanged redraws rows with no change animations.
        rv_template.setItemAnimator(null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from rebalancing columns on its own. The
        // scroll listener below invalidates span assignments when scrolling settles with position
        // 1 first fully visible in either column, so items near the top are laid out again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_template.setLayoutManager(layoutManager);
        rv_template.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10, 2));
        rv_template.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // findFirstCompletelyVisibleItemPositions fills one entry per span, hence two for
                // this two-column grid.
                int[] position = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(position);
                if (newState == recyclerView.SCROLL_STATE_IDLE && (position[0] == 1 || position[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.black_text), getResources().getColor(R.color.app_theme));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.black_text), getResources().getColor(R.color.app_theme));

        adapter = new TemplateAdapter(getActivity(), templateInfos, filterIndex);
        rv_template.setAdapter(adapter);

        defaultTemplate = new TemplateInfoEntity();
        defaultTemplate.width = 900;
        defaultTemplate.height = 1600;
        defaultTemplate.imgNumber = 0;
        defaultTemplate.typeProportion = 2;
        TemplateEntity bg = new TemplateEntity();
        bg.startX = 0;
        bg.startY = 0;
        bg.width = 900;
        bg.height = 1600;
        bg.imgPath = "https://assets.example/MinImg/template_material/ic_a385.jpg";
        bg.imgName = "ic_a385.jpg";
        templateEntities.add(bg);
        defaultTemplate.templateList = templateEntities;
        defaultTemplate.textList = textEntities;
        presenter = new TemplatePresenter(this);
        // First load; the result arrives in onTemplateLoaded, which also dismisses
        // pageLoadingDialog.
        presenter.loadFirstPage(categoryId);

    }

    @Override
    public void startAct(Class<?> act, Bundle b) {

    }


}
