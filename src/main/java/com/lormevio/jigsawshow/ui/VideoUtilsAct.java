/*
 * Shows an image fitted into its container and passes it to a LiZiView whose animation a play
 * button toggles. Once the container is laid out, measureCanvas fits the bitmap into it, sizes
 * rl_all and hands the scaled bitmap to the view. A second path encodes frames: ProgressHandler
 * message 0 drains the encoder, draws the bitmap onto inputSurface and repeats, and message 1 ends
 * the stream and releases everything. That path expects encoder, bufferInfo, inputSurface and
 * muxer to be set up before message 0 is sent. Each written sample is stamped 50 ms after the
 * previous one.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.SpecialEffectsUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.lizidonghua.LiZiView;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class VideoUtilsAct extends BaseActivity {

    private MediaMuxer muxer;
    public MediaCodec encoder;
    private int trackIndex;
    private boolean muxerStarted;
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Timestamp for the next written sample; it replaces the encoder's own timestamps and grows by
     * 50000 µs per sample, i.e. 20 samples per second.
     */
    private long presentationTimeUs;
    private Surface inputSurface;
    @BindView(R.id.rl_external)
    RelativeLayout rl_external;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.lzv_info)
    LiZiView lzv_info;
    @BindView(R.id.img_paly)
    ImageView img_paly;
    private String imagePath;
    private Bitmap bitmap;
    private int externalW, externalH;

    private int w, h;

    private ProgressHandler progressHandler = new ProgressHandler(this);

    private boolean isPaly;
    /**
     * Number of frame messages handled; message 0 keeps re-sending itself while it is below 200.
     */
    private int n = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_utils);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        img_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and icon mirror LiZiView's play state; setPlay starts or stops its
                // animation.
                if (isPaly) {
                    pausePlayback();
                } else {
                    isPaly = true;
                    img_paly.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    lzv_info.setPlay(true);
                }
            }
        });
    }

    @Override
    protected void setView() {
        setActivityName(VideoUtilsAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(VideoUtilsAct.this, 0, null);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imgPath");
            createDlg();
            bitmap = CommonUtils.getDiskBitmap(imagePath);
            // The dialog opened above stays up until measureCanvas runs after layout.
            layoutCanvasWhenReady();
        }

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        Log.e("VideoUtilsAct", info.getSSID() + "::" + info.toString());
    }

    /**
     * Needs the container's real size, so it runs from a post after layout.
     */
    private void measureCanvas() {
        externalW = rl_external.getWidth();
        externalH = rl_external.getHeight();
        // 按图片比例适配外层容器
        if (bitmap.getWidth() * externalH > bitmap.getHeight() * externalW) {
            w = externalW;
            h = w * bitmap.getHeight() / bitmap.getWidth();
        } else {
            h = externalH;
            w = bitmap.getWidth() * h / bitmap.getHeight();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        rl_all.setLayoutParams(layoutParams);
        lzv_info.setScaleBitmap(bitmap, w, h);
        closeDlg();
    }

    @SuppressLint("NewApi")
    private void releaseEncoder() {
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            muxer.stop();
            muxer.release();
            muxer = null;
        }
    }

    @SuppressLint("NewApi")
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should only happen once
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = encoder.getOutputFormat();

                // start the muxer
                trackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) { // The codec config data was pulled out and fed to the muxer when we got the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);
                    bufferInfo.presentationTimeUs = presentationTimeUs;
                    presentationTimeUs += 50000;
                    muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                }

                // Every dequeued buffer goes back to the codec, including config buffers with size
                // 0.
                encoder.releaseOutputBuffer(encoderStatus, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Notification.showToastMsg("异常结束");
                    } else {
                        Notification.showToastMsg("导出成功");
                    }
                    break;      // out of while
                }
            }
        }
    }

    public void stopEncoding() {
        // Dropping queued frame messages first makes message 1 the last encoder work.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessage(1);
    }

    public void drawBitmapFrame(Bitmap bitmap) {
        Paint mPaint = new Paint();
        final Canvas canvas = inputSurface.lockCanvas(null);
        try {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            canvas.save();
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
        } finally {
            // The finally block posts the canvas even if drawing throws, so the surface is never
            // left locked.
            inputSurface.unlockCanvasAndPost(canvas);
        }
    }

    public void layoutCanvasWhenReady() {
        rl_external.post(() -> measureCanvas());
    }

    public class ProgressHandler extends Handler {

        /**
         * Handle messages only while the activity is still reachable; otherwise they are dropped.
         */
        private WeakReference<VideoUtilsAct> activityRef;

        public ProgressHandler(VideoUtilsAct activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoUtilsAct videoUtilsAct = activityRef.get();
            if (videoUtilsAct != null) {
                int what = msg.what;
                switch (what) {
                    case 0:
                        videoUtilsAct.drainEncoder(false);
                        SpecialEffectsUtils specialEffectsUtils = new SpecialEffectsUtils();
                        specialEffectsUtils.setSpecialEffectsUtils(VideoUtilsAct.this);
                        videoUtilsAct.drawBitmapFrame(videoUtilsAct.bitmap);
                        // The check runs before n is incremented, so frames are drawn for n from 0
                        // through 200, and the 201st message triggers stopEncoding.
                        if (videoUtilsAct.n < 200) {
                            runOnUiThread(() -> logProgress());
                            sendEmptyMessage(0);
                        } else {
                            stopEncoding();
                        }
                        videoUtilsAct.n++;
                        break;
                    case 1:
                        // Final drain signals end of stream before the encoder, surface and muxer
                        // are released.
                        videoUtilsAct.drainEncoder(true);
                        videoUtilsAct.releaseEncoder();
                        break;
                }
            }
        }

        private void logProgress() {
            Log.e("VideoUtilsAct", "进度：：" + n);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void pausePlayback() {
        isPaly = false;
        img_paly.setImageDrawable(getResources().getDrawable(R.drawable.ic_suspend));
        lzv_info.setPlay(false);
    }
}
