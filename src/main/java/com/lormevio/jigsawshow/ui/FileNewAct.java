/*
 * Screen for one album's private files: it loads the album's rows from the file table, splits them
 * into type tabs, filters them by a search keyword, and lets the user import, open, rename,
 * delete, save out or unzip them. allEntities holds every row of the album from the last load, and
 * refreshList derives visibleEntities from it by currentType and searchKeyword; the adapter
 * renders visibleEntities, so any change to allEntities needs a refreshList or adapter notify
 * afterwards. Imports, batch saves and unzips run on plain worker threads and post progress and
 * results back through runOnUiThread. Actions that need storage permission first park their target
 * in pendingList or pendingEntity, and the permission callback takes that value and clears it.
 */
package com.lormevio.jigsawshow.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.PermissionUtils;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.PrivacyImportUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.ui.adapter.PrivacyFileAdapter;
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.CurrencyDialog;
import com.lormevio.jigsawshow.ui.dialog.FilePreviewDialog;
import com.lormevio.jigsawshow.ui.dialog.PrivacyFileEditDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;
import com.lormevio.jigsawshow.ui.dialog.UnzipConfirmDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 图册文件页：
 * tab 分类 / 长按多选 / 单项保存保留更多操作
 */
public class FileNewAct extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult in openFilePicker and matched in
     * onActivityResult; the two uses must agree.
     */
    private static final int REQUEST_CHOOSE_FILES = 8449;

    /**
     * Outcome of importing one file. categorized is true only when the detected type differs from
     * the tab that was open when the import began, and categoryName then holds that type's label.
     */
    private static final class ImportResult {

        final boolean success;
        final boolean categorized;
        final String categoryName;

        ImportResult(boolean success, boolean categorized, String categoryName) {
            this.success = success;
            this.categorized = categorized;
            // A null label is stored as "" so onImportFinished can test it with TextUtils.isEmpty
            // alone.
            this.categoryName = categoryName == null ? "" : categoryName;
        }

        /**
         * Nothing was kept for this uri.
         */
        static ImportResult failed() {
            return new ImportResult(false, false, "");
        }

        static ImportResult success() {
            return new ImportResult(true, false, "");
        }

        /**
         * Used when the file lands in another tab; importing clip.mp4 while the image tab is open
         * yields success("视频").
         */
        static ImportResult success(String categoryName) {
            return new ImportResult(true, true, categoryName);
        }
    }

    /**
     * These views are injected by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_view_mode)
    ImageView img_view_mode;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * One tab per file type; each click goes through onClick to switchTab with the matching TYPE_
     * constant, and updateTabStyles restyles all eleven together.
     */
    @BindView(R.id.tab_image)
    TextView tab_image;
    @BindView(R.id.tab_video)
    TextView tab_video;
    @BindView(R.id.tab_audio)
    TextView tab_audio;
    @BindView(R.id.tab_text)
    TextView tab_text;
    @BindView(R.id.tab_apk)
    TextView tab_apk;
    @BindView(R.id.tab_zip)
    TextView tab_zip;
    @BindView(R.id.tab_pdf)
    TextView tab_pdf;
    @BindView(R.id.tab_doc)
    TextView tab_doc;
    @BindView(R.id.tab_xls)
    TextView tab_xls;
    @BindView(R.id.tab_ppt)
    TextView tab_ppt;
    @BindView(R.id.tab_other)
    TextView tab_other;

    /**
     * refreshList shows exactly one of rv_file and ll_empty, depending on whether visibleEntities
     * is empty.
     */
    @BindView(R.id.rv_file)
    RecyclerView rv_file;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Multi-select bar, made visible by enterMultiSelect and hidden by exitMultiSelect.
     */
    @BindView(R.id.ll_multi_edit)
    LinearLayout ll_multi_edit;
    @BindView(R.id.tv_multi_count)
    TextView tv_multi_count;
    @BindView(R.id.tv_multi_save)
    TextView tv_multi_save;
    @BindView(R.id.tv_multi_delete)
    TextView tv_multi_delete;
    @BindView(R.id.tv_multi_select_all)
    TextView tv_multi_select_all;
    @BindView(R.id.tv_multi_cancel)
    TextView tv_multi_cancel;
    /**
     * Opens the file picker; tv_add's text follows currentType, but the picker accepts any type.
     */
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    /**
     * Read from the "identifier" extra; rows are loaded by their folder column matching it and
     * imported rows are written with it. When it is empty, import is refused and the list stays
     * empty.
     */
    private String folderId;
    /**
     * Used both as the title and as the directory name under the albums directory, where imports
     * are copied and repairEntityPath searches.
     */
    private String folderName;
    /**
     * Table name from PrivacySpaceUtils.fileTable(); every query, insert, update and delete here
     * goes to it.
     */
    private String tableName;
    private PrivacyFileAdapter fileAdapter;

    /**
     * Every row of this album from the last loadEntities, across all types.
     */
    private final ArrayList<PrivacyFileEntity> allEntities = new ArrayList<>();
    /**
     * The same instance is handed to the adapter in setView and is only cleared and refilled,
     * never replaced, so adapter positions from item callbacks index into this list.
     */
    private final ArrayList<PrivacyFileEntity> visibleEntities = new ArrayList<>();

    /** 当前选中的分类类型 */
    private int currentType = PrivacyFileEntity.TYPE_IMAGE;
    /**
     * Trimmed text from et_search, matched case-insensitively in refreshList; switchTab resets it
     * to "".
     */
    private String searchKeyword = "";

    /**
     * Shows the banner into fl_banner in setView and is destroyed in onDestroy.
     */
    private final BannerAdHelper bannerAd = new BannerAdHelper();

    /** 0 网格，1 列表 */
    private int viewMode = 1;

    /** 单项保存/删除待处理缓存 */
    private int selectedIndex = -1;
    /**
     * Entities waiting for a permission grant; saveOneToLocal and saveListToLocal take the
     * contents and set it back to null so a repeated callback does nothing.
     */
    private ArrayList<PrivacyFileEntity> pendingList;
    /** 待解压的压缩包 */
    private PrivacyFileEntity pendingEntity;
    /**
     * Set in startImport and cleared in onImportFinished, both on the UI thread, so only one
     * import batch runs at a time.
     */
    private boolean importing = false;

    @Override
    protected void initView() {
        // The layout must be inflated before bind, because bind looks the views up in it.
        setContentView(R.layout.activity_file_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // setListener dereferences fileAdapter, which setView creates, so it relies on setView
        // having run first.
        img_back.setOnClickListener(this);
        img_view_mode.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tab_image.setOnClickListener(this);
        tab_video.setOnClickListener(this);
        tab_audio.setOnClickListener(this);
        tab_text.setOnClickListener(this);
        tab_apk.setOnClickListener(this);
        tab_zip.setOnClickListener(this);
        tab_pdf.setOnClickListener(this);
        tab_doc.setOnClickListener(this);
        tab_xls.setOnClickListener(this);
        tab_ppt.setOnClickListener(this);
        tab_other.setOnClickListener(this);
        tv_multi_save.setOnClickListener(this);
        tv_multi_delete.setOnClickListener(this);
        tv_multi_select_all.setOnClickListener(this);
        tv_multi_cancel.setOnClickListener(this);

        fileAdapter.setItemListener(new PrivacyFileAdapter.ItemListener() {
            @Override
            public void onItemClick(int position, PrivacyFileEntity entity) {
                openEntity(entity);
            }

            @Override
            public void onItemMoreClick(int position, PrivacyFileEntity entity) {
                // The position is stored rather than the entity, so the dialog actions look the
                // item up again in visibleEntities.
                selectedIndex = position;
                showFileActions();
            }

            @Override
            public void onItemLongClick(int position, PrivacyFileEntity entity) {
                // A long press both opens select mode and preselects the pressed item.
                enterMultiSelect(entity);
            }
        });
        // The adapter reports the selected count and whether all are selected, which drive the
        // bar's label texts.
        fileAdapter.setSelectionListener(this::updateSelectionCount);
        et_search.setOnEditorActionListener(this::onSearchKey);
    }

    @Override
    protected void setView() {
        setActivityName(FileNewAct.class.getSimpleName());
        // On M and above the status bar is made translucent with dark icons, so the title row is
        // padded down by the status bar height to keep its content clear of the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            rl_title.setPadding(rl_title.getPaddingLeft(), statusBarHeight,
                    rl_title.getPaddingRight(), rl_title.getPaddingBottom());
        }

        Bundle bundle = getIntent().getExtras();
        // With no extras, folderId and folderName stay null, which the empty checks elsewhere
        // treat like "".
        if (bundle != null) {
            folderId = bundle.getString("identifier", "");
            folderName = bundle.getString("name", "图册");
        }
        tableName = PrivacySpaceUtils.fileTable();

        // Covers a folder name that is present but empty, which the bundle default does not
        // replace.
        tv_title.setText(TextUtils.isEmpty(folderName) ? "图册" : folderName);

        // Key shared with toggleViewMode; 1 (list) is used until the user switches once.
        viewMode = BaseApplication.get("privacy_file_view_mode", 1);
        fileAdapter = new PrivacyFileAdapter(this, visibleEntities);
        fileAdapter.setViewMode(viewMode);
        rv_file.setAdapter(fileAdapter);
        updateLayoutManager();
        updateViewModeIcon();
        // allEntities is still empty here, so this only sets the tab state; onResume fills the
        // list.
        switchTab(PrivacyFileEntity.TYPE_IMAGE);

        bannerAd.show(this, fl_banner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume, including the first, so rows changed while
        // this screen was hidden show up.
        loadEntities();
        PrivacyHideUtils.get().init(this);
        PrivacyHideUtils.get().refreshFromPrefs();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy while the activity's views still exist.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            // In select mode the back button leaves select mode instead of closing the screen.
            if (fileAdapter.isSelectMode()) {
                exitMultiSelect();
            } else {
                finish();
            }
        } else if (id == R.id.img_view_mode) {
            toggleViewMode();
        } else if (id == R.id.ll_add) {
            requestPickFiles();
        } else if (id == R.id.tv_search) {
            performSearch();
        } else if (id == R.id.tab_image) {
            switchTab(PrivacyFileEntity.TYPE_IMAGE);
        } else if (id == R.id.tab_video) {
            switchTab(PrivacyFileEntity.TYPE_VIDEO);
        } else if (id == R.id.tab_audio) {
            switchTab(PrivacyFileEntity.TYPE_AUDIO);
        } else if (id == R.id.tab_text) {
            switchTab(PrivacyFileEntity.TYPE_TEXT);
        } else if (id == R.id.tab_apk) {
            switchTab(PrivacyFileEntity.TYPE_APK);
        } else if (id == R.id.tab_zip) {
            switchTab(PrivacyFileEntity.TYPE_ZIP);
        } else if (id == R.id.tab_pdf) {
            switchTab(PrivacyFileEntity.TYPE_PDF);
        } else if (id == R.id.tab_doc) {
            switchTab(PrivacyFileEntity.TYPE_DOC);
        } else if (id == R.id.tab_xls) {
            switchTab(PrivacyFileEntity.TYPE_XLS);
        } else if (id == R.id.tab_ppt) {
            switchTab(PrivacyFileEntity.TYPE_PPT);
        } else if (id == R.id.tab_other) {
            switchTab(PrivacyFileEntity.TYPE_OTHER);
        } else if (id == R.id.tv_multi_save) {
            saveSelectedToLocal();
        } else if (id == R.id.tv_multi_delete) {
            confirmDeleteSelected();
        } else if (id == R.id.tv_multi_select_all) {
            toggleSelectAll();
        } else if (id == R.id.tv_multi_cancel) {
            exitMultiSelect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result returns without side effects.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        if (requestCode == REQUEST_CHOOSE_FILES) {
            ArrayList<Uri> uriList = new ArrayList<>();
            // ClipData is checked first and getData only when it is absent, so a result never
            // contributes the same uri twice; picking three files gives a ClipData of three items
            // and a three-entry list. Null uris are skipped.
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    if (uri != null) uriList.add(uri);
                }
            } else if (data.getData() != null) {
                uriList.add(data.getData());
            }
            // An empty list returns before startImport, so no progress dialog appears.
            if (uriList.isEmpty()) return;
            startImport(uriList);
        }
    }

    // ------------------------------------------------------------------ 导入

    private void requestPickFiles() {
        // The shared permission helper may not be set up; without it the picker is not opened.
        PermissionUtils permissionUtils = AppApplication.permissionUtils;
        if (permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        // openFilePicker is handed over as the callback and is not called here directly.
        permissionUtils.setPermission(this, this::openFilePicker);
    }

    /** 打开系统文件选择器，支持多选 */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CHOOSE_FILES);
    }

    /** 异步导入，避免主线程阻塞 */
    private void startImport(final ArrayList<Uri> uriList) {
        // A second batch started while one is running is refused rather than queued.
        if (importing) {
            Notification.showToastMsg("正在导入，请稍候");
            return;
        }
        // Imported rows reference folderId, so without it nothing could be stored for this album.
        if (TextUtils.isEmpty(folderId)) {
            Notification.showToastMsg("图册信息异常");
            return;
        }
        importing = true;
        // The progress dialog opened here is closed only in onImportFinished.
        createDlg();
        setDlgText("导入中…");

        // Settings, folder fields and the current tab are captured on the UI thread before the
        // worker starts, so a tab switch during import does not change how the batch is judged as
        // categorized.
        final boolean deleteSourceFile = BaseApplication.get("delete_source_file", false);
        final String targetFolderId = folderId;
        final String targetFolderName = folderName;
        final int importTabType = currentType;
        new Thread(() -> importFilesInBackground(
                uriList,
                targetFolderId,
                targetFolderName,
                importTabType,
                deleteSourceFile), "privacy-import").start();
    }

    /**
     * Runs on the worker thread and imports the uris one after another. Progress is posted before
     * each file, so "导入中 1/3" shows while the first file copies. Example: on the image tab, a.jpg
     * succeeds, b.mp4 succeeds and c fails, giving success 2, fail 1, categorizedCount 1 and
     * firstCategoryName "视频".
     */
    private void importFilesInBackground(final ArrayList<Uri> uriList,
                                         final String targetFolderId,
                                         final String targetFolderName,
                                         final int importTabType,
                                         final boolean deleteSourceFile) {
        int success = 0;
        int fail = 0;
        int categorizedCount = 0;
        String firstCategoryName = "";
        for (int i = 0; i < uriList.size(); i++) {
            final int current = i + 1;
            runOnUiThread(() -> updateImportProgress(current, uriList));
            ImportResult result = importFile(
                    uriList.get(i),
                    targetFolderId,
                    targetFolderName,
                    importTabType,
                    deleteSourceFile);
            if (result.success) {
                success++;
                if (result.categorized) {
                    categorizedCount++;
                    // Only the first label is kept; later files of other types add to the count
                    // but not to the name.
                    if (TextUtils.isEmpty(firstCategoryName)) {
                        firstCategoryName = result.categoryName;
                    }
                }
            } else {
                fail++;
            }
        }
        // Copies into final locals so the UI-thread lambda can capture them.
        final int fSuccess = success;
        final int fFail = fail;
        final int fCategorizedCount = categorizedCount;
        final String fCategoryName = firstCategoryName;
        runOnUiThread(() -> onImportFinished(fSuccess, fFail, fCategorizedCount, fCategoryName));
    }

    private void updateImportProgress(int current, ArrayList<Uri> uriList) {
        // Skips dialog updates for a screen that is closing.
        if (isFinishing()) return;
        setDlgText("导入中 " + current + "/" + uriList.size());
    }

    private void onImportFinished(int success, int fail, int categorizedCount, String categoryName) {
        // The flag and dialog are reset before the finishing check, so they are cleared even if
        // the screen is closing.
        importing = false;
        closeDlg();
        if (isFinishing()) return;
        // Reloads from the database so the new rows appear in whichever tab they belong to.
        loadEntities();
        // The category note only appears when every file succeeded; in the example success 2, fail
        // 1, the toast is "成功 2 个，失败 1 个" and the category is not named.
        if (success > 0 && fail == 0) {
            if (categorizedCount > 0 && !TextUtils.isEmpty(categoryName)) {
                Notification.showToastMsg("已导入 " + success + " 个文件，部分已归类到" + categoryName);
            } else {
                Notification.showToastMsg("已成功导入 " + success + " 个文件");
            }
        } else if (success > 0) {
            Notification.showToastMsg("成功 " + success + " 个，失败 " + fail + " 个");
        } else {
            Notification.showToastMsg("导入失败");
        }
    }

    /**
     * 导入单个文件：拷贝到图册目录 → 视频生成缩略图 → 写入数据库 → 按设置删除源文件；
     * 类型与当前 Tab 不一致时返回所归类别名称。
     * 在后台线程调用。
     */
    private ImportResult importFile(Uri uri, String targetFolderId, String targetFolderName,
                                    int importTabType, boolean deleteSourceFile) {
        if (uri == null || TextUtils.isEmpty(targetFolderId)) return ImportResult.failed();

        String fileName = queryDisplayName(uri);
        // A provider with no name and no path gets a generated name "file_" plus the current
        // millis.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "file_" + System.currentTimeMillis();
        }
        String extension = FileUtils.getExtensionName(fileName);
        // Falls back to the text after the last dot, so "report.final.PDF" gives "PDF";
        // getFileType lowercases it anyway.
        if (TextUtils.isEmpty(extension) && fileName.contains(".")) {
            extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        int fileType = getFileType(extension);

        // One timestamp is reused as the file name prefix, the identifier prefix and both stored
        // timestamps, so creationTimestamp is the import time, not the file's own.
        long now = new Date().getTime();
        // Each of \ / : * ? " < > | becomes "_" and the millis prefix keeps two imports of the
        // same name apart; with now 1000, "a:b.jpg" becomes "1000_a_b.jpg".
        String safeFileName = now + "_" + fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
        // The copy goes under filesDir/albumsDir/folderName, keyed on the folder name rather than
        // the id; repairEntityPath relies on the same layout.
        File folder = new File(getFilesDir() + File.separator
                + PrivacySpaceUtils.albumsDirName() + File.separator + targetFolderName);
        if (!folder.exists() && !folder.mkdirs()) {
            return ImportResult.failed();
        }
        File target = new File(folder, safeFileName);

        // An existing file at target would be overwritten, since FileOutputStream truncates.
        if (!copyUriToFile(uri, target)) {
            return ImportResult.failed();
        }

        String thumbName = "";
        // Only videos get a thumbnail at import; createVideoThumbnail returns "" on failure, which
        // loadEntities later retries.
        if (fileType == PrivacyFileEntity.TYPE_VIDEO) {
            thumbName = createVideoThumbnail(target.getAbsolutePath());
        }

        // Identifier is the import millis plus "_" and a random number from 0 to 999.
        String identifier = String.valueOf(now) + "_" + (int) (Math.random() * 1000);
        ContentValues values = new ContentValues();
        values.put("identifier", identifier);
        values.put("type", fileType);
        values.put("name", fileName);
        // The extension is stored lowercased, while name keeps the picked file's original case.
        values.put("extension", extension == null ? "" : extension.toLowerCase(Locale.getDefault()));
        values.put("folder", targetFolderId);
        values.put("duration", "0");
        values.put("thumbName", thumbName != null ? thumbName : "");
        values.put("fileSize", target.length());
        values.put("creationTimestamp", now);
        values.put("importTimestamp", now);
        values.put("deleteTimestamp", 0);
        // extend holds the absolute path of the private copy; open, save, unzip and delete all go
        // through it.
        values.put("extend", target.getAbsolutePath());
        // A result of -1 is treated as a failed insert, and the copied file is removed so no file
        // is left without a row.
        if (DBHelper.insertData(tableName, values) == -1) {
            FileUtils.deleteFile(target);
            return ImportResult.failed();
        }
        // The source is only considered for deletion once the row exists, so a failed insert never
        // costs the user the source.
        PrivacyImportUtils.deleteSourceFileIfEnabled(this, uri, deleteSourceFile);

        // Compared with the tab captured at start, not the one open now.
        if (fileType != importTabType) {
            return ImportResult.success(getTypeLabel(fileType));
        }
        return ImportResult.success();
    }

    /**
     * 查询 uri 的显示名；取不到时退回 uri 路径的最后一段。
     */
    private String queryDisplayName(Uri uri) {
        Cursor cursor = null;
        try {
            // Queries every column and reads only DISPLAY_NAME; getColumnIndex gives -1 when a
            // provider lacks it.
            cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    return cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            // Runs on the early return from inside the try too, so the cursor is always closed.
            if (cursor != null) cursor.close();
        }
        // Uses the last path segment, or the whole path when it has no slash; a null path returns
        // null, which importFile then replaces with a generated name.
        String path = uri.getPath();
        if (path != null && path.contains("/")) {
            return path.substring(path.lastIndexOf("/") + 1);
        }
        return path;
    }

    /**
     * 流式拷贝 uri 到目标文件，8KB 缓冲。
     */
    private boolean copyUriToFile(Uri uri, File target) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Copies in 8192-byte chunks until read returns -1, writing only the bytes actually read
        // each time.
        try {
            inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) return false;
            outputStream = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Each stream is closed in its own try, so a failing close on one does not skip the
            // other.
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    // ------------------------------------------------------------------ 多选操作

    private void enterMultiSelect(PrivacyFileEntity entity) {
        // The long-pressed item is preselected by identifier; a null entity starts select mode
        // with "" and nothing chosen.
        String firstId = entity == null ? "" : entity.identifier;
        fileAdapter.startSelectMode(firstId);
        ll_multi_edit.setVisibility(View.VISIBLE);
    }

    private void exitMultiSelect() {
        // Does nothing outside select mode, so switchTab and the save and delete paths can call it
        // unconditionally.
        if (!fileAdapter.isSelectMode()) return;
        fileAdapter.setSelectMode(false);
        ll_multi_edit.setVisibility(View.GONE);
    }

    /**
     * Called by the adapter; the select-all label flips to "取消全选" once every item is selected.
     */
    private void updateSelectionCount(int selectedCount, boolean isAllSelected) {
        tv_multi_count.setText("已选择 " + selectedCount + " 项");
        tv_multi_select_all.setText(isAllSelected ? "取消全选" : "全选");
    }

    private void toggleSelectAll() {
        // The adapter changes the selection; the labels are refreshed through
        // updateSelectionCount.
        if (fileAdapter.isAllSelected()) {
            fileAdapter.clearSelection();
        } else {
            fileAdapter.selectAll();
        }
    }

    private void saveSelectedToLocal() {
        // The selection is taken now and carried into the deferred save, so later selection
        // changes do not affect it.
        ArrayList<PrivacyFileEntity> selected = fileAdapter.getSelectedEntities();
        if (selected.isEmpty()) {
            Notification.showToastMsg("请选择文件");
            return;
        }
        // requestSaveList is handed to SafeRunner along with the prompt text and runs from there.
        SafeRunner.runIfAlive(this, "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。",
                () -> requestSaveList(selected));
    }

    private void confirmDeleteSelected() {
        ArrayList<PrivacyFileEntity> selected = fileAdapter.getSelectedEntities();
        if (selected.isEmpty()) {
            Notification.showToastMsg("请选择文件");
            return;
        }
        // Only the confirm button deletes; the count in the prompt is the snapshot size.
        CurrencyDialog dialog = new CurrencyDialog(this);
        dialog.setToast("是否确认删除选中的 " + selected.size() + " 个文件");
        dialog.setOnButtonClickChangeListenr(() -> deleteEntities(selected));
        dialog.showDialog();
    }

    /**
     * Deletes one entity at a time and counts only those whose row was removed; three selected
     * with one database failure gives removedCount 2. The list and select mode are reset whatever
     * the outcome, and the toast wording depends on pseudo mode.
     */
    private void deleteEntities(ArrayList<PrivacyFileEntity> entities) {
        int removedCount = 0;
        for (PrivacyFileEntity entity : entities) {
            if (deleteEntity(entity)) {
                removedCount++;
            }
        }
        refreshList();
        exitMultiSelect();
        if (removedCount > 0) {
            String message = PrivacySpaceUtils.isPseudoMode()
                    ? "已删除 " + removedCount + " 个文件"
                    : "已移入回收箱 " + removedCount + " 个文件";
            Notification.showToastMsg(message);
        } else {
            Notification.showToastMsg("删除失败");
        }
    }

    private boolean deleteEntity(PrivacyFileEntity entity) {
        if (entity == null) return false;
        // The row goes first; a -1 result returns false and leaves the file, thumbnail and
        // in-memory lists untouched.
        long result = DBHelper.delete(tableName, "identifier=?",
                new String[]{entity.identifier});
        if (result == -1) return false;
        // In pseudo mode the file and thumbnail are deleted for good; otherwise the entity is
        // handed to the recycle bin with this folder's name.
        if (PrivacySpaceUtils.isPseudoMode()) {
            if (!TextUtils.isEmpty(entity.extend)) {
                FileUtils.deleteFile(entity.extend);
            }
            if (!TextUtils.isEmpty(entity.thumbName)) {
                // Same location createVideoThumbnail writes to: filesDir/thumbnailDir/thumbName.
                FileUtils.deleteFile(getFilesDir() + File.separator
                        + PrivacySpaceUtils.thumbnailDirName() + File.separator + entity.thumbName);
            }
        } else {
            PrivacyRecycleBinAct.moveToRecycle(this, entity, folderName);
        }
        // Removes the first allEntities item with the same identifier; visibleEntities is only
        // rebuilt when the caller runs refreshList.
        for (int i = 0; i < allEntities.size(); i++) {
            if (entity.identifier.equals(allEntities.get(i).identifier)) {
                allEntities.remove(i);
                break;
            }
        }
        return true;
    }

    private void showFileActions() {
        // All three actions act on the item at selectedIndex, set just before this dialog opens.
        PrivacyFileEditDialog dialog = new PrivacyFileEditDialog(this);
        dialog.setOnButtonClickChangeListenr(new PrivacyFileEditDialog.OnButtonClickChangeListener() {
            @Override
            public void onRename() {
                renameEntity();
            }

            @Override
            public void onDelete() {
                // Deleting from the action dialog asks for a second confirmation before
                // deleteSelectedFile runs.
                CurrencyDialog confirm = new CurrencyDialog(FileNewAct.this);
                confirm.setToast("是否确认删除该文件");
                confirm.setOnButtonClickChangeListenr(FileNewAct.this::deleteSelectedFile);
                confirm.showDialog();
            }

            @Override
            public void onSaveLocal() {
                // Same gate as the batch save; requestSaveOne runs from SafeRunner.
                SafeRunner.runIfAlive(FileNewAct.this,
                        "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。",
                        FileNewAct.this::requestSaveOne);
            }
        });
        dialog.showDialog();
    }

    private void deleteSelectedFile() {
        // The index is checked again because the list may have been rebuilt since the item was
        // tapped.
        if (selectedIndex < 0 || selectedIndex >= visibleEntities.size()) return;
        PrivacyFileEntity entity = visibleEntities.get(selectedIndex);
        if (deleteEntity(entity)) {
            refreshList();
            String message = PrivacySpaceUtils.isPseudoMode() ? "已删除" : "已移入回收箱";
            Notification.showToastMsg(message);
        } else {
            Notification.showToastMsg("删除失败");
        }
    }

    private void renameEntity() {
        if (selectedIndex < 0 || selectedIndex >= visibleEntities.size()) return;
        // The entity is captured now, so the rename applies to it even if the list changes while
        // the dialog is open.
        final PrivacyFileEntity targetEntity = visibleEntities.get(selectedIndex);
        AddFolderDialog dialog = new AddFolderDialog(this);
        dialog.setOnButtonClickChangeListenr(newName ->
                renameEntityTo(targetEntity, dialog, newName));
        dialog.showDialog();
        dialog.setHint("请输入文件名");
        dialog.setDefaultName(targetEntity.displayName());
    }

    private void renameEntityTo(PrivacyFileEntity targetEntity, AddFolderDialog dialog, String newName) {
        // An empty name leaves the dialog open and only shows a toast.
        if (TextUtils.isEmpty(newName)) {
            Notification.showToastMsg("请输入文件名");
            return;
        }
        // Only the name column changes; the file on disk and its extend path keep the old name.
        String finalName = targetEntity.buildRenamedName(newName);
        dialog.dismissDialog();

        ContentValues values = new ContentValues();
        values.put("name", finalName);
        long result = DBHelper.update(tableName, values, "identifier=?",
                new String[]{targetEntity.identifier});
        if (result != -1) {
            // Updates the shown entity and its match in allEntities, which covers the case where
            // they are different objects.
            targetEntity.name = finalName;
            for (PrivacyFileEntity entity : allEntities) {
                if (targetEntity.identifier.equals(entity.identifier)) {
                    entity.name = finalName;
                    break;
                }
            }
            // The adapter is notified without refreshList, so a renamed item that no longer
            // matches the search keyword stays visible until the next refresh.
            fileAdapter.notifyDataSetChanged();
            return;
        }
        Notification.showToastMsg("操作失败");
    }

    // ------------------------------------------------------------------ 单项保存

    private void requestSaveOne() {
        if (selectedIndex < 0 || selectedIndex >= visibleEntities.size()) return;
        // Checked before pendingList is set, so nothing is left pending when the helper is
        // missing.
        if (AppApplication.permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        pendingList = new ArrayList<>();
        pendingList.add(visibleEntities.get(selectedIndex));
        AppApplication.permissionUtils.setPermission(this, this::saveOneToLocal);
    }

    /**
     * Takes the single entity and clears pendingList before copying, so a second callback does
     * nothing. The copy runs on the UI thread with index 0, and the dialog shows the directory
     * chosen by getSaveDirectory.
     */
    private void saveOneToLocal() {
        if (pendingList == null || pendingList.isEmpty()) return;
        PrivacyFileEntity entity = pendingList.get(0);
        pendingList = null;

        if (!copyToLocal(entity, 0)) {
            Notification.showToastMsg("保存失败");
            return;
        }
        SaveSuccessDialog dialog = new SaveSuccessDialog(this);
        dialog.setTitleText("保存成功");
        dialog.setSubtitleText("文件已导出到本地");
        dialog.setPathLabel("保存目录");
        dialog.setSavePath(getSaveDirectory(entity).getAbsolutePath());
        dialog.showDialog();
    }

    private void requestUnzip(PrivacyFileEntity entity) {
        // Stored before the helper check; unzipPending takes it from here once permission is
        // granted.
        pendingEntity = entity;
        if (AppApplication.permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        AppApplication.permissionUtils.setPermission(this, this::unzipPending);
    }

    private void confirmUnzip(PrivacyFileEntity entity) {
        if (entity == null) return;
        UnzipConfirmDialog dialog = new UnzipConfirmDialog(this);
        dialog.setContent("是否将「" + entity.displayName() + "」解压到本地相册？");
        // Confirming asks for permission next; the unzip itself starts in unzipPending.
        dialog.setOnButtonClickChangeListenr(() -> requestUnzip(entity));
        dialog.showDialog();
    }

    private void unzipPending() {
        PrivacyFileEntity entity = pendingEntity;
        pendingEntity = null;
        if (entity == null) return;
        // Only the extension "zip" passes, although TYPE_ZIP also covers rar, 7z, tar and gz;
        // opening "a.rar" reaches here and gets the ZIP-only toast.
        String extension = TextUtils.isEmpty(entity.extension)
                ? ""
                : entity.extension.toLowerCase(Locale.getDefault());
        if (!"zip".equals(extension)) {
            Notification.showToastMsg("暂仅支持 ZIP 格式解压");
            return;
        }
        if (TextUtils.isEmpty(entity.extend)) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        File archiveFile = new File(entity.extend);
        if (!archiveFile.exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        // Output goes under DCIM/隐私图册, the same folder getSaveDirectory uses for documents.
        File targetDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "隐私图册");
        String baseName = entity.displayName();
        if (TextUtils.isEmpty(baseName)) {
            baseName = "unzip";
        }
        // The display name is cleaned with the same character set as imports, and a millis suffix
        // gives each extraction its own folder.
        baseName = baseName.replaceAll("[\\\\/:*?\"<>|]", "_");
        File unzipDir = new File(targetDir, baseName + "_" + System.currentTimeMillis());
        Notification.showToastMsg("正在解压…");
        // The toast shows right away and extraction continues on a worker thread.
        new Thread(() -> unzipArchive(unzipDir, archiveFile)).start();
    }

    /**
     * Runs on the worker thread. After extracting, it collects every extracted file path and
     * passes them to MediaScannerConnection.scanFile so the system media index picks them up;
     * every outcome is reported through runOnUiThread.
     */
    private void unzipArchive(File unzipDir, File archiveFile) {
        FileInputStream inputStream = null;
        try {
            if (!unzipDir.exists() && !unzipDir.mkdirs()) {
                runOnUiThread(() -> Notification.showToastMsg("创建解压目录失败"));
                return;
            }
            inputStream = new FileInputStream(archiveFile);
            // Any exception from reading or extracting lands in the catch and shows "解压失败".
            FileUtils.unzip(inputStream, unzipDir.getAbsolutePath());
            ArrayList<String> scanPaths = new ArrayList<>();
            addFilePaths(unzipDir, scanPaths);
            MediaScannerConnection.scanFile(this,
                    scanPaths.toArray(new String[0]), null, null);
            runOnUiThread(() -> showUnzipSuccess(unzipDir));
        } catch (Exception ex) {
            runOnUiThread(() -> Notification.showToastMsg("解压失败"));
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Walks the tree depth-first and adds only files, not directories; listFiles returns null for
     * a path that cannot be listed, which ends that branch.
     */
    private void addFilePaths(File dir, ArrayList<String> paths) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                addFilePaths(child, paths);
            } else {
                paths.add(child.getAbsolutePath());
            }
        }
    }

    private void showUnzipSuccess(File unzipDir) {
        SaveSuccessDialog dialog = new SaveSuccessDialog(this);
        dialog.setTitleText("解压成功");
        dialog.setSubtitleText("压缩包已解压到本地");
        dialog.setPathLabel("解压目录");
        dialog.setSavePath(unzipDir.getAbsolutePath());
        dialog.showDialog();
    }

    private void requestSaveList(ArrayList<PrivacyFileEntity> entities) {
        if (AppApplication.permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        // Copies the list, so the caller's snapshot and pendingList are separate objects.
        pendingList = new ArrayList<>(entities);
        AppApplication.permissionUtils.setPermission(this, this::saveListToLocal);
    }

    private void saveListToLocal() {
        if (pendingList == null || pendingList.isEmpty()) return;
        // Copies and clears pendingList before starting the thread, so a second callback finds
        // nothing to do.
        final ArrayList<PrivacyFileEntity> waitingList = new ArrayList<>(pendingList);
        pendingList = null;

        createDlg();
        setDlgText("正在保存…");

        new Thread(() -> saveEntitiesToLocal(waitingList)).start();
    }

    /**
     * Runs on the worker thread and copies items in order. The position is passed to copyToLocal
     * so names made in the same millisecond still differ, and progress is posted after each item,
     * so a three-item save ends on "正在保存 3/3".
     */
    private void saveEntitiesToLocal(ArrayList<PrivacyFileEntity> waitingList) {
        int successCount = 0;
        for (int i = 0; i < waitingList.size(); i++) {
            if (copyToLocal(waitingList.get(i), i)) successCount++;
            final int current = i + 1;
            final int total = waitingList.size();
            runOnUiThread(() -> updateSaveProgress(current, total));
        }
        final int fSuccess = successCount;
        runOnUiThread(() -> onSaveFinished(fSuccess, waitingList));
    }

    private void updateSaveProgress(int current, int total) {
        setDlgText("正在保存 " + current + "/" + total);
    }

    private void onSaveFinished(int successCount, ArrayList<PrivacyFileEntity> waitingList) {
        closeDlg();
        if (successCount > 0) {
            // Only the first item's directory is shown; saving a photo and an mp3 together shows
            // DCIM/Camera even though the mp3 went to Music.
            PrivacyFileEntity first = waitingList.get(0);
            String savePath = getSaveDirectory(first).getAbsolutePath();
            SaveSuccessDialog dialog = new SaveSuccessDialog(this);
            dialog.setTitleText("保存成功");
            dialog.setSubtitleText("已成功保存 " + successCount + " 个文件到本地");
            dialog.setPathLabel("保存目录");
            dialog.setSavePath(savePath);
            dialog.showDialog();
            // Select mode is left only when something was saved; on total failure the selection
            // stays for a retry.
            exitMultiSelect();
        } else {
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Builds a unique public name and copies the file there. Example at time T with index 2:
     * "trip.JPG" gives "trip_T_2.JPG", while "report" with extension "pdf" gives "report_T_2.pdf".
     */
    private boolean copyToLocal(PrivacyFileEntity entity, int index) {
        // A missing path or missing source file fails without creating a directory.
        if (entity == null || TextUtils.isEmpty(entity.extend)) return false;
        File source = new File(entity.extend);
        if (!source.exists()) return false;
        try {
            File publicDir = getSaveDirectory(entity);
            if (!publicDir.exists() && !publicDir.mkdirs()) return false;

            String baseName = TextUtils.isEmpty(entity.name) ? source.getName() : entity.name;
            baseName = baseName.replaceAll("[\\\\/:*?\"<>|]", "_");
            String extension = "";
            int dotIndex = baseName.lastIndexOf(".");
            // A dot at position 0 (".env") or at the end ("a.") is not taken as an extension; "a."
            // falls back to the stored extension.
            if (dotIndex > 0 && dotIndex < baseName.length() - 1) {
                extension = baseName.substring(dotIndex);
                baseName = baseName.substring(0, dotIndex);
            } else if (!TextUtils.isEmpty(entity.extension)) {
                extension = "." + entity.extension;
            }
            if (TextUtils.isEmpty(baseName)) {
                baseName = "file";
            }
            String fileName = baseName + "_" + System.currentTimeMillis() + "_" + index + extension;
            File out = new File(publicDir, fileName);
            // Any exception from the copy is caught below and reported as false.
            FileUtils.copyFile(source, out);
            // The copy is registered through CommonUtils.insertVideoToSystem whatever its type.
            CommonUtils.insertVideoToSystem(out.getAbsolutePath());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 针对不同类型返回合适的公共目录：
     * 图片/视频 → DCIM/Camera/
     * 音频     → Music/
     * 文档/压缩 → DCIM/隐私图册/
     */
    private File getSaveDirectory(PrivacyFileEntity entity) {
        // A null entity and every type other than image, video and audio fall through to
        // DCIM/隐私图册.
        File pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (entity != null && (entity.type == PrivacyFileEntity.TYPE_IMAGE
                || entity.type == PrivacyFileEntity.TYPE_VIDEO)) {
            return pictureDir;
        }
        if (entity != null && entity.type == PrivacyFileEntity.TYPE_AUDIO) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "隐私图册");
    }

    // ------------------------------------------------------------------ 打开 / 浏览 / 预览

    private void openEntity(PrivacyFileEntity entity) {
        if (entity == null) return;
        // Image and video open in the media viewer with the whole visible list and a start index,
        // so paging stays within the current tab and search result.
        if (entity.type == PrivacyFileEntity.TYPE_IMAGE
                || entity.type == PrivacyFileEntity.TYPE_VIDEO) {
            int index = indexInList(entity);
            PrivacyMediaViewAct.start(this, visibleEntities, index, entity.type);
            return;
        }
        // PDF, DOC and XLS go to the document viewer; PPT is not included and reaches the toast
        // below.
        if (entity.type == PrivacyFileEntity.TYPE_PDF
                || entity.type == PrivacyFileEntity.TYPE_DOC
                || entity.type == PrivacyFileEntity.TYPE_XLS) {
            int index = indexInList(entity);
            PrivacyDocViewAct.start(this, visibleEntities, index, entity.type);
            return;
        }
        // The name check also catches an ".apk" file whose stored type is another one, such as
        // "x.apk" with an empty extension; it then opens as an APK rather than hitting the
        // unsupported-type toast.
        if (entity.type == PrivacyFileEntity.TYPE_APK || isApk(entity)) {
            openApk(entity);
            return;
        }
        if (entity.type == PrivacyFileEntity.TYPE_ZIP) {
            confirmUnzip(entity);
            return;
        }
        if (entity.type == PrivacyFileEntity.TYPE_OTHER || entity.type == PrivacyFileEntity.TYPE_PPT) {
            Notification.showToastMsg("该类型暂不支持预览");
            return;
        }
        // 纯文本、音频等走通用预览
        new FilePreviewDialog(this).showFile(entity);
    }

    private boolean isApk(PrivacyFileEntity entity) {
        String ext = entity.extension == null ? "" : entity.extension.toLowerCase(Locale.getDefault());
        if ("apk".equals(ext)) return true;
        String name = entity.name == null ? "" : entity.name.toLowerCase(Locale.getDefault());
        return name.endsWith(".apk");
    }

    private void openApk(PrivacyFileEntity entity) {
        if (TextUtils.isEmpty(entity.extend)) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        File apkFile = new File(entity.extend);
        if (!apkFile.exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        PackageManager pm = getPackageManager();
        // Reads the package name from the archive itself; a file that is not a valid APK yields
        // null here.
        PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        if (info == null || TextUtils.isEmpty(info.packageName)) {
            Notification.showToastMsg("无法解析该APK");
            return;
        }
        String packageName = info.packageName;
        // An installed package is launched instead of offering a reinstall.
        if (isPackageInstalled(packageName)) {
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                Notification.showToastMsg("已安装，但无法打开该应用");
                return;
            }
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(launchIntent);
            } catch (Exception ex) {
                Notification.showToastMsg("打开应用失败");
            }
            return;
        }
        launchInstaller(apkFile);
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only way this returns false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * 跳转系统 APK 安装页；不自动静默安装、不绕过系统授权。
     */
    private void launchInstaller(File apkFile) {
        // On O and above without install permission, the user is sent to this app's
        // unknown-sources setting and the install does not continue; they must open the APK again
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !getPackageManager().canRequestPackageInstalls()) {
            try {
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(settingsIntent);
                Notification.showToastMsg("请允许安装未知应用后重试");
            } catch (Exception ex) {
                Notification.showToastMsg("请先开启安装未知应用权限");
            }
            return;
        }
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider", apkFile);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(installIntent);
        } catch (Exception ex) {
            Notification.showToastMsg("跳转安装失败");
        }
    }

    // ------------------------------------------------------------------ 列表数据

    private void loadEntities() {
        // Cleared first, so an empty folderId or an empty result leaves an empty list.
        allEntities.clear();
        if (TextUtils.isEmpty(folderId)) {
            refreshList();
            return;
        }
        // The cursor is used without a null check, so queryCursor is expected to always return
        // one.
        Cursor cursor = DBHelper.queryCursor(tableName, new String[]{
                        "identifier",
                        "type",
                        "name",
                        "extension",
                        "folder",
                        "duration",
                        "thumbName",
                        "fileSize",
                        "creationTimestamp",
                        "importTimestamp",
                        "deleteTimestamp",
                        "extend",
                }, "folder=?",
                new String[]{folderId});
        // Each row is repaired before it is added: the path is re-found if missing, the type is
        // recomputed from the extension, a missing size and a missing video thumbnail are filled,
        // and every fix is written back. This runs on the UI thread, since loadEntities is called
        // from onResume and onImportFinished.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                PrivacyFileEntity entity = new PrivacyFileEntity();
                entity.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
                entity.type = cursor.getInt(cursor.getColumnIndex("type"));
                entity.name = cursor.getString(cursor.getColumnIndex("name"));
                entity.extension = cursor.getString(cursor.getColumnIndex("extension"));
                entity.folder = cursor.getString(cursor.getColumnIndex("folder"));
                entity.duration = cursor.getString(cursor.getColumnIndex("duration"));
                entity.thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
                int fileSizeIndex = cursor.getColumnIndex("fileSize");
                // The fileSize column may be absent, so its index is checked; the other columns
                // are read directly.
                entity.fileSize = fileSizeIndex >= 0 ? cursor.getLong(fileSizeIndex) : 0;
                entity.creationTimestamp = cursor.getLong(cursor.getColumnIndex("creationTimestamp"));
                entity.importTimestamp = cursor.getLong(cursor.getColumnIndex("importTimestamp"));
                entity.deleteTimestamp = cursor.getLong(cursor.getColumnIndex("deleteTimestamp"));
                entity.extend = cursor.getString(cursor.getColumnIndex("extend"));
                repairEntityPath(entity);
                // Recomputing the type means stored rows follow the current getFileType rules, so
                // a change to those rules moves existing files to their new tab on the next load.
                int cursorType = getFileType(entity.extension);
                if (cursorType != entity.type) {
                    entity.type = cursorType;
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("type", cursorType);
                    DBHelper.update(tableName, updateValues, "identifier=?",
                            new String[]{entity.identifier});
                }
                // Sizes of 0 or less are taken from the file on disk when it exists.
                if (entity.fileSize <= 0 && !TextUtils.isEmpty(entity.extend)) {
                    File file = new File(entity.extend);
                    if (file.exists()) {
                        entity.fileSize = file.length();
                        ContentValues updateValues = new ContentValues();
                        updateValues.put("fileSize", entity.fileSize);
                        DBHelper.update(tableName, updateValues, "identifier=?",
                                new String[]{entity.identifier});
                    }
                }
                if (entity.type == PrivacyFileEntity.TYPE_VIDEO
                        && TextUtils.isEmpty(entity.thumbName)
                        && !TextUtils.isEmpty(entity.extend)) {
                    String thumbName = createVideoThumbnail(entity.extend);
                    if (!TextUtils.isEmpty(thumbName)) {
                        entity.thumbName = thumbName;
                        ContentValues updateValues = new ContentValues();
                        updateValues.put("thumbName", thumbName);
                        DBHelper.update(tableName, updateValues, "identifier=?",
                                new String[]{entity.identifier});
                    }
                }
                allEntities.add(entity);
            }
        }
        cursor.close();
        refreshList();
    }

    /** 截取视频第一帧并保存为缩略图，返回缩略图文件名 */
    private String createVideoThumbnail(String videoPath) {
        // Grabs the frame at time 0 and writes it as a JPEG at quality 80 into
        // filesDir/thumbnailDir as "vthumb_<millis>.jpg". Only the file name is returned, and ""
        // on any failure or a null frame; the retriever is released and the stream closed in
        // finally.
        MediaMetadataRetriever retriever = null;
        FileOutputStream fos = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap == null) return "";
            File thumbDir = new File(getFilesDir() + File.separator + PrivacySpaceUtils.thumbnailDirName());
            if (!thumbDir.exists()) thumbDir.mkdirs();
            String thumbName = "vthumb_" + System.currentTimeMillis() + ".jpg";
            File thumbFile = new File(thumbDir, thumbName);
            fos = new FileOutputStream(thumbFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return thumbName;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception ignored) {
            }
            try {
                if (retriever != null) {
                    retriever.release();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 记录的文件路径失效时，按文件名在当前图册目录中重新查找，找到则更新数据库。
     */
    private void repairEntityPath(PrivacyFileEntity entity) {
        // Needs a stored path and a folder name to build the fallback; an existing file is left
        // alone.
        if (entity == null || TextUtils.isEmpty(entity.extend) || TextUtils.isEmpty(folderName)) return;
        File current = new File(entity.extend);
        if (current.exists()) return;
        String fileName = current.getName();
        if (TextUtils.isEmpty(fileName)) return;

        // Looks for the same file name under this album's current directory; for a stored path
        // ending in "1000_a.jpg" that is filesDir/albumsDir/folderName/1000_a.jpg. Nothing changes
        // when it is not there either.
        File fallback = new File(getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName()
                + File.separator + folderName + File.separator + fileName);
        if (!fallback.exists()) return;

        entity.extend = fallback.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put("extend", entity.extend);
        DBHelper.update(tableName, values, "identifier=?",
                new String[]{entity.identifier});
    }

    private void switchTab(int type) {
        // Leaves select mode and clears the search first, so a new tab always starts unfiltered
        // and with no selection. Rows are not reloaded; the tab only re-filters allEntities.
        exitMultiSelect();
        currentType = type;
        searchKeyword = "";
        et_search.setText("");
        updateTabStyles();
        updateAddButtonText();
        refreshList();
    }

    private void updateTabStyles() {
        styleTab(tab_image, currentType == PrivacyFileEntity.TYPE_IMAGE);
        styleTab(tab_video, currentType == PrivacyFileEntity.TYPE_VIDEO);
        styleTab(tab_audio, currentType == PrivacyFileEntity.TYPE_AUDIO);
        styleTab(tab_text, currentType == PrivacyFileEntity.TYPE_TEXT);
        styleTab(tab_apk, currentType == PrivacyFileEntity.TYPE_APK);
        styleTab(tab_zip, currentType == PrivacyFileEntity.TYPE_ZIP);
        styleTab(tab_pdf, currentType == PrivacyFileEntity.TYPE_PDF);
        styleTab(tab_doc, currentType == PrivacyFileEntity.TYPE_DOC);
        styleTab(tab_xls, currentType == PrivacyFileEntity.TYPE_XLS);
        styleTab(tab_ppt, currentType == PrivacyFileEntity.TYPE_PPT);
        styleTab(tab_other, currentType == PrivacyFileEntity.TYPE_OTHER);
    }

    private void styleTab(TextView button, boolean selected) {
        button.setBackgroundResource(selected ? R.drawable.shape_tab_selected : R.drawable.shape_tab_normal);
        // The selected tab gets white bold text on the selected shape; the others get the normal
        // shape and color.
        button.setTextColor(getResources().getColor(selected ? R.color.white : R.color.color1F1F1F));
        button.getPaint().setFakeBoldText(selected);
    }

    private void updateAddButtonText() {
        String addText;
        // TYPE_OTHER and any unlisted type take the default text.
        switch (currentType) {
            case PrivacyFileEntity.TYPE_IMAGE:
                addText = "添加图片";
                break;
            case PrivacyFileEntity.TYPE_VIDEO:
                addText = "添加视频";
                break;
            case PrivacyFileEntity.TYPE_AUDIO:
                addText = "添加音频";
                break;
            case PrivacyFileEntity.TYPE_TEXT:
                addText = "添加文本";
                break;
            case PrivacyFileEntity.TYPE_ZIP:
                addText = "添加压缩包";
                break;
            case PrivacyFileEntity.TYPE_PDF:
                addText = "添加PDF";
                break;
            case PrivacyFileEntity.TYPE_DOC:
                addText = "添加文档";
                break;
            case PrivacyFileEntity.TYPE_XLS:
                addText = "添加表格";
                break;
            case PrivacyFileEntity.TYPE_PPT:
                addText = "添加PPT";
                break;
            case PrivacyFileEntity.TYPE_APK:
                addText = "添加APK";
                break;
            default:
                addText = "添加文件";
                break;
        }
        tv_add.setText(addText);
    }

    /**
     * Rebuilds visibleEntities from allEntities: it keeps the current type, then, if a keyword is
     * set, keeps items whose lowercased name or adapter-formatted import date contains it. Keyword
     * "IMG" becomes "img" and matches "IMG_1.jpg".
     */
    private void refreshList() {
        visibleEntities.clear();
        String keyword = TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword.toLowerCase(Locale.getDefault());
        for (PrivacyFileEntity entity : allEntities) {
            if (entity.type != currentType) continue;
            if (!TextUtils.isEmpty(keyword)) {
                String name = entity.name == null ? "" : entity.name.toLowerCase(Locale.getDefault());
                String time = fileAdapter.formatDate(entity.importTimestamp).toLowerCase(Locale.getDefault());
                if (!name.contains(keyword) && !time.contains(keyword)) continue;
            }
            visibleEntities.add(entity);
        }
        fileAdapter.notifyDataSetChanged();
        boolean isEmpty = visibleEntities.isEmpty();
        // Toggles the empty view and the list in opposite directions.
        ll_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rv_file.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void performSearch() {
        // Surrounding spaces are trimmed, so a keyword of only spaces counts as no search.
        searchKeyword = et_search.getText() == null ? "" : et_search.getText().toString().trim();
        hideKeyboard();
        refreshList();
    }

    private boolean onSearchKey(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard's search action and a hardware Enter key press, and ignores the
        // Enter release; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            performSearch();
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        View focusView = getCurrentFocus();
        // With nothing focused, the search field's window token is used to close the keyboard.
        if (focusView == null) focusView = et_search;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    private void updateLayoutManager() {
        // Mode 0 is a two-column grid and any other value a single-column list.
        if (viewMode == 0) {
            rv_file.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rv_file.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void toggleViewMode() {
        // Flips between 0 and 1 and saves the new mode under the key setView reads, so it carries
        // over to the next open.
        viewMode = viewMode == 0
                ? 1 : 0;
        BaseApplication.set("privacy_file_view_mode", viewMode);
        fileAdapter.setViewMode(viewMode);
        updateLayoutManager();
        updateViewModeIcon();
    }

    private void updateViewModeIcon() {
        // The icon shows the mode a tap switches to: in grid mode it shows the list icon.
        img_view_mode.setImageResource(viewMode == 0
                ? R.drawable.ic_view_list : R.drawable.ic_view_grid);
    }

    /**
     * 按扩展名归类：
     * 1 图片、2 视频、3 音频、4 纯文本、5 其他（兜底）、6 APK、
     * 7 压缩包、8 PDF、9 文档、10 表格、11 PPT。
     */
    public static int getFileType(String extension) {
        // An empty or null extension is OTHER.
        if (TextUtils.isEmpty(extension)) return PrivacyFileEntity.TYPE_OTHER;
        String ext = extension.toLowerCase(Locale.getDefault());
        // matches() must cover the whole string, so "jpg" is an image but "jpgx" falls through to
        // OTHER; "MP4" is lowercased first and becomes VIDEO.
        if (ext.matches("jpg|jpeg|png|gif|webp|bmp|heic|heif")) {
            return PrivacyFileEntity.TYPE_IMAGE;
        }
        if (ext.matches("mp4|avi|mov|mkv|wmv|3gp|flv|webm|m4v")) {
            return PrivacyFileEntity.TYPE_VIDEO;
        }
        if (ext.matches("mp3|wav|aac|m4a|flac|ogg|wma|amr")) {
            return PrivacyFileEntity.TYPE_AUDIO;
        }
        if (ext.matches("txt|log|md|json|xml|html|htm")) {
            return PrivacyFileEntity.TYPE_TEXT;
        }
        if (ext.matches("apk")) {
            return PrivacyFileEntity.TYPE_APK;
        }
        if (ext.matches("zip|rar|7z|tar|gz")) {
            return PrivacyFileEntity.TYPE_ZIP;
        }
        if (ext.matches("pdf")) {
            return PrivacyFileEntity.TYPE_PDF;
        }
        // doc/docx/rtf/wps 归 DOC（Word 文档类），纯文本类归 TEXT
        if (ext.matches("doc|docx|rtf|wps")) {
            return PrivacyFileEntity.TYPE_DOC;
        }
        if (ext.matches("xls|xlsx|csv")) {
            return PrivacyFileEntity.TYPE_XLS;
        }
        if (ext.matches("ppt|pptx")) {
            return PrivacyFileEntity.TYPE_PPT;
        }
        return PrivacyFileEntity.TYPE_OTHER;
    }

    /**
     * Label used in the import toast for files that landed outside the current tab.
     */
    private String getTypeLabel(int type) {
        switch (type) {
            case PrivacyFileEntity.TYPE_IMAGE:
                return "图片";
            case PrivacyFileEntity.TYPE_VIDEO:
                return "视频";
            case PrivacyFileEntity.TYPE_AUDIO:
                return "音频";
            case PrivacyFileEntity.TYPE_TEXT:
                return "文本";
            case PrivacyFileEntity.TYPE_APK:
                return "APK";
            case PrivacyFileEntity.TYPE_ZIP:
                return "压缩包";
            case PrivacyFileEntity.TYPE_PDF:
                return "PDF";
            case PrivacyFileEntity.TYPE_DOC:
                return "文档";
            case PrivacyFileEntity.TYPE_XLS:
                return "表格";
            case PrivacyFileEntity.TYPE_PPT:
                return "PPT";
            default:
                return "其他";
        }
    }

    private int indexInList(PrivacyFileEntity entity) {
        // Tries the entity's own equals first and falls back to an identifier match.
        int index = visibleEntities.indexOf(entity);
        if (index < 0) {
            for (int i = 0; i < visibleEntities.size(); i++) {
                if (entity.identifier != null && entity.identifier.equals(visibleEntities.get(i).identifier)) {
                    return i;
                }
            }
            // With no match the viewer starts at the first item instead of receiving -1.
            index = 0;
        }
        return index;
    }
}
