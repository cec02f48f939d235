/*
 * Builds ffmpeg argument strings for video edits and runs a single command asynchronously through
 * executeAsync. Each builder is a pure function that joins paths and numbers into a
 * space-separated command and touches no files. Several builders force crop and scale sizes to
 * even numbers and clamp offsets before formatting. Durations formatted with String.format use
 * Locale.US, so the decimal separator is always a dot.
 */
package com.lormevio.jigsawshow.export;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.util.AsyncSingleFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.util.SingleExecuteCallback;

import java.util.ArrayList;
import java.util.Locale;

public class FfmpegCommands {

    /**
     * Wraps the command and callback in AsyncSingleFFmpegExecuteTask and runs it on
     * AsyncTask.THREAD_POOL_EXECUTOR, so it does not wait behind other tasks on AsyncTask's
     * default serial executor; the callback receives the result.
     */
    public static void executeAsync(SingleExecuteCallback callback, String command){
        new AsyncSingleFFmpegExecuteTask(command, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, command);
    }

    /**
     * Makes pixels within 0.1 similarity and 0.1 blend of the given colour transparent; -shortest
     * ends the output with the shortest stream.
     */
    public static String buildColorKeyCommand(String input, String output) {
        return "-i "+ input +" -shortest -filter_complex [0:v]colorkey=0x008F10:0.1:0.1[out] -map [out] "+ output;
    }

    /**
     * Chains one delogo filter per index into a comma-separated list, e.g. two regions give
     * delogo=x=10:y=20:w=50:h=30,delogo=... . y, w and h are read by the same index, so each needs
     * at least x.size() entries.
     */
    public static String buildDelogoCommand(String input, ArrayList<Integer> x, ArrayList<Integer> y
            , ArrayList<Integer> w, ArrayList<Integer> h, String output) {
        String afterDelogo="";
        for (int i=0;i<x.size();i++){
            String delogo = "delogo=x="+x.get(i)+":y="+y.get(i)+":w="+w.get(i)+":h="+h.get(i);
            if (i==0){
                afterDelogo = delogo;
            }else {
                afterDelogo = afterDelogo+","+delogo;
            }
        }
        return "-y -i "+ input +" -vf "+ afterDelogo +" "+ output;
    }

    /**
     * Reverses both video and audio and writes 25 fps output; -y overwrites an existing output
     * file.
     */
    public static String buildReverseWithAudioCommand(String input, String output) {
        return "-y -i "+ input +" -r 25 -vf reverse -af areverse -preset superfast "+ output;
    }

    public static String buildOverlayCommand(String sprite, String background, int bgColor,
                                             int width, int height, int x, int y,
                                             int spriteWidth, int spriteHeight,
                                             int cropX, int cropY,
                                             int cropWidth, int cropHeight,
                                             float duration, String output) {
        // Sprite size is raised to at least 2 and rounded down to an even number, e.g. 101 becomes
        // 100 and 1 becomes 2.
        int targetWidth = Math.max(2, spriteWidth);
        int targetHeight = Math.max(2, spriteHeight);
        if ((targetWidth & 1) == 1) {
            targetWidth--;
        }
        if ((targetHeight & 1) == 1) {
            targetHeight--;
        }

        // The scale step must be at least as large as the crop that follows, so it takes the
        // larger of the target and requested crop size and rounds odd values up, e.g. target 100
        // with cropWidth 151 scales to 152.
        int safeCropWidth = Math.max(targetWidth, cropWidth);
        int safeCropHeight = Math.max(targetHeight, cropHeight);
        if ((safeCropWidth & 1) == 1) {
            safeCropWidth++;
        }
        if ((safeCropHeight & 1) == 1) {
            safeCropHeight++;
        }

        // Offsets are limited to the slack between the scaled and cropped size, e.g. 152-100
        // allows cropX in 0..52, so the crop window stays inside the scaled frame.
        int clampedCropX = Math.max(0, Math.min(cropX, Math.max(0, safeCropWidth - targetWidth)));
        int clampedCropY = Math.max(0, Math.min(cropY, Math.max(0, safeCropHeight - targetHeight)));
        // Duration is at least 0.1 s and is printed with three decimals, e.g. 2.5 gives 2.500.
        String durationExp = String.format(Locale.US, "%.3f", Math.max(0.1f, duration));

        // [v] is the scaled and cropped sprite. The trailing semicolon joins it to the overlay
        // that follows, and negative overlay positions become 0.
        String filterVideo = "scale=" + safeCropWidth + ":" + safeCropHeight
                + ",crop=" + targetWidth + ":" + targetHeight
                + ":" + clampedCropX + ":" + clampedCropY + "[v];";
        String overlay = "[base][v]overlay=" + Math.max(0, x) + ":" + Math.max(0, y);

        // With a background file, input 0 is the background, filled to width x height by scaling
        // up while keeping its aspect ratio and then cropping the excess; the sprite is input 1.
        if (background != null && background.length() > 0) {
            return "-y -i "+ background +" -i "+ sprite
                    + " -filter_complex [0:v]scale=" + width + ":" + height + ":force_original_aspect_ratio=increase,crop=" + width + ":" + height + ",setsar=1[base];[1:v]" + filterVideo + overlay
                    + " -t " + durationExp + " -r 25 -preset superfast " + output;
        }

        // Without a background, a solid colour source of the same size and duration is the base
        // and the sprite becomes input 0. Masking to 24 bits drops the top byte, e.g. 0xFF336699
        // is written as 0x336699.
        int validColor = bgColor & 0xFFFFFF;
        return "-y -i "+ sprite +" -filter_complex color=c=" + String.format("0x%06X", validColor) + ":s=" + width + "x" + height + ":d=" + durationExp + ",setsar=1[base];[0:v]" + filterVideo + overlay
                + " -t " + durationExp + " -r 25 -preset superfast " + output;
    }

