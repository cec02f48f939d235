/*
 * Lists the saved works of one works table, chosen by the "table" argument, and lets the user
 * preview, rename, delete, export a work to the public DCIM folder, or copy it into a private
 * album. Each onResume reads the table on a worker thread and hands the rows to the UI thread,
 * which refills the works list and notifies the adapter. The table string also picks the preview
 * style, the numeric file type, the fallback extension and the export file prefix. Saving and
 * album imports pass their final step as a callback to SafeRunner.runIfAlive.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.AlbumEntity;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.entity.WorksEntity;
import com.lormevio.jigsawshow.ui.FileNewAct;
import com.lormevio.jigsawshow.ui.PrivacyMediaViewAct;
import com.lormevio.jigsawshow.ui.adapter.PrivacyWorksAdapter;
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.FilePreviewDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;
import com.lormevio.jigsawshow.ui.dialog.SelectFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.dialog.WorksEditDialog;
import com.lormevio.jigsawshow.ui.dialog.WorksRenameDialog;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;
import com.lormevio.jigsawshow.ui.ad.WorksDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class PrivacyWorksListFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private PrivacyWorksAdapter adapter;
    /**
     * The list behind the screen: setWorks clears and refills it, deleteWork shrinks it, and
     * buildPrivacyFiles reads it. The field is final, so the reference given to the adapter in
     * setView stays the same object; every change here is followed by a notify call.
     */
    private final ArrayList<WorksEntity> works = new ArrayList<>();

    /**
     * Stays empty until setView reads the arguments. It is compared with works_image, works_video,
     * works_audio and works_text; any other value falls back to image defaults in getWorkFileType
     * and defaultExtension, and previewWork then does nothing.
     */
    private String table = "";
    private String typeLabel = "";

    @Override
    protected View initView(ViewGroup container) {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_works_list, container, false);
        return rootView;
    }

    @Override
    protected void setView() {
        // Without arguments, for example when the fragment is built without newInstance, table and
        // typeLabel stay empty strings.
        Bundle args = getArguments();
        if (args != null) {
            table = args.getString("table", "");
            typeLabel = args.getString("type_label", "");
        }
        recyclerView = rootView.findViewById(R.id.rv_works);
        emptyView = rootView.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrivacyWorksAdapter(mContext, works, table, typeLabel);
        recyclerView.setAdapter(adapter);
        // works is still empty here, so the empty view shows until the first background load
        // finishes.
        updateEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is read again each time the
        // fragment comes back to the foreground.
        loadWorksAsync();
    }

    @Override
    protected void setListener() {
        // adapter is created in setView, so this must run after it or the call fails on a null
        // adapter.
        adapter.setOnWorksClickListener(new PrivacyWorksAdapter.OnWorksClickListener() {
            @Override
            public void onItemClick(int position, WorksEntity item) {
                previewWork(position, item);
            }

            @Override
            public void onMoreClick(int position, WorksEntity item) {
                showWorkMenu(position, item);
            }
        });
    }

    /**
     * Routes a tap by table: image and video open a swipeable viewer over all existing files,
     * audio and text open a single-file preview dialog, and any other table does nothing.
     */
    private void previewWork(int position, WorksEntity work) {
        if (getActivity() == null || work == null) return;
        if (TextUtils.isEmpty(work.path) || !new File(work.path).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        if ("works_image".equals(table) || "works_video".equals(table)) {
            // Works whose file is missing are skipped, so the clicked position can differ from its
            // gallery index. With works [A missing, B, C], tapping C at position 2 builds [B, C]
            // and indexOfWork returns 1.
            ArrayList<PrivacyFileEntity> files = buildPrivacyFiles();
            if (files.isEmpty()) {
                Notification.showToastMsg("文件不存在");
                return;
            }
            int selectedIndex = indexOfWork(files, work);
            int type = "works_video".equals(table) ? PrivacyFileEntity.TYPE_VIDEO : PrivacyFileEntity.TYPE_IMAGE;
            PrivacyMediaViewAct.startWithOptions(requireActivity(), files, selectedIndex, type, true);
            return;
        }
        if ("works_audio".equals(table)) {
            FilePreviewDialog dialog = new FilePreviewDialog(requireActivity());
            dialog.showFile(toPrivacyFileEntity(work, PrivacyFileEntity.TYPE_AUDIO));
            return;
        }
        if ("works_text".equals(table)) {
            FilePreviewDialog dialog = new FilePreviewDialog(requireActivity());
            dialog.showFile(toPrivacyFileEntity(work, PrivacyFileEntity.TYPE_TEXT));
        }
    }

    /**
     * Each menu choice forwards to its own flow; the position is carried along so rename and
     * delete can update the right row.
     */
    private void showWorkMenu(int position, WorksEntity work) {
        if (getActivity() == null || work == null) return;
        WorksEditDialog dialog = new WorksEditDialog(requireActivity());
        dialog.setButtonListener(new WorksEditDialog.OnButtonListener() {
            @Override
            public void onImportFolder() {
                importWorkToFolder(work);
            }

            @Override
            public void onRename() {
                showRenameDialog(position, work);
            }

            @Override
            public void onSaveLocal() {
                if (getActivity() == null) return;
                // Shows the video ad prompt first, then saves the file
                SafeRunner.runIfAlive(requireActivity(), "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。", () -> saveToLocal(work));
            }

            @Override
            public void onDelete() {
                confirmDeleteWork(position, work);
            }
        });
        dialog.showDialog();
    }

    private void showAddFolderForImport(WorksEntity work) {
        showAddFolderDialog(work);
    }

    /**
     * The delete runs only if the user confirms in the dialog.
     */
    private void confirmDeleteWork(int position, WorksEntity work) {
        if (getActivity() == null) return;
        ToastDialog dialog = new ToastDialog(requireActivity());
        dialog.setContent("是否确定删除当前作品？");
        dialog.setButtonListener(() -> performDeleteWork(position, work));
        dialog.showDialog();
    }

    private void performDeleteWork(int position, WorksEntity work) {
        deleteWork(position, work);
    }

    private void showAddFolderDialog(WorksEntity work) {
        if (getActivity() == null) return;
        AddFolderDialog dialog = new AddFolderDialog(requireActivity());
        dialog.setOnButtonClickChangeListenr(name -> onFolderNameEntered(dialog, work, name));
        dialog.showDialog();
    }

    /**
     * Checks that the file exists before reading albums. With no albums, a confirm dialog offers
     * to create one, which then imports into it; otherwise the chosen album goes through
     * confirmImportToAlbum.
     */
    private void importWorkToFolder(WorksEntity work) {
        if (work == null || TextUtils.isEmpty(work.path) || !new File(work.path).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        if (getActivity() == null) return;
        ArrayList<AlbumEntity> folders = queryAlbums();
        if (folders.isEmpty()) {
            ToastDialog noFolderDialog = new ToastDialog(requireActivity());
            noFolderDialog.setContent("暂无文件夹，是否立即创建？");
            noFolderDialog.setButtonListener(() -> showAddFolderForImport(work));
            noFolderDialog.showDialog();
            return;
        }
        SelectFolderDialog dialog = new SelectFolderDialog(requireActivity());
        dialog.setFolders(folders);
        dialog.setOnFolderSelectListener(album -> confirmImportToAlbum(work, album));
        dialog.showDialog();
    }

    /**
     * Starts a new thread on each call. Two resumes close together start two loads, and whichever
     * finishes last sets the list.
     */
    private void loadWorksAsync() {
        new Thread(() -> loadWorksInBackground(), "works-load").start();
    }

    /**
     * Rejects an empty name and any name that equals an existing album name exactly, since equals
     * is case-sensitive. The dialog stays open on those errors so the name can be corrected. The
     * album row and directory are created before the import callback is handed to SafeRunner.
     */
    private void onFolderNameEntered(AddFolderDialog dialog, WorksEntity work, String name) {
        if (TextUtils.isEmpty(name)) {
            Notification.showToastMsg("请输入图册名");
            return;
        }
        for (AlbumEntity item : queryAlbums()) {
            if (name.equals(item.name)) {
                Notification.showToastMsg("该图册名重复");
                return;
            }
        }
        AlbumEntity album = createAlbum(name);
        dialog.dismissDialog();
        // createAlbum returns null when the activity is gone, the directory cannot be made, or the
        // insert fails.
        if (album == null) {
            Notification.showToastMsg("创建失败");
            return;
        }
        SafeRunner.runIfAlive(requireActivity(), "导入到文件夹需先观看完整视频广告。\n观看完成后即可免费导入到隐私图册。", () -> importWorkToNewAlbum(work, album));
    }

    private void onWorksLoaded(ArrayList<WorksEntity> items) {
        setWorks(items);
    }

    private void confirmImportToAlbum(WorksEntity work, AlbumEntity album) {
        SafeRunner.runIfAlive(requireActivity(), "导入到文件夹需先观看完整视频广告。\n观看完成后即可免费导入到隐私图册。", () -> importWorkAfterAd(work, album));
    }

    private void importWorkAfterAd(WorksEntity work, AlbumEntity album) {
        importWorkFile(work, album);
    }

    private void importWorkToNewAlbum(WorksEntity work, AlbumEntity album) {
        importWorkFile(work, album);
    }

    /**
     * album.name becomes a directory name and album.identifier is stored as the file's folder, so
     * both must be non-empty. The existence check is repeated because the file may have gone since
     * the menu opened.
     */
    private void importWorkFile(WorksEntity work, AlbumEntity album) {
        if (album == null || TextUtils.isEmpty(album.identifier) || TextUtils.isEmpty(album.name)) {
            Notification.showToastMsg("导入失败");
            return;
        }
        if (work == null || TextUtils.isEmpty(work.path) || !new File(work.path).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        if (getActivity() == null) return;
        try {
            File source = new File(work.path);
            // Same path as createAlbum builds, so a newly created album's directory is reused
            // here.
            File destinationDir = new File(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + album.name);
            if (!destinationDir.exists() && !destinationDir.mkdirs()) {
                Notification.showToastMsg("导入失败");
                return;
            }
            // A name without a dot gets the source extension appended: work name Trip with source
            // 123.jpg gives Trip.jpg. A name that already has a dot is kept, and its own extension
            // is used unless that comes back empty.
            String fileName = TextUtils.isEmpty(work.name) ? source.getName() : work.name;
            if (!fileName.contains(".") && !TextUtils.isEmpty(FileUtils.getExtensionName(source.getName()))) {
                fileName = fileName + "." + FileUtils.getExtensionName(source.getName());
            }
            String extension = FileUtils.getExtensionName(fileName);
            if (TextUtils.isEmpty(extension)) extension = FileUtils.getExtensionName(source.getName());
            long now = System.currentTimeMillis();
            // Replaces each of \ / : * ? " < > | with an underscore for the file on disk only; the
            // database keeps the unsanitised fileName. At now = 1000, a/b:c.png is stored as
            // 1000_a_b_c.png, so importing the same work twice gives two files unless both imports
            // land in the same millisecond.
            String safeName = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
            File target = new File(destinationDir, now + "_" + safeName);
            FileUtils.copyFile(source, target);
            // Identifier is the current millisecond, an underscore and a random number from 0 to
            // 999.
            String identify = now + "_" + ((int) (Math.random() * 1000));
            ContentValues values = new ContentValues();
            values.put("identifier", identify);
            values.put("type", getWorkFileType());
            values.put("name", fileName);
            values.put("extension", extension == null ? "" : extension.toLowerCase(Locale.getDefault()));
            values.put("folder", album.identifier);
            values.put("duration", "0");
            values.put("thumbName", "");
            values.put("fileSize", target.length());
            values.put("creationTimestamp", now);
            values.put("importTimestamp", now);
            values.put("deleteTimestamp", 0);
            // extend holds the absolute path of the copy, which is how the row finds its file.
            values.put("extend", target.getAbsolutePath());
            long rowId = DBHelper.insertData(PrivacySpaceUtils.fileTable(), values);
            // A failed insert removes the copy just made, so no file is left without a row.
            if (rowId == -1) {
                FileUtils.deleteFile(target);
                Notification.showToastMsg("导入失败");
                return;
            }
            showImportSuccess(album);
        } catch (IOException e) {
            Notification.showToastMsg("导入失败");
        }
    }

    private void showImportSuccess(AlbumEntity album) {
        if (getActivity() == null || album == null) return;
        SaveSuccessDialog dialog = new SaveSuccessDialog(requireActivity());
        dialog.setTitleText("导入成功");
        dialog.setSubtitleText("文件已导入到隐私图册");
        dialog.setPathLabel("目标文件夹");
        dialog.setSavePath(album.name);
        dialog.setActionButton("去查看", () -> openAlbum(album));
        dialog.showDialog();
    }

    private void openAlbum(AlbumEntity album) {
        openAlbumFiles(album);
    }

    private void showRenameDialog(int position, WorksEntity work) {
        if (getActivity() == null) return;
        WorksRenameDialog dialog = new WorksRenameDialog(requireActivity());
        dialog.setButtonListener(name -> renameWork(work, position, name));
        dialog.showDialog();
        dialog.setDefaultName(TextUtils.isEmpty(work.name) ? "" : work.name);
    }

    /**
     * Returns true or false to the rename dialog's listener. On success the entity is changed in
     * place, so the row updates without a reload; the bounds check skips the notify if the
     * position no longer fits the list.
     */
    private boolean renameWork(WorksEntity work, int position, String name) {
        long result = WorksDao.updateWorkName(table, work.identifier, name);
        if (result != -1) {
            work.name = name;
            if (adapter != null && position >= 0 && position < works.size()) {
                adapter.notifyItemChanged(position);
            }
            Notification.showToastMsg("重命名成功");
            return true;
        }
        Notification.showToastMsg("操作失败");
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void deleteWork(int position, WorksEntity work) {
        if (work == null) return;
        long result = WorksDao.deleteWork(table, work.identifier);
        if (result == -1) {
            Notification.showToastMsg("删除失败");
            return;
        }
        deleteFileIfExists(work.path);
        deleteFileIfExists(work.minPath);
        if (position >= 0 && position < works.size()) {
            works.remove(position);
        } else {
            works.remove(work);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        updateEmptyState();
        Notification.showToastMsg("已删除");
    }

    private void deleteFileIfExists(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        // The result of delete is ignored, so a file that cannot be removed is passed over without
        // a message.
        if (file.exists()) file.delete();
    }

    private void updateEmptyState() {
        boolean empty = works.isEmpty();
        if (emptyView != null) emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setWorks(ArrayList<WorksEntity> items) {
        works.clear();
        if (items != null) works.addAll(items);
        if (adapter != null) adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void loadWorksInBackground() {
        ArrayList<WorksEntity> data = WorksDao.listWorks(table);
        // Reverses the order returned by WorksDao, so its last row is shown first.
        Collections.reverse(data);
        // The query can outlast the fragment; once it has no activity, the result is dropped
        // instead of being posted.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> onWorksLoaded(data));
    }

    /**
     * Reads every album row, since no selection is passed. A null cursor yields an empty list, and
     * the finally block closes the cursor even if a read throws.
     */
    private ArrayList<AlbumEntity> queryAlbums() {
        ArrayList<AlbumEntity> albums = new ArrayList<>();
        String[] fields = new String[]{"identifier", "name", "thumbName", "creationTimestamp", "importTimestamp", "deleteTimestamp", "orderType", "sortType", "password", "extend"};
        Cursor cursor = DBHelper.queryCursor(PrivacySpaceUtils.albumTable(), fields, null, null);
        if (cursor == null) return albums;
        try {
            while (cursor.moveToNext()) {
                AlbumEntity album = new AlbumEntity();
                album.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
                album.name = cursor.getString(cursor.getColumnIndex("name"));
                album.thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
                album.creationTimestamp = cursor.getLong(cursor.getColumnIndex("creationTimestamp"));
                album.importTimestamp = cursor.getLong(cursor.getColumnIndex("importTimestamp"));
                album.deleteTimestamp = cursor.getLong(cursor.getColumnIndex("deleteTimestamp"));
                album.orderType = cursor.getInt(cursor.getColumnIndex("orderType"));
                album.sortType = cursor.getInt(cursor.getColumnIndex("sortType"));
                album.password = cursor.getString(cursor.getColumnIndex("password"));
                album.extend = cursor.getString(cursor.getColumnIndex("extend"));
                albums.add(album);
            }
        } finally {
            cursor.close();
        }
        return albums;
    }

    /**
     * Makes the directory first, reusing it if it already exists, then inserts the row. The
     * identifier is the current time in milliseconds as a string. The returned entity sets only
     * identifier, name, thumbName and creationTimestamp.
     */
    private AlbumEntity createAlbum(String name) {
        if (getActivity() == null) return null;
        File albumDir = new File(requireActivity().getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + name);
        if (!albumDir.exists() && !albumDir.mkdirs()) return null;
        long now = new Date().getTime();
        ContentValues values = new ContentValues();
        values.put("identifier", String.valueOf(now));
        values.put("name", name);
        values.put("thumbName", "");
        values.put("creationTimestamp", now);
        values.put("importTimestamp", 0);
        values.put("deleteTimestamp", 0);
        values.put("orderType", 0);
        values.put("sortType", 0);
        values.put("password", "");
        values.put("extend", "");
        long result = DBHelper.insertData(PrivacySpaceUtils.albumTable(), values);
        if (result == -1) return null;
        AlbumEntity album = new AlbumEntity();
        album.identifier = String.valueOf(now);
        album.name = name;
        album.thumbName = "";
        album.creationTimestamp = now;
        return album;
    }

    /**
     * Numeric type stored with imported files: video 2, audio 3, text 4, and image or any other
     * table 1.
     */
    private int getWorkFileType() {
        if ("works_video".equals(table)) return 2;
        if ("works_audio".equals(table)) return 3;
        if ("works_text".equals(table)) return 4;
        return 1;
    }

    /**
     * Builds a preview entity whose extend is the work path. The extension comes from the path, or
     * from the type code when the path has none. It is appended to the name unless the name
     * already ends with it, ignoring case: if the path yields mp3, Song becomes Song.mp3 while
     * SONG.MP3 is kept.
     */
    private PrivacyFileEntity toPrivacyFileEntity(WorksEntity work, int type) {
        PrivacyFileEntity item = new PrivacyFileEntity();
        item.identifier = work.identifier;
        item.type = type;
        item.extend = work.path;
        item.name = TextUtils.isEmpty(work.name) ? "未命名" : work.name;
        String extension = FileUtils.getExtensionName(work.path);
        if (TextUtils.isEmpty(extension)) {
            extension = type == 2 ? "mp4" : type == 3 ? "mp3" : type == 4 ? "txt" : "png";
        }
        item.extension = extension;
        if (!item.name.toLowerCase(Locale.getDefault()).endsWith("." + extension.toLowerCase(Locale.getDefault()))) {
            item.name = item.name + "." + extension;
        }
        item.creationTimestamp = work.creationTimestamp;
        item.thumbName = work.minPath == null ? "" : work.minPath;
        return item;
    }

    /**
     * FileNewAct receives the album identifier and name as extras.
     */
    private void openAlbumFiles(AlbumEntity album) {
        if (getActivity() == null || album == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("identifier", album.identifier);
        bundle.putString("name", album.name);
        startIntent(FileNewAct.class, bundle);
    }

    /**
     * Keeps only non-null works with an existing file, in list order, all given the same video or
     * image type.
     */
    private ArrayList<PrivacyFileEntity> buildPrivacyFiles() {
        ArrayList<PrivacyFileEntity> files = new ArrayList<>();
        int type = "works_video".equals(table) ? PrivacyFileEntity.TYPE_VIDEO : PrivacyFileEntity.TYPE_IMAGE;
        for (WorksEntity work : works) {
            if (work == null || TextUtils.isEmpty(work.path) || !new File(work.path).exists()) continue;
            files.add(toPrivacyFileEntity(work, type));
        }
        return files;
    }

    /**
     * Matches by identifier first, then by path against extend. If nothing matches, index 0 is
     * returned, so the viewer opens at the first file.
     */
    private int indexOfWork(ArrayList<PrivacyFileEntity> files, WorksEntity work) {
        if (files == null || work == null) return 0;
        for (int i = 0; i < files.size(); i++) {
            PrivacyFileEntity file = files.get(i);
            if (work.identifier != null && work.identifier.equals(file.identifier)) return i;
            if (work.path != null && work.path.equals(file.extend)) return i;
        }
        return 0;
    }

    /**
     * Copies the work to a folder under the public DCIM directory, creating it if needed, under a
     * name of table prefix, current milliseconds and extension. A text work whose source has no
     * extension becomes text_ followed by the milliseconds and .txt.
     */
    private void saveToLocal(WorksEntity work) {
        if (work == null || TextUtils.isEmpty(work.path) || !new File(work.path).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        try {
            File source = new File(work.path);
            File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "隐私图册");
            if (!publicDir.exists() && !publicDir.mkdirs()) {
                Notification.showToastMsg("创建相册目录失败");
                return;
            }
            String extension = FileUtils.getExtensionName(source.getName());
            if (TextUtils.isEmpty(extension)) extension = defaultExtension();
            String prefix = "works_video".equals(table) ? "video_" : "works_audio".equals(table) ? "audio_" : "works_text".equals(table) ? "text_" : "img_";
            File target = new File(publicDir, prefix + System.currentTimeMillis() + "." + extension);
            FileUtils.copyFile(source, target);
            if (getActivity() != null) {
                // Asks the media scanner to index the new file through the activity while one is
                // attached.
                requireActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(target)));
            }
            // Sends a second scan request through the application context, which does not depend
            // on the fragment still being attached.
            BaseApplication.sContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + target.getAbsolutePath())));
            // The success dialog shows the full target path and needs a live activity; without
            // one, the copy stays but no dialog appears.
            if (getActivity() != null) {
                SaveSuccessDialog successDialog = new SaveSuccessDialog(requireActivity());
                successDialog.setTitleText("保存成功");
                successDialog.setSubtitleText("文件已导出到本地");
                successDialog.setPathLabel("保存目录");
                successDialog.setSavePath(target.getAbsolutePath());
                successDialog.showDialog();
            }
        } catch (IOException e) {
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Fallback used by saveToLocal when the source name has no extension, matching the per-type
     * defaults in toPrivacyFileEntity.
     */
    private String defaultExtension() {
        if ("works_video".equals(table)) return "mp4";
        if ("works_audio".equals(table)) return "mp3";
        if ("works_text".equals(table)) return "txt";
        return "png";
    }

    /**
     * Puts table and typeLabel under the keys that setView reads back.
     */
    public static PrivacyWorksListFragment newInstance(String table, String typeLabel) {
        PrivacyWorksListFragment fragment = new PrivacyWorksListFragment();
        Bundle args = new Bundle();
        args.putString("table", table);
        args.putString("type_label", typeLabel);
        fragment.setArguments(args);
        return fragment;
    }
}
