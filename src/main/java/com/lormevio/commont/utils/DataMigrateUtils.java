package com.lormevio.commont.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Data migration helpers: this device's LAN address, the pairing token and the QR code that
 * carries address, port and token to the other device.
 */
public class DataMigrateUtils {

    private static final String QR_PREFIX = "lormevio-migrate://";

    public static class ConnectInfo {
        public String ip;
        public int port;
        public String token;
    }

    /**
     * The first IPv4 site-local address of an interface that is up, or null when there is none.
     * The system property lormevio.lan.ip, when set, names the address instead.
     */
    public static String getLanIp(Context context) {
        String configured = System.getProperty("lormevio.lan.ip");
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String newToken() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String buildQrPayload(String ip, int port, String token) {
        return QR_PREFIX + ip + ":" + port + "/" + token;
    }

    /** A size x size black-on-white QR code of payload, or null when it can't be encoded. */
    public static Bitmap createQrBitmap(String payload, int size) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** The address, port and token of a payload made by buildQrPayload; null for anything else. */
    public static ConnectInfo parseQrPayload(String payload) {
        if (payload == null || !payload.startsWith(QR_PREFIX)) {
            return null;
        }
        String rest = payload.substring(QR_PREFIX.length());
        int slash = rest.indexOf('/');
        int colon = slash < 0 ? -1 : rest.lastIndexOf(':', slash);
        if (colon <= 0 || slash == rest.length() - 1) {
            return null;
        }
        ConnectInfo info = new ConnectInfo();
        info.ip = rest.substring(0, colon);
        info.token = rest.substring(slash + 1);
        try {
            info.port = Integer.parseInt(rest.substring(colon + 1, slash));
        } catch (NumberFormatException e) {
            return null;
        }
        if (info.port <= 0 || info.port > 65535) {
            return null;
        }
        return info;
    }
}
