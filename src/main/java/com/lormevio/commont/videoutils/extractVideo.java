/*
 * Media helpers built on MediaExtractor, MediaCodec and MediaMuxer. decodeToPCM decodes one time
 * range of a file's first audio track into raw PCM. mixPcm blends two PCM files as signed 16-bit
 * little-endian samples, each with its own volume. mixVideoAndMusic encodes an audio source to AAC
 * and muxes it with a trimmed copy of a video track into an MP4. Both codec routines run the same
 * synchronous loop: dequeue an input buffer, feed it one extractor sample or an end-of-stream
 * marker, then drain every ready output buffer until the codec reports end-of-stream. selectTrack
 * is the shared lookup that picks the first audio or video track for both codec routines.
 */
package com.lormevio.commont.videoutils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class extractVideo {
    /**
     * Timeout in microseconds for dequeueOutputBuffer in mixVideoAndMusic; decodeToPCM passes its
     * own literal 1000 instead.
     */
    private static int TIMEOUT = 1000;

    /** 扣出视频中相对应的音乐片段，解码为 PCM 写入目标文件 */
    public static void decodeToPCM(String path, String targetP, int startTime, int endTime) throws Exception {
        // startTime and endTime are microseconds, compared directly with seekTo positions and
        // getSampleTime values. Equal values are allowed, and a reversed range returns before any
        // file is opened or created.
        if (endTime < startTime) {
            return;
        }

        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        int audioTrack = selectTrack(extractor, true);
        extractor.selectTrack(audioTrack); //设置要从哪个轨道中提取数据
        // The closest sync sample can lie before startTime, which is why the loop below still
        // skips samples earlier than startTime.
        extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC); //移动到指定的位置（单位是微秒）
        MediaFormat format = extractor.getTrackFormat(audioTrack);
        // A default read buffer of 100000 bytes is used unless the track format declares a maximum
        // sample size, which then replaces it.
        int maxBufferSize = 100 * 1000;
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            maxBufferSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(maxBufferSize);
        // The decoder is chosen by the track's MIME type and configured with no surface, so
        // decoded audio arrives in byte buffers.
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        // Opening the FileOutputStream creates the target file or truncates an existing one.
        File file = new File(targetP); //用来保存解码后数据
        FileOutputStream fos = new FileOutputStream(file);
        FileChannel fc = fos.getChannel();

        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean outputDone = false;
        // Each pass feeds at most one sample to the decoder, then drains every output buffer that
        // is ready. Ends when the decoder emits its end-of-stream buffer.
        while (!outputDone) {
            // After end-of-stream has been queued, no input buffer is requested, so each later
            // pass only drains output.
            int inputBufferIndex = inputDone ? -1 : codec.dequeueInputBuffer(1000);
            if (inputBufferIndex >= 0) {
                long sampleTime = extractor.getSampleTime(); //sample可以理解为一个简单的输入帧
                // Sends end-of-stream once when the extractor has no more samples or the end time
                // is passed, then keeps draining.
                if (sampleTime == -1) { //解析到空帧，输入结束
                    codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                    continue;
                } else if (sampleTime < startTime) { //还未到裁剪起点
                    // The dequeued buffer goes back empty, so skipped samples do not use up input
                    // buffers.
                    codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                    extractor.advance(); //开始提取下一帧数据
                    continue;
                } else if (sampleTime > endTime) { //裁剪结束点，输入结束
                    codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                    continue;
                }

                // readSampleData fills the reused buffer from offset 0 and returns the sample's
                // byte count, which becomes the queued size.
                info.size = extractor.readSampleData(buffer, 0); //读取当前帧的数据
                info.presentationTimeUs = sampleTime; //时间戳
                info.flags = extractor.getSampleFlags(); //帧类型，用于标识 关键帧、普通帧等

                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                //获取在输入队列索引 i 处的输入缓冲区
                ByteBuffer byteBuffer = codec.getInputBuffer(inputBufferIndex);
                //将数据放入解码器
                byteBuffer.put(bytes);
                codec.queueInputBuffer(inputBufferIndex, 0, info.size, info.presentationTimeUs, info.flags);
                //extractor前进到下一个sample
                extractor.advance(); //开始提取下一帧数据
            }

            // The same info object used for input is overwritten here with each output buffer's
            // size, timestamp and flags.
            int outputBufferIndex = codec.dequeueOutputBuffer(info, 1000); //从输出队列中取解码好的数据
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufferIndex);
                // The buffer's remaining bytes are written as they come from the decoder, with no
                // header, so the file holds only sample data.
                fc.write(outputBuffer);
                codec.releaseOutputBuffer(outputBufferIndex, false);
                // The flag is checked after the write, so the data in the final buffer also
                // reaches the file.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputDone = true;
                    break;
                }
                outputBufferIndex = codec.dequeueOutputBuffer(info, 1000); //继续循环取解码好的数据
            }
        }

        fc.close();
        extractor.release();
        codec.stop();
        codec.release();
        Log.i("MusicProcess", "decodeToPCM: 转换完毕");
    }

    /** Pcm混音 */
    public static void mixPcm(String path1, String path2, String target, int volume1, int volume2) throws IOException {
        // Volumes are percentages: 100 gives a factor of 1.0, 50 gives 0.5, and values above 100
        // amplify.
        float v1 = normalizeVolume(volume1);
        float v2 = normalizeVolume(volume2);
        // All three buffers are 2048 bytes, an even count, so every index i in the step-2 mixing
        // loop has a valid i + 1.
        byte[] buffer1 = new byte[2048];
        byte[] buffer2 = new byte[2048];
        byte[] bytes = new byte[2048];
        FileInputStream is1 = new FileInputStream(path1);
        FileInputStream is2 = new FileInputStream(path2);
        FileOutputStream os = new FileOutputStream(target);
        boolean isFinish1 = false;
        boolean isFinish2 = false;

        try {
            // In the pass where both reads return -1, zero bytes are written and the loop then
            // ends.
            while (!isFinish1 || !isFinish2) {
                int len1 = 0;
                int len2 = 0;
                // Stream 1 is copied into the output first, so once stream 2 has ended its pass
                // carries stream 1 unmixed. Bytes past a short read are zeroed, so an ended stream
                // adds silence.
                if (!isFinish1) {
                    len1 = is1.read(buffer1);
                    // At end of stream len1 is -1, so the fill below zeroes the whole buffer.
                    // buffer1 is not read again, so it stays silent for the rest of the mix.
                    isFinish1 = len1 == -1;
                    Arrays.fill(buffer1, Math.max(len1, 0), buffer1.length, (byte) 0);
                    for (int i = 0; i < buffer1.length; i++) {
                        bytes[i] = buffer1[i];
                    }
                }

                if (!isFinish2) {
                    len2 = is2.read(buffer2);
                    isFinish2 = len2 == -1;
                    Arrays.fill(buffer2, Math.max(len2, 0), buffer2.length, (byte) 0);
                    for (int i = 0; i < buffer2.length; i += 2) {
                        // Rebuilds a signed sample from two bytes, low byte first; for example,
                        // bytes 0x34 then 0x12 give 0x1234, which is 4660.
                        short sample1 = (short) ((buffer1[i] & 0x000000ff) | ((buffer1[i + 1] & 0x000000ff) << 8));
                        short sample2 = (short) ((buffer2[i] & 0x000000ff) | ((buffer2[i + 1] & 0x000000ff) << 8));
                        int vv = (int) (sample1 * v1 + sample2 * v2);
                        // Clamps the sum to the short range. With both volumes at 100 and samples
                        // of 20000 and 20000, the sum is 40000 and 32767 is written.
                        if (vv > 32767) {
                            vv = 32767;
                        } else if (vv < -32768) {
                            vv = -32768;
                        }
                        // Splits the result back into two bytes, low byte first; for example, vv =
                        // -1 becomes 0xff, 0xff.
                        bytes[i] = (byte) (vv & 0xff);
                        bytes[i + 1] = (byte) (vv >>> 8 & 0xff);
                    }
                }

                // Writes only as many bytes as the longer read of this pass.
                os.write(bytes, 0, Math.max(Math.max(len1, len2), 0));
            }
        } finally {
            // Closed in finally so the streams are released even when a read or write throws.
            is1.close();
            is2.close();
            os.close();
        }
    }

    /** 视频和音频混合 */
    private static void mixVideoAndMusic(String videoPath, String outputTargetPath, Integer startMs, Integer endMs, File outputPcmFile) throws IOException {
        MediaMuxer mediaMuxer = new MediaMuxer(outputTargetPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaExtractor videoExtractor = new MediaExtractor();
        videoExtractor.setDataSource(videoPath);
        int videoIndex = selectTrack(videoExtractor, false);
        // Both indexes refer to tracks in the source video: the first video track and the first
        // audio track.
        int audioIndex = selectTrack(videoExtractor, true);
        MediaFormat videoMediaFormat = videoExtractor.getTrackFormat(videoIndex);
        int dstVideoTrackIndex = mediaMuxer.addTrack(videoMediaFormat);

        MediaFormat audioMediaFormat = videoExtractor.getTrackFormat(audioIndex);
        // The source audio's bit rate is reused for the AAC encoder configured below.
        int bitrate = audioMediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
        // The muxer's audio track copies the source audio format but declares AAC, the type the
        // encoder below produces.
        audioMediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        int dstAudioTrackIndex = mediaMuxer.addTrack(audioMediaFormat);
        // Both tracks are added before start, because MediaMuxer does not accept new tracks once
        // started.
        mediaMuxer.start();

        MediaExtractor mediaExtractor2 = new MediaExtractor();
        // The audio to encode is read through a second extractor, whose first audio track supplies
        // the samples and an optional max input size.
        mediaExtractor2.setDataSource(outputPcmFile.getAbsolutePath());
        int dstAudioIndex = selectTrack(mediaExtractor2, true);
        mediaExtractor2.selectTrack(dstAudioIndex);
        MediaFormat mediaFormat = mediaExtractor2.getTrackFormat(dstAudioIndex);
        int maxInputSize = 100000;
        // A missing or unreadable max input size leaves the 100000-byte default.
        try {
            if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
        } catch (Exception e) {
        }

        // Encoder output is fixed at 44100 Hz, two channels, AAC-LC, at the source bit rate,
        // whatever the input file's own sample rate or channels.
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2); //参数对应-> mime type、采样率、声道数
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        encodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        encodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        MediaCodec mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaCodec.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();

        // Staging buffer that each sample is read into before it is copied into the encoder's
        // input buffer.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(maxInputSize);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean sawEOF = false; //是否已经从输出队列取到结束标志
        boolean inputEOF = false; //是否已经向输入队列送出结束标志
        int index = 0; //输入缓冲区的一个下标
        int dstBuffIndex = 0;
        while (!sawEOF) {
            index = inputEOF ? -1 : mediaCodec.dequeueInputBuffer(10000);
            if (index >= 0) {
                long sampleTime = mediaExtractor2.getSampleTime(); //sample可以理解为一个简单的输入帧
                if (sampleTime < 0) {
                    // An empty buffer flagged end-of-stream, sent once, tells the encoder no more
                    // input is coming.
                    mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputEOF = true;
                } else {
                    int flags = mediaExtractor2.getSampleFlags();//帧类型，用于标识 关键帧、普通帧等
                    int dstBytes = mediaExtractor2.readSampleData(byteBuffer, 0);//读取当前帧的数据
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
                    inputBuffer.clear();
                    inputBuffer.put(byteBuffer);
                    //让指针从0开始读，否则会读取不到内容
                    inputBuffer.position(0);
                    mediaCodec.queueInputBuffer(index, 0, dstBytes, sampleTime, flags);
                    mediaExtractor2.advance();//开始提取下一帧数据
                }
            }

            dstBuffIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT); //从输出队列中取编码好的数据
            while (dstBuffIndex >= 0) {
                // The whole flags value is compared, so this ends only when end-of-stream is the
                // only flag set on the buffer.
                if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) { //如果标志位是end-of-stream，则退出循环
                    sawEOF = true;
                    break;
                }

                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(dstBuffIndex);
                // Encoded AAC is written to the muxer's audio track with the encoder's own
                // timestamps.
                mediaMuxer.writeSampleData(dstAudioTrackIndex, outputBuffer, bufferInfo);
                outputBuffer.clear();
                mediaCodec.releaseOutputBuffer(dstBuffIndex, false);
                dstBuffIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT);
            }
        }

        if (dstAudioIndex >= 0) {
            videoExtractor.unselectTrack(dstAudioIndex);
        }
        // The video copy runs only after audio encoding has finished. The seek lands on the sync
        // sample at or before startMs, and the loop skips any sample still earlier than startMs.
        videoExtractor.selectTrack(videoIndex);
        videoExtractor.seekTo(startMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // The read buffer size comes from the video format's max input size.
        ByteBuffer buffer = ByteBuffer.allocateDirect(videoMediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        boolean sawEnd = false;
        while (!sawEnd) {
            long presentationTimeUs = videoExtractor.getSampleTime();
            if (presentationTimeUs == -1) { //解析到空帧，循环结束
                sawEnd = true;
                break;
            } else if (presentationTimeUs < startMs) { //还未到裁剪起点
                videoExtractor.advance(); //开始提取下一帧数据
                continue;
            } else if (endMs != null && presentationTimeUs > endMs) { //裁剪结束点，循环结束
                sawEnd = true;
                break;
            }

            // Shifts timestamps so the range starts near zero; for example, with startMs 2000000 a
            // sample at 2040000 becomes 40600.
            bufferInfo.presentationTimeUs = presentationTimeUs - startMs + 600;
            bufferInfo.flags = videoExtractor.getSampleFlags();
            bufferInfo.size = videoExtractor.readSampleData(buffer, 0); //读取当前帧的数据
            // A negative size means no sample could be read, which also ends the copy.
            if (bufferInfo.size < 0) {
                sawEnd = true;
            } else {
                mediaMuxer.writeSampleData(dstVideoTrackIndex, buffer, bufferInfo);
                videoExtractor.advance();
            }
        }

        // Release failures are swallowed, so cleanup errors do not reach the caller.
        try {
            mediaExtractor2.release();
            videoExtractor.release();
            mediaCodec.stop();
            mediaCodec.release();
            mediaMuxer.release();
        } catch (Exception e) {
        }
    }

    //从MediaExtractor筛选取出音频或者视频轨道的下标
    public static int selectTrack(MediaExtractor extractor, boolean isAudio) {
        // Scans tracks in index order and returns the first one whose MIME type starts with audio/
        // or video/, or -5 when no track matches.
        int numTracks = extractor.getTrackCount(); //获取这个提取器的轨道数
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i); //返回track的格式
            String key = format.getString(MediaFormat.KEY_MIME); //返回此格式的 mime 类型
            if (isAudio) {
                if (key.startsWith("audio/")) {
                    return i;
                }
            } else {
                if (key.startsWith("video/")) {
                    return i;
                }
            }
        }
        return -5;
    }

    private static float normalizeVolume(int progress) {
        // Maps a 0 to 100 value to a linear gain; for example, 75 becomes 0.75. Multiplying by 1f
        // leaves the value unchanged.
        return progress / 100f * 1f;
    }
}
