/*
 * Writes two uneven PCM files, mixes them with extractVideo.mixPcm and compares the output byte
 * for byte.
 */
package com.lormevio.commont.videoutils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** PCM jobs of extractVideo that run on plain files. */
@RunWith(RobolectricTestRunner.class)
public class ExtractVideoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Little-endian 16-bit PCM of {@code count} samples all equal to {@code value}. */
    private static byte[] pcm(int count, int value) {
        byte[] b = new byte[count * 2];
        for (int i = 0; i < b.length; i += 2) {
            // Only the low byte is set and the high byte stays 0, so each sample equals value for
            // small positive values.
            b[i] = (byte) value;
        }
        return b;
    }

    @Test
    public void mixPcm_unevenLengths_writesLongerLengthWithoutStaleBytes() throws IOException {
        File a = tmp.newFile("a.pcm");
        File b = tmp.newFile("b.pcm");
        File out = new File(tmp.getRoot(), "mix.pcm");
        // File a holds 1500 samples (3000 bytes) and file b holds 500 samples (1000 bytes).
        Files.write(a.toPath(), pcm(1500, 1));
        Files.write(b.toPath(), pcm(500, 2));
        extractVideo.mixPcm(a.getPath(), b.getPath(), out.getPath(), 100, 100);

        byte[] expected = pcm(1500, 1);
        // With both trailing arguments at 100, the overlap adds up to 1 + 2 = 3 for the first 500
        // samples. The rest keeps a's value 1, and the output is a's full 3000 bytes long.
        System.arraycopy(pcm(500, 3), 0, expected, 0, 1000);
        assertArrayEquals(expected, Files.readAllBytes(out.toPath()));
    }
}
