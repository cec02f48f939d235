/*
 * Plays an audio file passed in through the launching Intent and offers several ways to keep it.
 * It can copy the file into the public Music directory on a background thread, copy it into a
 * chosen or newly created private album recorded in the album file table, or add it as a work
 * under the app's works directory. A MediaPlayer is prepared asynchronously from audioPath, and a
 * Handler loop polls its position every 50 ms to drive a seek bar that ignores touches. setView
 * must run before any playback or save action, since it reads the path, prepares the player and
 * starts the loop. onDestroy stops the loop, releases the player and dismisses any loading dialog.
 * The isPlaying, isSaving and worksAdded flags block conflicting or repeated actions.
 */
package com.lormevio.jigsawshow.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.commont.utils.TimeUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.AlbumEntity;
import com.lormevio.jigsawshow.entity.WorksEntity;
import com.lormevio.jigsawshow.ui.dialog.AddFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.LoadingDialog;
import com.lormevio.jigsawshow.ui.dialog.SaveSuccessDialog;
import com.lormevio.jigsawshow.ui.dialog.SelectFolderDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;
import com.lormevio.jigsawshow.ui.ad.SafeRunner;
import com.lormevio.jigsawshow.ui.ad.WorksDao;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Handles clicks on all of its bound buttons itself through onClick, which dispatches by view id.
 */
