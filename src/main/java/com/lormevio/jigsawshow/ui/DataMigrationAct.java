/*
 * Runs a phone-to-phone data migration screen over the local network. On setup it shows a QR code
 * holding this device's LAN address, a fixed port and a fresh token, and starts a
 * TransferController hosting on that port. Scanning the other device's code replaces that
 * controller with one started as a client. The controller reports each stage through the
 * TransferListener callbacks, which switch between the connecting, folder-select, progress and
 * message dialogs kept in fields. Finish, cancel and error callbacks end in resetAfterError,
 * mostly behind a message dialog's confirm button, which drops every dialog and hosts again with a
 * new code.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.notification.Notification;
import com.lormevio.commont.utils.DataMigrateUtils;
import com.lormevio.commont.utils.PrivacyHideUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.db.DBHelper;
import com.lormevio.jigsawshow.entity.AlbumEntity;
import com.lormevio.jigsawshow.migrate.TransferController;
import com.lormevio.jigsawshow.ui.dialog.MigrateConnectingDialog;
import com.lormevio.jigsawshow.ui.dialog.MigrateFolderSelectDialog;
import com.lormevio.jigsawshow.ui.dialog.MigrateProgressDialog;
import com.lormevio.jigsawshow.ui.dialog.ToastDialog;

import java.util.ArrayList;

public class DataMigrationAct extends BaseActivity implements View.OnClickListener, TransferController.TransferListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_wifi_tip)
    TextView tvWifiTip;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    /**
     * Replaced with a new instance on every reset and every scan, and its listener is set before
     * startHost or startClient is called on it.
     */
    private TransferController migrateSession;
    private MigrateFolderSelectDialog folderDialog;

    private MigrateProgressDialog progressDialog;

    private MigrateConnectingDialog connectingDialog;

    private ToastDialog toastDialog;
    /**
     * True from showConnecting until dismissConnectingDialog runs; onError reads it to choose
     * between a connection-failure and a migration-failure title.
     */
    private boolean connecting;

    /**
     * Generated anew in each showQrCode call and passed both into the QR payload and to startHost.
     */
    private String token;
    private int port = 19888;
    /**
     * File count announced in onConnected; progress updates fall back to it when they report no
     * total, and resetSession sets it back to 0.
     */
    private int totalCount;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_data_migration);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName(DataMigrationAct.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            rlTitle.setPadding(0, statusBarHeight, 0, 0);
        }
        // The controller and its listener must exist before showQrCode, because showQrCode ends by
        // calling startHost on it.
        migrateSession = new TransferController(this);
        migrateSession.setListener(this);
        showQrCode();
    }

    @Override
    public void onReceiverConnected() {
        Notification.showToastMsg("对方已连接，等待选择迁移内容");
    }

    @Override
    public void onSenderConnected() {
        // Dismissing the connecting dialog also clears the connecting flag, so any error from here
        // on is titled as a migration failure.
        dismissConnectingDialog();
        showFolderSelect();
    }

    @Override
    public void onPeerReady(boolean sender) {
        // An open progress dialog is only retitled, not rebuilt, so the progress it already shows
        // is kept.
        MigrateProgressDialog dialog = progressDialog;
        if (dialog == null) {
            showProgress(sender);
        } else {
            dialog.setTitleText(sender ? "正在传输" : "正在接收");
            progressDialog.setCancelText(sender ? "取消传输" : "取消接收");
        }
    }

    @Override
    public void onPeerMessage(String albumName) {
        // Clamped to zero or more before it is used as a progress total.
        totalCount = Math.max(totalCount, 0);
        showProgress(true);
        MigrateProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.updateProgress(0, totalCount, "等待对方确认接收…");
        }
    }

    @Override
    public void onConnected(String albumName, int totalCount, long totalBytes) {
        this.totalCount = totalCount;
        // The receiving side waits for the user to confirm; the confirm button runs
        // startReceiving, which calls confirmPeer.
        showMessage("准备接收", albumName, this::startReceiving);
    }

    @Override
    public void onFileProgress(int current, int total, String relativePath) {
        MigrateProgressDialog dialog = progressDialog;
        if (dialog != null) {
            // A total of zero or less falls back to the total from onConnected; for example, total
            // 0 with totalCount 12 shows progress out of 12.
            dialog.updateProgress(current, total <= 0 ? totalCount : total, relativePath);
        }
    }

    @Override
    public void onPeerCancelled(boolean sender) {
        dismissProgressDialog();
        if (sender) {
            showMessage("传输已取消", "对方已取消传输，已删除本次接收的文件", this::resetAfterError);
        } else {
            showMessage("接收已取消", "对方已取消接收，并删除了已接收的文件", this::resetAfterError);
        }
    }

    @Override
    public void onCancelled(boolean sender) {
        dismissProgressDialog();
        Notification.showToastMsg(sender ? "已取消传输" : "已取消接收");
        resetAfterError();
    }

    @Override
    public void onStorageFull() {
        dismissProgressDialog();
        showMessage("内存不足", "设备可用空间不足，已停止接收。已成功接收的文件将保留。", this::resetAfterError);
    }

    @Override
    public void onPeerStorageFull() {
        dismissProgressDialog();
        showMessage("对方内存不足", "对方设备内存不足，已停止接收。", this::resetAfterError);
    }

    @Override
    public void onFinished(boolean sender) {
        dismissProgressDialog();
        showMessage("迁移完成", sender ? "数据已全部发送完成" : "数据已全部接收完成", this::resetAfterError);
    }

    @Override
    public void onError(String message) {
        // Captured first, because dismissConnectingDialog on the next line clears the flag.
        boolean failedAtConnecting = connecting;
        dismissConnectingDialog();
        dismissProgressDialog();
        if (folderDialog != null) {
            folderDialog.dismissDialog();
            folderDialog = null;
        }
        // A null or empty message is replaced with a default connection-failure text.
        if (TextUtils.isEmpty(message)) {
            message = "连接失败，请确认双方在同一 WiFi 后重试";
        }
        if (failedAtConnecting) {
            showMessage("连接失败", message, this::resetAfterError);
        } else {
            showMessage("迁移失败", message, this::resetAfterError);
        }
    }

    @Override
    public void onListening(int mode) {
    }

    @Override
    protected void setListener() {
        imgBlack.setOnClickListener(this);
        tvScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_scan:
                startScan();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrivacyHideUtils.get().init(this);
        PrivacyHideUtils.get().refreshFromPrefs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // on to the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // Null contents means the user left the scanner without reading a code.
            if (scanResult.getContents() == null) {
                Notification.showToastMsg("已取消扫码");
            } else {
                connectFromQr(scanResult.getContents());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and the controller is reset before the activity is torn down.
        dismissAllDialogs();
        if (migrateSession != null) {
            migrateSession.resetSession();
        }
        super.onDestroy();
    }

    private void showQrCode() {
        // With no LAN address the QR image is cleared and hosting is not started, so only scanning
        // the other device's code remains possible.
        String ip = DataMigrateUtils.getLanIp(this);
        if (TextUtils.isEmpty(ip)) {
            tvWifiTip.setText("未检测到局域网 IP，请先连接 WiFi 后重试");
            imgQr.setImageDrawable(null);
            Notification.showToastMsg("请先连接同一 WiFi");
            return;
        }
        token = DataMigrateUtils.newToken();
        // The port is set back to the same fixed value on every call.
        port = 19888;
        String payload = DataMigrateUtils.buildQrPayload(ip, port, token);
        // If no bitmap is produced the old image stays, but hosting still starts with the new
        // token.
        Bitmap bitmap = DataMigrateUtils.createQrBitmap(payload, 512);
        if (bitmap != null) {
            imgQr.setImageBitmap(bitmap);
        }
        tvWifiTip.setText("本机地址 " + ip + "\n请确保双方连接同一 WiFi");
        migrateSession.startHost(port, token);
    }

    /**
     * Builds a fresh controller and QR code without resetting the previous controller;
     * resetAfterError resets that one first.
     */
    private void resetSession() {
        totalCount = 0;
        migrateSession = new TransferController(this);
        migrateSession.setListener(this);
        showQrCode();
    }

    private void connectFromQr(String payload) {
        DataMigrateUtils.ConnectInfo info = DataMigrateUtils.parseQrPayload(payload);
        if (info == null) {
            Notification.showToastMsg("无效的迁移二维码");
            return;
        }
        // The controller that was hosting is reset before it is dropped for a client controller.
        migrateSession.resetSession();
        // The connecting dialog and flag are set before startClient, so an error raised while
        // connecting is reported as a connection failure.
        showConnecting();
        migrateSession = new TransferController(this);
        migrateSession.setListener(this);
        migrateSession.startClient(info.ip, info.port, info.token);
    }

    private void showConnecting() {
        dismissConnectingDialog();
        connecting = true;
        connectingDialog = new MigrateConnectingDialog(this);
        connectingDialog.setText("正在连接对方设备…");
        connectingDialog.showDialog();
    }

    private void showFolderSelect() {
        ArrayList<AlbumEntity> albums = loadAlbums();
        // With no albums, the send is cancelled instead of showing an empty selection.
        if (albums.isEmpty()) {
            Notification.showToastMsg("暂无可迁移的文件夹");
            migrateSession.cancelSend();
            return;
        }
        if (folderDialog != null) {
            folderDialog.dismissDialog();
        }
        folderDialog = new MigrateFolderSelectDialog(this);
        folderDialog.setFolders(albums);
        folderDialog.setOnConfirmListener(new MigrateFolderSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ArrayList<AlbumEntity> selected) {
                // The selected albums go to the controller; what follows is reported back through
                // the listener callbacks.
                migrateSession.setAlbums(selected);
            }

            @Override
            public void onCancel() {
                // Cancel tells the receiver (type 9); onCancelled then starts hosting afresh with a
                // new code.
                migrateSession.cancelSend();
            }
        });
        folderDialog.showDialog();
    }

    private void startReceiving() {
        migrateSession.confirmPeer();
    }

    private void cancelReceiving() {
        migrateSession.cancelReceive(true);
    }

    private void startScan() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("扫描对方数据迁移二维码");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setOrientationLocked(true);
        integrator.initiateScan();
    }

    private void dismissConnectingDialog() {
        // The flag is cleared even when no connecting dialog is open.
        connecting = false;
        if (connectingDialog != null) {
            connectingDialog.dismissDialog();
            connectingDialog = null;
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            progressDialog = null;
        }
    }

    /**
     * Builds a confirmation dialog whose confirm action calls cancelSending or cancelReceiving,
     * depending on the side it was opened for.
     */
    private void showCancelDialog(boolean senderSide) {
        ToastDialog dialog = new ToastDialog(this);
        if (senderSide) {
            dialog.setTitle("取消传输");
            dialog.setContent("取消后接收方将删除已接收的所有文件内容");
            dialog.setOkText("确认取消");
            dialog.setCancelText("继续传输");
            dialog.setButtonListener(this::cancelSending);
        } else {
            dialog.setTitle("取消接收");
            dialog.setContent("取消后将自动删除已接收的所有文件内容");
            dialog.setOkText("确认取消");
            dialog.setCancelText("继续接收");
            dialog.setButtonListener(this::cancelReceiving);
        }
        dialog.showDialog();
    }

    private void cancelSending() {
        migrateSession.cancelSend();
    }

    private void showProgress(boolean senderSide) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        progressDialog = new MigrateProgressDialog(this);
        progressDialog.setTitleText(senderSide ? "正在传输" : "正在接收");
        progressDialog.setCancelText(senderSide ? "取消传输" : "取消接收");
        // The dialog starts at zero, out of the known file count.
        progressDialog.updateProgress(0, Math.max(totalCount, 0), "");
        // The lambda keeps the side the dialog was built for, so a later retitle in onPeerReady
        // does not change which cancel dialog opens.
        progressDialog.setOnCancelListener(() -> showCancelDialog(senderSide));
        progressDialog.showDialog();
    }

    private void showMessage(String title, String content, Runnable onConfirm) {
        // Only one message dialog is kept; a new message replaces any open one.
        if (toastDialog != null) {
            toastDialog.dismissDialog();
        }
        toastDialog = new ToastDialog(this);
        toastDialog.setTitle(title);
        toastDialog.setContent(content);
        toastDialog.setOkText("我知道了");
        toastDialog.hideCancel();
        // A null onConfirm is allowed; the button then only closes the dialog.
        toastDialog.setButtonListener(() -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        toastDialog.showDialog();
    }

    private void dismissAllDialogs() {
        dismissConnectingDialog();
        if (folderDialog != null) {
            folderDialog.dismissDialog();
            folderDialog = null;
        }
        dismissProgressDialog();
        if (toastDialog != null) {
            toastDialog.dismissDialog();
            toastDialog = null;
        }
    }

    /**
     * Closes every dialog, resets the current controller, then builds a new controller and starts
     * hosting with a new QR code.
     */
    private void resetAfterError() {
        dismissAllDialogs();
        if (migrateSession != null) {
            migrateSession.resetSession();
        }
        resetSession();
    }

    /**
     * Reads every row of the album table named by PrivacySpaceUtils and fills identifier, name,
     * thumbnail and the creation and delete timestamps. A null cursor gives an empty list, which
     * showFolderSelect treats as nothing to migrate.
     */
    private ArrayList<AlbumEntity> loadAlbums() {
        ArrayList<AlbumEntity> list = new ArrayList<>();
        String[] columns = {
                "identifier",
                "name",
                "thumbName",
                "creationTimestamp",
                "importTimestamp",
                "deleteTimestamp",
                "orderType",
                "sortType",
                "password",
                "extend"
        };
        Cursor cursor = DBHelper.queryCursor(PrivacySpaceUtils.albumTable(), columns, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AlbumEntity album = new AlbumEntity();
                album.identifier = cursor.getString(cursor.getColumnIndex("identifier"));
                album.name = cursor.getString(cursor.getColumnIndex("name"));
                album.thumbName = cursor.getString(cursor.getColumnIndex("thumbName"));
                album.creationTimestamp = cursor.getLong(cursor.getColumnIndex("creationTimestamp"));
                // The delete timestamp is read before the filter below, which drops any album with
                // a value above zero.
                album.deleteTimestamp = cursor.getLong(cursor.getColumnIndex("deleteTimestamp"));
                // Skip albums that have been deleted
                if (album.deleteTimestamp > 0) {
                    continue;
                }
                list.add(album);
            }
            cursor.close();
        }
        return list;
    }
}
