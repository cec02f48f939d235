package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.lormevio.commont.utils.DataMigrateUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.migrate.TransferController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Data migration: two devices are two TransferControllers on this machine over loopback. */
@RunWith(RobolectricTestRunner.class)
public class DataMigrationActTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can pause, stop and destroy the activity that scan builds; it stays null in
     * tests that never scan.
     */
    private ActivityController<DataMigrationAct> controller;

    @Before
    public void setUp() {
        System.setProperty("lormevio.lan.ip", "127.0.0.1");
        // free space on the receiving device (Robolectric reports none by default)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        PrivacySpaceUtils.enterReal();
    }

    @After
    public void tearDown() {
        // Only a built activity is torn down; the property is cleared in every case.
        if (controller != null) controller.pause().stop().destroy();
        System.clearProperty("lormevio.lan.ip");
    }

    @Test
    public void scanningTheReceiversCodeSendsTwoAlbumsWithTheirFilesAndRows() throws Exception {
        album("trip", 3);
        // Five files across two albums, which the receiver must report as its total.
        album("family", 2);
        Recorder receiver = new Recorder();
        Dialog folders = connect(receiver);
        folders.findViewById(R.id.tv_select_all).performClick();
        folders.findViewById(R.id.tv_ok).performClick();

        // Waits for either outcome, so a failure shows up as the error assert rather than a
        // timeout.
        waitFor(() -> receiver.finished.get() != null || receiver.error.get() != null);
        assertNull(receiver.error.get());
        assertEquals(5, receiver.totalFiles);
        for (String album : new String[]{"trip", "family"}) {
            // Received files must land under the albums folder in a subfolder named after the
            // album, keeping the sender's file names.
            File dir = new File(context.getFilesDir(), PrivacySpaceUtils.albumsDirName() + File.separator + album);
            for (int i = 0; i < (album.equals("trip") ? 3 : 2); i++) {
                File got = new File(dir, album + i + ".jpg");
                assertArrayEquals(content(album, i), Files.readAllBytes(got.toPath()));
                // Both sides share one database here; the sender's rows point at the cache copies,
                // so exactly one row pointing at the received file shows the receiver wrote its
                // own row.
                assertEquals(1, count("folder=? AND extend=?", "id_" + album, got.getAbsolutePath()));
            }
        }
        waitFor(() -> "迁移完成".equals(title(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void receiverCancellingMidTransferIsShownToTheSenderAsTheReceiversCancel() throws Exception {
        // many small files, so that the cancel lands while they still flow
        album("trip", 200);
        Recorder receiver = new Recorder();
        // Makes the Recorder cancel from its first progress callback.
        receiver.cancelOnFile = true;
        Dialog folders = connect(receiver);
        folders.findViewById(R.id.tv_select_all).performClick();
        folders.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "接收已取消".equals(title(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void senderClosingTheFolderDialogIsShownToTheReceiverAsTheSendersCancel() throws Exception {
        album("trip", 1);
        Recorder receiver = new Recorder();
        // Closing the sender's folder dialog before any selection must reach the receiver through
        // onPeerCancelled.
        connect(receiver).findViewById(R.id.tv_close).performClick();
        waitFor(() -> receiver.error.get() != null);
        assertEquals("peer cancelled", receiver.error.get());
    }

    @Test
    public void wrongTokenIsRefusedAndNothingArrives() throws Exception {
        album("trip", 2);
        int port = freePort();
        Recorder receiver = new Recorder();
        TransferController host = new TransferController(context);
        host.setListener(receiver);
        // The host expects "right" and the client sends "wrong", so the token check must fail on
        // both ends.
        host.startHost(port, "right");
        waitFor(() -> receiver.listening);
        Recorder sender = new Recorder();
        TransferController client = new TransferController(context);
        client.setListener(sender);
        client.startClient("127.0.0.1", port, "wrong");

        waitFor(() -> receiver.error.get() != null && sender.error.get() != null);
        assertEquals("非法连接", receiver.error.get());
        assertTrue(sender.error.get(), sender.error.get().startsWith("连接校验失败"));
        // No received rows were added; only the two seeded rows for the album remain.
        assertEquals(2, count("folder=?", "id_trip"));
    }

    @Test
    public void scannedCodeThatIsNotAMigrationCodeConnectsNowhere() throws Exception {
        DataMigrationAct activity = scan("https://example.com/some-other-code");
        // After a non-migration scan the screen still shows its own QR image and a tip containing
        // the forced loopback address.
        assertNotNull(((ImageView) activity.findViewById(R.id.img_qr)).getDrawable());
        assertTrue(((TextView) activity.findViewById(R.id.tv_wifi_tip)).getText().toString().contains("127.0.0.1"));
        // no connecting dialog: the screen stays the receiver with its own code
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Hosts the receiver on a free port, scans its code and returns the sender's folder dialog. */
    private Dialog connect(Recorder receiver) throws Exception {
        // freePort closes its socket before returning, so the port is only likely to be free when
        // startHost binds it.
        int port = freePort();
        receiver.host = new TransferController(context);
        receiver.host.setListener(receiver);
        receiver.host.startHost(port, "tok123");
        waitFor(() -> receiver.listening);
        // The payload carries address, port and token, the same token the host was started with.
        scan(DataMigrateUtils.buildQrPayload("127.0.0.1", port, "tok123"));
        // The folder dialog is recognised by tv_select_all, so any earlier dialog without it keeps
        // the wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_all) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the screen, taps scan and answers the scanner with contents. */
    private DataMigrationAct scan(String contents) throws Exception {
        controller = Robolectric.buildActivity(DataMigrationAct.class).setup();
        DataMigrationAct activity = controller.get();
        activity.findViewById(R.id.tv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // SCAN_RESULT is the extra from which the zxing integration reads the scanned contents.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** An album row with n files on disk (outside the albums folder) and their rows. */
    private void album(String name, int n) throws Exception {
        ContentValues values = new ContentValues();
        values.put("identifier", "id_" + name);
        values.put("name", name);
        values.put("deleteTimestamp", 0);
        DBHelper.insertData(PrivacySpaceUtils.albumTable(), values);
        // Source files sit in the cache directory, outside the albums folder, so received copies
        // can't be mistaken for the originals.
        File src = new File(context.getCacheDir(), "src_" + name);
        src.mkdirs();
        for (int i = 0; i < n; i++) {
            File f = new File(src, name + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(content(name, i));
            }
            ContentValues file = new ContentValues();
            file.put("identifier", name + "_f" + i);
            file.put("type", 1);
            file.put("name", f.getName());
            file.put("extension", "jpg");
            file.put("folder", "id_" + name);
            file.put("fileSize", f.length());
            file.put("deleteTimestamp", 0);
            // extend holds the source file's absolute path, which the row count queries match on.
            file.put("extend", f.getAbsolutePath());
            DBHelper.insertData(PrivacySpaceUtils.fileTable(), file);
        }
    }

    private static byte[] content(String name, int i) {
        // Lengths run from 2000 to 2999 in steps of 111, chosen by i mod 10; file 3 is 2333 bytes.
        byte[] data = new byte[2000 + i % 10 * 111];
        // Bytes mix position, index and name length, so for trip file 0 byte k is the low byte of
        // 31k + 4, and files differ from each other.
        for (int k = 0; k < data.length; k++) data[k] = (byte) (k * 31 + i + name.length());
        return data;
    }

    private static int count(String where, String... args) {
        // Counts file-table rows matching the where clause; try-with-resources closes the cursor.
        try (Cursor c = DBHelper.queryCursor(PrivacySpaceUtils.fileTable(), new String[]{"identifier"}, where, args)) {
            return c.getCount();
        }
    }

    private static String title(Dialog dialog) {
        // A missing dialog or title view gives null rather than throwing, so waitFor can poll
        // before any dialog exists.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }

    private static int freePort() throws Exception {
        // Port 0 asks the system for any free port, whose number is read before the socket closes.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Runs posted main-thread callbacks until done or 20 s pass. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike the collage helper, this one has a 20 s wall-clock deadline and fails when it
        // passes.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A 1 ms sleep between idles keeps polling fast while background transfer threads run.
            Thread.sleep(1);
        }
        // Checks once more after the loop so a condition met at the deadline still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The receiving device: accepts the summary as the receiver's "我知道了" does. */
    private static class Recorder implements TransferController.TransferListener {
        /**
         * Set only by connect; the token test keeps its host elsewhere, so progress callbacks
         * there must not have cancelOnFile set.
         */
        TransferController host;
        /**
         * volatile so a write from another thread is seen by the polling test thread.
         */
        volatile boolean listening;
        boolean cancelOnFile;
        int totalFiles;
        /**
         * Null until onFinished, then the senderSide flag it received.
         */
        final AtomicReference<Boolean> finished = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override public void onListening(int port) { listening = true; }
        @Override public void onConnected(String message, int totalFiles, long totalBytes) {
            this.totalFiles = totalFiles;
            // Only a Recorder with a host confirms; the sender-side Recorder in the token test
            // only records.
            if (host != null) host.confirmPeer();
        }
        @Override public void onFileProgress(int current, int total, String fileName) {
            // the receiver's "取消接收" on its progress dialog, at the first file
            if (cancelOnFile) host.cancelReceive(true);
            // Cleared after the first callback so the cancel runs once, not on every later file.
            cancelOnFile = false;
        }
        @Override public void onPeerReady(boolean peerStartedReceiving) { }
        @Override public void onSenderConnected() { }
        @Override public void onReceiverConnected() { }
        /**
         * Several callbacks share the error slot, and the last one to fire wins.
         */
        @Override public void onPeerCancelled(boolean receiverSide) { error.set("peer cancelled"); }
        @Override public void onStorageFull() { error.set("storage full"); }
        @Override public void onPeerStorageFull() { error.set("peer storage full"); }
        @Override public void onPeerMessage(String text) { }
        @Override public void onFinished(boolean senderSide) { finished.set(senderSide); }
        @Override public void onCancelled(boolean senderSide) { error.set("cancelled"); }
        @Override public void onError(String message) { error.set(message); }
    }
}
