/*
 * Stream helper: readStream copies an input stream into a byte array, reading 8 KB at a time.
 */
package com.lormevio.commont.apngutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /** Reads the stream to its end and closes it. */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            // Closed in finally, so the stream is released even when a read throws.
            in.close();
        }
        return out.toByteArray();
    }
}
