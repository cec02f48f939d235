// Stand-in for mobile-ffmpeg's SingleExecuteCallback.
package com.arthenica.mobileffmpeg.util;

public interface SingleExecuteCallback {
    void apply(int returnCode, String commandOutput);
}
