/*
 * Shows the file that was just produced, whose path arrives in the launching intent, and offers
 * what to do with it next. setView reads the path and a video flag into mediaPath and isVideo,
 * previews the file with Glide or a VideoView, and loads a banner ad; every later action reads
 * those two fields. The play control cycles through seekAndPlay, startPlayback, onVideoCompleted
 * and pausePlayback, which share the playing and completed flags. Export to the DCIM Camera folder
 * and import into a private album are handed to SafeRunner.runIfAlive with a prompt. Adding to
 * works copies the file into app folders, inserts a row, deletes the source and calls
 * ActivityStackManager.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.MediaMetadataRetrieverHelper;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.AlbumEntity;
import com.lormevio.jigsawshow.entity.WorksEntity;
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;
import com.lormevio.jigsawshow.ui.dialog.SelectFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;
import com.lormevio.jigsawshow.ui.ad.WorksDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SaveSuccessAct extends BaseActivity implements View.OnClickListener {

    /**
     * Absolute path of the file being shown, taken from the "path" extra or else "videoPath"; it
     * stays null when no extras came, which makes most actions report a missing file.
     */
    private String mediaPath;
    /**
     * True when the intent flag says so or the path ends in a known video extension; it picks the
     * preview widget, copy targets, table names and messages.
     */
    private boolean isVideo;
    /**
     * Set only after a works row is inserted, so a second tap on add works shows a toast instead
     * of inserting again.
     */
    private boolean worksAdded;
    /**
     * True while the video is not running, meaning the next tap on the play control starts it; it
     * starts true and becomes false in startPlayback.
     */
    private boolean playing = true;
    /**
     * True once playback reached the end, so the next start begins from the start instead of the
     * last position.
     */
    private boolean completed;
    /**
     * Owns the banner shown in fl_banner and is destroyed in onDestroy.
     */
    private final BannerAdHelper bannerAd = new BannerAdHelper();

    /**
     * These views are filled by ButterKnife.bind in initView, so they are null until that call has
     * run.
     */
    @BindView(R.id.tv_add_works)
    TextView tvAddWorks;
    @BindView(R.id.tv_import_folder)
    TextView tvImportFolder;
    @BindView(R.id.tv_accomplish)
    TextView tvAccomplish;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.view_video)
    VideoView viewVideo;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;

    @Override
    protected void initView() {
        // The layout must be set before binding, since bind looks the views up in it.
        setContentView(R.layout.activity_save_success);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back only leaves after the dialog button confirms; closing the dialog otherwise keeps
        // the screen open.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("是否确定返回上一页？");
        toastDialog.setButtonListener(this::finish);
        toastDialog.showDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The top-left image acts like the system back key and shares its confirmation.
        if (id == R.id.img_black) {
            onBackPressed();
        } else if (id == R.id.ll_save) {
            // Gallery export is not called directly but handed to SafeRunner.runIfAlive together
            // with a prompt text.
            SafeRunner.runIfAlive(this,
                    "保存到相册需先观看完整视频广告。\n观看完成后即可免费导出到手机相册。",
                    this::saveToGallery);
        } else if (id == R.id.tv_add_works) {
            confirmAddWorks();
        } else if (id == R.id.tv_import_folder) {
            SafeRunner.runIfAlive(this,
                    "导入到文件夹需先观看完整视频广告。\n观看完成后即可免费导入到隐私图册。",
                    this::showSelectFolderDialog);
        } else if (id == R.id.tv_accomplish) {
            ToastDialog toastDialog = new ToastDialog(this);
            toastDialog.setContent("是否确定返回首页？");
            toastDialog.setButtonListener(this::goHome);
            toastDialog.showDialog();
        } else if (id == R.id.img_play || id == R.id.view_video) {
            togglePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the VideoView's player before the activity goes away.
        if (viewVideo != null) {
            viewVideo.stopPlayback();
        }
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when leaving the screen sets playing to true, so coming back needs a tap to
        // resume.
        pausePlayback();
    }

    @Override
    protected void setListener() {
        imgBlack.setOnClickListener(this);
        llSave.setOnClickListener(this);
        tvAddWorks.setOnClickListener(this);
        tvImportFolder.setOnClickListener(this);
        tvAccomplish.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        viewVideo.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        // On API 23 and up the status bar turns translucent with dark icons, and the title bar is
        // padded by the bar height so its content sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(SaveSuccessAct.this, true);
            rlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        MobclickAgent.onEvent(this, "SaveSuccess");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mediaPath = bundle.getString("path");
            // The "videoPath" key is only read when "path" is missing or empty.
            if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = bundle.getString("videoPath");
            }
            // Either the flag or the extension is enough; e.g. a path ending in ".MOV" counts as
            // video even with the flag false.
            isVideo = bundle.getBoolean("isVideo", false) || isVideoFile(mediaPath);
        }

        showMedia();
        bannerAd.show(this, flBanner);
    }

    private void showMedia() {
        // Without a path both widgets keep their layout-defined visibility.
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }

        if (isVideo) {
            imgShow.setVisibility(View.GONE);
            viewVideo.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.VISIBLE);
            // Posting defers loading until the VideoView has been attached and laid out.
            viewVideo.post(this::loadVideo);
        } else {
            viewVideo.setVisibility(View.GONE);
            imgPlay.setVisibility(View.GONE);
            imgShow.setVisibility(View.VISIBLE);
            // White shows both while loading and when the image cannot be decoded.
            Glide.with(this)
                    .load(mediaPath)
                    .apply(new RequestOptions().placeholder(R.color.white).error(R.color.white))
                    .into(imgShow);
        }
    }

    private void loadVideo() {
        Uri uri = Uri.parse(mediaPath);
        viewVideo.setVideoURI(uri);
        viewVideo.setOnPreparedListener(this::onVideoPrepared);
        // Starts from the beginning; seekAndPlay sets the URI and prepared listener again, so the
        // prepared callback in effect is setupSeekListener.
        seekAndPlay(0);
    }

    private void onVideoPrepared(MediaPlayer mp) {
        viewVideo.setBackground(null);
        // Looping stays off so the completion listener can fire and mark the end.
        mp.setLooping(false);
    }

    /**
     * Restarts the video from pos milliseconds: the URI is set anew, VideoView holds the seek
     * until the player is prepared, and only when that seek finishes does startPlayback run. A pos
     * of zero or less seeks to 10 ms, so a finished video tapped again restarts near its first
     * frame.
     */
    private void seekAndPlay(int pos) {
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }
        Uri uri = Uri.parse(mediaPath);
        viewVideo.setVideoURI(uri);
        if (pos <= 0) {
            viewVideo.seekTo(10);
        } else {
            viewVideo.seekTo(pos);
        }
        viewVideo.setOnPreparedListener(this::setupSeekListener);
        viewVideo.setOnCompletionListener(this::onVideoCompleted);
    }

    private void setupSeekListener(MediaPlayer mp) {
        viewVideo.setBackground(null);
        mp.setLooping(false);
        // Waiting for seek completion keeps start from running before the player reaches the
        // requested position.
        mp.setOnSeekCompleteListener(this::startPlayback);
    }

    private void startPlayback(MediaPlayer mp) {
        viewVideo.start();
        // While running the icon is ic_play; ic_suspend marks the stopped state.
        imgPlay.setImageResource(R.drawable.ic_play);
        playing = false;
        completed = false;
    }

    private void onVideoCompleted(MediaPlayer mp) {
        imgPlay.setImageResource(R.drawable.ic_suspend);
        playing = true;
        // completed makes the next toggle start over from zero instead of the end position.
        completed = true;
    }

    private void pausePlayback() {
        if (!isVideo || viewVideo == null) {
            return;
        }
        // Only a running video is paused, so repeated calls from onPause leave the flags
        // untouched.
        if (viewVideo.isPlaying()) {
            viewVideo.pause();
            imgPlay.setImageResource(R.drawable.ic_suspend);
            playing = true;
        }
    }

    private void togglePlayback() {
        if (!isVideo || TextUtils.isEmpty(mediaPath)) {
            return;
        }
        if (playing) {
            // Example: paused at 4200 ms gives seekAndPlay(4200); after the end it gives
            // seekAndPlay(0), which seeks to 10 ms.
            seekAndPlay(completed ? 0 : viewVideo.getCurrentPosition());
        } else {
            pausePlayback();
        }
    }

    private void showAddFolderDialog() {
        AddFolderDialog addFolderDialog = new AddFolderDialog(this);
        // The dialog instance is passed along so createFolderFromInput can close it once creation
        // is tried.
        addFolderDialog.setOnButtonClickChangeListenr(name -> createFolderFromInput(addFolderDialog, name));
        addFolderDialog.showDialog();
    }

    /**
     * Names must be non-empty and differ exactly, case included, from every stored album name;
     * failed checks toast and leave the dialog open. After createAlbum the dialog closes whether
     * or not it worked, and a new album receives the file at once through importToAlbum.
     */
    private void createFolderFromInput(AddFolderDialog dialog, String name) {
        if (TextUtils.isEmpty(name)) {
            Notification.showToastMsg("请输入图册名");
            return;
        }
        for (AlbumEntity album : queryAlbums()) {
            if (name.equals(album.name)) {
                Notification.showToastMsg("该图册名重复");
                return;
            }
        }
        AlbumEntity entity = createAlbum(name);
        dialog.dismissDialog();
        if (entity == null) {
            Notification.showToastMsg("创建失败");
            return;
        }
        importToAlbum(entity);
    }

    private void showSelectFolderDialog() {
        // The file must still exist, since importToAlbum copies from it.
        if (TextUtils.isEmpty(mediaPath) || !new File(mediaPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        ArrayList<AlbumEntity> folderList = queryAlbums();
        // With no albums the user is offered to create one, which leads to createFolderFromInput
        // and then importToAlbum.
        if (folderList.isEmpty()) {
            ToastDialog toastDialog = new ToastDialog(this);
            toastDialog.setContent("暂无文件夹，是否立即创建？");
            toastDialog.setButtonListener(this::showAddFolderDialog);
            toastDialog.showDialog();
            return;
        }

        SelectFolderDialog selectDialog = new SelectFolderDialog(this);
        selectDialog.setFolders(folderList);
        // Picking a folder imports straight into it.
        selectDialog.setOnFolderSelectListener(this::importToAlbum);
        selectDialog.showDialog();
    }

    private void goHome() {
        // Leaves through ActivityStackManager.keepOnlyCassette with this activity, the same call
        // addToWorks ends with.
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }

    private void confirmAddWorks() {
        // Guard against inserting the same file twice.
        if (worksAdded) {
            Notification.showToastMsg("已添加过作品");
            return;
        }

        ToastDialog toastDialog = new ToastDialog(this);
        // The message names the video or image section of the works page, per isVideo.
        toastDialog.setContent(isVideo
                ? "添加作品后，可在作品页视频分类中查看，是否确定添加？"
                : "添加作品后，可在作品页图片分类中查看，是否确定添加？");
        toastDialog.setButtonListener(this::addToWorks);
        toastDialog.showDialog();
    }

    /**
     * Copies the file into the app's works folders, stores a works row and then leaves the screen.
     * The current millis value serves as identifier and file name stem: with time 1234 a video
     * gives min_img_1234.png (its first frame) in IMAGE_BG and min_img_1234.mp4 in VIDEO_WORKS,
     * while an image is copied twice as min_img_1234.png, once per folder. The source file is
     * deleted only after the row insert succeeds.
     */
    private void addToWorks() {
        if (TextUtils.isEmpty(mediaPath) || !new File(mediaPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        try {
            AppConfig.ensureInternalDirs(this);
            File imageDir = new File(AppConfig.IMAGE_BG);
            File videoDir = new File(AppConfig.VIDEO_WORKS);
            // An existing folder skips mkdirs; a missing one that cannot be made fails the whole
            // add, and both folders are required whichever kind of file is added.
            if ((!imageDir.exists() && !imageDir.mkdirs())
                    || (!videoDir.exists() && !videoDir.mkdirs())) {
                Notification.showToastMsg("添加失败");
                return;
            }

            long time = System.currentTimeMillis();
            // The display name has minute resolution, so two adds within one minute share a name
            // while identifiers use the millisecond value.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String timeString = format.format(new Date(time));

            WorksEntity entity = new WorksEntity();
            entity.identifier = String.valueOf(time);
            entity.name = timeString;
            entity.creationTimestamp = time;
            entity.json = "";

            String table;
            if (isVideo) {
                File posterFile = new File(imageDir, "min_img_" + time + ".png");
                File videoFile = new File(videoDir, "min_img_" + time + ".mp4");
                // A video needs a poster frame; without one nothing is copied and the add fails.
                if (!saveVideoThumbnail(mediaPath, posterFile)) {
                    Notification.showToastMsg("添加失败");
                    return;
                }
                FileUtils.copyFile(new File(mediaPath), videoFile);
                entity.minPath = posterFile.getAbsolutePath();
                entity.path = videoFile.getAbsolutePath();
                table = "works_video";
            } else {
                String minName = "min_img_" + time + ".png";
                File minFile = new File(imageDir, minName);
                File imageFile = new File(videoDir, minName);
                FileUtils.copyFile(new File(mediaPath), minFile);
                FileUtils.copyFile(new File(mediaPath), imageFile);
                entity.minPath = minFile.getAbsolutePath();
                entity.path = imageFile.getAbsolutePath();
                table = "works_image";
            }

            // A result of -1 is treated as a failed insert and stops before the source is deleted.
            if (WorksDao.insertWork(table, entity) == -1) {
                Notification.showToastMsg("添加失败");
                return;
            }

            worksAdded = true;
            Notification.showToastMsg("添加成功");
            // Playback is paused before the source is deleted and the screen is left.
            pausePlayback();
            deleteSourceFile();
            ActivityStackManager.getInstance().keepOnlyCassette(this);
        } catch (IOException e) {
            Notification.showToastMsg("添加失败");
        }
    }

    /**
     * Writes the frame closest to time 0 of videoPath as a PNG to targetFile and reports success.
     * Any exception or a missing frame gives false; the finally block closes the stream, recycles
     * the bitmap and releases the retriever on every path, including the early returns.
     */
    private boolean saveVideoThumbnail(String videoPath, File targetFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        try {
            MediaMetadataRetrieverHelper.setDataSource(retriever, videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap == null) {
                return false;
            }

            fos = new FileOutputStream(targetFile);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                    // a failed close does not change the result
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            MediaMetadataRetrieverHelper.release(retriever);
        }
    }

    /**
     * Copies the file into the public DCIM/Camera folder under a fresh name, asks the media
     * scanner to index it, and shows the saved path. The extension comes from the source name,
     * falling back to mp4 or png; e.g. a video named clip.mov becomes video_ plus millis plus
     * .mov. A folder that cannot be created and a failed copy give different toasts.
     */
    private void saveToGallery() {
        if (TextUtils.isEmpty(mediaPath) || !new File(mediaPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        try {
            File source = new File(mediaPath);
            File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            if (!cameraDir.exists() && !cameraDir.mkdirs()) {
                Notification.showToastMsg("创建相册目录失败");
                return;
            }

            String suffix = FileUtils.getExtensionName(source.getName());
            if (TextUtils.isEmpty(suffix)) {
                suffix = isVideo ? "mp4" : "png";
            }
            String prefix = isVideo ? "video_" : "img_";
            File saveFile = new File(cameraDir, prefix + System.currentTimeMillis() + "." + suffix);

            FileUtils.copyFile(source, saveFile);

            // The scan request goes out twice, through the activity and through the application
            // context, for the same file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
            BaseApplication.sContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + saveFile.getAbsolutePath())));

            SaveSuccessDialog successDialog = new SaveSuccessDialog(this);
            successDialog.setTitleText("保存成功");
            successDialog.setSubtitleText(isVideo ? "视频已导出到本地相册" : "图片已导出到本地相册");
            successDialog.setPathLabel("保存路径");
            successDialog.setSavePath(saveFile.getAbsolutePath());
            successDialog.showDialog();
        } catch (IOException e) {
            Notification.showToastMsg("保存失败");
        }
    }

    /**
     * Copies the file into the album's folder under the app files directory and records it in the
     * privacy file table, linked to the album by its identifier. Unlike addToWorks the source file
     * stays. If the row insert fails the copy is deleted, so no file is left without a row.
     */
    private void importToAlbum(AlbumEntity album) {
        if (album == null || TextUtils.isEmpty(album.identifier) || TextUtils.isEmpty(album.name)) {
            Notification.showToastMsg("导入失败");
            return;
        }
        if (TextUtils.isEmpty(mediaPath) || !new File(mediaPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        try {
            File source = new File(mediaPath);
            // Matches the folder path createAlbum builds for an album name.
            File folder = new File(getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName()
                    + File.separator + album.name);
            if (!folder.exists() && !folder.mkdirs()) {
                Notification.showToastMsg("导入失败");
                return;
            }

            String name = source.getName();
            String suffix = FileUtils.getExtensionName(name);
            long time = System.currentTimeMillis();
            // The time prefix keeps repeated imports of the same file apart, and the characters \
            // / : * ? " < > | become underscores; e.g. "a:b.png" at time 1234 becomes
            // "1234_a_b.png".
            String saveName = time + "_" + name.replaceAll("[\\\\/:*?\"<>|]", "_");
            File target = new File(folder, saveName);
            FileUtils.copyFile(source, target);

            // The row identifier is the time plus a random number from 0 to 999, e.g. "1234_57".
            String identifier = time + "_" + (int) (Math.random() * 1000);
            ContentValues values = new ContentValues();
            values.put("identifier", identifier);
            // Type 2 marks a video, 1 an image.
            values.put("type", isVideo ? 2 : 1);
            values.put("name", name);
            // The extension is stored lower-case, or empty when none was found.
            values.put("extension", suffix == null ? "" : suffix.toLowerCase(Locale.getDefault()));
            values.put("folder", album.identifier);
            // Duration and thumbnail are stored blank rather than computed here.
            values.put("duration", "0");
            values.put("thumbName", "");
            values.put("fileSize", target.length());
            values.put("creationTimestamp", time);
            values.put("importTimestamp", time);
            values.put("deleteTimestamp", 0);
            // extend holds the absolute path of the copy.
            values.put("extend", target.getAbsolutePath());

            long id = DBHelper.insertData(PrivacySpaceUtils.fileTable(), values);
            if (id == -1) {
                FileUtils.deleteFile(target);
                Notification.showToastMsg("导入失败");
                return;
            }

            SaveSuccessDialog successDialog = new SaveSuccessDialog(this);
            successDialog.setTitleText("导入成功");
            successDialog.setSubtitleText("文件已导入到隐私图册");
            successDialog.setPathLabel("目标文件夹");
            successDialog.setSavePath(album.name);
            successDialog.showDialog();
        } catch (IOException e) {
            Notification.showToastMsg("导入失败");
        }
    }

    /**
     * Removes the original file after it was added to works; a false result from delete or an
     * exception is ignored.
     */
    private void deleteSourceFile() {
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }
        try {
            File file = new File(mediaPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            // 删除失败不影响当前结果
        }
    }

    /**
     * Reads every album row from the privacy album table into entities; a null cursor gives an
     * empty list, and the cursor is closed even if reading throws.
     */
    private ArrayList<AlbumEntity> queryAlbums() {
        ArrayList<AlbumEntity> list = new ArrayList<>();
        android.database.Cursor cursor = DBHelper.queryCursor(PrivacySpaceUtils.albumTable(),
                new String[]{"identifier", "name", "thumbName", "creationTimestamp", "importTimestamp",
                        "deleteTimestamp", "orderType", "sortType", "password", "extend"},
                null, null);
        if (cursor == null) {
            return list;
        }
        try {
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
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Creates the album folder under the app files directory, then inserts its row with the
     * creation millis as identifier, returning null if either step fails. The returned entity
     * carries only identifier, name, thumbName and creationTimestamp, which covers what
     * importToAlbum reads. Duplicate names are checked by the caller, not here.
     */
    private AlbumEntity createAlbum(String name) {
        String folderPath = getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + name;
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }

        long time = new Date().getTime();
        ContentValues values = new ContentValues();
        values.put("identifier", String.valueOf(time));
        values.put("name", name);
        values.put("thumbName", "");
        values.put("creationTimestamp", time);
        values.put("importTimestamp", 0);
        values.put("deleteTimestamp", 0);
        values.put("orderType", 0);
        values.put("sortType", 0);
        values.put("password", "");
        values.put("extend", "");
        long id = DBHelper.insertData(PrivacySpaceUtils.albumTable(), values);
        if (id == -1) {
            return null;
        }
        AlbumEntity entity = new AlbumEntity();
        entity.identifier = String.valueOf(time);
        entity.name = name;
        entity.thumbName = "";
        entity.creationTimestamp = time;
        return entity;
    }

    /**
     * Case-insensitive check for six video extensions; e.g. "A.MP4" and "b.webm" match, while
     * "c.gif" and null do not.
     */
    private static boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.getDefault());
        return lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".mkv")
                || lower.endsWith(".avi") || lower.endsWith(".webm") || lower.endsWith(".3gp");
    }
}