    /**
     * -ss before -i seeks the input, and -t gets end minus start, e.g. start 1.5 and end 4.0 give
     * -t 2.5. The crop is w:h at x:y in source pixels.
     */
    public static String buildCropTrimCommand(String input, float start, float end, int w, int h, int x, int y, String output) {
        return "-ss "+start+" -t "+ (end-start) +" -i "+ input +" -c:v libx264 -c:a aac -strict experimental -b:a 98k -acodec copy " +
                "-vf crop="+ w +":"+ h +":"+ x +":"+ y +" -preset superfast "+ output;
    }

    /**
     * -ss after -i makes ffmpeg decode from the beginning and discard frames until start, then
     * keep length seconds. There is no -y here, unlike most builders.
     */
    public static String buildClipCommand(String input, float start, float length, String output) {
        return "-i "+ input +" -ss "+start+" -t "+length+" "+output;
    }

    /**
     * Drops video (-vn) and encodes audio as AAC at 192 kb/s.
     */
    public static String buildExtractAudioCommand(String input, String output) {
        return "-y -i "+ input +" -vn -acodec aac -b:a 192k "+ output;
    }

    /**
     * Copies the video stream without re-encoding and drops audio.
     */
    public static String buildRemoveAudioCommand(String input, String output) {
        return "-y -i "+ input +" -vcodec copy -an "+ output;
    }

    /**
     * Builds the same delogo chain and command as buildDelogoCommand.
     */
    public static String buildDelogoWithOutputCommand(String input, ArrayList<Integer> x, ArrayList<Integer> y
            , ArrayList<Integer> w, ArrayList<Integer> h, String output) {
        String afterDelogo="";
        for (int i=0;i<x.size();i++){
            String delogo = "delogo=x="+x.get(i)+":y="+y.get(i)+":w="+w.get(i)+":h="+h.get(i);
            if (i==0){
                afterDelogo = delogo;
            }else {
                afterDelogo = afterDelogo+","+delogo;
            }
        }
        return "-y -i "+ input +" -vf "+ afterDelogo +" "+ output;
    }

