/*
 * Moves albums and their files between two devices over a single TCP connection. The listening
 * host is always the receiver, and the connecting client is always the sender. A worker thread
 * runs the exchange in order: the pairing code check (1, then 2 or 3), the manifest (4), the
 * receiver's summary (5), and the receiver's go-ahead (6). Each file then goes as a 7 header
 * packet, an 8-byte length and raw bytes, and the receiver confirms it with 12 before the next
 * file; 8 ends the transfer. The worker blocks on the shared lock until setAlbums or confirmPeer
 * supplies input, and cancel threads write to the same streams and set the shared cancelled flag.
 * Every listener event is posted to the main looper.
 */
package com.lormevio.jigsawshow.migrate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import com.lormevio.commont.utils.FileUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.AlbumEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 传输控制器：建立连接和文件传输在后台线程完成，状态通过 {@link TransferListener} 在主线程回调。
 * 接收端在真正开始接收文件前会发送汇总信息，接收用户确认后才继续接收。
 * <p>
 * 数据包类型：1 连接校验码，2 校验通过，3 拒绝，4 文件清单，5 汇总信息，6 开始接收，
 * 7 文件，8 传输完成，9 发送端退出，10 接收端退出，11 存储空间不足，12 文件已接收。
 */
public class TransferController {

    /**
     * Buffer size for copying file bytes in both directions and for draining bytes the receiver
     * skips.
     */
    private static final int CHUNK_SIZE = 8 * 1024;
    /**
     * Upper bound of 20,971,520 bytes for one packet payload, checked before the buffer is
     * allocated. Raw file bytes follow the packet and are not counted against it.
     */
    private static final int MAX_PAYLOAD = 20 * 1024 * 1024;

    /**
     * Each method is invoked on the main thread through runOnMain. Some events fire only on the
     * receiving (host) side and others only on the sending (client) side.
     */
    public interface TransferListener {
        /**
         * Host only, posted after the server socket is bound and before accept blocks.
         */
        void onListening(int port);

        /**
         * 已建立连接。接收端应显示汇总信息弹窗，确认后调用 {@link #confirmPeer()}。
         *
         * @param message 汇总文案（接收文件 + 将自动创建的文件夹）
         */
        void onConnected(String message, int totalFiles, long totalBytes);

        /**
         * Fired on both sides: the sender fires it before writing a file, and the receiver fires
         * it after saving one. The total is the manifest's totalFiles.
         */
        void onFileProgress(int current, int total, String fileName);

        /**
         * false on the receiver after it sends 6; true on the sender after it reads 6.
         */
        void onPeerReady(boolean peerStartedReceiving);

        /**
         * Client only, after the host answered the pairing code with 2.
         */
        void onSenderConnected();

        /**
         * Host only, after it accepted the pairing code.
         */
        void onReceiverConnected();

        /**
         * true on the receiver (sender quit, or the wait for confirmation ended without it); false
         * on the sender (receiver sent 10).
         */
        void onPeerCancelled(boolean receiverSide);

        /**
         * Receiver only, when free space is below the incoming file size plus 1 MiB.
         */
        void onStorageFull();

        /**
         * Sender only, when the receiver replied 11 after a file.
         */
        void onPeerStorageFull();

        /**
         * Sender only; carries the receiver's summary text from packet 5.
         */
        void onPeerMessage(String text);

        void onFinished(boolean senderSide);

        void onCancelled(boolean senderSide);

        /**
         * Not posted when cancelled is already set, so a deliberate shutdown is not reported as an
         * error.
         */
        void onError(String message);
    }

    /**
     * Application context from the constructor; used to resolve getFilesDir for album folders.
     */
    private final Context context;
    /**
     * Bound to the main looper; every listener call goes through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read only when a posted event runs, so a listener set or cleared later still affects pending
     * events.
     */
    private TransferListener listener;
    /**
     * Volatile because finally blocks compare it with the current thread. A worker from an earlier
     * session must not close the newer session's socket or clear running.
     */
    private volatile Thread worker;
    /**
     * Set only by listenAsHost, closed and nulled by closeQuiet.
     */
    private ServerSocket serverSocket;
    /**
     * The four connection fields are replaced by attachSocket and nulled by closeQuiet. Worker and
     * cancel threads both use them.
     */
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;

    /**
     * Set by resetSession and by the cancel threads. Worker loops poll it and return quietly once
     * it is set.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * True from start until resetSession, or until the current worker's finally block runs.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Monitor for albums and accepted. Waiters use 500 ms timed waits so they also notice a closed
     * socket.
     */
    private final Object lock = new Object();

