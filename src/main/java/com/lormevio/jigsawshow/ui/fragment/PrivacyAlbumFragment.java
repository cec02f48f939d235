/*
 * Runs one screen with two tabs that share a single RecyclerView: albums read from an album table,
 * and backed-up apps read from an app table. For each tab, the full rows live in allAlbums or
 * allApps, and a filtered copy (albums or apps) backs the visible adapter. Every load or edit ends
 * in filterAlbums or filterApps, which also refresh the count label and the empty view. Album
 * edits change the database row, the album directory under the app files dir and the in-memory
 * entity together. App backup and thumbnail writing run on plain threads and post their results
 * back with runOnUiThread.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.LogUtils;
import com.lormevio.commont.utils.PrivacyAppUtils;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.db.PrivacyAppDBHelper;
import com.lormevio.jigsawshow.entity.AlbumEntity;
import com.lormevio.jigsawshow.entity.PrivacyAppEntity;
import com.lormevio.jigsawshow.ui.FileNewAct;
import com.lormevio.jigsawshow.ui.adapter.AlbumAdapter;
import com.lormevio.jigsawshow.ui.adapter.PrivacyAppListAdapter;
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.CurrencyDialog;
import com.lormevio.jigsawshow.ui.dialog.FileEditDialog;
import com.lormevio.jigsawshow.ui.dialog.SelectDesktopAppDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 隐私 Tab：图册列表与隐藏应用列表
 */