    /**
     * Lays each input over a solid background of width x height through a chain of overlays. Every
     * list is read by index up to inputPaths.size(), so each must hold at least that many entries;
     * only segmentSpeeds may be null or shorter.
     */
    public static String buildMergeSegmentsCommand(ArrayList<String> inputPaths,
                                                   ArrayList<Integer> overlayX,
                                                   ArrayList<Integer> overlayY,
                                                   ArrayList<Integer> cropWidths,
                                                   ArrayList<Integer> cropHeights,
                                                   ArrayList<Integer> cropXs,
                                                   ArrayList<Integer> cropYs,
                                                   ArrayList<Integer> targetWidths,
                                                   ArrayList<Integer> targetHeights,
                                                   int width,
                                                   int height,
                                                   float duration,
                                                   int bgColor,
                                                   boolean applySpeedAndAlign,
                                                   ArrayList<Float> segmentSpeeds,
                                                   String output) {
        // With no inputs, the method returns an empty string instead of a command.
        if (inputPaths == null || inputPaths.isEmpty()) {
            return "";
        }

        int count = inputPaths.size();
        // Each per-segment value is the segmentSpeeds entry raised to at least 0.1, or 0.1 when it
        // is absent or null. That value is used directly as the segment's trim length in seconds.
        float[] segmentDurations = new float[count];
        for (int i = 0; i < count; i++) {
            float speed = 0.1f;
            if (segmentSpeeds != null && i < segmentSpeeds.size() && segmentSpeeds.get(i) != null) {
                speed = Math.max(0.1f, segmentSpeeds.get(i));
            }
            segmentDurations[i] = speed;
        }

        float finalDuration;
        // When aligning, the total length is the sum of the segment values, e.g. 2.0 and 3.0 give
        // 5.000; otherwise it is the given duration, at least 0.1.
        if (applySpeedAndAlign) {
            float accumulated = 0f;
            for (int i = 0; i < count; i++) {
                accumulated += segmentDurations[i];
            }
            finalDuration = accumulated;
        } else {
            finalDuration = Math.max(0.1f, duration);
        }
        String finalDurationText = String.format(Locale.US, "%.3f", finalDuration);

        StringBuilder args = new StringBuilder();
        for (String inputPath : inputPaths) {
            args.append("-i ").append(inputPath).append(" ");
        }

        int finalBgColor = bgColor & 0xFFFFFF;
        StringBuilder complex = new StringBuilder();
        complex.append("color=c=")
                .append(String.format("0x%06X", finalBgColor))
                .append(":s=").append(width).append("x").append(height)
                .append(":d=").append(finalDurationText)
                .append("[base];");

        // segmentStart is the running sum of earlier segments, so in aligned mode the segments
        // play back to back.
        float segmentStart = 0f;
        for (int i = 0; i < count; i++) {
            String trimDuration;
            String startPad;
            String endPad;
            if (applySpeedAndAlign) {
                float segmentDuration = segmentDurations[i];
                // Aligned example with values 2.0 and 3.0: segment 0 trims to 2.000 with start pad
                // 0.000 and end pad 3.000, and segment 1 trims to 3.000 with start pad 2.000 and
                // end pad 0.000, so each padded stream lasts 5.000.
                float segmentEnd = Math.max(0f, finalDuration - segmentStart - segmentDuration);
                trimDuration = String.format(Locale.US, "%.3f", segmentDuration);
                startPad = String.format(Locale.US, "%.3f", segmentStart);
                endPad = String.format(Locale.US, "%.3f", segmentEnd);
                segmentStart += segmentDuration;
            } else {
                // When not aligned, every segment starts at 0, is trimmed to no longer than the
                // total, and clones its last frame to fill the rest.
                float originalDuration = Math.min(segmentDurations[i], finalDuration);
                trimDuration = String.format(Locale.US, "%.3f", originalDuration);
                startPad = "0";
                endPad = String.format(Locale.US, "%.3f", Math.max(0f, finalDuration - originalDuration));
            }

            // setpts=PTS-STARTPTS resets timestamps after the trim so that tpad's start padding
            // counts from zero. In clone mode, tpad repeats the first or last frame.
            complex.append("[").append(i).append(":v]")
                    .append("scale=").append(targetWidths.get(i)).append(":").append(targetHeights.get(i))
                    .append(",crop=").append(cropWidths.get(i)).append(":").append(cropHeights.get(i))
                    .append(":").append(cropXs.get(i)).append(":").append(cropYs.get(i))
                    .append(",setsar=1,")
                    .append("trim=duration=").append(trimDuration).append(",setpts=PTS-STARTPTS,")
                    .append("tpad=start_mode=clone:start_duration=").append(startPad)
                    .append(":stop_mode=clone:stop_duration=").append(endPad)
                    .append("[v").append(i).append("];");
        }

        // Chains the overlays: base with v0 gives t0, t0 with v1 gives t1, and the last result is
        // labelled outv, e.g. two inputs give [base][v0]...[t0];[t0][v1]...[outv]. Later inputs
        // are drawn over earlier ones, and eof_action=pass shows the lower layer alone once an
        // overlay input ends.
        String currentBase = "base";
        for (int i = 0; i < count; i++) {
            String outLabel = (i == count - 1) ? "outv" : ("t" + i);
            complex.append("[").append(currentBase).append("][v").append(i).append("]")
                    .append("overlay=").append(overlayX.get(i)).append(":").append(overlayY.get(i))
                    .append(":eof_action=pass[").append(outLabel).append("]");
            if (i < count - 1) {
                complex.append(";");
            }
            currentBase = outLabel;
        }

        // The graph is wrapped in double quotes. Only outv is mapped, so the output has no audio
        // stream, and -t ends it at the computed total.
        return "-y " + args
                + "-filter_complex \"" + complex + "\" "
                + "-map [outv] "
                + "-t " + finalDurationText + " "
                + "-r 25 -preset superfast "
                + output;
    }