    /**
     * Host side: compared with the payload of the first packet. Client side: sent as that payload.
     */
    private String pairingCode;
    /**
     * Null until setAlbums supplies a list; the sender thread waits while it is null.
     */
    private ArrayList<AlbumEntity> albums;
    /**
     * Set by confirmPeer; the receiver sends 6 only after seeing it true.
     */
    private boolean accepted;
    /**
     * Taken from the manifest on both sides and used as the progress denominator.
     */
    private int totalFiles;

    /**
     * Files saved and inserted in this session, kept so removeTransferredFiles can undo them.
     * Guarded by this object's monitor.
     */
    private final ArrayList<TransferredFile> transferredFiles = new ArrayList<>();
    /**
     * Identifiers of album rows created in this session; candidates for removal on rollback.
     */
    private final ArrayList<String> folderIds = new ArrayList<>();
    /**
     * Last album identifier handed out by createAlbum, which keeps identifiers strictly increasing
     * per controller.
     */
    private long lastAlbumIdentifier;

    public TransferController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    /**
     * Calls resetSession first, which sets cancelled to true and closes any old sockets. cancelled
     * must be cleared after that call, or the new worker would stop at once.
     */
    public void startHost(int port, String pairCode) {
        resetSession();
        pairingCode = pairCode;
        cancelled.set(false);
        running.set(true);
        albums = null;
        accepted = false;
        transferredFiles.clear();
        folderIds.clear();
        // Replacing worker makes any earlier worker skip its finally cleanup.
        worker = new Thread(() -> listenAsHost(port), "migrate-host");
        worker.start();
    }

    /**
     * Same reset order as startHost. The pairing code is both stored and passed to the thread,
     * which sends it as packet 1.
     */
    public void startClient(String host, int port, String pairCode) {
        resetSession();
        pairingCode = pairCode;
        cancelled.set(false);
        running.set(true);
        albums = null;
        accepted = false;
        transferredFiles.clear();
        folderIds.clear();
        worker = new Thread(() -> connectAsClient(host, port, pairCode), "migrate-client");
        worker.start();
    }

    /**
     * 设置要发送的文件夹列表，并唤醒等待中的发送线程。
     */
    public void setAlbums(ArrayList<AlbumEntity> newAlbums) {
        // Assigned and notified under lock so the sender thread waiting in sendManifest sees the
        // new list. Passing null keeps it waiting.
        synchronized (lock) {
            albums = newAlbums;
            lock.notifyAll();
        }
    }

    public void confirmPeer() {
        // Wakes the receiver waiting in runReceiveSession, which then sends 6 and starts receiving
        // files.
        synchronized (lock) {
            accepted = true;
            lock.notifyAll();
        }
    }

    /**
     * 接收端主动退出：通知发送端并按 {@code deleteFiles} 决定是否删除已保存的文件。
     */
    public void cancelReceive(boolean deleteFiles) {
        // Sending runs on its own thread because Android disallows network I/O on the main thread.
        // That thread sets cancelled only after sending type 10: a worker that sees it returns and
        // closes the socket, which would keep type 10 from the sender.
        new Thread(() -> doCancelReceive(deleteFiles), "migrate-cancel-r").start();
    }

    /**
     * 发送端主动退出：通知接收端中断。
     */
    public void cancelSend() {
        // Sending runs on its own thread for the same reason. That thread sets cancelled after
        // sending type 9 and before closing the socket, so the worker does not report the closed
        // socket as an error.
        new Thread(() -> doCancelSend(), "migrate-cancel-s").start();
    }

    /**
     * Sets cancelled before waking waiters so they leave their loops. It then closes the sockets
     * to break any blocking accept, connect or read, and interrupts the worker last.
     */
    public void resetSession() {
        cancelled.set(true);
        synchronized (lock) {
            lock.notifyAll();
        }
        // A worker blocked in a read or accept gets an exception here. Its catch block stays
        // silent because cancelled is already true.
        closeQuiet();
        running.set(false);
        if (worker != null) {
            try {
                worker.interrupt();
            } catch (Exception ignored) {
            }
        }
    }

    // ---------- 连接 ----------

    private void listenAsHost(int port) {
        // Host worker body: bind, wait for one peer, then run the whole receive session on this
        // thread.
        try {
            serverSocket = new ServerSocket();
            // Set before bind so the port can be bound again while an earlier connection on it is
            // still closing.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(port));
            runOnMain(() -> notifyListening(port));
            // Blocks until a peer connects or closeQuiet closes the server socket. The local name
            // shadows the accepted field.
            Socket accepted = serverSocket.accept();
            // resetSession may have run while accept returned; the stray connection is dropped
            // without reporting.
            if (cancelled.get()) {
                accepted.close();
                return;
            }
            attachSocket(accepted);
            runReceiveSession();
        } catch (Exception e) {
            if (!cancelled.get()) {
                postError("等待连接失败：" + describeError(e));
            }
        } finally {
            // Only the current worker clears running and closes the connection.
            if (worker == Thread.currentThread()) {
                running.set(false);
                closeQuiet();
            }
        }
    }