public class PrivacyAlbumFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The views below are injected by ButterKnife.bind in initView, so they stay null until that
     * call has run.
     */
    @BindView(R.id.tv_tab_album)
    TextView tv_tab_album;

    @BindView(R.id.tv_tab_app)
    TextView tv_tab_app;

    @BindView(R.id.tv_add_action)
    TextView tv_add_action;

    /**
     * This is the add button, and its meaning depends on the tab: onClick opens the app picker on
     * tab 1 and the create-album dialog otherwise.
     */
    @BindView(R.id.img_replace)
    LinearLayout img_replace;

    @BindView(R.id.img_view_mode)
    ImageView img_view_mode;

    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    /**
     * updateAlbumCount sets this label to the total size when there is no keyword, and to the
     * filtered size while a search is active.
     */
    @BindView(R.id.tv_album_count)
    TextView tv_album_count;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * This card stays hidden for good once dismissStorageTip has stored its flag.
     */
    @BindView(R.id.ll_storage_tip)
    CardView ll_storage_tip;

    @BindView(R.id.tv_dismiss_tip)
    TextView tv_dismiss_tip;

    /**
     * Both tabs share this list; updateTabs swaps its adapter and layout manager.
     */
    @BindView(R.id.rv_album)
    RecyclerView rv_album;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * allAlbums holds every row of the album table, and albums is the filtered subset that
     * albumAdapter shows. Edits go to allAlbums, then filterAlbums rebuilds albums. addAll copies
     * references, so both lists point at the same entity objects.
     */
    private final ArrayList<AlbumEntity> allAlbums = new ArrayList<>();
    private final ArrayList<AlbumEntity> albums = new ArrayList<>();
    /**
     * This works the same way as the album pair: allApps holds every stored app and apps is the
     * filtered subset behind appAdapter.
     */
    private final ArrayList<PrivacyAppEntity> allApps = new ArrayList<>();
    private final ArrayList<PrivacyAppEntity> apps = new ArrayList<>();
    /**
     * setView builds both adapters around the filtered lists themselves, so a change to those
     * lists needs notifyDataSetChanged to show.
     */
    private AlbumAdapter albumAdapter;
    private PrivacyAppListAdapter appAdapter;

    /**
     * Kept as a field so that createAlbum and renameAlbum can dismiss it only after validation
     * passes, leaving it open with the typed name when a name is rejected.
     */
    private AddFolderDialog addFolderDialog;
    /**
     * Index into the filtered albums list, saved when the more icon is tapped. The later rename,
     * delete and cover callbacks read it to find the album.
     */
    private int albumPosition;
    /**
     * Saved on long press and read later by deleteApp, which checks it against the current apps
     * size again.
     */
    private int appPosition;

    // 0 = 网格，1 = 列表
    private int viewMode = 0;
    /**
     * 0 is the album tab and 1 is the app tab; switchTab is the only method that changes it.
     */
    private int tabIndex = 0;
    /**
     * Trimmed search text used by both filter methods; empty means show everything. switchTab
     * resets it so that a new tab starts unfiltered.
     */
    private String keyword = "";

    //广告
    private final BannerAdHelper bannerManager = new BannerAdHelper();
    /**
     * True from onAppsSelected until the backup worker reports back, and showAppPicker refuses to
     * open while it is set, so only one backup runs at a time.
     */
    private boolean backingUp;

    @Override
    protected View initView(ViewGroup container) {
        // Inflates with attachToRoot false because the caller attaches the returned root.
        View root = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_album, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void setView() {
        // On API 23 and up the status bar is made translucent, and the title bar's top padding is
        // replaced by the status bar height so the title sits below it.
        if (Build.VERSION.SDK_INT >= 23) {
            Activity mActivity = getActivity();
            if (mActivity != null) {
                StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
                StatusBarUtil.StatusBarLightMode(mActivity, true);
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
                rl_title.setPadding(
                        rl_title.getPaddingLeft(),
                        statusBarHeight,
                        rl_title.getPaddingRight(),
                        rl_title.getPaddingBottom()
                );
            }
        }
        // Restores the stored album view mode, defaulting to 0 (grid), before the adapter and
        // layout manager are configured from it.
        viewMode = BaseApplication.get("cassette_view_mode", 0);
        albumAdapter = new AlbumAdapter(mContext, albums);
        albumAdapter.setViewType(viewMode);
        appAdapter = new PrivacyAppListAdapter(mContext, apps);
        // The album adapter is set first; updateTabs below sets the adapter for the current
        // tabIndex again.
        rv_album.setAdapter(albumAdapter);
        updateLayoutManager();
        updateViewModeIcon();
        // updateTabs must run after both adapters exist, because it assigns one of them to
        // rv_album and then builds the layout manager.
        updateTabs();
        updateEmptyState();
        updateStorageTip();
        updateBanner();
    }

    @Override
    public void onResume() {
        // Reloads only the current tab from its table on every resume, so rows changed while the
        // screen was away show up.
        super.onResume();
        if (tabIndex == 1) {
            loadApps();
        } else {
            loadAlbums();
        }
        PrivacyHideUtils.get().refreshFromPrefs();
        updateBanner();
    }

    @Override
    protected void setListener() {
        // This dereferences albumAdapter and appAdapter, so it relies on setView having created
        // them.
        img_replace.setOnClickListener(this);
        img_view_mode.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_dismiss_tip.setOnClickListener(this);
        tv_tab_album.setOnClickListener(this);
        tv_tab_app.setOnClickListener(this);
        albumAdapter.setListener(itemClickListener);
        appAdapter.setOnItemClickListener(new PrivacyAppListAdapter.OnAppActionListener() {
            @Override
            public void onItemLongClick(int position) {
                // Drops positions that no longer fall inside the filtered list.
                if (position < 0 || position >= apps.size()) {
                    return;
                }
                // Stored because the confirm dialog's callback, deleteApp, reads the position
                // later instead of receiving it.
                appPosition = position;
                CurrencyDialog tipDialog = new CurrencyDialog(requireActivity());
                tipDialog.setToast("是否删除该应用？删除后不可恢复");
                tipDialog.setOnButtonClickChangeListenr(() -> deleteApp());
                tipDialog.showDialog();
            }

            @Override
            public void onClick(int position) {
                if (position < 0 || position >= apps.size()) {
                    return;
                }
                PrivacyAppUtils.openOrInstall(requireActivity(), apps.get(position));
            }
        });
        // Routes the keyboard's search or Enter key to the same handler as the search button.
        et_search.setOnEditorActionListener(this::onSearchAction);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add button opens the app picker on the app tab and the create-album dialog
        // otherwise.
        if (id == R.id.img_replace) {
            if (tabIndex == 1) {
                showAppPicker();
            } else {
                showCreateAlbumDialog();
            }
        } else if (id == R.id.img_view_mode) {
            toggleViewMode();
        } else if (id == R.id.tv_search) {
            onSearch();
        } else if (id == R.id.tv_dismiss_tip) {
            dismissStorageTip();
        } else if (id == R.id.tv_tab_album) {
            switchTab(0);
        } else if (id == R.id.tv_tab_app) {
            switchTab(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and only for CHOOSE_REQUEST, which pickImage starts with a
        // limit of one image, so only the first entry is read.
        if (Activity.RESULT_OK == resultCode) {
            List<LocalMedia> mData = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    String imgPath = mData.get(0).getPath();
                    File imgFile = new File(imgPath);
                    // Decoding the picked image is kept off the UI thread; saveThumbnail then
                    // hands the write to another thread in saveThumbnailFile.
                    Thread thread = new Thread(() -> saveThumbnail(imgPath, imgFile));
                    thread.start();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the base class tears the fragment down.
        bannerManager.destroy();
        super.onDestroy();
    }

    /**
     * Clears allAlbums and reads every album row (no selection) in the order the query returns,
     * mapping each column onto an AlbumEntity. It closes the cursor and then calls filterAlbums so
     * that the visible list, count and empty view follow the fresh data.
     */
    private void loadAlbums() {
        allAlbums.clear();
        Cursor cursor = DBHelper.queryCursor(
                getAlbumTableName(),
                new String[]{"identifier", "name", "thumbName", "creationTimestamp", "importTimestamp", "deleteTimestamp", "orderType", "sortType", "password", "extend"},
                null,
                null
        );
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                AlbumEntity entity = new AlbumEntity();
                entity.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
                entity.name = cursor.getString(cursor.getColumnIndex("name"));
                entity.thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
                entity.creationTimestamp = cursor.getLong(cursor.getColumnIndex("creationTimestamp"));
                entity.importTimestamp = cursor.getLong(cursor.getColumnIndex("importTimestamp"));
                entity.deleteTimestamp = cursor.getLong(cursor.getColumnIndex("deleteTimestamp"));
                entity.orderType = cursor.getInt(cursor.getColumnIndex("orderType"));
                entity.sortType = cursor.getInt(cursor.getColumnIndex("sortType"));
                entity.password = cursor.getString(cursor.getColumnIndex("password"));
                entity.extend = cursor.getString(cursor.getColumnIndex("extend"));
                allAlbums.add(entity);
            }
        }
        cursor.close();
        filterAlbums();
    }

    /**
     * Works like loadAlbums but for the app table. A null cursor leaves allApps empty, and the
     * finally block closes the cursor even if a column read throws.
     */
    private void loadApps() {
        allApps.clear();
        Cursor cursor = PrivacyAppDBHelper.queryCursor(
                new String[]{"identifier", "packageName", "name", "iconName", "apkDir", "creationTimestamp", "extend"},
                null,
                null
        );
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    PrivacyAppEntity entity = new PrivacyAppEntity();
                    entity.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
                    entity.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
                    entity.name = cursor.getString(cursor.getColumnIndex("name"));
                    entity.iconName = cursor.getString(cursor.getColumnIndex("iconName"));
                    entity.apkDir = cursor.getString(cursor.getColumnIndex("apkDir"));
                    entity.creationTimestamp = cursor.getLong(cursor.getColumnIndex("creationTimestamp"));
                    entity.extend = cursor.getString(cursor.getColumnIndex("extend"));
                    allApps.add(entity);
                }
            } finally {
                cursor.close();
            }
        }
        // Runs even when the cursor was null, so the list and labels still reset to empty.
        filterApps();
    }

    /**
     * Rebuilds albums from allAlbums using a case-insensitive substring match on the name and on
     * the adapter's date-time and date strings for creationTimestamp. For example, the keyword
     * Trip is lowercased to trip and matches an album named My trip; a fragment of a formatted
     * date matches albums created on that date. A null name counts as empty, so such an album can
     * match only by date.
     */
    private void filterAlbums() {
        albums.clear();
        if (TextUtils.isEmpty(keyword)) {
            albums.addAll(allAlbums);
        } else {
            String key = keyword.toLowerCase();
            for (AlbumEntity album : allAlbums) {
                String name = album.name == null ? "" : album.name.toLowerCase();
                String dateTime = albumAdapter.formatDateTime(album.creationTimestamp).toLowerCase();
                String date = albumAdapter.formatDate(album.creationTimestamp).toLowerCase();
                if (name.contains(key) || dateTime.contains(key) || date.contains(key)) {
                    albums.add(album);
                }
            }
        }
        // Notifies after the whole rebuild, then refreshes the count and the empty view, which
        // both read the filtered list.
        albumAdapter.notifyDataSetChanged();
        updateAlbumCount();
        updateEmptyState();
    }

    /**
     * Rebuilds apps from allApps. Matching is left entirely to PrivacyAppUtils.matchesKeyword,
     * which gets the keyword as entered with no lowercasing here.
     */
    private void filterApps() {
        apps.clear();
        if (TextUtils.isEmpty(keyword)) {
            apps.addAll(allApps);
        } else {
            for (PrivacyAppEntity app : allApps) {
                if (PrivacyAppUtils.matchesKeyword(app, keyword)) {
                    apps.add(app);
                }
            }
        }
        appAdapter.notifyDataSetChanged();
        updateAlbumCount();
        updateEmptyState();
    }

    private void updateLayoutManager() {
        // The app tab always uses a four-column grid, whatever viewMode holds.
        if (tabIndex == 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_album.setLayoutManager(layoutManager);
            return;
        }
        // On the album tab, view mode 1 gives a single-column list and any other value gives a
        // two-column grid. A new layout manager is made on every call.
        if (viewMode == 1) {
            rv_album.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_album.setLayoutManager(layoutManager);
        }
    }

    private void updateEmptyState() {
        // Tests the filtered list of the current tab, so a search with no matches also shows the
        // empty view.
        boolean empty = tabIndex == 1 ? apps.isEmpty() : albums.isEmpty();
        ll_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv_album.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void updateStorageTip() {
        boolean dismissed = BaseApplication.get("privacy_storage_tip_dismissed", false);
        ll_storage_tip.setVisibility(dismissed ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from setView, onResume and refreshBanner. It returns early when there is no activity
     * or the container is not bound.
     */
    private void updateBanner() {
        final FragmentActivity activity = getActivity();
        if (activity == null || fl_banner == null) {
            return;
        }
        // When the stored is_info flag is false the container is hidden and the helper is never
        // asked to show.
        if (!BaseApplication.get("is_info", false)) {
            fl_banner.setVisibility(View.GONE);
            return;
        }
        bannerManager.show(activity, fl_banner);
    }

    /**
     * With no keyword it shows the total from the full list, otherwise the filtered size. For
     * example, with 5 albums and a search matching 2 it reads 找到 2 个结果, and once cleared it reads
     * 5 个图册.
     */
    private void updateAlbumCount() {
        if (tabIndex == 1) {
            if (TextUtils.isEmpty(keyword)) {
                tv_album_count.setText(allApps.size() + " 个应用");
            } else {
                tv_album_count.setText("找到 " + apps.size() + " 个结果");
            }
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            tv_album_count.setText(allAlbums.size() + " 个图册");
        } else {
            tv_album_count.setText("找到 " + albums.size() + " 个结果");
        }
    }

    /**
     * Styles the selected tab, switches the add label and search hint, and hides the view-mode
     * toggle on the app tab. It then swaps the adapter and layout manager but does not reload
     * data, which switchTab does afterwards.
     */
    private void updateTabs() {
        boolean albumTab = tabIndex == 0;
        tv_tab_album.setBackgroundResource(albumTab ? R.drawable.shape_privacy_tab_selected : R.drawable.shape_privacy_tab_normal);
        tv_tab_app.setBackgroundResource(albumTab ? R.drawable.shape_privacy_tab_normal : R.drawable.shape_privacy_tab_selected);
        tv_tab_album.setTextColor(getResources().getColor(albumTab ? R.color.color1F1F1F : R.color.gray_text));
        tv_tab_app.setTextColor(getResources().getColor(albumTab ? R.color.gray_text : R.color.color1F1F1F));
        tv_tab_album.setTypeface(null, albumTab ? Typeface.BOLD : Typeface.NORMAL);
        tv_tab_app.setTypeface(null, albumTab ? Typeface.NORMAL : Typeface.BOLD);
        tv_add_action.setText(albumTab ? "新建" : "添加");
        et_search.setHint(albumTab ? "搜索图册名或创建时间" : "搜索应用名");
        img_view_mode.setVisibility(albumTab ? View.VISIBLE : View.GONE);
        rv_album.setAdapter(albumTab ? albumAdapter : appAdapter);
        updateLayoutManager();
    }

    private void switchTab(int position) {
        // Tapping the tab that is already shown does nothing, so its search and scroll state stay
        // as they are.
        if (tabIndex == position) {
            return;
        }
        tabIndex = position;
        // Clears the keyword and the search box so the newly shown tab starts unfiltered.
        keyword = "";
        if (et_search != null) {
            et_search.setText("");
        }
        updateTabs();
        // Loads only after tabIndex and the adapter have changed, because the filter step uses
        // tabIndex to pick the count text and empty-state list.
        if (tabIndex == 1) {
            loadApps();
        } else {
            loadAlbums();
        }
    }

    private void updateViewModeIcon() {
        // View mode 0 (grid) shows the list icon, which is the mode a tap on it switches to.
        img_view_mode.setImageResource(viewMode == 0
                ? R.drawable.ic_view_list
                : R.drawable.ic_view_grid);
    }

    /**
     * Does nothing on the app tab, where the toggle is also hidden. Otherwise it flips 0 and 1,
     * stores the new value, and updates the adapter's item type and the layout manager.
     */
    private void toggleViewMode() {
        if (tabIndex == 1) {
            return;
        }
        viewMode = viewMode == 0
                ? 1
                : 0;
        BaseApplication.set("cassette_view_mode", viewMode);
        albumAdapter.setViewType(viewMode);
        updateLayoutManager();
        updateViewModeIcon();
    }

    private void dismissStorageTip() {
        // Stored so that updateStorageTip keeps the card hidden the next time the view is set up.
        BaseApplication.set("privacy_storage_tip_dismissed", true);
        ll_storage_tip.setVisibility(View.GONE);
    }

    private void onSearch() {
        // A null Editable counts as empty, and an empty keyword restores the full list of the
        // current tab.
        keyword = et_search.getText() == null ? "" : et_search.getText().toString().trim();
        hideKeyboard();
        if (tabIndex == 1) {
            filterApps();
        } else {
            filterAlbums();
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search action or a hardware Enter key-down. It returns true to consume
        // those and false otherwise, so Enter key-up falls through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            onSearch();
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Uses the focused view's window token, falling back to the search box when nothing in the
        // activity has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = et_search;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showAppPicker() {
        // A second picker is refused while a backup thread is still running.
        if (backingUp) {
            Notification.showToastMsg("正在添加，请稍候");
            return;
        }
        // Collects package names from the full allApps, not the filtered list, so apps already
        // stored are excluded from the picker even during a search.
        Set<String> exclude = new HashSet<>();
        for (PrivacyAppEntity app : allApps) {
            if (!TextUtils.isEmpty(app.packageName)) {
                exclude.add(app.packageName);
            }
        }
        SelectDesktopAppDialog picker = new SelectDesktopAppDialog(requireActivity());
        picker.show(exclude, selected -> onAppsSelected(selected));
    }

    private void onAppsSelected(List<PrivacyAppUtils.DesktopAppInfo> selected) {
        // A null or empty selection starts nothing and leaves backingUp false.
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // The flag is set on the UI thread before the worker starts, so a fast second tap already
        // sees it.
        backingUp = true;
        Notification.showToastMsg("正在备份应用，请稍候…");
        // The activity is taken here on the UI thread and passed along; the worker uses it only to
        // post the result back.
        Activity activity = getActivity();
        // The worker gets a snapshot because loadApps clears and refills allApps on the UI thread
        // while the backup may still be running.
        List<PrivacyAppEntity> appsAtBackup = new ArrayList<>(allApps);
        Thread thread = new Thread(() -> backupApps(selected, appsAtBackup, activity));
        thread.start();
    }

    /**
     * Runs on a worker thread. Packages in appsAtBackup, the copy of allApps taken on the UI
     * thread when the backup started, are skipped and count as neither success nor failure. A
     * failed insert deletes the fresh backup, so no files remain without a row. Any exception
     * counts as one failure. Example: three selected, one already present, one inserted, one
     * throwing, gives success 1 and fail 1.
     */
    private void backupApps(List<PrivacyAppUtils.DesktopAppInfo> selected, List<PrivacyAppEntity> appsAtBackup, Activity activity) {
        int success = 0;
        int fail = 0;
        for (PrivacyAppUtils.DesktopAppInfo item : selected) {
            try {
                boolean exists = false;
                for (PrivacyAppEntity app : appsAtBackup) {
                    // Already-present packages are found by exact packageName equality against the
                    // snapshot.
                    if (item.packageName.equals(app.packageName)) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    continue;
                }
                PrivacyAppEntity entity = PrivacyAppUtils.backupApp(mContext, item.packageName, item.label);
                ContentValues values = new ContentValues();
                values.put("identifier", entity.identifier);
                values.put("packageName", entity.packageName);
                values.put("name", entity.name);
                values.put("iconName", entity.iconName);
                values.put("apkDir", entity.apkDir);
                values.put("creationTimestamp", entity.creationTimestamp);
                // A null extend is stored as an empty string.
                values.put("extend", entity.extend == null ? "" : entity.extend);
                long result = PrivacyAppDBHelper.insertData(values);
                if (result != -1) {
                    success++;
                } else {
                    PrivacyAppUtils.deleteBackup(mContext, entity);
                    fail++;
                }
            } catch (Exception e) {
                fail++;
                LogUtils.e("添加应用失败:" + e.getMessage());
            }
        }
        final int finalSuccess = success;
        final int finalFail = fail;
        if (activity != null) {
            // Results are handled on the UI thread, which clears the flag and reloads.
            activity.runOnUiThread(() -> onAppsBackedUp(finalSuccess, finalFail));
        } else {
            // With no activity there is nothing to post to, so only the flag is cleared to let the
            // picker open again.
            backingUp = false;
        }
    }

    private void onAppsBackedUp(int success, int fail) {
        // Clears the flag and reloads the app table so the newly inserted rows appear.
        backingUp = false;
        loadApps();
        // The tip dialog shows whenever at least one app was added, with a count toast first if
        // some failed; for example, 2 added and 1 failed shows 成功 2 个，失败 1 个 and then the tip.
        // Zero successes show the retry toast, including when every choice was already present.
        if (success > 0) {
            if (fail > 0) {
                Notification.showToastMsg("成功 " + success + " 个，失败 " + fail + " 个");
            }
            showBackupSuccessTip();
        } else {
            Notification.showToastMsg("添加失败，请重试");
        }
    }

    /** 备份成功后提示用户自行隐藏桌面入口 */
    private void showBackupSuccessTip() {
        Activity activity = getActivity();
        // No dialog is built when the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastDialog toastDialog = new ToastDialog(activity);
        toastDialog.setTitle("温馨提示");
        toastDialog.setContent("添加成功，您需要自己隐藏桌面应用入口（如将应用添加到小窗口、设置应用在设置列表打开、删除桌面入口等），不同厂商手机设置伪隐藏不同，并非卸载应用");
        toastDialog.setContentGravity(Gravity.START);
        toastDialog.setOkText("我知道了");
        toastDialog.hideCancel();
        toastDialog.showDialog();
    }

    /**
     * Rechecks the saved position against the current filtered list, because it was saved before
     * the confirm dialog.
     */
    private void deleteApp() {
        if (appPosition < 0 || appPosition >= apps.size()) {
            return;
        }
        PrivacyAppEntity entity = apps.get(appPosition);
        // The backup files are removed before the row. A positive row count then drops the entity
        // with the same identifier from allApps and refilters.
        PrivacyAppUtils.deleteBackup(requireActivity(), entity);
        long result = PrivacyAppDBHelper.delete("identifier=?", new String[]{entity.identifier});
        if (result > 0) {
            for (int i = 0; i < allApps.size(); i++) {
                if (entity.identifier.equals(allApps.get(i).identifier)) {
                    allApps.remove(i);
                    break;
                }
            }
            filterApps();
        } else {
            Notification.showToastMsg("操作失败");
        }
    }

    /**
     * Held as a field so that setListener can hand the same listener to albumAdapter.
     */
    private final AlbumAdapter.AlbumItemClickListener itemClickListener = this::onAlbumItemClick;

    /**
     * A tap on the more icon saves the position and opens the edit dialog; a tap anywhere else
     * opens FileNewAct with the album's identifier and name.
     */
    private void onAlbumItemClick(View v, int position) {
        if (position < 0 || position >= albums.size()) {
            return;
        }
        if (v.getId() == R.id.img_more) {
            albumPosition = position;
            FileEditDialog fileEditDialog = new FileEditDialog(requireActivity());
            fileEditDialog.setOnButtonClickChangeListenr(fileEditListener);
            fileEditDialog.showDialog();
            return;
        }

        AlbumEntity album = albums.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("identifier", album.identifier);
        bundle.putString("name", album.name);
        startIntent(FileNewAct.class, bundle);
    }

    /**
     * Edit dialog actions on the album at albumPosition: the cover goes through the permission
     * check first, the name opens the rename dialog, and delete asks for confirmation.
     */
    private final FileEditDialog.OnButtonClickChangeListener fileEditListener = new FileEditDialog.OnButtonClickChangeListener() {
        @Override
        public void onCover() {
            requestPermissionThenPick();
        }

        @Override
        public void onEditNmae() {
            showRenameAlbumDialog();
        }

        @Override
        public void onClose() {
            CurrencyDialog tipDialog = new CurrencyDialog(requireActivity());
            tipDialog.setToast("是否确认删除该图册");
            tipDialog.setOnButtonClickChangeListenr(deleteConfirmListener);
            tipDialog.showDialog();
        }
    };

    /**
     * Runs deleteAlbum once the delete confirmation is accepted.
     */
    private final CurrencyDialog.OnButtonClickChangeListener deleteConfirmListener = this::onDeleteConfirmed;

    private void onDeleteConfirmed() {
        deleteAlbum();
    }

    public void showCreateAlbumDialog() {
        // A new dialog replaces the field each time, so createAlbum always dismisses the one
        // currently shown.
        addFolderDialog = new AddFolderDialog(requireActivity());
        addFolderDialog.setOnButtonClickChangeListenr(this::createAlbum);
        addFolderDialog.showDialog();
    }

    /**
     * Reads the album at albumPosition and first deletes the thumbnail file of every file row
     * whose folder equals the album identifier. It then deletes the album row and, only when that
     * call does not return -1, the album directory named after album.name, and finally drops the
     * entity and refilters.
     */
    public void deleteAlbum() {
        AlbumEntity album = albums.get(albumPosition);
        Cursor cursor = DBHelper.queryCursor(
                getFileTableName(),
                new String[]{"identifier", "type", "name", "extension", "folder", "duration", "thumbName", "creationTimestamp", "importTimestamp", "deleteTimestamp", "extend"},
                "folder=?",
                new String[]{album.identifier}
        );
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
                // Thumbnails sit at filesDir / thumbnail dir / thumbName.
                FileUtils.deleteDir(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.thumbnailDirName() + File.separator + thumbName);
            }
        }
        cursor.close();

        long result = DBHelper.delete(getAlbumTableName(), "identifier=?", new String[]{album.identifier});
        if (result != -1) {
            FileUtils.deleteDir(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + album.name);
            removeAlbumById(album.identifier);
            filterAlbums();
        } else {
            Notification.showToastMsg("操作失败");
        }
    }

    public void showRenameAlbumDialog() {
        // The entity is captured now, so the rename callback acts on this album even if
        // albumPosition changes while the dialog is open.
        AlbumEntity album = albums.get(albumPosition);
        addFolderDialog = new AddFolderDialog(requireActivity());
        addFolderDialog.setOnButtonClickChangeListenr(name -> renameAlbum(album, name));
        addFolderDialog.showDialog();
        // The default name is set after showDialog.
        addFolderDialog.setDefaultName(album.name);
    }

    private void requestPermissionThenPick() {
        // Without the permission helper it shows a toast and never reaches pickImage.
        if (AppApplication.permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        AppApplication.permissionUtils.setPermission(requireActivity(), this::pickImage);
    }

    private void pickImage() {
        // Asks for a single image; the result comes back through onActivityResult with
        // CHOOSE_REQUEST.
        ImgUtils.getImagUrl(requireActivity(), PictureMimeType.ofImage(), 1, false);
    }

    /**
     * Runs on the UI thread, posted from saveThumbnailFile. It writes thumbName to the album row
     * at albumPosition and, on success, updates the entity, which is the same object found in
     * allAlbums, and redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void saveAlbumThumb(String thumbName) {
        AlbumEntity album = albums.get(albumPosition);
        ContentValues values = new ContentValues();
        values.put("thumbName", thumbName);
        long updateState = DBHelper.update(getAlbumTableName(), values, "identifier=?", new String[]{album.identifier});
        if (updateState != -1) {
            album.thumbName = thumbName;
            updateAlbumThumb(album.identifier, thumbName);
            albumAdapter.notifyDataSetChanged();
        } else {
            Notification.showToastMsg("操作失败");
        }
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into filesDir / thumbnail dir / picName on a new
     * thread, creating the directory first when it is missing. It returns silently if the fragment
     * is no longer attached. On success it posts saveAlbumThumb to the UI thread; on any exception
     * it deletes the partly written file so no orphan thumbnail stays behind.
     */
    public void saveThumbnailFile(String picName, Bitmap bm) {
        new Thread() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                File myCaptureFile = null;
                try {
                    File dirFile = new File(activity.getFilesDir() + File.separator + PrivacySpaceUtils.thumbnailDirName());
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    String fileName = dirFile.getAbsolutePath() + File.separator;
                    myCaptureFile = new File(fileName, picName);
                    // Try-with-resources closes the stream before the UI-thread update is posted.
                    try (FileOutputStream bos = new FileOutputStream(myCaptureFile)) {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                    }
                    activity.runOnUiThread(() -> saveAlbumThumb(picName));
                } catch (Exception e) {
                    if (myCaptureFile != null) {
                        myCaptureFile.delete();
                    }
                    LogUtils.e("异常:" + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Builds a unique PNG name from the current millis and the source name without its extension.
     * For example, time 12345 and IMG_01.jpg give 12345_IMG_01.png.
     */
    private void saveThumbnail(String imgPath, File imgFile) {
        try {
            Date date = new Date(System.currentTimeMillis());
            long time = date.getTime();
            Bitmap bitmap = FileUtils.openImage(imgPath);
            String imgName = time + "_" + FileUtils.getFileNameNoEx(imgFile.getName()) + ".png";
            saveThumbnailFile(imgName, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("异常" + e.getMessage());
        }
    }

    /**
     * Rejects a name equal to any existing album, compared case-sensitively against the full list.
     * The dialog stays open in that case; otherwise it is dismissed and the directory is created
     * when missing.
     */
    private void createAlbum(String name) {
        for (AlbumEntity item : allAlbums) {
            if (name.equals(item.name)) {
                Notification.showToastMsg("该图册名重复");
                return;
            }
        }
        addFolderDialog.dismissDialog();

        String albumDir = requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + name;
        File dirFile = new File(albumDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        Date date = new Date(System.currentTimeMillis());
        // The current millis becomes both the string identifier and creationTimestamp; for
        // example, 12345 gives identifier "12345" and creationTimestamp 12345.
        long identifier = date.getTime();
        ContentValues values = new ContentValues();
        values.put("identifier", String.valueOf(identifier));
        values.put("name", name);
        values.put("thumbName", "");
        values.put("creationTimestamp", identifier);
        values.put("importTimestamp", 0);
        values.put("deleteTimestamp", 0);
        values.put("orderType", 0);
        values.put("sortType", 0);
        values.put("password", "");
        values.put("extend", "");
        // Only a successful insert adds the entity to allAlbums, with the same defaults as the
        // row, and refilters.
        long insertState = DBHelper.insertData(getAlbumTableName(), values);
        if (insertState != -1) {
            AlbumEntity album = new AlbumEntity();
            album.identifier = String.valueOf(identifier);
            album.name = name;
            album.thumbName = "";
            album.creationTimestamp = identifier;
            album.importTimestamp = 0;
            album.deleteTimestamp = 0;
            album.orderType = 0;
            album.sortType = 0;
            album.password = "";
            album.extend = "";
            allAlbums.add(album);
            filterAlbums();
        }
    }

    /**
     * Rejects an empty name and closes the dialog without work when the name is unchanged. It
     * rejects a name held by any other album and aborts if the target directory already exists.
     */
    private void renameAlbum(AlbumEntity album, String name) {
        if (TextUtils.isEmpty(name)) {
            Notification.showToastMsg("请输入图册名");
            return;
        }
        if (name.equals(album.name)) {
            addFolderDialog.dismissDialog();
            return;
        }
        for (AlbumEntity item : allAlbums) {
            if (name.equals(item.name) && !album.identifier.equals(item.identifier)) {
                Notification.showToastMsg("该图册名重复");
                return;
            }
        }

        File oldDirFile = new File(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + album.name);
        File newDirFile = new File(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + name);
        if (newDirFile.exists()) {
            Notification.showToastMsg("操作失败");
            return;
        }
        // The directory is moved before the database update, and a failed move stops the rename
        // with the dialog still open. An album with no directory skips the move.
        if (oldDirFile.exists()) {
            if (!oldDirFile.renameTo(newDirFile)) {
                Notification.showToastMsg("操作失败");
                return;
            }
        }

        addFolderDialog.dismissDialog();
        String oldName = album.name;
        ContentValues values = new ContentValues();
        values.put("name", name);
        // On success, stored file paths are rewritten before the entity and the list are updated.
        long updateState = DBHelper.update(getAlbumTableName(), values, "identifier=?", new String[]{album.identifier});
        if (updateState != -1) {
            renameAlbumFolderPaths(album.identifier, oldName, name);
            album.name = name;
            updateAlbumName(album.identifier, name);
            filterAlbums();
        } else {
            // Moves the directory back only when the move above actually happened, shown by the
            // new path existing and the old one missing.
            if (newDirFile.exists() && !oldDirFile.exists()) {
                newDirFile.renameTo(oldDirFile);
            }
            Notification.showToastMsg("操作失败");
        }
    }

    /**
     * Rewrites the absolute path kept in the extend column of each file row in this album so that
     * it points at the renamed directory. For example, with oldDir /d/albums/A and newDir
     * /d/albums/B, /d/albums/A/x.png becomes /d/albums/B/x.png. /d/albums/AB/x.png is left alone
     * because the prefix test includes the separator.
     */
    private void renameAlbumFolderPaths(String albumId, String oldAlbumName, String newAlbumName) {
        if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(oldAlbumName) || TextUtils.isEmpty(newAlbumName)) {
            return;
        }
        String oldDir = new File(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName()
                + File.separator + oldAlbumName).getAbsolutePath();
        String newDir = new File(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName()
                + File.separator + newAlbumName).getAbsolutePath();

        Cursor cursor = DBHelper.queryCursor(
                getFileTableName(),
                new String[]{"identifier", "extend"},
                "folder=?",
                new String[]{albumId}
        );
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String fileId = cursor.getString(cursor.getColumnIndex("identifier"));
                String absPath = cursor.getString(cursor.getColumnIndex("extend"));
                // Rows lacking an id or a path are skipped, as are paths outside the old directory
                // and paths that would come out unchanged.
                if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(absPath)) {
                    continue;
                }
                String targetPath = new File(absPath).getAbsolutePath();
                String rewrittenPath = null;
                if (targetPath.startsWith(oldDir + File.separator)) {
                    rewrittenPath = newDir + targetPath.substring(oldDir.length());
                } else if (targetPath.equals(oldDir)) {
                    rewrittenPath = newDir;
                }
                if (TextUtils.isEmpty(rewrittenPath) || rewrittenPath.equals(absPath)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("extend", rewrittenPath);
                // Each row is updated on its own, and the result of the update is not checked.
                DBHelper.update(getFileTableName(), values, "identifier=?", new String[]{fileId});
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Removes only the first entity with this identifier.
     */
    private void removeAlbumById(String identifier) {
        for (int i = 0; i < allAlbums.size(); i++) {
            if (identifier.equals(allAlbums.get(i).identifier)) {
                allAlbums.remove(i);
                return;
            }
        }
    }

    /**
     * Updates the entity in allAlbums; when it is the same object already changed by the caller,
     * this only sets the same value again.
     */
    private void updateAlbumThumb(String identifier, String thumbName) {
        for (AlbumEntity album : allAlbums) {
            if (identifier.equals(album.identifier)) {
                album.thumbName = thumbName;
                return;
            }
        }
    }

    /**
     * Keeps the full list in step with the renamed entity before filterAlbums rebuilds the visible
     * list.
     */
    private void updateAlbumName(String identifier, String name) {
        for (AlbumEntity album : allAlbums) {
            if (identifier.equals(album.identifier)) {
                album.name = name;
                return;
            }
        }
    }

    /**
     * Table names come from PrivacySpaceUtils, so the album and file tables are read from there on
     * every query.
     */
    private String getFileTableName() {
        return PrivacySpaceUtils.fileTable();
    }

    private String getAlbumTableName() {
        return PrivacySpaceUtils.albumTable();
    }

    /**
     * Public entry point for callers outside this fragment to check the banner again.
     */
    public void refreshBanner() {
        updateBanner();
    }
}
