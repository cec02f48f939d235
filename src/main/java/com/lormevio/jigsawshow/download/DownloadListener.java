/*
 * Receives progress percentages and the final outcome of a download.
 */
package com.lormevio.jigsawshow.download;

public interface DownloadListener {
    void onProgress(int progress);
    void onSuccess();
    void onFailed();
    void onPaused();
    void onCancelled();
}
