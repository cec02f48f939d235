/*
 * Downloads a URL into the public Downloads directory on a background thread, resuming from the
 * length of any file already there. doInBackground first asks getRemoteLength for the full size,
 * then requests the remainder with a Range header and writes it at the matching offset, publishing
 * percentages as it goes. onProgressUpdate and onPostExecute pass those percentages and the final
 * status code to the DownloadListener. canceled() sets a flag that the copy loop checks between
 * reads.
 */
package com.lormevio.jigsawshow.download;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// 结果 			0：成功
// 				1：失败
//     			2：暂停
//           	3：取消
// progress	    下载进度
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private DownloadListener listener;
    private boolean paused = false;
    /**
     * Set by canceled() from another thread and read by the copy loop, so volatile makes the write
     * visible without locking.
     */
    private volatile boolean cancelled = false;
    /**
     * Highest percentage already passed to the listener; it starts at 0, so a first update of 0 is
     * not forwarded.
     */
    private int lastProgress;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        File file = null;
        try {
            long downloadLength=0;
            String downloadUrl=params[0];
            // The name keeps its leading slash, e.g. a URL ending /a.zip gives /a.zip.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            file=new File(directory,fileName);
            // An existing file's length becomes the resume offset.
            if (file.exists()) {
                downloadLength = file.length();
            }
            long contentLength = getRemoteLength(downloadUrl);
            // A value of 0 covers both an empty body and any failure in getRemoteLength, so it is
            // reported as a failure. A file whose length already equals the remote size is treated
            // as finished without another request.
            if (contentLength == 0) {
                return 1;
            } else if (contentLength == downloadLength) {
                return 0;
            }
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-")
                    .url(downloadUrl)
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // A 200 instead of a partial response means the server ignored the Range header
                // and sent the whole body, so writing restarts at offset 0.
                if (downloadLength > 0 && response.code() == 200) {
                    downloadLength = 0;
                }
                is=response.body().byteStream();
                // Opening with rw creates the file if it is missing. Seeking to the offset
                // continues after the existing bytes, or overwrites from the start after a 200.
                savedFile=new RandomAccessFile(file,"rw");
                savedFile.seek(downloadLength);
                byte[] b=new byte[1024];
                int total=0;
                int len;
                while((len=is.read(b))!=-1) {
                    // Checked after each read, so a cancel takes effect within one 1024-byte
                    // chunk. Returning here still runs the finally block.
                    if (cancelled) {
                        return 3;
                    } else if (paused) {
                        return 2;
                    }else {
                        total+=len;
                        savedFile.write(b,0,len);
                        // Worked example: with 400 of 1000 bytes on disk and 100 read now, the
                        // result is (100+400)*100/1000 = 50.
                        int progress=(int)((total+downloadLength)*100 / contentLength);
                        publishProgress(progress);
                    }
                }
                return 0;
            }else {
                return 1;
            }
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
           // Runs on every return path. A cancelled download's partial file is removed, while a
           // paused one is kept so its length can resume the next run.
           try {
               if (is != null) {
                   is.close();
               }
               if (savedFile != null) {
                   savedFile.close();
               }
               if (cancelled && file != null) {
                   file.delete();
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
         }
        // Reached only when an exception was caught above.
        return 1;
    }

    /**
     * Runs on the UI thread; only values higher than the last one reach the listener, so repeats
     * from small reads are dropped.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

    /**
     * Runs on the UI thread with the status from doInBackground and maps each code to one listener
     * call; any other value is ignored.
     */
    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case 0:
                listener.onSuccess();
                break;
            case 1:
                listener.onFailed();
                break;
            case 2:
                listener.onPaused();
                break;
            case 3:
                listener.onCancelled();
                break;
            default:
                break;
        }
    }

    public void canceled() {
        cancelled = true;
    }

    /**
     * Performs a full GET only to read the body's Content-Length, and closes the body without
     * reading it. A non-successful status or an IOException yields 0, which doInBackground treats
     * as failure.
     */
    private long getRemoteLength(String downloadUrl) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        long contentLength = 0;
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                contentLength = Objects.requireNonNull(body).contentLength();
                response.body().close();
                return contentLength;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }
}
