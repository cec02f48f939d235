/*
 * Shows a list of private document files one per ViewPager page, rebuilding that list from
 * parallel string lists carried in the launching Intent. In PDF mode each page opens its file with
 * PdfRenderer, and the prev/next buttons step through pages inside the current PDF. In other modes
 * each page shows a UTF-8 text preview or a prompt to open the file in another app, and the
 * buttons move between files. Rename, delete and export all act on entities.get(currentIndex),
 * which page selection keeps in step with the pager. Open renderers are closed when the pager
 * destroys a page, and all remaining ones in onDestroy.
 */
package com.lormevio.jigsawshow.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.PermissionUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.ui.adapter.PrivacyFileAdapter;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.CurrencyDialog;
import com.lormevio.jigsawshow.ui.dialog.PrivacyFileEditDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * setView reads views bound in initView, so initView must have run first; setListener uses
 * pageAdapter, which setView creates.
 */
public class PrivacyDocViewAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.btn_prev)
    ImageView btn_prev;
    @BindView(R.id.btn_next)
    ImageView btn_next;

    @BindView(R.id.btn_save)
    LinearLayout btn_save;
    @BindView(R.id.btn_edit)
    LinearLayout btn_edit;
    @BindView(R.id.ll_page_nav)
    LinearLayout ll_page_nav;
    @BindView(R.id.btn_page_prev)
    ImageView btn_page_prev;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.btn_page_next)
    ImageView btn_page_next;

    /**
     * Rebuilt in setView from Intent extras, so each entity carries only identifier, extend (the
     * file path), name, extension and the shared docType.
     */
    private final ArrayList<PrivacyFileEntity> entities = new ArrayList<>();
    private PageAdapter pageAdapter;
    /**
     * Index into entities of the selected pager page; onPageSelected updates it, and
     * deleteCurrentEntity clamps it after a removal.
     */
    private int currentIndex;
    /**
     * One type for the whole list: it decides whether pages are PDFs and whether prev/next turn
     * PDF pages or move between files.
     */
    private int docType = PrivacyFileEntity.TYPE_PDF;
    private String tableName;
    /**
     * Keyed by file path, holding the zero-based page last rendered successfully, so a PDF page
     * the pager recreates resumes on the same page. Entries sharing a path share one slot.
     */
    private final Map<String, Integer> pageIndexes = new HashMap<>();

    /**
     * Sends the list as four parallel string lists where index i of each describes entity i. Null
     * fields become empty strings so all four lists keep the same length. A null or empty list, or
     * a startIndex outside the list (for example 3 for a list of 3), starts nothing.
     */
    public static void start(Context context, ArrayList<PrivacyFileEntity> list,
                             int startIndex, int docType) {
        if (list == null || list.isEmpty() || startIndex < 0 || startIndex >= list.size()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> exts = new ArrayList<>();
        for (PrivacyFileEntity entity : list) {
            ids.add(entity.identifier == null ? "" : entity.identifier);
            paths.add(entity.extend == null ? "" : entity.extend);
            names.add(entity.name == null ? "" : entity.name);
            exts.add(entity.extension == null ? "" : entity.extension);
        }
        Intent intent = new Intent(context, PrivacyDocViewAct.class);
        intent.putExtra("doc_type", docType);
        intent.putExtra("start_index", startIndex);
        intent.putStringArrayListExtra("ids", ids);
        intent.putStringArrayListExtra("paths", paths);
        intent.putStringArrayListExtra("names", names);
        intent.putStringArrayListExtra("exts", exts);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_privacy_doc);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName(PrivacyDocViewAct.class.getSimpleName());
        tableName = PrivacySpaceUtils.fileTable();
        // Only on API 23 and up: the status bar is made translucent, and the top bar gets a top
        // margin equal to the status bar height so it sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            int statusHeight = StatusBarUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            layoutParams.topMargin = statusHeight;
            rl_top.setLayoutParams(layoutParams);
        }

        Intent intent = getIntent();
        docType = intent.getIntExtra("doc_type", PrivacyFileEntity.TYPE_PDF);
        currentIndex = intent.getIntExtra("start_index", 0);
        ArrayList<String> ids = intent.getStringArrayListExtra("ids");
        ArrayList<String> paths = intent.getStringArrayListExtra("paths");
        ArrayList<String> names = intent.getStringArrayListExtra("names");
        ArrayList<String> exts = intent.getStringArrayListExtra("exts");

        entities.clear();
        // The entity count is the shortest of ids, paths and names. For example, 3 ids, 3 paths
        // and 2 names give 2 entities. A missing or shorter exts list fills the extension with an
        // empty string.
        if (ids != null && paths != null && names != null) {
            int size = Math.min(ids.size(), Math.min(paths.size(), names.size()));
            for (int i = 0; i < size; i++) {
                PrivacyFileEntity entity = new PrivacyFileEntity();
                entity.identifier = ids.get(i);
                entity.extend = paths.get(i);
                entity.name = names.get(i);
                entity.extension = exts != null && i < exts.size() ? exts.get(i) : "";
                entity.type = docType;
                entities.add(entity);
            }
        }
        // Finishing and returning here keeps the code below from indexing into an empty list.
        if (entities.isEmpty()) {
            finish();
            return;
        }
        // A start index outside the rebuilt list falls back to the first file.
        if (currentIndex < 0 || currentIndex >= entities.size()) {
            currentIndex = 0;
        }
        ll_page_nav.setVisibility(View.GONE);
        pageAdapter = new PageAdapter();
        view_pager.setAdapter(pageAdapter);
        // A limit of 1 keeps at most the current page and one neighbour on each side, so at most
        // three PDF renderers are open at once.
        view_pager.setOffscreenPageLimit(1);
        view_pager.setCurrentItem(currentIndex, false);
        updateNavigation(currentIndex);
        // Posted so that it runs after the pager has had a chance to create its page views;
        // selectPage finds the current page by scanning view_pager's children.
        view_pager.post(() -> initCurrentPage(currentIndex));
    }

    @Override
    protected void setListener() {
        img_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_page_prev.setOnClickListener(this);
        btn_page_next.setOnClickListener(this);
        // On each selection, the title and buttons are refreshed, then selectPage makes the new
        // page's holder current and re-renders it so the indicator shows that PDF's page numbers.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateNavigation(position);
                pageAdapter.selectPage(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_save) {
            final PrivacyDocViewAct act = this;
            // The export runs only through the callback given to SafeRunner.runIfAlive together
            // with the message.
            SafeRunner.runIfAlive(this,
                    "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。",
                    () -> act.checkPermissionAndExport());
        } else if (id == R.id.btn_edit) {
            showEditDialog();
        } else if (id == R.id.btn_prev || id == R.id.btn_page_prev) {
            // In PDF mode these buttons turn pages inside the current document, and files change
            // only by swiping. In other modes they move the pager one file, and nothing happens at
            // either end.
            if (docType == PrivacyFileEntity.TYPE_PDF) {
                // PDF 内逐页翻
                pageAdapter.turnPage(-1);
            } else if (currentIndex > 0) {
                view_pager.setCurrentItem(currentIndex - 1, true);
            }
        } else if (id == R.id.btn_next || id == R.id.btn_page_next) {
            if (docType == PrivacyFileEntity.TYPE_PDF) {
                pageAdapter.turnPage(1);
            } else if (currentIndex < entities.size() - 1) {
                view_pager.setCurrentItem(currentIndex + 1, true);
            }
        }
    }

    /**
     * 申请权限后执行保存到本地操作
     */
    private void checkPermissionAndExport() {
        PrivacyFileEntity entity = getCurrentEntity();
        if (entity == null) return;

        // AppApplication.permissionUtils is a static field that may be null; in that case only a
        // toast is shown. Otherwise the export runs as the callback of setPermission.
        PermissionUtils permissionUtils = AppApplication.permissionUtils;
        if (permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        permissionUtils.setPermission(this, () -> exportToAlbum());
    }

    /**
     * 将当前文件复制到公共存储 DCIM/隐私图册 目录，并通知系统媒体库可见
     */
    private void exportToAlbum() {
        // The current entity is read again here because the page may have changed between the
        // click and the permission callback.
        PrivacyFileEntity entity = getCurrentEntity();
        if (entity == null || TextUtils.isEmpty(entity.extend)) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        File src = new File(entity.extend);
        if (!src.exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        try {
            // The target is a subfolder of the public DCIM directory, created when missing. If
            // creation fails, nothing is copied.
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "隐私图册");
            if (!dir.exists() && !dir.mkdirs()) {
                Notification.showToastMsg("创建相册目录失败");
                return;
            }
            String displayName = TextUtils.isEmpty(entity.name) ? src.getName() : entity.name;
            // Each character in \ / : * ? " < > | becomes an underscore, so "a/b:c.txt" turns into
            // "a_b_c.txt".
            displayName = displayName.replaceAll("[\\\\/:*?\"<>|]", "_");
            String ext = "";
            // For "report.v2.pdf", dot is 9, so ext is ".pdf" and the base name is "report.v2". A
            // name with no usable dot, such as "notes", ".bashrc" (dot 0) or "a." (dot last), is
            // kept whole and takes "." plus entity.extension when one is set.
            int dot = displayName.lastIndexOf('.');
            if (dot > 0 && dot < displayName.length() - 1) {
                ext = displayName.substring(dot);
                displayName = displayName.substring(0, dot);
            } else if (!TextUtils.isEmpty(entity.extension)) {
                ext = "." + entity.extension;
            }
            if (TextUtils.isEmpty(displayName)) displayName = "file";
            // The millisecond suffix keeps repeated exports of one file apart, giving for example
            // "report_<millis>.pdf".
            File dest = new File(dir, displayName + "_" + System.currentTimeMillis() + ext);
            FileUtils.copyFile(src, dest);
            // The exported file's absolute path is passed to CommonUtils.insertVideoToSystem after
            // the copy.
            CommonUtils.insertVideoToSystem(dest.getAbsolutePath());
            SaveSuccessDialog dialog = new SaveSuccessDialog(this);
            dialog.setTitleText("保存成功");
            dialog.setSubtitleText("文件已导出到本地");
            dialog.setPathLabel("保存目录");
            dialog.setSavePath(dir.getAbsolutePath());
            dialog.showDialog();
        } catch (Exception e) {
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Offers rename, export and delete for the current file. Delete asks for confirmation first,
     * and export goes through the same SafeRunner path as the save button.
     */
    private void showEditDialog() {
        if (getCurrentEntity() == null) {
            return;
        }
        PrivacyFileEditDialog dialog = new PrivacyFileEditDialog(this);
        dialog.setOnButtonClickChangeListenr(new PrivacyFileEditDialog.OnButtonClickChangeListener() {
            @Override
            public void onRename() {
                showRenameDialog();
            }

            @Override
            public void onSaveLocal() {
                final PrivacyDocViewAct act = PrivacyDocViewAct.this;
                SafeRunner.runIfAlive(act,
                        "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。",
                        () -> act.checkPermissionAndExport());
            }

            @Override
            public void onDelete() {
                CurrencyDialog confirmDialog = new CurrencyDialog(PrivacyDocViewAct.this);
                confirmDialog.setToast("是否确认删除该文件");
                confirmDialog.setOnButtonClickChangeListenr(() -> confirmDelete());
                confirmDialog.showDialog();
            }
        });
        dialog.showDialog();
    }

    private void confirmDelete() {
        deleteCurrentEntity();
    }

    private void showRenameDialog() {
        PrivacyFileEntity entity = getCurrentEntity();
        if (entity == null) {
            return;
        }
        // The lambda captures the entity at the time the dialog opens, so the rename applies to
        // that file even if the pager moves meanwhile.
        AddFolderDialog dialog = new AddFolderDialog(this);
        dialog.setOnButtonClickChangeListenr(folderName ->
                renameEntity(entity, dialog, folderName));
        dialog.showDialog();
        dialog.setHint("请输入文件名");
        dialog.setDefaultName(entity.displayName());
    }

    private void renameEntity(PrivacyFileEntity entity, AddFolderDialog dialog, String value) {
        if (TextUtils.isEmpty(value)) {
            Notification.showToastMsg("请输入文件名");
            return;
        }
        // The dialog is closed before the database write, so a failed update shows only a toast
        // and the user has to reopen it.
        String next = entity.buildRenamedName(value);
        dialog.dismissDialog();
        ContentValues values = new ContentValues();
        values.put("name", next);
        // The row is matched by identifier. Only when update does not return -1 does the in-memory
        // name change, and updateNavigation then shows the new title.
        long result = DBHelper.update(tableName, values, "identifier=?",
                new String[]{entity.identifier});
        if (result != -1) {
            entity.name = next;
            updateNavigation(currentIndex);
        } else {
            Notification.showToastMsg("操作失败");
        }
    }

    /**
     * Returns null for an out-of-range index, which every caller treats as nothing to act on.
     */
    private PrivacyFileEntity getCurrentEntity() {
        if (currentIndex < 0 || currentIndex >= entities.size()) {
            return null;
        }
        return entities.get(currentIndex);
    }

    private void deleteCurrentEntity() {
        PrivacyFileEntity entity = getCurrentEntity();
        if (entity == null) {
            return;
        }
        // The database row is removed first, and the files are deleted only after that succeeds. A
        // failed delete therefore leaves both row and files in place.
        long result = DBHelper.delete(tableName, "identifier=?", new String[]{entity.identifier});
        if (result == -1) {
            Notification.showToastMsg("删除失败");
            return;
        }
        if (!TextUtils.isEmpty(entity.extend)) {
            FileUtils.deleteFile(entity.extend);
        }
        if (!TextUtils.isEmpty(entity.thumbName)) {
            // The thumbnail path is built as filesDir/<thumbnailDirName>/<thumbName>.
            FileUtils.deleteFile(getFilesDir() + File.separator + PrivacySpaceUtils.thumbnailDirName()
                    + File.separator + entity.thumbName);
        }
        // The cache entry is removed by path before the entity leaves the list.
        pageIndexes.remove(entity.extend);
        entities.remove(currentIndex);
        if (entities.isEmpty()) {
            finish();
            return;
        }
        // Deleting index 2 of 3 leaves 2 entries, so the index is clamped to 1. Deleting index 0
        // keeps index 0, which now shows the file that followed.
        if (currentIndex >= entities.size()) {
            currentIndex = entities.size() - 1;
        }
        // Because getItemPosition returns POSITION_NONE, this drops every page. Re-setting the
        // adapter and item rebuilds pages from the shorter list, and the posted reload renders the
        // new current page once its view exists.
        pageAdapter.notifyDataSetChanged();
        view_pager.setAdapter(pageAdapter);
        view_pager.setCurrentItem(currentIndex, false);
        updateNavigation(currentIndex);
        view_pager.post(() -> reloadCurrentPage());
    }

    private void initCurrentPage(int position) {
        pageAdapter.selectPage(position);
    }

    private void reloadCurrentPage() {
        pageAdapter.selectPage(currentIndex);
    }

    /**
     * 用系统/第三方应用打开文档（doc/docx/xls/xlsx 等当前不内置预览的格式）
     */
    private void openWithExternalApp(PrivacyFileEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.extend)) {
            return;
        }
        File file = new File(entity.extend);
        if (!file.exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        try {
            Uri uri;
            // On API 24 and up the file is shared as a FileProvider content URI with authority
            // packageName + ".fileprovider"; older versions use a file URI. The read-grant flag
            // lets the chosen app read that content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getMimeType(entity));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "打开文件"));
        } catch (Exception e) {
            Notification.showToastMsg("没有可打开该文件的应用");
        }
    }

    /**
     * 根据文件扩展名返回 MIME 类型，供 Intent.ACTION_VIEW 使用
     */
    private String getMimeType(PrivacyFileEntity entity) {
        String ext = entity.extension == null ? "" : entity.extension.toLowerCase(Locale.getDefault());
        if ("pdf".equals(ext)) return "application/pdf";
        if (ext.matches("doc|docx|rtf|wps")) return "application/msword";
        if (ext.matches("xls|xlsx|csv")) return "application/vnd.ms-excel";
        return "*/*";
    }

    /**
     * The title is always refreshed. In PDF mode, hasRenderedPage itself refreshes the indicator
     * when the current PDF is open. Otherwise the indicator resets to "1/1" with both buttons
     * disabled. In other modes the indicator counts files, for example position 1 of 5 shows "2/5"
     * with both buttons enabled.
     */
    private void updateNavigation(int position) {
        if (position < 0 || position >= entities.size()) {
            return;
        }
        PrivacyFileEntity entity = entities.get(position);
        tv_title.setText(entity.displayName());
        if (docType == PrivacyFileEntity.TYPE_PDF) {
            if (pageAdapter == null || !pageAdapter.hasRenderedPage()) {
                tv_indicator.setText("1/1");
                btn_prev.setAlpha(0.35f);
                btn_next.setAlpha(0.35f);
                btn_prev.setEnabled(false);
                btn_next.setEnabled(false);
            }
        } else {
            tv_indicator.setText((position + 1) + "/" + entities.size());
            btn_prev.setEnabled(position > 0);
            btn_next.setEnabled(position < entities.size() - 1);
            btn_prev.setAlpha(position > 0 ? 1.0f : 0.35f);
            btn_next.setAlpha(position < entities.size() - 1 ? 1.0f : 0.35f);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the renderers of pages still attached to the pager before the activity is torn
        // down.
        if (pageAdapter != null) {
            pageAdapter.releaseAllPdfs();
        }
        super.onDestroy();
    }

    /**
     * PDF 单页视图及其渲染资源，由 PageAdapter 管理，destroyItem 时释放
     */
    private static class PageHolder {
        String filePath;
        ParcelFileDescriptor descriptor;
        PdfRenderer renderer;
        int pageIndex;
        ImageView pageImage;
        TextView emptyText;
    }

    /**
     * 按 docType 与扩展名生成 PDF 页面或文本页面
     */
    private class PageAdapter extends PagerAdapter {
        /**
         * Holder of the selected PDF page. Only renders of this holder update the shared
         * indicator, and turnPage acts only on it. It is cleared when its page is destroyed.
         */
        private PageHolder currentHolder;
        private final LayoutInflater inflater = LayoutInflater.from(PrivacyDocViewAct.this);

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page get recreated on notifyDataSetChanged, which
            // deleteCurrentEntity relies on after shrinking the list.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PrivacyFileEntity entity = entities.get(position);
            View view;
            if (docType == PrivacyFileEntity.TYPE_PDF) {
                view = inflater.inflate(R.layout.item_privacy_doc_pdf, container, false);
                PageHolder holder = new PageHolder();
                holder.filePath = entity.extend;
                holder.pageImage = view.findViewById(R.id.img_pdf_page);
                holder.emptyText = view.findViewById(R.id.tv_empty);
                view.setTag(holder);
                // Neighbour pages are also loaded here, but only the current page's render
                // updates the shared indicator, and selectPage renders the current page.
                loadPdfDocument(holder);
            } else {
                view = inflater.inflate(R.layout.item_privacy_doc_text, container, false);
                TextView textView = view.findViewById(R.id.tv_content);
                LinearLayout llOpen = view.findViewById(R.id.ll_open_external);
                ImageView imgType = view.findViewById(R.id.img_type);
                TextView tvTip = view.findViewById(R.id.tv_tip);
                TextView btnOpen = view.findViewById(R.id.btn_open);
                imgType.setImageResource(PrivacyFileAdapter.getFileIcon(entity));
                String ext = entity.extension == null ? "" : entity.extension.toLowerCase(Locale.getDefault());
                // The lowercased extension decides the layout: "TXT" becomes "txt" and is
                // previewed inline, while "docx" shows the open-externally prompt.
                if (isPlainTextFile(ext)) {
                    textView.setVisibility(View.VISIBLE);
                    llOpen.setVisibility(View.GONE);
                    textView.setText(readTextPreview(entity.extend));
                } else {
                    textView.setVisibility(View.GONE);
                    llOpen.setVisibility(View.VISIBLE);
                    tvTip.setText("「" + entity.displayName() + "」暂不支持内置预览");
                    btnOpen.setOnClickListener(v -> openEntityExternally(entity, v));
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page's renderer is closed here. If this was currentHolder, that field is cleared
            // so that turnPage and the indicator never use a closed renderer.
            View view = (View) object;
            Object tag = view.getTag();
            if (tag instanceof PageHolder) {
                PageHolder holder = (PageHolder) tag;
                releasePdfResources(holder);
                if (currentHolder == holder) {
                    currentHolder = null;
                }
            }
            container.removeView(view);
        }

        /**
         * 刚初始化/回到当前页时选中并渲染
         */
        void selectPage(int position) {
            // The current PDF view is found by comparing file paths with the tags of the pager's
            // children, so the first child whose path matches wins. If none matches, the indicator
            // shows 0/0.
            if (position < 0 || position >= entities.size()) return;
            if (docType != PrivacyFileEntity.TYPE_PDF) {
                PrivacyDocViewAct.this.ll_page_nav.setVisibility(View.GONE);
                return;
            }
            PrivacyFileEntity entity = entities.get(position);
            currentHolder = null;
            for (int i = 0; i < view_pager.getChildCount(); i++) {
                Object tag = view_pager.getChildAt(i).getTag();
                if (tag instanceof PageHolder) {
                    PageHolder holder = (PageHolder) tag;
                    if (entity.extend != null && entity.extend.equals(holder.filePath)) {
                        currentHolder = holder;
                        // A null renderer means an earlier load failed or was released, so loading
                        // is retried. Otherwise the page is rendered again so the indicator now
                        // reflects this holder.
                        if (holder.renderer == null) {
                            loadPdfDocument(holder);
                        } else {
                            renderPdfPage(holder);
                        }
                        return;
                    }
                }
            }
            PrivacyDocViewAct.this.updatePageIndicator(0, 0);
        }

        /**
         * 当前页已打开 PDF 时刷新页码并返回 true
         */
        boolean hasRenderedPage() {
            // This check also refreshes the indicator with the current PDF's page number and page
            // count as a side effect.
            if (currentHolder != null && currentHolder.renderer != null) {
                updatePageIndicator(currentHolder.pageIndex + 1, currentHolder.renderer.getPageCount());
                return true;
            }
            return false;
        }

        /**
         * 活动 destroy 前通知 adapter 释放所有 PdfRenderer
         */
        void releaseAllPdfs() {
            // Only pages still attached are visited; pages destroyed earlier were released in
            // destroyItem.
            for (int index = 0; index < view_pager.getChildCount(); index++) {
                Object tag = view_pager.getChildAt(index).getTag();
                if (tag instanceof PageHolder) {
                    releasePdfResources((PageHolder) tag);
                }
            }
            currentHolder = null;
        }

        /** 判断是否为可内置预览的文本文件 */
        private boolean isPlainTextFile(String ext) {
            // String.matches needs the whole extension to match one alternative, so "txt" matches
            // but "txt2" does not.
            return ext.matches("csv|rtf|txt|log|md|json|xml|html|htm");
        }

        /** 调用系统/第三方应用打开文件（用于无法内置预览的 doc/xls 等） */
        private void openEntityExternally(PrivacyFileEntity entity, View v) {
            PrivacyDocViewAct.this.openWithExternalApp(entity);
        }

        void turnPage(int delta) {
            // For a 5-page PDF showing index 4, delta +1 gives 5, which is not below 5, so the
            // call is ignored. The same holds below index 0.
            if (currentHolder == null || currentHolder.renderer == null) return;
            int next = currentHolder.pageIndex + delta;
            if (next < 0 || next >= currentHolder.renderer.getPageCount()) return;
            currentHolder.pageIndex = next;
            renderPdfPage(currentHolder);
        }

        private void loadPdfDocument(PageHolder holder) {
            // Releasing first keeps a reload from leaving the previous renderer and descriptor
            // open.
            releasePdfResources(holder);
            if (TextUtils.isEmpty(holder.filePath)) {
                showEmptyPreview(holder);
                return;
            }
            File file = new File(holder.filePath);
            if (!file.exists()) {
                showEmptyPreview(holder);
                return;
            }
            try {
                holder.descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                holder.renderer = new PdfRenderer(holder.descriptor);
                // A remembered page is clamped to the current page count: a cached 7 on a 3-page
                // file gives index 2. A 0-page file gives -1, which renderPdfPage treats as an
                // empty preview.
                Integer cachedPage = pageIndexes.get(holder.filePath);
                holder.pageIndex = cachedPage == null ? 0
                        : Math.min(cachedPage, holder.renderer.getPageCount() - 1);
                renderPdfPage(holder);
            } catch (Exception ex) {
                showEmptyPreview(holder);
            }
        }

        /**
         * Decoded as UTF-8. Reading stops after 2000 lines or once the text passes 200000 chars,
         * and a truncation note is added when more lines remain. The check runs before each
         * further line, so one long line can go past the limit. Line breaks come back as "\n".
         */
        private String readTextPreview(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return "文件不存在";
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return "文件不存在";
            }
            BufferedReader reader = null;
            try {
                StringBuilder builder = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                        Charset.forName("UTF-8")));
                String line;
                int lineCount = 0;
                while ((line = reader.readLine()) != null) {
                    if (lineCount >= 2000 || builder.length() > 200000) {
                        builder.append("\n…内容过长，已截断预览");
                        break;
                    }
                    builder.append(line).append('\n');
                    lineCount++;
                }
                // Only an input with no lines at all gives an empty builder. A file holding one
                // blank line yields "\n" and is shown as-is.
                if (builder.length() == 0) {
                    return "（空文件）";
                }
                return builder.toString();
            } catch (Exception ignored) {
                // Any exception while opening or reading falls back to FileUtils.readTextFile. A
                // null or empty result shows the fixed unreadable message.
                String fallback = FileUtils.readTextFile(filePath);
                return TextUtils.isEmpty(fallback) ? "无法读取文件内容" : fallback;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        private void renderPdfPage(PageHolder holder) {
            if (holder == null || holder.renderer == null) {
                showEmptyPreview(holder);
                return;
            }
            int pageCount = holder.renderer.getPageCount();
            if (pageCount <= 0) {
                showEmptyPreview(holder);
                return;
            }
            // The index is clamped into [0, pageCount - 1] whatever turnPage or the cache left in
            // it.
            if (holder.pageIndex < 0) holder.pageIndex = 0;
            if (holder.pageIndex >= pageCount) holder.pageIndex = pageCount - 1;
            PdfRenderer.Page page = null;
            try {
                page = holder.renderer.openPage(holder.pageIndex);
                // Pages are rendered at twice their size in points. A 612×792 page gives a
                // 1224×1584 ARGB_8888 bitmap of about 7.8 MB. max(…, 1) keeps createBitmap from
                // getting a zero size.
                int width = Math.max(page.getWidth() * 2, 1);
                int height = Math.max(page.getHeight() * 2, 1);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                holder.pageImage.setImageBitmap(bitmap);
                if (holder.emptyText != null) {
                    holder.emptyText.setVisibility(View.GONE);
                }
                // The page is remembered only after a successful render, so a failed page never
                // replaces the cached one.
                pageIndexes.put(holder.filePath, holder.pageIndex);
                // Neighbour pages render silently; only the selected holder drives the indicator.
                if (holder == currentHolder) {
                    updatePageIndicator(holder.pageIndex + 1, pageCount);
                }
            } catch (Exception ex) {
                showEmptyPreview(holder);
            } finally {
                // PdfRenderer allows one open page at a time, so the page is closed in finally
                // even when rendering throws.
                if (page != null) page.close();
            }
        }

        /**
         * Clears the image and shows the empty text. The indicator drops to 0/0 only when this
         * holder is the current one.
         */
        private void showEmptyPreview(PageHolder holder) {
            if (holder.pageImage != null) {
                holder.pageImage.setImageBitmap(null);
            }
            if (holder.emptyText != null) {
                holder.emptyText.setVisibility(View.VISIBLE);
            }
            if (holder == currentHolder) {
                PrivacyDocViewAct.this.updatePageIndicator(0, 0);
            }
        }

        /**
         * Each close has its own try, so a failing renderer close still lets the descriptor close.
         * Nulling both fields marks the holder as not loaded for selectPage and turnPage.
         */
        private void releasePdfResources(PageHolder holder) {
            if (holder == null) return;
            try {
                if (holder.renderer != null) {
                    holder.renderer.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (holder.descriptor != null) {
                    holder.descriptor.close();
                }
            } catch (Exception ignored) {
            }
            holder.renderer = null;
            holder.descriptor = null;
        }
    }

    /**
     * Both tv_indicator and tv_page get the same "current/total" text, with negatives shown as 0.
     * Page 2 of 5 enables both buttons, page 1 of 1 disables both, and 0/0 after a failed load
     * disables both.
     */
    private void updatePageIndicator(int currentPage, int totalPages) {
        if (docType != PrivacyFileEntity.TYPE_PDF) {
            PrivacyDocViewAct.this.ll_page_nav.setVisibility(View.GONE);
            return;
        }
        PrivacyDocViewAct.this.ll_page_nav.setVisibility(View.GONE);
        tv_indicator.setText(Math.max(currentPage, 0) + "/" + Math.max(totalPages, 0));
        boolean hasPrev = currentPage > 1;
        boolean hasNext = currentPage > 0 && currentPage < totalPages;
        btn_prev.setEnabled(hasPrev);
        btn_next.setEnabled(hasNext);
        btn_prev.setAlpha(hasPrev ? 1.0f : 0.35f);
        btn_next.setAlpha(hasNext ? 1.0f : 0.35f);
        tv_page.setText(Math.max(currentPage, 0) + "/" + Math.max(totalPages, 0));
    }
}
