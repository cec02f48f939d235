/*
 * Shows a list of private image or video files in a swipeable pager, one page per file, with back,
 * previous/next, save and edit controls. Callers launch it through start or startWithOptions,
 * which flatten each entity into parallel string lists in the Intent; setView rebuilds the
 * entities from those lists, sets up the top bar and creates MediaPagerAdapter. Page changes,
 * deletion and the first post after layout all go through updateCurrentPage and
 * MediaPagerAdapter.playAt, which pauses the current video before starting the one at the new
 * index. Rename and delete write to the table from PrivacySpaceUtils.fileTable through DBHelper,
 * keyed by identifier, then update the in-memory list; export copies the file into DCIM/Camera.
 */
package com.lormevio.jigsawshow.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.CurrencyDialog;
import com.lormevio.jigsawshow.ui.dialog.PrivacyFileEditDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 媒体内部浏览页：
 * - 顶部显示返回、标题、页码
 * - 图片支持左右滑动浏览
 * - 视频点击播放，再次点击暂停
 * - 底部提供“保存到相册 / 编辑”操作
 */
public class PrivacyMediaViewAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_indicator)
    TextView tv_indicator;

    @BindView(R.id.btn_prev)
    ImageView btn_prev;

    @BindView(R.id.btn_next)
    ImageView btn_next;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.btn_save)
    LinearLayout btn_save;

    @BindView(R.id.btn_edit)
    LinearLayout btn_edit;

    @BindView(R.id.ll_actions)
    LinearLayout llActions;

    /**
     * Backing list for the pager, the title and the page counter; rebuilt from the Intent in
     * setView and shrunk in place by deleteCurrent. currentIndex always refers into it.
     */
    private final ArrayList<PrivacyFileEntity> entities = new ArrayList<>();

    /**
     * Applies to every page: the adapter inflates the video layout for all pages when this is
     * TYPE_VIDEO, and the image layout otherwise.
     */
    private int mediaType = PrivacyFileEntity.TYPE_IMAGE;

    /**
     * Index of the page on screen; kept in sync by onPageSelected and clamped in setView and
     * deleteCurrent so currentEntity can read it.
     */
    private int currentIndex = 0;

    private String tableName;

    private MediaPagerAdapter adapter;

    /**
     * When true the action bar is hidden, and the save and edit clicks also return early.
     */
    private boolean previewOnly;

    /**
     * Launches with save and edit enabled; same as startWithOptions with previewOnly set to false.
     */
    public static void start(Context context, ArrayList<PrivacyFileEntity> entities, int index, int mediaType) {
        startWithOptions(context, entities, index, mediaType, false);
    }

    /**
     * Returns without launching when the list is null or empty, or when index is outside it. Each
     * entity is passed as one slot in five parallel string lists.
     */
    public static void startWithOptions(Context context, ArrayList<PrivacyFileEntity> entities, int index, int mediaType,
                                        boolean previewOnly) {
        if (entities == null || entities.isEmpty() || index < 0 || index >= entities.size()) {
            return;
        }

        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> exts = new ArrayList<>();
        ArrayList<String> thumbs = new ArrayList<>();
        for (PrivacyFileEntity entity : entities) {
            // Nulls become empty strings so each list keeps one slot per entity and the indices of
            // the five lists stay aligned.
            ids.add(entity.identifier == null ? "" : entity.identifier);
            paths.add(entity.extend == null ? "" : entity.extend);
            names.add(entity.name == null ? "" : entity.name);
            exts.add(entity.extension == null ? "" : entity.extension);
            thumbs.add(entity.thumbName == null ? "" : entity.thumbName);
        }

        Intent intent = new Intent(context, PrivacyMediaViewAct.class);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("start_index", index);
        intent.putExtra("preview_only", previewOnly);
        // hide_edit carries the same flag; setView treats either extra being true as preview-only.
        intent.putExtra("hide_edit", previewOnly);
        intent.putStringArrayListExtra("ids", ids);
        intent.putStringArrayListExtra("paths", paths);
        intent.putStringArrayListExtra("names", names);
        intent.putStringArrayListExtra("exts", exts);
        intent.putStringArrayListExtra("thumbs", thumbs);
        context.startActivity(intent);
    }

    /**
     * Binds the annotated view fields to the inflated layout; setListener and setView both use
     * those fields.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_privacy_media);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        img_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // onPageSelected is the one place where swipes and the prev/next buttons update
        // currentIndex; it refreshes the header and asks the adapter to switch playback. It uses
        // adapter, which setView assigns.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateCurrentPage(position);
                adapter.playAt(position);
            }
        });
    }

    @Override
    protected void setView() {
        setActivityName(PrivacyMediaViewAct.class.getSimpleName());
        tableName = PrivacySpaceUtils.fileTable();

        // From API 23 the status bar is drawn over the content, so the top bar gets a top margin
        // equal to the status bar height to stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            topParams.topMargin = statusBarHeight;
            rl_top.setLayoutParams(topParams);
        }

        Intent intent = getIntent();
        mediaType = intent.getIntExtra("media_type", PrivacyFileEntity.TYPE_IMAGE);
        currentIndex = intent.getIntExtra("start_index", 0);
        previewOnly = intent.getBooleanExtra("preview_only", false)
                || intent.getBooleanExtra("hide_edit", false);
        ArrayList<String> ids = intent.getStringArrayListExtra("ids");
        ArrayList<String> paths = intent.getStringArrayListExtra("paths");
        ArrayList<String> names = intent.getStringArrayListExtra("names");
        ArrayList<String> exts = intent.getStringArrayListExtra("exts");
        ArrayList<String> thumbs = intent.getStringArrayListExtra("thumbs");

        entities.clear();
        // ids, paths and names are required. exts and thumbs may be missing or shorter, and fall
        // back to empty strings per slot.
        if (ids == null || paths == null || names == null) {
            finish();
            return;
        }

        // Uses the shortest of the three required lists; for example, sizes 3, 3 and 2 give two
        // entities.
        int size = Math.min(ids.size(), Math.min(paths.size(), names.size()));
        for (int i = 0; i < size; i++) {
            PrivacyFileEntity entity = new PrivacyFileEntity();
            entity.identifier = ids.get(i);
            entity.extend = paths.get(i);
            entity.name = names.get(i);
            entity.extension = exts != null && i < exts.size() ? exts.get(i) : "";
            entity.thumbName = thumbs != null && i < thumbs.size() ? thumbs.get(i) : "";
            entity.type = mediaType;
            entities.add(entity);
        }

        if (entities.isEmpty()) {
            finish();
            return;
        }

        // An out-of-range start index falls back to the first page instead of failing.
        if (currentIndex < 0 || currentIndex >= entities.size()) {
            currentIndex = 0;
        }

        if (previewOnly) {
            // If the actions container is bound, hiding it hides both buttons at once; otherwise
            // each button is hidden on its own.
            if (llActions != null) {
                llActions.setVisibility(View.GONE);
            } else {
                if (btn_edit != null) {
                    btn_edit.setVisibility(View.GONE);
                }
                if (btn_save != null) {
                    btn_save.setVisibility(View.GONE);
                }
            }
        }

        adapter = new MediaPagerAdapter();
        view_pager.setAdapter(adapter);
        // Keeps one page on each side attached, so playAt can find neighbouring video holders
        // among the pager's children.
        view_pager.setOffscreenPageLimit(1);
        // Selecting the start page does not fire onPageSelected when the index is 0, because the
        // page does not change, so the header is refreshed directly below.
        view_pager.setCurrentItem(currentIndex, false);
        updateCurrentPage(currentIndex);
        // Playback is posted so it runs after the pager has laid out its pages; playAt searches
        // those child views and finds nothing before they exist.
        view_pager.post(this::autoPlayCurrent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_prev) {
            goPrevious();
        } else if (id == R.id.btn_next) {
            goNext();
        } else if (id == R.id.btn_save) {
            // Guards the click as well, in addition to the buttons being hidden in preview mode.
            if (previewOnly) {
                return;
            }
            // Hands the message and requestPermissionThenSave to SafeRunner.runIfAlive; the copy
            // itself happens in exportToAlbum, which is passed to the permission helper.
            SafeRunner.runIfAlive(this,
                    "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。",
                    this::requestPermissionThenSave);
        } else if (id == R.id.btn_edit) {
            if (previewOnly) {
                return;
            }
            showEditMenu();
        }
    }

    /**
     * Only moves the pager; currentIndex changes afterwards in onPageSelected.
     */
    private void goPrevious() {
        if (currentIndex <= 0) {
            return;
        }
        view_pager.setCurrentItem(currentIndex - 1, true);
    }

    /**
     * Stops at the last page; with 5 entities the last index is 4.
     */
    private void goNext() {
        if (currentIndex >= entities.size() - 1) {
            return;
        }
        view_pager.setCurrentItem(currentIndex + 1, true);
    }

    /**
     * Sets the title and a 1-based counter (index 0 of 3 shows 1/3). At either end it disables the
     * matching arrow and dims it to 35% opacity.
     */
    private void updateCurrentPage(int index) {
        if (index < 0 || index >= entities.size()) {
            return;
        }

        PrivacyFileEntity entity = entities.get(index);
        tv_title.setText(entity.displayName());
        tv_indicator.setText((index + 1) + "/" + entities.size());

        btn_prev.setEnabled(index > 0);
        btn_next.setEnabled(index < entities.size() - 1);
        btn_prev.setAlpha(index > 0 ? 1f : 0.35f);
        btn_next.setAlpha(index < entities.size() - 1 ? 1f : 0.35f);
    }

    /**
     * Runs once after the first layout; playCurrentMedia does the same after a deletion.
     */
    private void autoPlayCurrent() {
        adapter.playAt(currentIndex);
    }

    private void playCurrentMedia() {
        adapter.playAt(currentIndex);
    }

    /**
     * Opens the edit dialog. Its three callbacks save, delete after confirmation, or rename the
     * entity on screen.
     */
    private void showEditMenu() {
        PrivacyFileEntity entity = currentEntity();
        if (entity == null) {
            return;
        }

        PrivacyFileEditDialog editDialog = new PrivacyFileEditDialog(this);
        editDialog.setOnButtonClickChangeListenr(new PrivacyFileEditDialog.OnButtonClickChangeListener() {
            @Override
            public void onSaveLocal() {
                SafeRunner.runIfAlive(PrivacyMediaViewAct.this,
                        "保存到本地需先观看完整视频广告。\n观看完成后即可免费保存到手机。",
                        PrivacyMediaViewAct.this::requestPermissionThenSave);
            }

            @Override
            public void onDelete() {
                // The delete only runs when the confirmation dialog's button callback calls
                // deleteCurrent.
                CurrencyDialog deleteDialog = new CurrencyDialog(PrivacyMediaViewAct.this);
                deleteDialog.setToast("是否确认删除该文件");
                deleteDialog.setOnButtonClickChangeListenr(PrivacyMediaViewAct.this::deleteCurrent);
                deleteDialog.showDialog();
            }

            @Override
            public void onRename() {
                showRenameDialog();
            }
        });
        editDialog.showDialog();
    }

    /**
     * Reads the shared permission helper from AppApplication; if it is null, a toast is shown
     * instead of exporting. exportToAlbum is the callback given to setPermission.
     */
    private void requestPermissionThenSave() {
        if (currentEntity() == null) {
            return;
        }
        PermissionUtils permissionUtils = AppApplication.permissionUtils;
        if (permissionUtils == null) {
            Notification.showToastMsg("权限组件未初始化");
            return;
        }
        permissionUtils.setPermission(this, this::exportToAlbum);
    }

    private void showRenameDialog() {
        PrivacyFileEntity entity = currentEntity();
        if (entity == null) {
            return;
        }

        // AddFolderDialog serves as the text-input dialog here; the hint and the default name are
        // set after showDialog.
        AddFolderDialog dialog = new AddFolderDialog(this);
        dialog.setOnButtonClickChangeListenr(name -> renameEntity(entity, dialog, name));
        dialog.showDialog();
        dialog.setHint("请输入文件名");
        dialog.setDefaultName(entity.displayName());
    }

    /**
     * Empty input keeps the dialog open and shows a toast. Otherwise the name goes through
     * entity.buildRenamedName, the dialog closes, and the row matched by identifier is updated.
     * The in-memory entity and title change only when DBHelper.update does not return -1.
     */
    private void renameEntity(PrivacyFileEntity entity, AddFolderDialog dialog, String name) {
        if (TextUtils.isEmpty(name)) {
            Notification.showToastMsg("请输入文件名");
            return;
        }

        String finalName = entity.buildRenamedName(name);
        dialog.dismissDialog();

        ContentValues values = new ContentValues();
        values.put("name", finalName);
        long rows = DBHelper.update(tableName, values, "identifier=?",
                new String[]{entity.identifier});
        if (rows != -1) {
            entity.name = finalName;
            updateCurrentPage(currentIndex);
        } else {
            Notification.showToastMsg("操作失败");
        }
    }

    /**
     * Deletes the row first and stops on -1, so the files stay on disk when the database delete
     * fails. It then removes the media file and its thumbnail under the app files directory's
     * thumbnail folder, drops the entity, and closes the screen if none remain.
     */
    private void deleteCurrent() {
        PrivacyFileEntity entity = currentEntity();
        if (entity == null) {
            return;
        }

        long rows = DBHelper.delete(tableName, "identifier=?", new String[]{entity.identifier});
        if (rows == -1) {
            Notification.showToastMsg("删除失败");
            return;
        }

        if (!TextUtils.isEmpty(entity.extend)) {
            FileUtils.deleteFile(entity.extend);
        }
        if (!TextUtils.isEmpty(entity.thumbName)) {
            FileUtils.deleteFile(getFilesDir() + File.separator
                    + PrivacySpaceUtils.thumbnailDirName() + File.separator + entity.thumbName);
        }

        entities.remove(currentIndex);
        if (entities.isEmpty()) {
            finish();
            return;
        }

        // Deleting the last page moves to the new last one: removing index 4 of 5 leaves 4
        // entities and index 3. Otherwise the next entity slides into the same index.
        if (currentIndex >= entities.size()) {
            currentIndex = entities.size() - 1;
        }
        // getItemPosition returns POSITION_NONE, so the pager rebuilds every page instead of
        // keeping a view bound to the removed entity.
        adapter.notifyDataSetChanged();
        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(currentIndex, false);
        updateCurrentPage(currentIndex);
        view_pager.post(this::playCurrentMedia);
    }

    /**
     * Checks that the path is set and the file exists. It then copies the file into DCIM/Camera
     * under a sanitized, timestamped name and passes the new path to
     * CommonUtils.insertVideoToSystem, before showing the folder in a success dialog.
     */
    private void exportToAlbum() {
        PrivacyFileEntity entity = currentEntity();
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.extend)) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        File sourceFile = new File(entity.extend);
        if (!sourceFile.exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        try {
            File picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            if (!picDir.exists() && !picDir.mkdirs()) {
                Notification.showToastMsg("创建相册目录失败");
                return;
            }

            String fileName = TextUtils.isEmpty(entity.name) ? sourceFile.getName() : entity.name;
            // Replaces each character not allowed in file names with an underscore; for example,
            // a/b:c.jpg becomes a_b_c.jpg.
            fileName = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
            String extension = "";
            int extensionIndex = fileName.lastIndexOf('.');
            // A dot counts as an extension only when it is neither first nor last. clip.mp4 splits
            // into clip and .mp4, while .hidden or clip. keep the whole name and take the stored
            // extension, if there is one.
            if (extensionIndex > 0 && extensionIndex < fileName.length() - 1) {
                extension = fileName.substring(extensionIndex);
                fileName = fileName.substring(0, extensionIndex);
            } else if (!TextUtils.isEmpty(entity.extension)) {
                extension = "." + entity.extension;
            }
            // A name that was only an extension, such as .mp4, would leave an empty base; that
            // case becomes file.
            if (TextUtils.isEmpty(fileName)) {
                fileName = "file";
            }

            // Inserts the current time in milliseconds between the base name and the extension,
            // giving names like clip_<millis>.mp4.
            String finalName = fileName + "_" + System.currentTimeMillis() + extension;
            File targetFile = new File(picDir, finalName);
            FileUtils.copyFile(sourceFile, targetFile);
            CommonUtils.insertVideoToSystem(targetFile.getAbsolutePath());
            SaveSuccessDialog successDialog = new SaveSuccessDialog(this);
            successDialog.setTitleText("保存成功");
            successDialog.setSubtitleText("文件已导出到本地");
            successDialog.setPathLabel("保存目录");
            successDialog.setSavePath(picDir.getAbsolutePath());
            successDialog.showDialog();
        } catch (IOException e) {
            Notification.showToastMsg("保存失败");
        } catch (Exception e) {
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Returns null when the list is empty or the index is out of range; every action checks for
     * null before using the entity.
     */
    private PrivacyFileEntity currentEntity() {
        if (currentIndex < 0 || currentIndex >= entities.size()) {
            return null;
        }
        return entities.get(currentIndex);
    }

    /**
     * Pauses the active video while the screen is hidden. adapter is null when setView returned
     * before creating it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseCurrent();
        }
    }

    @Override
    protected void onDestroy() {
        // releasePlayer pauses the active video and clears the adapter's reference to it.
        if (adapter != null) adapter.releasePlayer();
        super.onDestroy();
    }

    /**
     * Per-page video state, stored as the page view's tag; playAt matches it to an entity by
     * videoPath, and destroyItem uses it to stop playback.
     */
    private static class MediaHolder {
        String videoPath;
        VideoView videoView;
        ImageView playButton;
    }

    /**
     * Builds one page per entity and tracks at most one current video in currentVideo. playAt,
     * toggleVideo and destroyItem keep that reference pointing at an attached page or at null.
     */
    private class MediaPagerAdapter extends PagerAdapter {
        private final LayoutInflater inflater = LayoutInflater.from(PrivacyMediaViewAct.this);
        private MediaHolder currentVideo;

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PrivacyFileEntity entity = entities.get(position);
            if (mediaType == PrivacyFileEntity.TYPE_VIDEO) {
                View itemView = inflater.inflate(R.layout.item_privacy_media_video, container, false);
                VideoView videoView = itemView.findViewById(R.id.video_preview);
                ImageView playButton = itemView.findViewById(R.id.img_play_pause);
                MediaHolder holder = new MediaHolder();
                holder.videoPath = entity.extend;
                holder.videoView = videoView;
                holder.playButton = playButton;
                itemView.setTag(holder);
                bindVideo(holder);
                container.addView(itemView);
                return itemView;
            }

            // Image pages load the file with Glide only when the path is set and the file exists;
            // otherwise the page stays empty.
            View itemView = inflater.inflate(R.layout.item_privacy_media_image, container, false);
            ImageView imageView = itemView.findViewById(R.id.img_preview);
            if (!TextUtils.isEmpty(entity.extend)) {
                File file = new File(entity.extend);
                if (file.exists()) {
                    Glide.with(PrivacyMediaViewAct.this)
                            .load(file)
                            .into(imageView);
                }
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View itemView = (View) object;
            Object tag = itemView.getTag();
            if (tag instanceof MediaHolder) {
                MediaHolder holder = (MediaHolder) tag;
                // Stops playback on each removed video page. A destroyed current video is cleared,
                // so later pauses skip it.
                try {
                    holder.videoView.stopPlayback();
                } catch (Exception ignored) {
                }
                if (currentVideo == holder) {
                    currentVideo = null;
                }
            }
            container.removeView(itemView);
        }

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
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page;
            // deleteCurrent relies on this after removing an entity.
            return POSITION_NONE;
        }

        /**
         * Every video page starts with the play icon shown. A missing or nonexistent file leaves
         * the VideoView without a source, but taps still reach toggleVideo.
         */
        private void bindVideo(MediaHolder holder) {
            if (holder == null || holder.videoView == null || holder.playButton == null) {
                return;
            }
            holder.playButton.setImageResource(R.drawable.ic_media_play);
            holder.playButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(holder.videoPath) && new File(holder.videoPath).exists()) {
                holder.videoView.setVideoURI(Uri.fromFile(new File(holder.videoPath)));
                // Seeking to 1 ms shows the first frame as a still preview before playback.
                holder.videoView.seekTo(1);
                holder.videoView.setOnCompletionListener(mediaPlayer -> onVideoCompleted(holder, mediaPlayer));
            }
            View.OnClickListener playClick = view -> onVideoClick(holder, view);
            holder.playButton.setOnClickListener(playClick);
            holder.videoView.setOnClickListener(playClick);
        }

        private void onVideoClick(MediaHolder holder, View view) {
            toggleVideo(holder);
        }

        /**
         * On completion the icon returns to play and the video rewinds to its first frame, so the
         * next tap plays it from the start.
         */
        private void onVideoCompleted(MediaHolder holder, MediaPlayer mediaPlayer) {
            updatePlayIcon(holder, false);
            try {
                holder.videoView.seekTo(1);
            } catch (Exception ignored) {
            }
        }

        /**
         * Always pauses the previous video first, so image mode and out-of-range positions just
         * stop playback. It then scans the pager's attached children for the holder whose path
         * equals the entity's path; if that page is not attached yet, nothing starts. When two
         * entities share a path, the first matching child wins.
         */
        void playAt(int position) {
            pauseCurrent();
            if (mediaType != PrivacyFileEntity.TYPE_VIDEO || position < 0 || position >= entities.size()) {
                return;
            }
            PrivacyFileEntity entity = entities.get(position);
            for (int i = 0; i < view_pager.getChildCount(); i++) {
                Object tag = view_pager.getChildAt(i).getTag();
                if (!(tag instanceof MediaHolder)) {
                    continue;
                }
                MediaHolder holder = (MediaHolder) tag;
                if (entity.extend != null && entity.extend.equals(holder.videoPath)) {
                    currentVideo = holder;
                    try {
                        holder.videoView.start();
                        updatePlayIcon(holder, true);
                    } catch (Exception e) {
                        updatePlayIcon(holder, false);
                    }
                    return;
                }
            }
        }

        void pauseCurrent() {
            pauseHolder(currentVideo);
        }

        void releasePlayer() {
            pauseCurrent();
            currentVideo = null;
        }

        /**
         * Always resets the icon to play, even when the video was not playing or the pause threw.
         */
        private void pauseHolder(MediaHolder holder) {
            if (holder == null || holder.videoView == null) {
                return;
            }
            try {
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                }
            } catch (Exception ignored) {
            }
            updatePlayIcon(holder, false);
        }

        /**
         * Tap handler: a playing video is paused. Otherwise any other current video is paused,
         * this one becomes current and starts, so taps never leave two videos playing. An
         * exception leaves the icon as it was.
         */
        private void toggleVideo(MediaHolder holder) {
            if (holder == null || holder.videoView == null) {
                return;
            }
            try {
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                    updatePlayIcon(holder, false);
                } else {
                    if (currentVideo != null && currentVideo != holder) {
                        pauseHolder(currentVideo);
                    }
                    currentVideo = holder;
                    holder.videoView.start();
                    updatePlayIcon(holder, true);
                }
            } catch (Exception ignored) {
            }
        }

        private void updatePlayIcon(MediaHolder holder, boolean isPlaying) {
            if (holder == null || holder.playButton == null) {
                return;
            }
            holder.playButton.setImageResource(isPlaying
                    ? R.drawable.ic_media_pause
                    : R.drawable.ic_media_play);
            holder.playButton.setVisibility(View.VISIBLE);
        }
    }
}
