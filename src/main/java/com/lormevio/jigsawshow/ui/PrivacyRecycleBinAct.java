/*
 * Presents the files held in the "recycle" table, filtered by one of eleven type tabs and an
 * optional keyword, and lets the user clear the bin, delete one entry permanently, or restore it.
 * loadRecycleEntities reads every row into recycleEntities and an identifier-keyed map.
 * filterFiles then copies the matching entries into fileEntities, the list the adapter shows. Each
 * change ends with a reload, so the three collections follow the database. The static
 * moveToRecycle puts files into the bin: it moves the file into the bin directory and inserts a
 * recycle row. Restoring moves the file back and inserts a t_files_root row before the recycle row
 * is removed.
 */
package com.lormevio.jigsawshow.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.db.RecycleDBHelper;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.entity.RecycleEntity;
import com.lormevio.jigsawshow.ui.adapter.PrivacyFileAdapter;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;
import com.lormevio.jigsawshow.ui.dialog.CurrencyDialog;
import com.lormevio.jigsawshow.ui.dialog.PrivacyRecycleEditDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrivacyRecycleBinAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_view_mode)
    ImageView imgViewMode;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_image)
    TextView tabImage;
    @BindView(R.id.tab_video)
    TextView tabVideo;
    @BindView(R.id.tab_audio)
    TextView tabAudio;
    @BindView(R.id.tab_text)
    TextView tabText;
    @BindView(R.id.tab_apk)
    TextView tabApk;
    @BindView(R.id.tab_zip)
    TextView tabZip;
    @BindView(R.id.tab_pdf)
    TextView tabPdf;
    @BindView(R.id.tab_doc)
    TextView tabDoc;
    @BindView(R.id.tab_xls)
    TextView tabXls;
    @BindView(R.id.tab_ppt)
    TextView tabPpt;
    @BindView(R.id.tab_other)
    TextView tabOther;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;

    /**
     * Banner shown in flBanner; it is destroyed in onDestroy before the activity itself.
     */
    private final BannerAdHelper adBanner = new BannerAdHelper();

    /**
     * Every recycle row from the last load, unfiltered.
     */
    private final ArrayList<RecycleEntity> recycleEntities = new ArrayList<>();
    /**
     * The filtered list the adapter displays, so an adapter position is an index into this list,
     * not into recycleEntities.
     */
    private final ArrayList<PrivacyFileEntity> fileEntities = new ArrayList<>();
    /**
     * Maps a displayed item back to its full recycle record by identifier; if two rows share an
     * identifier, the one read last wins.
     */
    private final Map<String, RecycleEntity> recycleEntityMap = new HashMap<>();
    private PrivacyFileAdapter fileAdapter;
    private int filterType = PrivacyFileEntity.TYPE_IMAGE;
    private String searchKeyword = "";
    /**
     * 0 is a two-column grid and any other value is a list; persisted under
     * "privacy_recycle_view_mode" with a default of 1.
     */
    private int viewMode = 1;
    /**
     * Index into fileEntities of the item whose more button was tapped last; -1 until one is
     * tapped.
     */
    private int selectedPosition = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_privacy_recycle_bin);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_view_mode) {
            toggleViewMode();
        } else if (id == R.id.ll_clear) {
            showClearDialog();
        } else if (id == R.id.tv_search) {
            performSearch();
        } else if (id == R.id.tab_image) {
            selectType(PrivacyFileEntity.TYPE_IMAGE);
        } else if (id == R.id.tab_video) {
            selectType(PrivacyFileEntity.TYPE_VIDEO);
        } else if (id == R.id.tab_audio) {
            selectType(PrivacyFileEntity.TYPE_AUDIO);
        } else if (id == R.id.tab_text) {
            selectType(PrivacyFileEntity.TYPE_TEXT);
        } else if (id == R.id.tab_apk) {
            selectType(PrivacyFileEntity.TYPE_APK);
        } else if (id == R.id.tab_zip) {
            selectType(PrivacyFileEntity.TYPE_ZIP);
        } else if (id == R.id.tab_pdf) {
            selectType(PrivacyFileEntity.TYPE_PDF);
        } else if (id == R.id.tab_doc) {
            selectType(PrivacyFileEntity.TYPE_DOC);
        } else if (id == R.id.tab_xls) {
            selectType(PrivacyFileEntity.TYPE_XLS);
        } else if (id == R.id.tab_ppt) {
            selectType(PrivacyFileEntity.TYPE_PPT);
        } else if (id == R.id.tab_other) {
            selectType(PrivacyFileEntity.TYPE_OTHER);
        }
    }

    @Override
    protected void onDestroy() {
        adBanner.destroy();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        imgBack.setOnClickListener(this);
        imgViewMode.setOnClickListener(this);
        llClear.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tabImage.setOnClickListener(this);
        tabVideo.setOnClickListener(this);
        tabAudio.setOnClickListener(this);
        tabText.setOnClickListener(this);
        tabApk.setOnClickListener(this);
        tabZip.setOnClickListener(this);
        tabPdf.setOnClickListener(this);
        tabDoc.setOnClickListener(this);
        tabXls.setOnClickListener(this);
        tabPpt.setOnClickListener(this);
        tabOther.setOnClickListener(this);

        // fileAdapter is created in setView, so this line needs setView to have run first;
        // otherwise the adapter is still null here.
        fileAdapter.setItemListener(new PrivacyFileAdapter.ItemListener() {
            // Plain and long clicks do nothing; only the more button opens the edit dialog for
            // that position.
            @Override
            public void onItemClick(int position, PrivacyFileEntity fileEntity) {
            }

            @Override
            public void onItemLongClick(int position, PrivacyFileEntity fileEntity) {
            }

            @Override
            public void onItemMoreClick(int position, PrivacyFileEntity fileEntity) {
                selectedPosition = position;
                showEditDialog();
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    protected void setView() {
        setActivityName(PrivacyRecycleBinAct.class.getSimpleName());
        // On API 23 and above the layout draws under the status bar, so only the top padding is
        // replaced by the status bar height and the other paddings are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            int statusPadding = StatusBarUtil.getStatusBarHeight(this);
            rlTitle.setPadding(rlTitle.getPaddingLeft(),
                    statusPadding,
                    rlTitle.getPaddingRight(),
                    rlTitle.getPaddingBottom());
        }

        tvTitle.setText("\u56de\u6536\u7bb1");
        // The mode is read before the adapter and layout manager are set up, so the first layout
        // already matches the saved mode.
        viewMode = BaseApplication.get("privacy_recycle_view_mode", 1);
        fileAdapter = new PrivacyFileAdapter(this, fileEntities);
        fileAdapter.setViewMode(viewMode);
        rvRecycle.setAdapter(fileAdapter);
        updateLayoutManager();
        updateViewModeIcon();
        // selectType filters the still-empty list, so the empty view shows until
        // loadRecycleEntities fills the data and filters again.
        selectType(PrivacyFileEntity.TYPE_IMAGE);
        loadRecycleEntities();

        // 初始化banner广告
        adBanner.show(this, flBanner);
    }

    private void toggleViewMode() {
        // Toggles 0 to 1 and any other value to 0, then persists the mode and updates the adapter,
        // layout manager and icon in turn.
        viewMode = viewMode == 0 ? 1 : 0;
        BaseApplication.set("privacy_recycle_view_mode", viewMode);
        fileAdapter.setViewMode(viewMode);
        updateLayoutManager();
        updateViewModeIcon();
    }

    private void updateViewModeIcon() {
        imgViewMode.setImageResource(viewMode == 0
                ? R.drawable.ic_view_list
                : R.drawable.ic_view_grid);
    }

    /**
     * A fresh layout manager is set on each switch, because the grid and the list need different
     * managers.
     */
    private void updateLayoutManager() {
        if (viewMode == 0) {
            rvRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rvRecycle.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Switching tabs also clears the keyword and the search box, so an earlier search never
     * narrows the new tab.
     */
    private void selectType(int type) {
        filterType = type;
        searchKeyword = "";
        etSearch.setText("");
        refreshTabStyles();
        filterFiles();
    }

    private void refreshTabStyles() {
        updateTabStyle(tabImage, filterType == PrivacyFileEntity.TYPE_IMAGE);
        updateTabStyle(tabVideo, filterType == PrivacyFileEntity.TYPE_VIDEO);
        updateTabStyle(tabAudio, filterType == PrivacyFileEntity.TYPE_AUDIO);
        updateTabStyle(tabText, filterType == PrivacyFileEntity.TYPE_TEXT);
        updateTabStyle(tabApk, filterType == PrivacyFileEntity.TYPE_APK);
        updateTabStyle(tabZip, filterType == PrivacyFileEntity.TYPE_ZIP);
        updateTabStyle(tabPdf, filterType == PrivacyFileEntity.TYPE_PDF);
        updateTabStyle(tabDoc, filterType == PrivacyFileEntity.TYPE_DOC);
        updateTabStyle(tabXls, filterType == PrivacyFileEntity.TYPE_XLS);
        updateTabStyle(tabPpt, filterType == PrivacyFileEntity.TYPE_PPT);
        updateTabStyle(tabOther, filterType == PrivacyFileEntity.TYPE_OTHER);
    }

    /**
     * The selected tab gets the selected background, white text and fake bold; all other tabs are
     * reset to the normal look.
     */
    private void updateTabStyle(TextView view, boolean selected) {
        view.setBackgroundResource(selected ? R.drawable.shape_tab_selected : R.drawable.shape_tab_normal);
        view.setTextColor(getResources().getColor(selected ? R.color.white : R.color.color1F1F1F));
        view.getPaint().setFakeBoldText(selected);
    }

    /**
     * Rebuilds fileEntities from recycleEntities, keeping only entries of the current tab type.
     * When a keyword is set, an entry must also contain it, ignoring case, in its name, its
     * formatted import date or its folder name. For example, the keyword "Trip" becomes "trip" and
     * matches a name "Trip.jpg" or a folder "trips".
     */
    private void filterFiles() {
        fileEntities.clear();
        String keyword = TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword.toLowerCase(Locale.getDefault());
        for (RecycleEntity entity : recycleEntities) {
            if (entity.type != filterType) {
                continue;
            }
            if (!TextUtils.isEmpty(keyword)) {
                String name = entity.name == null ? "" : entity.name.toLowerCase(Locale.getDefault());
                // The date goes through the adapter's formatter so a search matches the date text
                // users see; null names and folder names count as empty.
                String dateText = fileAdapter.formatDate(entity.importTimestamp).toLowerCase(Locale.getDefault());
                String folderName = entity.folderName == null ? "" : entity.folderName.toLowerCase(Locale.getDefault());
                if (!name.contains(keyword) && !dateText.contains(keyword) && !folderName.contains(keyword)) {
                    continue;
                }
            }
            fileEntities.add(entity.toFileEntity());
        }
        // The whole list is replaced, so the adapter is told the full data set changed and then
        // the empty view and the list swap visibility.
        fileAdapter.notifyDataSetChanged();
        boolean empty = fileEntities.isEmpty();
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvRecycle.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears both collections before reading every recycle row, with no selection, so entries
     * removed since the last load disappear.
     */
    private void loadRecycleEntities() {
        recycleEntities.clear();
        recycleEntityMap.clear();
        Cursor cursor = RecycleDBHelper.queryCursor(
                "recycle",
                RecycleEntity.QUERY_FIELDS,
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RecycleEntity entity = RecycleEntity.fromCursor(cursor);
                // A row with no stored path is assumed to sit in the default bin directory under
                // its own name.
                if (TextUtils.isEmpty(entity.extend)) {
                    entity.extend = getFilesDir() + File.separator + StringUtils.recycle_bin + File.separator + entity.name;
                }
                // A missing or non-positive type is derived from the extension so the entry still
                // falls under one of the tabs.
                if (entity.type <= 0) {
                    entity.type = FileNewAct.getFileType(entity.extension);
                }
                recycleEntities.add(entity);
                recycleEntityMap.put(entity.identifier, entity);
            }
            // The cursor is closed after the loop; a null cursor simply leaves both collections
            // empty.
            cursor.close();
        }
        filterFiles();
    }

    /**
     * Returns false only when an exception is thrown; otherwise it returns true after inserting
     * the recycle row.
     */
    public static boolean moveToRecycle(Context context, PrivacyFileEntity entity, String folderName) {
        try {
            File recycleRoot = new File(context.getFilesDir(), StringUtils.recycle_bin);
            if (!recycleRoot.exists()) {
                recycleRoot.mkdirs();
            }

            String originalPath = entity.extend;
            // A relative path is resolved against the app's files directory, for example
            // "docs/a.pdf" becomes the files dir plus "/docs/a.pdf"; paths starting with "/" are
            // kept as they are.
            if (!TextUtils.isEmpty(originalPath) && !originalPath.startsWith("/")) {
                originalPath = context.getFilesDir() + File.separator + originalPath;
            }
            // The file in the bin is named after the entity. If a bin file with the same name
            // exists, a numeric prefix is added so the earlier file is kept.
            File targetFile = new File(recycleRoot, entity.name);
            if (!TextUtils.isEmpty(originalPath)) {
                File originalFile = new File(originalPath);
                if (originalFile.exists()) {
                    // For example, if "a.jpg" and "1_a.jpg" already exist in the bin, the loop
                    // ends on "2_a.jpg".
                    int index = 1;
                    while (targetFile.exists()) {
                        targetFile = new File(recycleRoot, index + "_" + entity.name);
                        index++;
                    }
                    originalFile.renameTo(targetFile);
                }
            }

            // Null text fields are stored as "" and a null duration as "0".
            ContentValues values = new ContentValues();
            values.put("identifier", entity.identifier);
            values.put("name", entity.name);
            values.put("thumbName", entity.thumbName == null ? "" : entity.thumbName);
            values.put("type", entity.type);
            values.put("extension", entity.extension == null ? "" : entity.extension);
            values.put("folder", entity.folder == null ? "" : entity.folder);
            values.put("folderName", folderName == null ? "" : folderName);
            values.put("duration", entity.duration == null ? "0" : entity.duration);
            values.put("fileSize", entity.fileSize);
            values.put("creationTimestamp", entity.creationTimestamp);
            values.put("importTimestamp", entity.importTimestamp);
            // extend holds the path in the bin, and originalExtend holds the resolved source path
            // that restoreEntity later prefers as the target.
            values.put("extend", targetFile.getAbsolutePath());
            values.put("originalExtend", originalPath == null ? "" : originalPath);
            RecycleDBHelper.insertData("recycle", values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void showClearDialog() {
        // With nothing loaded, a toast is shown instead of the confirm dialog.
        if (recycleEntities.isEmpty()) {
            Notification.showToastMsg("\u56de\u6536\u7bb1\u4e3a\u7a7a");
            return;
        }
        CurrencyDialog dialog = new CurrencyDialog(this);
        dialog.setToast("\u786e\u8ba4\u6e05\u7a7a\u56de\u6536\u7bb1\uff1f\u6e05\u7a7a\u540e\u65e0\u6cd5\u6062\u590d");
        // Clearing runs only from the dialog's confirm callback.
        dialog.setOnButtonClickChangeListenr(() -> clearRecycleBin());
        dialog.showDialog();
    }

    /**
     * Removes each entry's bin file, thumbnail and row, then reloads so the lists and map reflect
     * what the database now holds.
     */
    private void clearRecycleBin() {
        for (int i = recycleEntities.size() - 1; i >= 0; i--) {
            deleteEntity(recycleEntities.get(i));
        }
        loadRecycleEntities();
        Notification.showToastMsg("\u5df2\u6e05\u7a7a\u56de\u6536\u7bb1");
    }

    private void showEditDialog() {
        // Ignores stale positions, for example when a reload has shortened fileEntities since the
        // tap.
        if (selectedPosition < 0 || selectedPosition >= fileEntities.size()) {
            return;
        }
        PrivacyRecycleEditDialog dialog = new PrivacyRecycleEditDialog(this);
        dialog.setOnButtonClickChangeListenr(new PrivacyRecycleEditDialog.OnButtonClickChangeListener() {
            @Override
            public void onDeleteForever() {
                CurrencyDialog confirmDialog = new CurrencyDialog(PrivacyRecycleBinAct.this);
                confirmDialog.setToast("\u5220\u9664\u6570\u636e\u5c06\u65e0\u6cd5\u6062\u590d\uff0c\u662f\u5426\u786e\u5b9a\u5220\u9664");
                // On confirm, confirmDeleteForever reads selectedPosition at that moment, not when
                // this dialog opened.
                confirmDialog.setOnButtonClickChangeListenr(PrivacyRecycleBinAct.this::confirmDeleteForever);
                confirmDialog.showDialog();
            }

            @Override
            public void onRestore() {
                // The position is captured now, so the restore callback uses this value even if
                // selectedPosition changes before it runs.
                int position = selectedPosition;
                SafeRunner.runIfAlive(
                        PrivacyRecycleBinAct.this,
                        "\u6062\u590d\u6587\u4ef6\u9700\u5148\u89c2\u770b\u5b8c\u6574\u89c6\u9891\u5e7f\u544a\u3002\n\u89c2\u770b\u5b8c\u6210\u540e\u5373\u53ef\u514d\u8d39\u6062\u590d\u5230\u539f\u56fe\u518c\u3002",
                        () -> restoreFile(position));
            }
        });
        dialog.showDialog();
    }

    private void confirmDeleteForever() {
        deleteForever(selectedPosition);
    }

    /**
     * Goes from the displayed position to the recycle record through the identifier map; a missing
     * record or a failed row delete shows a failure toast and skips the reload.
     */
    private void deleteForever(int position) {
        if (position < 0 || position >= fileEntities.size()) {
            return;
        }
        PrivacyFileEntity fileEntity = fileEntities.get(position);
        RecycleEntity entity = recycleEntityMap.get(fileEntity.identifier);
        if (entity == null || !deleteEntity(entity)) {
            Notification.showToastMsg("\u5220\u9664\u5931\u8d25");
            return;
        }
        Notification.showToastMsg("\u5df2\u5f7b\u5e95\u5220\u9664");
        loadRecycleEntities();
    }

    /**
     * After a successful restore, the folder label shown is the stored folderName, else the name
     * looked up by folder id, else a fixed fallback text; the reload then drops the restored
     * entry.
     */
    private void restoreFile(int position) {
        if (position < 0 || position >= fileEntities.size()) {
            return;
        }
        PrivacyFileEntity fileEntity = fileEntities.get(position);
        RecycleEntity entity = recycleEntityMap.get(fileEntity.identifier);
        if (entity == null) {
            Notification.showToastMsg("\u6062\u590d\u5931\u8d25");
            return;
        }
        if (!restoreEntity(entity)) {
            Notification.showToastMsg("\u6062\u590d\u5931\u8d25");
            return;
        }
        String folderPath = entity.folderName;
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = queryFolderName(entity.folder);
        }
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = "\u539f\u56fe\u518c";
        }
        SaveSuccessDialog successDialog = new SaveSuccessDialog(this);
        successDialog.setTitleText("\u6062\u590d\u6210\u529f");
        successDialog.setSubtitleText("\u6587\u4ef6\u5df2\u6062\u590d\u5230\u9690\u79c1\u56fe\u518c");
        successDialog.setPathLabel("\u76ee\u6807\u6587\u4ef6\u5939");
        successDialog.setSavePath(folderPath);
        successDialog.showDialog();
        loadRecycleEntities();
    }

    /**
     * Moves the bin file back and re-registers it in t_files_root. It returns false, leaving the
     * recycle row in place, when the entry has no folder id, the bin file is missing, no target
     * folder can be named, the move fails, or the insert fails.
     */
    private boolean restoreEntity(RecycleEntity entity) {
        if (TextUtils.isEmpty(entity.folder)) {
            return false;
        }
        File recycleFile = getRecycleFile(entity);
        if (recycleFile == null || !recycleFile.exists()) {
            return false;
        }
        // The recorded original path wins. Without one, the file goes to an album folder by name:
        // folder "Trip" and bin file "2_a.jpg" give the files dir, then ALBUMS, then
        // "Trip/2_a.jpg".
        String targetPath = entity.originalExtend;
        if (TextUtils.isEmpty(targetPath)) {
            String folderPath = entity.folderName;
            if (TextUtils.isEmpty(folderPath)) {
                folderPath = queryFolderName(entity.folder);
            }
            if (TextUtils.isEmpty(folderPath)) {
                return false;
            }
            File albumRoot = new File(
                    getFilesDir() + File.separator + StringUtils.ALBUMS + File.separator + folderPath);
            if (!albumRoot.exists()) {
                albumRoot.mkdirs();
            }
            targetPath = new File(albumRoot, recycleFile.getName()).getAbsolutePath();
        }
        File targetFile = new File(targetPath);
        File targetParent = targetFile.getParentFile();
        if (targetParent != null && !targetParent.exists()) {
            targetParent.mkdirs();
        }
        // An existing file at the target is removed first so the move replaces it.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        if (!recycleFile.renameTo(targetFile)) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put("identifier", entity.identifier);
        values.put("type", entity.type);
        values.put("name", entity.name);
        values.put("extension", entity.extension == null ? "" : entity.extension);
        values.put("folder", entity.folder);
        values.put("duration", entity.duration == null ? "0" : entity.duration);
        values.put("thumbName", entity.thumbName == null ? "" : entity.thumbName);
        // The size is taken from the moved file when it exists, since it may differ from the
        // recorded size.
        values.put("fileSize", targetFile.exists() ? targetFile.length() : entity.fileSize);
        values.put("creationTimestamp", entity.creationTimestamp);
        values.put("importTimestamp", entity.importTimestamp);
        values.put("deleteTimestamp", 0);
        values.put("extend", targetFile.getAbsolutePath());
        long result = DBHelper.insertData("t_files_root", values);
        // When the insert reports -1, the file is moved back into the bin so it stays listed with
        // its recycle row.
        if (result == -1) {
            targetFile.renameTo(recycleFile);
            return false;
        }
        // The recycle row is removed only after the file is back and its t_files_root row is
        // inserted.
        RecycleDBHelper.delete(
                "recycle",
                "identifier=?",
                new String[]{entity.identifier});
        return true;
    }

    /**
     * Prefers the stored path when that file exists, else falls back to the default bin path by
     * name; the fallback is returned even if no file exists there, so callers still check
     * exists().
     */
    private File getRecycleFile(RecycleEntity entity) {
        if (!TextUtils.isEmpty(entity.extend)) {
            File file = new File(entity.extend);
            if (file.exists()) {
                return file;
            }
        }
        return new File(getFilesDir() + File.separator + StringUtils.recycle_bin + File.separator + entity.name);
    }

    private void performSearch() {
        // The keyword is trimmed; an empty result turns keyword filtering off in filterFiles.
        searchKeyword = etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
        hideKeyboard();
        filterFiles();
    }

    private void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        // With no focused view, the search box's window token is used to hide the keyboard.
        if (currentFocus == null) {
            currentFocus = etSearch;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard's search action and a hardware Enter key-down; returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            performSearch();
            return true;
        }
        return false;
    }

    /**
     * Deletes the bin file and the thumbnail when present, without checking those results; returns
     * true only if at least one recycle row with this identifier was deleted.
     */
    private boolean deleteEntity(RecycleEntity entity) {
        File recycleFile = getRecycleFile(entity);
        if (recycleFile != null && recycleFile.exists()) {
            FileUtils.deleteFile(recycleFile.getAbsolutePath());
        }
        if (!TextUtils.isEmpty(entity.thumbName)) {
            FileUtils.deleteFile(getFilesDir() + File.separator + StringUtils.THUMBNAIL_ADDRESS + File.separator + entity.thumbName);
        }
        return RecycleDBHelper.delete(
                "recycle",
                "identifier=?",
                new String[]{entity.identifier}) > 0;
    }

    /**
     * Returns "" for an empty id, when no folder row matches, or when the stored name is null, so
     * callers only need an isEmpty check.
     */
    private String queryFolderName(String folderId) {
        if (TextUtils.isEmpty(folderId)) {
            return "";
        }
        Cursor cursor = DBHelper.queryCursor(
                "t_folders_root",
                new String[]{"name"},
                "identifier=?",
                new String[]{folderId});
        String folderName = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                folderName = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        return folderName == null ? "" : folderName;
    }
}