public class SaveMusicAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;
    @BindView(R.id.tv_accomplish)
    TextView tv_accomplish;
    @BindView(R.id.tv_add_works)
    TextView tv_add_works;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_import_folder)
    TextView tv_import_folder;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Source file for playback and for every save action. It is read from the "musicPath" extra,
     * falling back to "path", and stays null when neither extra exists, in which case playback and
     * all save actions return early.
     */
    private String audioPath;

    /**
     * Null until preparePlayer creates one, and null again after releasePlayer.
     */
    private MediaPlayer mediaPlayer;
    private final BannerAdHelper bannerAdHelper = new BannerAdHelper();
    private LoadingDialog loadingDialog;

    /**
     * True only between a start call and the next pause, completion or release; the progress loop
     * reads the player only while it is set.
     */
    private boolean isPlaying;
    /**
     * Set in startExport and cleared in onExportFinished on the UI thread, so a second save tap
     * during a copy is ignored.
     */
    private boolean isSaving;
    /**
     * Set after a successful addWork, so confirmAddWork refuses to add the same audio a second
     * time.
     */
    private boolean worksAdded;

    /**
     * Uses the looper of the thread that constructs the activity, so posted runnables update views
     * on the UI thread.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Reschedules itself every 50 ms for the whole life of the activity, whatever the playback
     * state. It touches the views only while playing, and exceptions from the player are swallowed
     * so the loop keeps running until onDestroy removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null && isPlaying) {
                    int cur = mediaPlayer.getCurrentPosition();
                    timeSeekBar.setProgress(cur);
                    tv_time.setText(TimeUtils.getTime(cur));
                }
            } catch (Exception ignored) {
            }
            // Reposted outside the try, so one failed read does not end the loop.
            uiHandler.postDelayed(this, 50);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_save_music);
        // The layout must be inflated before ButterKnife binds the @BindView fields, and
        // setListener and setView rely on those bindings.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The back key and the back arrow both lead here instead of leaving at once; finish runs
        // only from the dialog's button listener.
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("当前作品未保存，是否确定退出？");
        toastDialog.setButtonListener(() -> SaveMusicAct.this.finish());
        toastDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_black) {
            onBackPressed();
        } else if (v.getId() == R.id.img_play) {
            togglePlayback();
        } else if (v.getId() == R.id.ll_save) {
            // The export is handed to SafeRunner.runIfAlive together with a message for the user,
            // and startExport runs only if and when that helper invokes the lambda.
            SafeRunner.runIfAlive(this,"保存到相册需先观看完整视频广告。\n观看完成后即可免费导出到手机相册。",()->startExport());
        } else if (v.getId() == R.id.tv_add_works) {
            confirmAddWork();
        } else if (v.getId() == R.id.tv_import_folder) {
            SafeRunner.runIfAlive(this,"导入到文件夹需先观看完整视频广告。\n观看完成后即可免费导入到隐私图册。",()->importToFolder());
        } else if (v.getId() == R.id.tv_accomplish) {
            // Returning home also asks for confirmation first, and goHome runs only from the
            // dialog's button.
            ToastDialog toastDialog = new ToastDialog(this);
            toastDialog.setContent("是否确定返回首页？");
            toastDialog.setButtonListener(() -> SaveMusicAct.this.goHome());
            toastDialog.showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is removed first so the loop cannot poll a player that releasePlayer is
        // about to free.
        uiHandler.removeCallbacks(progressUpdater);
        releasePlayer();
        dismissLoading();
        bannerAdHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen leaves the foreground stops background audio while keeping the
        // player prepared, so togglePlayback can resume it.
        pausePlayback();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        img_play.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        tv_add_works.setOnClickListener(this);
        tv_import_folder.setOnClickListener(this);
        tv_accomplish.setOnClickListener(this);
    }

    @Override
    protected void setView() {
        setActivityName(SaveMusicAct.class.getSimpleName());
        // The translucent status bar applies only from API 23. The title bar is padded by the
        // status bar height so its contents are not drawn underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        MobclickAgent.onEvent(this, "SaveMusic");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            audioPath = extras.getString("musicPath");
            if (TextUtils.isEmpty(audioPath)) {
                audioPath = extras.getString("path");
            }
        }

        // The seek bar only displays progress; touches are swallowed
        timeSeekBar.setOnTouchListener((v, event) -> true);

        // Preparation is asynchronous, so the duration label and the seek bar maximum are filled
        // in later by initDuration.
        preparePlayer();
        // Starts the polling loop, which only updates the views once playback begins.
        uiHandler.post(progressUpdater);
        bannerAdHelper.show(this, fl_banner);
    }

    /**
     * With no player yet, a tap only starts preparation and does not play; a later tap starts
     * playback. The icon shows ic_suspend while paused and ic_play while playing.
     */
    private void togglePlayback() {
        if (mediaPlayer == null) {
            preparePlayer();
            return;
        }
        try {
            if (isPlaying) {
                mediaPlayer.pause();
                isPlaying = false;
                img_play.setImageResource(R.drawable.ic_suspend);
            } else {
                // Any position within 200 ms of the end counts as finished and is rewound. For
                // example, with a duration of 30000 and a position of 29850, the threshold is
                // 29800, so playback restarts at 0. Math.max keeps the threshold at 0 for very
                // short or unknown durations.
                if (mediaPlayer.getCurrentPosition() >= Math.max(0, mediaPlayer.getDuration() - 200)) {
                    mediaPlayer.seekTo(0);
                }
                mediaPlayer.start();
                isPlaying = true;
                img_play.setImageResource(R.drawable.ic_play);
            }
        } catch (Exception e) {
            Notification.showToastMsg("音频无法播放");
        }
    }

    private void preparePlayer() {
        // Does nothing when the path is empty or the file is missing, leaving mediaPlayer null so
        // togglePlayback can try again later.
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        File f = new File(audioPath);
        if (!f.exists()) {
            return;
        }

        // The previous player is released first so only one instance holds the data source.
        releasePlayer();

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(mp -> initDuration(mp));
            mediaPlayer.setOnCompletionListener(mp -> onPlayCompleted(mp));
            // prepareAsync returns at once, and initDuration runs from the prepared listener when
            // the length is known.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Notification.showToastMsg("音频无法播放");
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // stop and release are wrapped separately, so a stop that throws in an invalid state
            // still lets release run.
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        // The flag is cleared even when there was no player, so it never outlives one.
        isPlaying = false;
    }

    /**
     * Can be called whether or not anything is playing; the flag and icon are reset either way.
     */
    private void pausePlayback() {
        if (mediaPlayer != null && isPlaying) {
            try {
                mediaPlayer.pause();
            } catch (Exception ignored) {
            }
        }
        isPlaying = false;
        img_play.setImageResource(R.drawable.ic_suspend);
    }

    private void initDuration(MediaPlayer mp) {
        // The seek bar range is in milliseconds, the same unit as getCurrentPosition, so progress
        // maps one to one. A negative, unknown duration becomes 0.
        int duration = Math.max(0, mp.getDuration());
        timeSeekBar.setMax(duration);
        tv_all_time.setText(TimeUtils.getTime(duration));
        tv_time.setText(TimeUtils.getTime(0));
    }

    /**
     * Snaps the bar and the elapsed label to the end, because the last 50 ms poll may have stopped
     * short and the loop no longer updates once isPlaying is false.
     */
    private void onPlayCompleted(MediaPlayer mp) {
        isPlaying = false;
        img_play.setImageResource(R.drawable.ic_suspend);
        timeSeekBar.setProgress(timeSeekBar.getMax());
        tv_time.setText(tv_all_time.getText());
    }

    /**
     * Validates on the UI thread, then sets isSaving and shows the loading dialog before the copy
     * starts on a new thread.
     */
    private void startExport() {
        if (isSaving) {
            return;
        }
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }
        isSaving = true;
        showLoading();

        // Captured in a final local so the worker copies the file that was current at tap time.
        final String sourcePath = audioPath;
        new Thread(() -> exportAudioToMusic(sourcePath)).start();
    }

    /**
     * Runs off the UI thread, so it only works out a result path or an error message and posts
     * both back. resultPath stays null on failure, and errMsg is cleared only after the copy
     * returns.
     */
    private void exportAudioToMusic(String sourcePath) {
        String resultPath = null;
        String errMsg = "保存失败";
        try {
            File src = new File(sourcePath);

            File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            if (musicDir == null) {
                // Falls back to a Music folder at the root of external storage when no public
                // directory is returned.
                musicDir = new File(Environment.getExternalStorageDirectory(), "Music");
            }
            if (!musicDir.exists() && !musicDir.mkdirs()) {
                errMsg = "创建目录失败";
            } else {
                String ext = FileUtils.getExtensionName(src.getName());
                // Files without an extension are saved as m4a.
                if (TextUtils.isEmpty(ext)) ext = "m4a";

                // For example, song.mp3 with currentTimeMillis returning 123 becomes
                // audio_123.mp3.
                String fileName = "audio_" + System.currentTimeMillis() + "." + ext;
                File dest = new File(musicDir, fileName);

                FileUtils.copyFile(src, dest);
                resultPath = dest.getAbsolutePath();
                errMsg = null;
            }
        } catch (IOException e) {
            errMsg = "保存失败";
        }
        final String doneSavePath = resultPath;
        final String doneErrMsg = errMsg;
        runOnUiThread(() -> onExportFinished(doneSavePath, doneErrMsg));
    }

    private void onExportFinished(String savePath, String errMsg) {
        // The flag and dialog are reset before the isFinishing check, so a closing activity still
        // leaves no dialog tracked.
        isSaving = false;
        dismissLoading();
        if (isFinishing()) {
            return;
        }

        // A null path means failure, and a missing message falls back to the generic save-failed
        // text.
        if (savePath == null) {
            Notification.showToastMsg(TextUtils.isEmpty(errMsg) ? "保存失败" : errMsg);
            return;
        }

        File destFile = new File(savePath);

        // Asks the media scanner to index the new file so it appears in other apps' media
        // libraries.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(destFile);
        intent.setData(uri);
        SaveMusicAct.this.sendBroadcast(intent);

        // A second scan request for the same file is sent through the application context.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.parse("file://" + savePath));
        BaseApplication.sContext.sendBroadcast(mediaScanIntent);

        SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(SaveMusicAct.this);
        saveSuccessDialog.setTitleText("保存成功");
        saveSuccessDialog.setSubtitleText("音频已导出到本地");
        saveSuccessDialog.setPathLabel("保存路径");
        saveSuccessDialog.setSavePath(savePath);
        saveSuccessDialog.showDialog();
    }

    private void showLoading() {
        // Any earlier dialog is dismissed first so loadingDialog tracks only one. Back presses and
        // outside touches cannot cancel it, so it stays until dismissLoading.
        dismissLoading();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setText("保存中...");
        loadingDialog.show();
    }

    /**
     * Also called from onDestroy. Errors from a window that is already gone are ignored, and the
     * field is cleared in every case.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            loadingDialog = null;
        }
    }

    /**
     * Reads albums synchronously. With none, it offers to create one; otherwise it shows a picker.
     * Either path ends in importToAlbum.
     */
    private void importToFolder() {
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        ArrayList<AlbumEntity> albums = loadAlbums();

        if (albums.isEmpty()) {
            ToastDialog toastDialog = new ToastDialog(SaveMusicAct.this);
            toastDialog.setContent("暂无文件夹，是否立即创建？");
            toastDialog.setButtonListener(() -> showCreateFolderDialog());
            toastDialog.showDialog();
            return;
        }

        SelectFolderDialog dialog = new SelectFolderDialog(SaveMusicAct.this);
        dialog.setFolders(albums);
        dialog.setOnFolderSelectListener(entity -> importToAlbum(entity));
        dialog.showDialog();
    }

    private void showCreateFolderDialog() {
        AddFolderDialog addFolderDialog = new AddFolderDialog(SaveMusicAct.this);
        addFolderDialog.setOnButtonClickChangeListenr(text -> onFolderNameConfirmed(addFolderDialog, text));
        addFolderDialog.showDialog();
    }

    /**
     * Rejects an empty name and an exact, case-sensitive duplicate while keeping the dialog open.
     * The dialog closes only once creation is attempted, and a new album receives the import
     * directly.
     */
    private void onFolderNameConfirmed(AddFolderDialog dialog, String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            Notification.showToastMsg("请输入图册名");
            return;
        }
        ArrayList<AlbumEntity> albums = loadAlbums();
        for (AlbumEntity existing : albums) {
            if (folderName.equals(existing.name)) {
                Notification.showToastMsg("该图册名重复");
                return;
            }
        }
        AlbumEntity newAlbum = createAlbum(folderName);
        dialog.dismissDialog();
        if (newAlbum == null) {
            Notification.showToastMsg("创建失败");
            return;
        }
        importToAlbum(newAlbum);
    }

    /**
     * Returns an empty list, never null, when the query gives no cursor. Each row is mapped by
     * column name, and the cursor is closed even if a read throws.
     */
    private ArrayList<AlbumEntity> loadAlbums() {
        ArrayList<AlbumEntity> data = new ArrayList<>();
        Cursor cursor = DBHelper.queryCursor(
                PrivacySpaceUtils.albumTable(),
                new String[]{"identifier", "name", "thumbName", "creationTimestamp", "importTimestamp",
                        "deleteTimestamp", "orderType", "sortType", "password", "extend"},
                null,
                null);
        if (cursor == null) {
            return data;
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
                data.add(entity);
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    private AlbumEntity createAlbum(String name) {
        // The album directory is created under the app's private files dir before the row is
        // inserted, so a failed mkdirs returns null without touching the database.
        String albumDirPath = getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + name;
        File albumDir = new File(albumDirPath);
        if (!albumDir.exists() && !albumDir.mkdirs()) {
            return null;
        }

        long now = new Date().getTime();
        ContentValues values = new ContentValues();
        // The identifier is the creation time in milliseconds, stored as text.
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
        // A result of -1 makes the method return null, and the caller then shows a failure toast.
        if (result == -1L) {
            return null;
        }

        // Only the identifier, name, thumbnail and creation time are set, which covers what
        // importToAlbum reads.
        AlbumEntity entity = new AlbumEntity();
        entity.identifier = String.valueOf(now);
        entity.name = name;
        entity.thumbName = "";
        entity.creationTimestamp = now;
        return entity;
    }

    private void importToAlbum(AlbumEntity entity) {
        // Rechecks the album and the source because both the folder picker and
        // onFolderNameConfirmed lead here.
        if (entity == null || TextUtils.isEmpty(entity.identifier) || TextUtils.isEmpty(entity.name)) {
            Notification.showToastMsg("导入失败");
            return;
        }
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        try {
            File src = new File(audioPath);
            // Albums are located by name, matching the path that createAlbum builds.
            File albumDir = new File(getFilesDir() + File.separator + PrivacySpaceUtils.albumsDirName() + File.separator + entity.name);
            if (!albumDir.exists() && !albumDir.mkdirs()) {
                Notification.showToastMsg("导入失败");
                return;
            }

            String displayName = src.getName();
            String extension = FileUtils.getExtensionName(displayName);

            long now = System.currentTimeMillis();
            String baseName = displayName;
            // Replace characters not allowed in file names
            baseName = baseName.replaceAll("[\\\\/:*?\"<>|]", "_");
            // The millisecond prefix keeps repeated imports of the same file apart, for example
            // 123_clip.m4a.
            String targetName = now + "_" + baseName;
            File dest = new File(albumDir, targetName);

            FileUtils.copyFile(src, dest);

            // The duration comes from the live player as milliseconds text and stays "0" when the
            // player is missing, unprepared or reports no length.
            String duration = "0";
            try {
                if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
                    duration = String.valueOf(mediaPlayer.getDuration());
                }
            } catch (Exception ignored) {
            }

            // Time plus a random number from 0 to 999, for example 123_456.
            String identifier = now + "_" + (int) (Math.random() * 1000);

            ContentValues values = new ContentValues();
            values.put("identifier", identifier);
            values.put("type", 3);
            values.put("name", displayName);
            values.put("extension", extension == null ? "" : extension.toLowerCase(Locale.getDefault()));
            values.put("folder", entity.identifier);
            values.put("duration", duration);
            values.put("thumbName", "");
            values.put("fileSize", dest.length());
            values.put("creationTimestamp", now);
            values.put("importTimestamp", now);
            values.put("deleteTimestamp", 0);
            // The copy's absolute path is stored in the extend column.
            values.put("extend", dest.getAbsolutePath());

            long result = DBHelper.insertData(PrivacySpaceUtils.fileTable(), values);
            // On a failed insert the copied file is deleted, so no file is left without its row.
            if (result == -1L) {
                FileUtils.deleteFile(dest);
                Notification.showToastMsg("导入失败");
                return;
            }

            SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(SaveMusicAct.this);
            saveSuccessDialog.setTitleText("导入成功");
            saveSuccessDialog.setSubtitleText("音频已导入到隐私图册");
            saveSuccessDialog.setPathLabel("目标文件夹");
            saveSuccessDialog.setSavePath(entity.name);
            saveSuccessDialog.showDialog();
        } catch (IOException e) {
            Notification.showToastMsg("导入失败");
        }
    }

    /**
     * Copies into AppConfig.VIDEO_WORKS after ensureInternalDirs and records the copy in
     * works_audio. Only after that insert succeeds does it pause, delete the source file and go
     * home.
     */
    private void addWork() {
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            Notification.showToastMsg("文件不存在");
            return;
        }

        try {
            AppConfig.ensureInternalDirs(this);
            File worksDir = new File(AppConfig.VIDEO_WORKS);
            if (!worksDir.exists() && !worksDir.mkdirs()) {
                Notification.showToastMsg("添加失败");
                return;
            }

            long now = System.currentTimeMillis();
            // The work's display name is its creation time formatted as year-month-day
            // hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

            String ext = FileUtils.getExtensionName(new File(audioPath).getName());
            if (TextUtils.isEmpty(ext)) {
                ext = "m4a";
            }
            // Same naming rule as the Music export, with m4a when there is no extension.
            String fileName = "audio_" + now + "." + ext;

            File dest = new File(worksDir, fileName);
            FileUtils.copyFile(new File(audioPath), dest);

            WorksEntity entity = new WorksEntity();
            entity.identifier = String.valueOf(now);
            entity.name = sdf.format(new Date(now));
            entity.creationTimestamp = now;
            entity.json = "";
            entity.path = dest.getAbsolutePath();
            entity.minPath = "";

            long result = WorksDao.insertWork("works_audio", entity);
            if (result == -1) {
                Notification.showToastMsg("添加失败");
                return;
            }

            // The flag is set before leaving, so confirmAddWork rejects a repeat.
            worksAdded = true;
            Notification.showToastMsg("添加成功");

            pausePlayback();
            deleteTempFile();
            goHome();
        } catch (IOException e) {
            Notification.showToastMsg("添加失败");
        }
    }

    private void confirmAddWork() {
        // Checked before showing the dialog, so a second add is refused without asking.
        if (worksAdded) {
            Notification.showToastMsg("已添加过作品");
            return;
        }
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.setContent("添加作品后，可在作品页音频分类中查看，是否确定添加？");
        toastDialog.setButtonListener(this::addWork);
        toastDialog.showDialog();
    }

    /**
     * Removes the file at audioPath; the result of delete is not checked.
     */
    private void deleteTempFile() {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        try {
            File f = new File(audioPath);
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception ignored) {
        }
    }

    private void goHome() {
        // Hands this activity to ActivityStackManager.keepOnlyCassette to return to the home
        // screen.
        ActivityStackManager.getInstance().keepOnlyCassette(this);
    }
}