    /**
     * Places pipVideo over bgVideo scaled to bgWidth x bgHeight. The pip is scaled to cover a
     * scaledWidth x scaledHeight box while keeping its aspect ratio, then cropped to that box at
     * offsetX/offsetY and drawn at x,y.
     */
    public static String buildPictureInPictureCommand(String bgVideo, String pipVideo,
                                                      int bgWidth, int bgHeight,
                                                      int pipWidth, int pipHeight,
                                                      int x, int y,
                                                      int scaledWidth, int scaledHeight,
                                                      int offsetX, int offsetY,
                                                      float duration, String output) {
        // The cover scale is the larger of the two axis ratios, e.g. a 200x100 pip into a 150x150
        // box gives max(0.75, 1.5) = 1.5 and a filled size of 300x150, so offsetX may be 0..150
        // and offsetY only 0.
        float fillScale = Math.max((float) scaledWidth / (float) Math.max(1, pipWidth),
                (float) scaledHeight / (float) Math.max(1, pipHeight));
        int filledWidth = Math.max(scaledWidth, Math.round(pipWidth * fillScale));
        int filledHeight = Math.max(scaledHeight, Math.round(pipHeight * fillScale));
        int clampedOffsetX = Math.max(0, Math.min(offsetX, Math.max(0, filledWidth - scaledWidth)));
        int clampedOffsetY = Math.max(0, Math.min(offsetY, Math.max(0, filledHeight - scaledHeight)));
        int safeScaledWidth = Math.max(2, scaledWidth);
        int safeScaledHeight = Math.max(2, scaledHeight);
        // The crop box rounds down to even and the filled size rounds up to even, so the crop
        // never exceeds the scaled frame; the offsets are then pulled back if the box would pass
        // the edge.
        if ((safeScaledWidth & 1) == 1) {
            safeScaledWidth--;
        }
        if ((safeScaledHeight & 1) == 1) {
            safeScaledHeight--;
        }
        int safeFilledWidth = filledWidth;
        int safeFilledHeight = filledHeight;
        if ((safeFilledWidth & 1) == 1) {
            safeFilledWidth++;
        }
        if ((safeFilledHeight & 1) == 1) {
            safeFilledHeight++;
        }
        int finalOffsetX = clampedOffsetX;
        int finalOffsetY = clampedOffsetY;
        if (finalOffsetX + safeScaledWidth > safeFilledWidth) {
            finalOffsetX = Math.max(0, safeFilledWidth - safeScaledWidth);
        }
        if (finalOffsetY + safeScaledHeight > safeFilledHeight) {
            finalOffsetY = Math.max(0, safeFilledHeight - safeScaledHeight);
        }
        String filterArea = "[0:v]scale=" + bgWidth + ":" + bgHeight + "[base];"
                + "[1:v]scale=" + safeFilledWidth + ":" + safeFilledHeight
                + ",crop=" + safeScaledWidth + ":" + safeScaledHeight + ":" + finalOffsetX + ":" + finalOffsetY + "[pip];"
                + "[base][pip]overlay=" + Math.max(0, x) + ":" + Math.max(0, y);
        // Duration is at least 0.1 and is printed by String.valueOf, e.g. 3.0f as 3.0.
        return "-y -i "+ bgVideo +" -i "+ pipVideo + " -filter_complex "+ filterArea
                + " -t "+ String.valueOf(Math.max(0.1f, duration))
                + " -r 25"+" -preset superfast "+ output;
    }

    public static String buildCropCommand(String input, int originalWidth, int originalHeight, int cropWidth, int cropHeight,
                                          int x, int y, int outputWidth, int outputHeight, String output) {
        // Clearing the lowest bit rounds down to even, e.g. 101 becomes 100. Sizes are at least 2
        // and negative offsets become 0. -noautorotate keeps frames in their stored orientation,
        // so the crop applies to the raw pixels.
        int safeCropWidth = Math.max(2, cropWidth & ~1);
        int safeCropHeight = Math.max(2, cropHeight & ~1);
        int safeX = Math.max(0, x & ~1);
        int safeY = Math.max(0, y & ~1);
        // When both output sizes are 0, the cropped size is kept; otherwise -s scales the result
        // to outputWidth x outputHeight.
        if (outputWidth == 0 && outputHeight == 0) {
            return "-y -noautorotate -i "+ input +" -vf crop="+ safeCropWidth +":"+ safeCropHeight +":"+ safeX +":"+ safeY
                    +" -c:v libx264 -preset superfast -c:a aac "+ output;
        } else {
            return "-y -noautorotate -i "+ input +" -vf crop="+ safeCropWidth +":"+ safeCropHeight +":"+ safeX +":"+ safeY
                    + " -s "+ outputWidth +"x"+ outputHeight
                    +" -c:v libx264 -preset superfast -c:a aac "+ output;
        }
    }

    /**
     * Only video goes through reverse; no audio filter is given, so audio selected by ffmpeg's
     * defaults is not reversed.
     */
    public static String buildReverseVideoCommand(String input, String output) {
        return "-y -i "+ input +" -r 25 -vf reverse "+ output;
    }

    /**
     * Maps only the reversed video label, so the output has no audio.
     */
    public static String buildReverseVideoOnlyCommand(String input, String output) {
        return "-y -i "+ input +" -filter_complex [0:v]reverse[v] -map [v] -preset superfast "+ output;
    }

}