    /**
     * Client worker body: connect, pair, then run the whole send session on this thread.
     */
    private void connectAsClient(String host, int port, String pairCode) {
        try {
            Socket connected = new Socket();
            // Connect timeout of 8000 ms; a timeout surfaces through the catch as a connection
            // error.
            connected.connect(new InetSocketAddress(host, port), 8000);
            if (cancelled.get()) {
                connected.close();
                return;
            }
            attachSocket(connected);
            sendPacket(1, pairCode);

            Packet ack = readPacket();
            // A refusal (3), any other type, or a closed stream (null) all count as a failed
            // pairing.
            if (ack == null || ack.type != 2) {
                postError("连接校验失败，请确认扫描的是本页二维码");
                return;
            }
            runOnMain(() -> notifySenderConnected());
            // Blocks until setAlbums is called, then drives the rest of the send protocol.
            sendManifest();
        } catch (Exception e) {
            if (!cancelled.get()) {
                postError("连接失败，请确认双方在同一 WiFi：" + describeError(e));
            }
        } finally {
            if (worker == Thread.currentThread()) {
                running.set(false);
                closeQuiet();
            }
        }
    }

    /**
     * Disabling Nagle's algorithm sends the small acknowledgement packets without delay. Both
     * streams are buffered, so each send must be followed by a flush.
     */
    private void attachSocket(Socket sock) throws IOException {
        socket = sock;
        socket.setTcpNoDelay(true);
        input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    // ---------- 接收端 ----------

    private void runReceiveSession() throws Exception {
        // The first packet must be type 1 carrying the same code; otherwise 3 is sent and the
        // session ends. TextUtils.equals treats two nulls as equal.
        Packet hello = readPacket();
        if (hello == null || hello.type != 1
                || !TextUtils.equals(pairingCode, hello.payload)) {
            sendPacket(3, "");
            postError("非法连接");
            return;
        }
        sendPacket(2, "");
        runOnMain(() -> notifyReceiverConnected());

        // The next packet is either the manifest (4) or the sender quitting (9).
        Packet manifestPacket = readPacket();
        if (manifestPacket == null || cancelled.get()) {
            return;
        }
        if (manifestPacket.type == 9) {
            runOnMain(() -> notifyPeerCancelled(true));
            return;
        }
        if (manifestPacket.type != 4) {
            postError("协议错误");
            return;
        }

        JSONObject manifest = new JSONObject(manifestPacket.payload);
        totalFiles = manifest.optInt("totalFiles", 0);
        // Creates missing album folders and rows now, before the user confirms, and records them
        // for rollback.
        TransferSummary summary = buildSummary(manifest);
        // The summary text goes to the sender, whose listener shows it through onPeerMessage.
        sendPacket(5,
                summary.message);

        runOnMain(() -> notifyConnected(summary));

        // Ends when the user confirms, when a cancel occurs, or when the socket is found closed
        // after a 500 ms wait. The last case falls through to the not-accepted branch below.
        synchronized (lock) {
            while (!accepted && !cancelled.get()) {
                lock.wait(500L);
                if (socket == null || socket.isClosed()) {
                    break;
                }
            }
        }
        if (cancelled.get()) {
            return;
        }
        if (!accepted) {
            runOnMain(() -> notifyPeerCancelled(true));
            return;
        }

        // Tells the sender to start streaming files.
        sendPacket(6, "");
        runOnMain(() -> notifyPeerReady(false));
        receiveFiles();
    }

    /**
     * 生成汇总信息，并在本地创建不存在的文件夹；同名文件夹保存到已有文件夹。
     */
    private TransferSummary buildSummary(JSONObject manifest) throws Exception {
        // Counts come from the manifest as sent; they are not recomputed from the folder entries.
        TransferSummary summary = new TransferSummary();
        summary.fileCount = manifest.optInt("totalFiles", 0);
        summary.totalBytes = manifest.optLong("totalBytes", 0);
        JSONArray folders = manifest.optJSONArray("folders");
        StringBuilder created = new StringBuilder();
        StringBuilder reused = new StringBuilder();
        if (folders != null) {
            // Entries with empty names are skipped. A name matching an existing album is reused,
            // and any other name is created now. For folders A (new), B (existing) and C (new),
            // created becomes "A、C" and reused becomes "B". A duplicate A later in the list finds
            // the row just inserted and goes to reused.
            for (int i = 0; i < folders.length(); i++) {
                JSONObject folder = folders.getJSONObject(i);
                String name = folder.optString("name");
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                AlbumEntity existing = findAlbum(name);
                if (existing == null) {
                    // The created album is not kept; receiveFiles looks it up again by name
                    // through findOrCreateAlbum.
                    createAlbum(name);
                    if (created.length() > 0) {
                        created.append("、");
                    }
                    created.append(name);
                } else {
                    if (reused.length() > 0) {
                        reused.append("、");
                    }
                    reused.append(name);
                }
            }
        }
        StringBuilder message = new StringBuilder();
        message.append("即将开始接收迁移数据。\n");
        if (created.length() > 0) {
            message.append("将新建文件夹：").append(created).append("\n");
        }
        if (reused.length() > 0) {
            message.append("将保存到已有文件夹：").append(reused).append("\n");
        }
        message.append("点击「我知道了」开始接收。");
        summary.message = message.toString().trim();
        return summary;
    }

    /**
     * Receiver-side result of buildSummary: counts for onConnected and the text sent as packet 5.
     */
    private static class TransferSummary {
        int fileCount;
        long totalBytes;
        String message;
    }

    /**
     * Loops over packets until 8, 9, a closed stream, a failure or cancellation. Packet types
     * other than 7, 8 and 9 are skipped.
     */
    private void receiveFiles() throws Exception {
        int received = 0;
        while (!cancelled.get()) {
            Packet packet = readPacket();
            // A null packet means the stream closed or the connection was already torn down; the
            // loop ends without a callback.
            if (packet == null) {
                return;
            }
            if (packet.type == 9) {
                // 发送端主动退出 → 删除已接收文件
                removeTransferredFiles();
                runOnMain(() -> notifyPeerCancelled(true));
                return;
            }
            if (packet.type == 8) {
                postFinished(false);
                return;
            }
            if (packet.type != 7) {
                continue;
            }
            JSONObject header = new JSONObject(packet.payload);
            // The 8-byte length follows the header packet directly and must be read before any
            // other packet.
            long size = input.readLong();
            String folderName = header.optString("folderName");
            String fileName = header.optString("name");
            int type = header.optInt("type");
            String extension = header.optString("extension");
            String duration = header.optString("duration");
            // Falls back to the streamed length when the header has no fileSize.
            long fileSize = header.optLong("fileSize", size);

            // 存储空间不足 → 通知发送端并停止
            if (availableStorage() < size + 1024 * 1024) {
                try {
                    skipBytes(size);
                } catch (Exception ignore) {
                }
                sendPacket(11, "");
                runOnMain(() -> notifyStorageFull());
                return;
            }

            // Returns null when the album insert fails or the name resolves outside the albums
            // root, for example an empty name.
            AlbumEntity album = findOrCreateAlbum(folderName);
            if (album == null) {
                skipBytes(size);
                sendPacket(3, "");
                postError("创建文件夹失败");
                return;
            }

            // A reused album's directory may be missing on disk, so it is recreated before
            // writing.
            File albumFolder = new File(context.getFilesDir(),
                    PrivacySpaceUtils.albumsDirName() + File.separator + album.name);
            if (!albumFolder.exists()) {
                albumFolder.mkdirs();
            }

            // Only the last path component is kept, so "a/b.jpg" is saved as "b.jpg". Empty, "."
            // and ".." become "file_" plus the current milliseconds.
            String baseName = TextUtils.isEmpty(fileName) ? "" : new File(fileName).getName();
            String finalFileName = (TextUtils.isEmpty(baseName) || ".".equals(baseName) || "..".equals(baseName))
                    ? ("file_" + System.currentTimeMillis()) : baseName;
            // An existing file with the same name is never overwritten; a numbered variant is
            // chosen instead.
            File saveFile = uniqueFile(albumFolder, finalFileName);
            // Reads exactly size bytes, never more than remaining per call, so the next packet's
            // header stays in the stream. Cancellation mid-copy deletes the partial file.
            try (BufferedOutputStream fileOut = new BufferedOutputStream(new FileOutputStream(saveFile))) {
                byte[] buffer = new byte[CHUNK_SIZE];
                long remaining = size;
                while (remaining > 0) {
                    if (cancelled.get()) {
                        fileOut.close();
                        saveFile.delete();
                        return;
                    }
                    int read = input.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                    // End of stream before size bytes are read throws, and listenAsHost reports it
                    // unless cancelled.
                    if (read < 0) {
                        throw new IOException("连接中断");
                    }
                    fileOut.write(buffer, 0, read);
                    remaining -= read;
                }
                fileOut.flush();
            }

            long now = System.currentTimeMillis();
            // Current milliseconds followed by a number from 0 to 999 as text. For example,
            // 1700000000000 and 42 give "170000000000042".
            String identifier = String.valueOf(now) + (int) (Math.random() * 1000);
            ContentValues fileValues = new ContentValues();
            fileValues.put("identifier", identifier);
            fileValues.put("type", type);
            fileValues.put("name", saveFile.getName());
            fileValues.put("extension", extension);
            fileValues.put("folder", album.identifier);
            fileValues.put("duration", duration == null ? "0" : duration);
            fileValues.put("thumbName", "");
            fileValues.put("fileSize", fileSize > 0 ? fileSize : saveFile.length());
            fileValues.put("creationTimestamp", now);
            fileValues.put("importTimestamp", now);
            fileValues.put("deleteTimestamp", 0);
            // The absolute path stored in extend is the column buildManifest reads to locate files
            // when sending.
            fileValues.put("extend", saveFile.getAbsolutePath());
            // Shares this object's monitor with removeTransferredFiles. A rollback on a cancel
            // thread therefore sees either no row for this file or a recorded one, never a row it
            // cannot remove.
            synchronized (this) {
                if (cancelled.get()) {
                    saveFile.delete();
                    return;
                }
                long inserted = DBHelper.insertData(PrivacySpaceUtils.fileTable(), fileValues);
                // Only rows whose insert did not return -1 are recorded for rollback.
                if (inserted != -1) {
                    TransferredFile tf = new TransferredFile();
                    tf.identifier = identifier;
                    tf.path = saveFile.getAbsolutePath();
                    transferredFiles.add(tf);
                }
            }

            received++;
            int currentCount = received;
            int totalCount = totalFiles;
            String name = saveFile.getName();
            runOnMain(() -> notifyFileProgress(currentCount, totalCount, name));
            // Per-file acknowledgement; the sender reads it before writing the next file.
            sendPacket(12, "");
        }
    }

    /**
     * 接收被取消后删除本次已保存的文件、数据库记录及新建的空文件夹。
     */
    private synchronized void removeTransferredFiles() {
        // Deletes each recorded file from disk and its row by identifier. A failure on one entry
        // does not stop the rest.
        for (TransferredFile tf : transferredFiles) {
            try {
                if (!TextUtils.isEmpty(tf.path)) {
                    FileUtils.deleteFile(tf.path);
                }
                if (!TextUtils.isEmpty(tf.identifier)) {
                    DBHelper.delete(PrivacySpaceUtils.fileTable(), "identifier=?", new String[]{tf.identifier});
                }
            } catch (Exception ignored) {
            }
        }
        transferredFiles.clear();

        // 删除本次新建且已为空的文件夹
        for (String folderId : folderIds) {
            try {
                Cursor cursor = DBHelper.queryCursor(PrivacySpaceUtils.fileTable(), new String[]{"identifier"},
                        "folder=?", new String[]{folderId});
                int count = cursor == null ? 0 : cursor.getCount();
                if (cursor != null) {
                    cursor.close();
                }
                if (count == 0) {
                    // 读取文件夹名称后删除记录及对应目录
                    Cursor albumCursor = DBHelper.queryCursor(PrivacySpaceUtils.albumTable(),
                            new String[]{"name"}, "identifier=?", new String[]{folderId});
                    String name = null;
                    if (albumCursor != null) {
                        if (albumCursor.moveToFirst()) {
                            // The name is read before the row is deleted because it locates the
                            // directory under the albums root.
                            name = albumCursor.getString(albumCursor.getColumnIndex("name"));
                        }
                        albumCursor.close();
                    }
                    DBHelper.delete(PrivacySpaceUtils.albumTable(), "identifier=?", new String[]{folderId});
                    if (!TextUtils.isEmpty(name)) {
                        File dir = new File(context.getFilesDir(),
                                PrivacySpaceUtils.albumsDirName() + File.separator + name);
                        FileUtils.deleteDir(dir.getAbsolutePath());
                    }
                }
            } catch (Exception ignored) {
            }
        }
        folderIds.clear();
    }

    /**
     * Rollback record for one saved file: its row identifier and absolute path.
     */
    private static class TransferredFile {
        String identifier;
        String path;
    }

    // ---------- 发送端 ----------

    private void sendManifest() throws Exception {
        // Waits for setAlbums, cancellation, or a closed socket, checking every 500 ms.
        synchronized (lock) {
            while (albums == null && !cancelled.get()) {
                lock.wait(500L);
                if (socket == null || socket.isClosed()) {
                    break;
                }
            }
        }
        if (cancelled.get() || albums == null) {
            return;
        }
        // File rows and sizes are read from the database and disk at this point, not when
        // setAlbums was called.
        JSONObject manifest = buildManifest(albums);
        totalFiles = manifest.optInt("totalFiles", 0);
        sendPacket(4, manifest.toString());

        // Expected reply is 5 (summary) or 10 (receiver quit).
        Packet ack = readPacket();
        if (ack == null || cancelled.get()) {
            return;
        }
        if (ack.type == 10) {
            runOnMain(() -> notifyPeerCancelled(false));
            return;
        }
        if (ack.type != 5) {
            postError("对方准备失败");
            return;
        }
        runOnMain(() -> notifyPeerMessage(ack));

        // This read blocks until the receiving user confirms and 6 arrives, or the receiver sends
        // 10.
        Packet start = readPacket();
        if (start == null || cancelled.get()) {
            return;
        }
        if (start.type == 10) {
            runOnMain(() -> notifyPeerCancelled(false));
            return;
        }
        if (start.type != 6) {
            postError("对方未开始接收");
            return;
        }
        runOnMain(() -> notifyPeerStarted());
        sendFileData(manifest);
    }

    /**
     * Walks the manifest in order and streams each file that still exists, waiting for a reply
     * after each one.
     */
    private void sendFileData(JSONObject manifest) throws Exception {
        JSONArray folders = manifest.optJSONArray("folders");
        if (folders == null) {
            sendPacket(8, "");
            postFinished(true);
            return;
        }
        int sentFiles = 0;
        for (int i = 0; i < folders.length(); i++) {
            if (cancelled.get()) {
                return;
            }
            JSONObject folder = folders.getJSONObject(i);
            String folderName = folder.optString("name");
            JSONArray files = folder.optJSONArray("files");
            if (files == null) {
                continue;
            }
            for (int j = 0; j < files.length(); j++) {
                if (cancelled.get()) {
                    return;
                }
                JSONObject fileInfo = files.getJSONObject(j);
                String path = fileInfo.optString("path");
                File file = new File(path);
                // Files deleted since the manifest was built are skipped without notice. The sent
                // count can then stay below totalFiles.
                if (!file.exists() || !file.isFile()) {
                    continue;
                }
                sentFiles++;
                String displayName = fileInfo.optString("name");
                int current = sentFiles;
                int total = totalFiles;
                runOnMain(() -> notifyFileProgress(current, total, displayName));

                // The local path is left out of the header; the receiver chooses its own location.
                JSONObject header = new JSONObject();
                header.put("folderName", folderName);
                header.put("name", displayName);
                header.put("type", fileInfo.optInt("type"));
                header.put("extension", fileInfo.optString("extension"));
                header.put("duration", fileInfo.optString("duration"));
                header.put("fileSize", file.length());
                sendPacket(7, header.toString());
                // Written right after packet 7 and read by receiveFiles with readLong.
                output.writeLong(file.length());
                output.flush();

                byte[] buffer = new byte[CHUNK_SIZE];
                try (BufferedInputStream fileIn = new BufferedInputStream(new FileInputStream(file))) {
                    int read;
                    while ((read = fileIn.read(buffer)) != -1) {
                        // On cancellation the loop stops mid-file and does not send 8.
                        if (cancelled.get()) {
                            return;
                        }
                        output.write(buffer, 0, read);
                    }
                }
                output.flush();

                // Waits for 12 before the next file; 10 and 11 end the session with their own
                // callbacks.
                Packet reply = readPacket();
                if (reply == null) {
                    return;
                }
                if (reply.type == 10) {
                    runOnMain(() -> notifyPeerCancelled(false));
                    return;
                }
                if (reply.type == 11) {
                    runOnMain(() -> notifyPeerStorageFull());
                    return;
                }
                if (reply.type != 12) {
                    postError("对方接收异常");
                    return;
                }
            }
        }
        // Sent only after every manifest entry was handled without an early return.
        sendPacket(8, "");
        postFinished(true);
    }

    /**
     * A send failure is ignored so the local cleanup still runs. Waiters are notified before
     * closing so a receiver blocked on confirmation leaves its loop.
     */
    private void doCancelReceive(boolean deleteFiles) {
        try {
            sendPacket(10, "");
        } catch (Exception ignored) {
        }
        cancelled.set(true);
        if (deleteFiles) {
            // Runs on the cancel thread, serialized with the worker's inserts by this object's
            // monitor.
            removeTransferredFiles();
        }
        synchronized (lock) {
            lock.notifyAll();
        }
        closeQuiet();
        runOnMain(() -> notifyCancelled(false));
    }

    /**
     * Same order as doCancelReceive, without any local rollback.
     */
    private void doCancelSend() {
        try {
            sendPacket(9, "");
        } catch (Exception ignored) {
        }
        cancelled.set(true);
        synchronized (lock) {
            lock.notifyAll();
        }
        closeQuiet();
        runOnMain(() -> notifyCancelled(true));
    }

    // ---------- 打包清单 ----------

    private JSONObject buildManifest(ArrayList<AlbumEntity> albumList) throws Exception {
        // For each album, lists file rows whose extend path names an existing file, with the size
        // taken from disk. An album with no such files is still listed with an empty files array,
        // so the receiver creates it. Two albums with 3 and 0 valid files give totalFiles 3.
        JSONObject manifest = new JSONObject();
        JSONArray folders = new JSONArray();
        int total = 0;
        long totalBytes = 0;
        for (AlbumEntity album : albumList) {
            JSONObject folder = new JSONObject();
            folder.put("name", album.name);
            folder.put("identifier", album.identifier);
            JSONArray files = new JSONArray();
            Cursor cursor = DBHelper.queryCursor(PrivacySpaceUtils.fileTable(),
                    new String[]{"identifier", "type", "name", "extension", "folder", "duration", "thumbName", "fileSize", "extend"},
                    "folder=?", new String[]{album.identifier});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex("extend"));
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    JSONObject fileInfo = new JSONObject();
                    fileInfo.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    fileInfo.put("type", cursor.getInt(cursor.getColumnIndex("type")));
                    fileInfo.put("extension", cursor.getString(cursor.getColumnIndex("extension")));
                    fileInfo.put("duration", cursor.getString(cursor.getColumnIndex("duration")));
                    fileInfo.put("thumbName", cursor.getString(cursor.getColumnIndex("thumbName")));
                    fileInfo.put("fileSize", file.length());
                    fileInfo.put("path", path);
                    files.put(fileInfo);
                    total++;
                    totalBytes += file.length();
                }
                cursor.close();
            }
            folder.put("files", files);
            folders.put(folder);
        }
        manifest.put("folders", folders);
        manifest.put("totalFiles", total);
        manifest.put("totalBytes", totalBytes);
        return manifest;
    }

    // ---------- 工具方法 ----------

    /**
     * 查询同名文件夹；不存在返回 null（由调用方决定是否新建）。
     */
    private AlbumEntity findAlbum(String name) {
        // Exact name match; when several rows share the name, the first row the cursor returns is
        // used.
        Cursor cursor = DBHelper.queryCursor(PrivacySpaceUtils.albumTable(),
                new String[]{"identifier", "name", "thumbName"}, "name=?", new String[]{name});
        AlbumEntity album = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                album = new AlbumEntity();
                album.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
                album.name = cursor.getString(cursor.getColumnIndex("name"));
                album.thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
            }
            cursor.close();
        }
        return album;
    }

    /**
     * Creates the folder and its row, and records the new identifier in folderIds so cancellation
     * can remove it.
     */
    private AlbumEntity createAlbum(String name) {
        // isWithin rejects names that resolve outside the albums root. For example, an empty name
        // resolves to the root itself and "../x" resolves above it.
        File albumsRoot = new File(context.getFilesDir(), PrivacySpaceUtils.albumsDirName());
        File albumFolder = new File(context.getFilesDir(),
                PrivacySpaceUtils.albumsDirName() + File.separator + name);
        if (!isWithin(albumsRoot, albumFolder)) {
            return null;
        }
        if (!albumFolder.exists()) {
            albumFolder.mkdirs();
        }
        long now = System.currentTimeMillis();
        // With now = 1000 and lastAlbumIdentifier = 1000, the new identifier becomes 1001.
        long id = Math.max(now, lastAlbumIdentifier + 1);
        lastAlbumIdentifier = id;
        ContentValues values = new ContentValues();
        // The identifier is the creation time in milliseconds, moved past the previous folder's
        // identifier when both fall in the same millisecond. The returned entity uses the same
        // value, so folderIds matches the inserted row.
        values.put("identifier", String.valueOf(id));
        values.put("name", name);
        values.put("thumbName", "");
        values.put("creationTimestamp", now);
        values.put("importTimestamp", 0);
        values.put("deleteTimestamp", 0);
        values.put("orderType", 0);
        values.put("sortType", 0);
        values.put("password", "");
        values.put("extend", "");
        long result = DBHelper.insertData(PrivacySpaceUtils.albumTable(), values);
        if (result == -1) {
            return null;
        }
        AlbumEntity album = new AlbumEntity();
        album.identifier = String.valueOf(id);
        album.name = name;
        // Same monitor as removeTransferredFiles, which iterates folderIds.
        synchronized (this) {
            folderIds.add(album.identifier);
        }
        return album;
    }

    /**
     * 接收时：同名文件夹保存到已有文件夹，否则新建并记录，以便取消时删除。
     */
    private AlbumEntity findOrCreateAlbum(String name) {
        // Reuses an album with the same name before creating a new one, matching how buildSummary
        // described it.
        AlbumEntity existing = findAlbum(name);
        if (existing != null) {
            return existing;
        }
        return createAlbum(name);
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator suffix rejects the base
     * itself and siblings such as "albums2" next to "albums". An IOException counts as outside.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * If "a.jpg" exists, tries "a_1.jpg", then "a_2.jpg", and so on. A leading dot is not treated
     * as an extension, so ".x" becomes ".x_1".
     */
    private File uniqueFile(File folder, String fileName) {
        File file = new File(folder, fileName);
        if (!file.exists()) {
            return file;
        }
        String base = fileName;
        String ext = "";
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            base = fileName.substring(0, dot);
            ext = fileName.substring(dot);
        }
        int index = 1;
        while (true) {
            File next = new File(folder, base + "_" + index + ext);
            if (!next.exists()) {
                return next;
            }
            index++;
        }
    }

    /**
     * Free bytes on the data partition. If StatFs fails, the large return value lets the storage
     * check pass for any realistic size.
     */
    private long availableStorage() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            return Long.MAX_VALUE / 2;
        }
    }

    /**
     * Stops quietly at end of stream, unlike the copy loop in receiveFiles, which throws.
     */
    private void skipBytes(long count) throws IOException {
        byte[] buffer = new byte[CHUNK_SIZE];
        long remaining = count;
        while (remaining > 0) {
            int read = input.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (read < 0) {
                return;
            }
            remaining -= read;
        }
    }

    /**
     * Frame layout: big-endian int type, int byte length, then UTF-8 payload, flushed at once.
     * Synchronized so a packet from a cancel thread does not interleave with one from the worker.
     * A null payload is sent with length 0.
     */
    private synchronized void sendPacket(int type, String payloadText) throws IOException {
        if (output == null) {
            throw new IOException("连接已断开");
        }
        byte[] payload = payloadText == null ? new byte[0] : payloadText.getBytes("UTF-8");
        output.writeInt(type);
        output.writeInt(payload.length);
        if (payload.length > 0) {
            output.write(payload);
        }
        output.flush();
    }

    /**
     * Returns null when there is no connection or on a SocketException such as a socket closed by
     * closeQuiet. End of stream surfaces as an IOException instead.
     */
    private Packet readPacket() throws IOException {
        if (input == null) {
            return null;
        }
        try {
            int type = input.readInt();
            int length = input.readInt();
            // Rejects a negative or oversized length before allocating.
            if (length < 0 || length > MAX_PAYLOAD) {
                throw new IOException("非法数据包");
            }
            byte[] data = new byte[length];
            input.readFully(data);
            Packet packet = new Packet();
            packet.type = type;
            packet.payload = length == 0 ? "" : new String(data, "UTF-8");
            return packet;
        } catch (SocketException e) {
            return null;
        }
    }

    private static class Packet {
        int type;
        String payload;
    }

    /**
     * Falls back to the exception's class name when it has no message.
     */
    private static String describeError(Exception e) {
        return e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
    }

    private void runOnMain(Runnable action) {
        mainHandler.post(action);
    }

    /**
     * Each close has its own try so one failure does not skip the rest. Nulling the fields
     * afterwards makes sendPacket throw and readPacket return null.
     */
    private void closeQuiet() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (output != null) {
                output.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception ignored) {
        }
        input = null;
        output = null;
        socket = null;
        serverSocket = null;
    }

    // ---------- 主线程回调 ----------

    private void notifyListening(int port) {
        // Each notify method runs on the main thread through runOnMain and drops the event when no
        // listener is set.
        if (listener != null) {
            listener.onListening(port);
        }
    }

    private void notifySenderConnected() {
        if (listener != null) {
            listener.onSenderConnected();
        }
    }

    private void notifyReceiverConnected() {
        if (listener != null) {
            listener.onReceiverConnected();
        }
    }

    private void notifyConnected(TransferSummary summary) {
        if (listener != null) {
            listener.onConnected(summary.message, summary.fileCount, summary.totalBytes);
        }
    }

    /**
     * Receiver side passes false here; the sender side goes through notifyPeerStarted with true.
     */
    private void notifyPeerReady(boolean started) {
        if (listener != null) {
            listener.onPeerReady(started);
        }
    }

    private void notifyPeerMessage(Packet ack) {
        if (listener != null) {
            String message = ack.payload == null ? "" : ack.payload;
            listener.onPeerMessage(message);
        }
    }

    private void notifyPeerCancelled(boolean receiverSide) {
        if (listener != null) {
            listener.onPeerCancelled(receiverSide);
        }
    }

    private void notifyPeerStarted() {
        if (listener != null) {
            listener.onPeerReady(true);
        }
    }

    private void notifyFileProgress(int current, int total, String fileName) {
        if (listener != null) {
            listener.onFileProgress(current, total, fileName);
        }
    }

    private void notifyCancelled(boolean senderSide) {
        if (listener != null) {
            listener.onCancelled(senderSide);
        }
    }

    /**
     * postFinished and postError do their own posting, so workers can call them directly.
     */
    private void postFinished(boolean senderSide) {
        runOnMain(() -> notifyFinished(senderSide));
    }

    private void postError(String message) {
        runOnMain(() -> notifyError(message));
    }

    private void notifyStorageFull() {
        if (listener != null) {
            listener.onStorageFull();
        }
    }

    private void notifyPeerStorageFull() {
        if (listener != null) {
            listener.onPeerStorageFull();
        }
    }

    private void notifyFinished(boolean senderSide) {
        if (listener != null) {
            listener.onFinished(senderSide);
        }
    }

    private void notifyError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }
}
