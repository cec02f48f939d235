/*
 * Hides the privacy space when the device is flipped face down or shaken, using one shared
 * accelerometer listener. init registers the listener once and reads both switches from
 * preferences; refreshFromPrefs and the setters change the switches later. When either gesture
 * fires, triggerHide vibrates, sets AppApplication.hidingPrivacy, finishes every activity and
 * starts a fresh task on the unlock or home screen. After firing, the hiding flag blocks all
 * further triggers until refreshFromPrefs clears it.
 */
package com.lormevio.commont.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.ActivityStackManager;
import com.lormevio.jigsawshow.ui.CalculateUnlockAct;
import com.lormevio.jigsawshow.ui.HomeNewAct;

/**
 * 隐私空间隐藏触发工具
 * <p>
 * 支持两种触发方式：
 * 1. 翻转：Z 轴加速度低于阈值
 * 2. 摇晃：甩动手机（加速度模值超阈值）
 * <p>
 * 触发后结束所有页面，并以新任务启动解锁页或 {@link HomeNewAct}。
 */
public class PrivacyHideUtils {

    private static PrivacyHideUtils instance;

    /**
     * Lazily creates the single shared instance; synchronized stops two threads from each creating
     * one.
     */
    public static synchronized PrivacyHideUtils get() {
        if (instance == null) {
            instance = new PrivacyHideUtils();
        }
        return instance;
    }

    private SensorManager sensorManager;
    private Sensor accelerometer;

    private boolean flipEnabled;
    private boolean shakeEnabled;

    /**
     * flipArmed makes the flip fire once per face-down period. It is re-armed only by
     * refreshFromPrefs or setFlipEnabled, not by turning the phone back over.
     */
    private boolean flipArmed = true;
    private long lastShakeMs;
    private boolean hiding;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Does nothing while a hide is in progress or when both gestures are turned off.
            if (hiding || (!flipEnabled && !shakeEnabled)) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // 翻面检测：Z 轴加速度接近 -g 且 X/Y 均接近 0
            if (flipEnabled && flipArmed
                    && (x < 1.0f && x > -1.0f && y < 1.0f && y > -1.0f)
                    && z < -(SensorManager.GRAVITY_EARTH - 1.0f)) {
                flipArmed = false;
                triggerHide(AppApplication.getInstance());
                return;
            }
            // 摇晃检测：加速度模值远超重力时触发
            if (shakeEnabled) {
                float ax = x / SensorManager.GRAVITY_EARTH;
                float ay = y / SensorManager.GRAVITY_EARTH;
                float az = z / SensorManager.GRAVITY_EARTH;
                // Dividing by g gives the total acceleration in g units; a reading above 2.7 g,
                // about 26.5 m/s², counts as a shake.
                double norm = Math.sqrt(ax * ax + ay * ay + az * az);
                if (norm > 2.7) {
                    long now = System.currentTimeMillis();
                    // Shakes closer than 1200 ms to the last one are ignored, so one shaking
                    // motion triggers once.
                    if (now - lastShakeMs > 1200) {
                        lastShakeMs = now;
                        triggerHide(AppApplication.getInstance());
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void triggerHide(Context ctx) {
        // hiding is only reset by refreshFromPrefs, so triggerHide runs at most once until then.
        if (hiding || ctx == null) {
            return;
        }
        hiding = true;
        try {
            Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(300);
            }
        } catch (Exception ignore) {
        }
        AppApplication.hidingPrivacy = true;
        // Every activity is finished before the new task starts, so the previous screen does not
        // stay in the back stack.
        ActivityStackManager.getInstance().finishAll();
        // 密码类型为 1 时进入计算器解锁页，其余回首页
        Class<?> target = HomeNewAct.class;
        if (BaseApplication.get("passwordType", 0) == 1) {
            target = CalculateUnlockAct.class;
        }
        Intent it = new Intent(ctx, target);
        // CLEAR_TASK together with NEW_TASK starts the target as the only activity in a fresh
        // task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(it);
    }

    /**
     * 初始化传感器并注册监听
     */
    public void init(Context ctx) {
        // A non-null sensorManager means init already ran, so the listener is never registered
        // twice.
        if (sensorManager != null) {
            return;
        }
        // The application context is used so the manager does not hold on to an activity.
        sensorManager = (SensorManager) ctx.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        flipEnabled = BaseApplication.get("isFlip", false);
        shakeEnabled = BaseApplication.get("shake_it", false);
    }

    /**
     * 从偏好设置刷新开关状态，并重置触发状态
     */
    public void refreshFromPrefs() {
        flipEnabled = BaseApplication.get("isFlip", false);
        shakeEnabled = BaseApplication.get("shake_it", false);
        // Re-arming here, along with clearing hiding, lets both gestures fire again after the app
        // is unlocked.
        flipArmed = true;
        hiding = false;
    }

    public void setFlipEnabled(boolean enabled) {
        flipEnabled = enabled;
        flipArmed = true;
    }

    public void setShakeEnabled(boolean enabled) {
        shakeEnabled = enabled;
    }
}
