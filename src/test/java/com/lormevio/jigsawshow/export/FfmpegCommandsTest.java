/*
 * Compares the ffmpeg argument strings built by FfmpegCommands for crop, overlay, segment merge,
 * picture-in-picture and delogo, either whole or by key pieces. The exact text is checked, down to
 * decimal places and filter order, so any change in formatting shows up here.
 */
package com.lormevio.jigsawshow.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The command builders' rules: even sizes, clamps, background choice, segment timing. */
public class FfmpegCommandsTest {

    /**
     * Returns a mutable ArrayList, the list type the builders take.
     */
    private static <T> ArrayList<T> list(T... v) {
        return new ArrayList<>(Arrays.asList(v));
    }

    @Test
    public void crop_roundsToEvenAndFloorsAtTwo_orRescalesWhenOutputSizeGiven() {
        // A 101x1 crop at (-3, 5) becomes crop=100:2:0:4. The width goes down to an even 100, the
        // height rises to the floor of 2, x is clamped to 0 and y goes down to an even 4.
        assertEquals("-y -noautorotate -i in.mp4 -vf crop=100:2:0:4 -c:v libx264 -preset superfast -c:a aac out.mp4",
                FfmpegCommands.buildCropCommand("in.mp4", 320, 240, 101, 1, -3, 5, 0, 0, "out.mp4"));
        // A non-zero output size of 50x50 adds "-s 50x50" after the crop.
        assertTrue(FfmpegCommands.buildCropCommand("in.mp4", 320, 240, 100, 100, 0, 0, 50, 50, "out.mp4")
                .contains("-vf crop=100:100:0:0 -s 50x50 "));
    }

    @Test
    public void overlay_evenSpriteCoveringScaleClampedCrop_colourOrImageBackground() {
        // 0xFF336699 loses its alpha and becomes 0x336699, and a 0.05 s duration comes out as
        // 0.100. The 151x57 sprite is scaled up to an even 152x58, the 101x57 crop goes down to an
        // even 100x56, and the crop x of 80 is clamped to 152 - 100 = 52. The overlay x of -5
        // becomes 0.
        String colour = FfmpegCommands.buildOverlayCommand("v.mp4", null, 0xFF336699, 1080, 1080, -5, 10,
                101, 57, 80, 0, 151, 57, 0.05f, "o.mp4");
        assertEquals("-y -i v.mp4 -filter_complex color=c=0x336699:s=1080x1080:d=0.100,setsar=1[base];"
                + "[0:v]scale=152:58,crop=100:56:52:0[v];[base][v]overlay=0:10 -t 0.100 -r 25 -preset superfast o.mp4", colour);
        String image = FfmpegCommands.buildOverlayCommand("v.mp4", "bg.png", 0, 1080, 1920, 0, 0,
                100, 100, 0, 0, 100, 100, 2f, "o.mp4");
        // With a background image, the image is input 0 and is scaled to cover 1080x1920 and then
        // cropped; the video becomes input 1.
        assertTrue(image, image.startsWith("-y -i bg.png -i v.mp4 -filter_complex [0:v]scale=1080:1920:force_original_aspect_ratio=increase,crop=1080:1920,setsar=1[base];[1:v]"));
    }

    @Test
    public void mergeSegments_sequencePadsEachSlot_syncCapsAtTotal_emptyGivesNothing() {
        ArrayList<Integer> zero = list(0, 0);
        ArrayList<Integer> size = list(540, 540);
        // In sequence mode the base lasts 2 + 3 = 5 s, not the 9 s passed in. Slot 0 is padded 3 s
        // after its clip and slot 1 is padded 2 s before its clip, so each one shows only during
        // its own turn.
        String seq = FfmpegCommands.buildMergeSegmentsCommand(list("a.mp4", "b.mp4"), list(0, 540), zero, size, size,
                zero, zero, size, size, 1080, 540, 9f, 0xFFFFFFFF, true, list(2f, 3f), "o.mp4");
        assertTrue(seq, seq.contains("color=c=0xFFFFFF:s=1080x540:d=5.000[base]"));
        assertTrue(seq, seq.contains("trim=duration=2.000,setpts=PTS-STARTPTS,tpad=start_mode=clone:start_duration=0.000:stop_mode=clone:stop_duration=3.000[v0]"));
        assertTrue(seq, seq.contains("tpad=start_mode=clone:start_duration=2.000:stop_mode=clone:stop_duration=0.000[v1]"));
        assertTrue(seq, seq.contains("[base][v0]overlay=0:0:eof_action=pass[t0];[t0][v1]overlay=540:0:eof_action=pass[outv]\" -map [outv] -t 5.000 "));

        // In sync mode the 2 s total caps the output, so the 3 s clip is trimmed to 2.000 with no
        // padding.
        String sync = FfmpegCommands.buildMergeSegmentsCommand(list("a.mp4", "b.mp4"), list(0, 540), zero, size, size,
                zero, zero, size, size, 1080, 540, 2f, 0, false, list(2f, 3f), "o.mp4");
        assertTrue(sync, sync.contains("trim=duration=2.000,setpts=PTS-STARTPTS,tpad=start_mode=clone:start_duration=0:stop_mode=clone:stop_duration=0.000[v1]"));
        assertTrue(sync, sync.contains("-t 2.000 "));

        // An empty file list gives an empty command.
        assertEquals("", FfmpegCommands.buildMergeSegmentsCommand(new ArrayList<>(), null, null, null, null,
                null, null, null, null, 1080, 1080, 1f, 0, true, null, "o.mp4"));
    }

    @Test
    public void pictureInPicture_coversBoxWithEvenSizesAndKeepsOffsetInside() {
        // 640x360 into 301x300: cover scale 0.833 gives 533x300 (534 even), crop 300x300, offset clamped to 232.
        String cmd = FfmpegCommands.buildPictureInPictureCommand("bg.mp4", "pip.mp4", 1080, 1920, 640, 360,
                -4, 20, 301, 300, 999, 5, 2f, "o.mp4");
        // The x of -4 is clamped to 0, and this builder writes the duration with one decimal
        // (2.0).
        assertTrue(cmd, cmd.contains("[0:v]scale=1080:1920[base];[1:v]scale=534:300,crop=300:300:232:0[pip];[base][pip]overlay=0:20 -t 2.0 "));
    }

    @Test
    public void delogo_joinsAreasInOrder() {
        // Areas are joined with commas in list order, each taking x, y, w and h from the same
        // index.
        assertEquals("-y -i in.mp4 -vf delogo=x=1:y=2:w=30:h=40,delogo=x=5:y=6:w=70:h=80 out.mp4",
                FfmpegCommands.buildDelogoWithOutputCommand("in.mp4", list(1, 5), list(2, 6), list(30, 70), list(40, 80), "out.mp4"));
    }
}
