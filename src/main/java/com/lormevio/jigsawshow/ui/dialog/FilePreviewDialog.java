/*
 * Previews a PrivacyFileEntity according to its type. Images load through Glide, and videos play
 * in a VideoView with a MediaController. Audio uses a MediaPlayer that a play/pause button
 * toggles, text files are read into a scroll view, and any other type gets a generic pane.
 * showFile first hides every pane and releases any player, then makes one pane visible and shows
 * the dialog. The MediaPlayer is created lazily on the first play and released on dismiss or on
 * the next showFile. audioPlaying records whether the toggle is currently playing.
 */
package com.lormevio.jigsawshow.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.base.dialog.BaseDialog;
import com.lormevio.commont.utils.FileUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.ui.adapter.PrivacyFileAdapter;

import java.io.File;

public class FilePreviewDialog extends BaseDialog implements View.OnClickListener {
    private ImageView img_type;
    private TextView tv_title;
    private TextView tv_close;
    private ImageView img_preview;
    private VideoView video_preview;
    private LinearLayout ll_audio;
    private TextView tv_audio_state;
    private TextView tv_audio_play;
    private ScrollView scroll_text;
    private TextView tv_text;
    private TextView tv_other;

    /**
     * Stays null until the first play tap. Once released, it is set back to null so the next tap
     * builds a fresh player.
     */
    private MediaPlayer mediaPlayer;
    private boolean audioPlaying;

    public FilePreviewDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (BaseApplication.getDisplayWidth() * 0.86));
        setContentView(R.layout.view_file_preview);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
        // Every way of closing, including the close button and an outside touch, ends in
        // releasePlayer, so no playback continues after the dialog is gone.
        mDialog.setOnDismissListener(this::onDismiss);
    }

    private void onDismiss(DialogInterface dialog) {
        releasePlayer();
    }

    @Override
    public void initView() {
        img_type = mDialog.findViewById(R.id.img_type);
        tv_title = mDialog.findViewById(R.id.tv_title);
        tv_close = mDialog.findViewById(R.id.tv_close);
        img_preview = mDialog.findViewById(R.id.img_preview);
        video_preview = mDialog.findViewById(R.id.video_preview);
        ll_audio = mDialog.findViewById(R.id.ll_audio);
        tv_audio_state = mDialog.findViewById(R.id.tv_audio_state);
        tv_audio_play = mDialog.findViewById(R.id.tv_audio_play);
        scroll_text = mDialog.findViewById(R.id.scroll_text);
        tv_text = mDialog.findViewById(R.id.tv_text);
        tv_other = mDialog.findViewById(R.id.tv_other);
    }

    @Override
    public void setListener() {
        tv_close.setOnClickListener(this);
        tv_audio_play.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismissDialog();
                break;
            case R.id.tv_audio_play:
                toggleAudio();
                break;
            default:
                break;
        }
    }

    public void showFile(PrivacyFileEntity entity) {
        if (entity == null) {
            return;
        }
        // Resetting first keeps the previous file's pane, player and button label from carrying
        // over into this preview.
        hideAll();
        tv_title.setText(entity.displayName());
        img_type.setImageResource(PrivacyFileAdapter.getTypeIcon(entity.type));

        File file = null;
        // The file path comes from extend. An empty path leaves file null, and each branch then
        // treats the file as missing.
        String path = entity.extend;
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }

        switch (entity.type) {
            case PrivacyFileEntity.TYPE_IMAGE:// 图片
                img_preview.setVisibility(View.VISIBLE);
                // A missing image file leaves the image pane visible but empty.
                if (file != null && file.exists()) {
                    Glide.with(mContext).load(file).into(img_preview);
                }
                break;
            case PrivacyFileEntity.TYPE_VIDEO:// 视频
                video_preview.setVisibility(View.VISIBLE);
                if (file != null && file.exists()) {
                    MediaController controller = new MediaController(mContext);
                    controller.setAnchorView(video_preview);
                    video_preview.setMediaController(controller);
                    video_preview.setVideoURI(Uri.fromFile(file));
                    video_preview.seekTo(1);
                }
                break;
            case PrivacyFileEntity.TYPE_AUDIO:// 音频
                ll_audio.setVisibility(View.VISIBLE);
                // The path is stored on the button for toggleAudio to read back. The button is
                // disabled when the file does not exist.
                tv_audio_play.setTag(path);
                tv_audio_state.setText(file != null && file.exists() ? "准备播放" : "文件不存在");
                tv_audio_play.setEnabled(file != null && file.exists());
                break;
            case PrivacyFileEntity.TYPE_TEXT:// 文本
                scroll_text.setVisibility(View.VISIBLE);
                if (file != null && file.exists()) {
                    // A null or empty read result shows the empty-file placeholder instead.
                    String txt = FileUtils.readTextFile(path);
                    tv_text.setText(TextUtils.isEmpty(txt) ? "（空文件）" : txt);
                } else {
                    tv_text.setText("文件不存在");
                }
                break;
            default:
                tv_other.setVisibility(View.VISIBLE);
                break;
        }
        // The dialog is shown for every type, including the default branch.
        showDialog();
    }

    private void hideAll() {
        img_preview.setVisibility(View.GONE);
        video_preview.setVisibility(View.GONE);
        ll_audio.setVisibility(View.GONE);
        scroll_text.setVisibility(View.GONE);
        tv_other.setVisibility(View.GONE);
        releasePlayer();
        audioPlaying = false;
        tv_audio_play.setText("播放");
    }

    private void releasePlayer() {
        // Each release step has its own try, so a failure while stopping the video does not skip
        // releasing the audio player.
        try {
            if (video_preview != null) {
                video_preview.stopPlayback();
            }
        } catch (Exception ignore) {
        }
        try {
            if (mediaPlayer != null) {
                try {
                    // stop throws when the player never reached a playable state, for example
                    // after prepare failed. The inner catch lets release still run in that case.
                    mediaPlayer.stop();
                } catch (Exception ignore) {
                }
                mediaPlayer.release();
            }
        } catch (Exception ignore) {
        }
        mediaPlayer = null;
        audioPlaying = false;
    }

    /**
     * On the first tap, this creates the player, prepares it synchronously on the calling thread
     * and starts it. The second tap pauses. The third skips creation, and start resumes from the
     * paused position.
     */
    private void toggleAudio() {
        Object tag = tv_audio_play.getTag();
        // A tag that is missing or is not a String means showFile did not set up audio, so the tap
        // is ignored.
        if (!(tag instanceof String)) {
            return;
        }
        String path = (String) tag;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            if (audioPlaying && mediaPlayer != null) {
                mediaPlayer.pause();
                audioPlaying = false;
                tv_audio_play.setText("播放");
                tv_audio_state.setText("已暂停");
                return;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setOnCompletionListener(this::onCompletion);
                mediaPlayer.prepare();
            }
            mediaPlayer.start();
            audioPlaying = true;
            tv_audio_play.setText("暂停");
            tv_audio_state.setText("播放中");
        } catch (Exception e) {
            // Any failure only changes the status text; audioPlaying keeps its previous value.
            tv_audio_state.setText("播放失败");
        }
    }

    /**
     * The player is kept after completion, so the next tap's start plays the audio again from the
     * beginning.
     */
    private void onCompletion(MediaPlayer mp) {
        audioPlaying = false;
        tv_audio_play.setText("播放");
        tv_audio_state.setText("播放完成");
    }
}
