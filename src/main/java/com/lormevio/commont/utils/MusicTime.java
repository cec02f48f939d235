/*
 * Turns a play time from FileUtils into whole or fractional counts. It also formats integer counts
 * as clock-style strings with two or three colon-separated fields, or as a decimal with a trailing
 * ''.
 */
package com.lormevio.commont.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class MusicTime {
    private MusicTime(){}
    public static int getTimeDuration(Context context, String AudioPath){
        if (TextUtils.isEmpty(AudioPath)) return 0;
        // The cast binds to the call's result before the division, so this is integer division
        // that truncates: 2999 gives 2.
        return (int)FileUtils.getFilePlayTime(context, new File(AudioPath))/1000;
    }

    public static float getTimeDurationFloat(Context context, String AudioPath){
        if (TextUtils.isEmpty(AudioPath)) return 0;
        // Float division keeps the fraction: 2999 gives 2.999f.
        return (float)FileUtils.getFilePlayTime(context, new File(AudioPath))/1000f;
    }
    public static String updateAudioTime(Context context, String AudioPath){
        // There is no empty check here; a null path makes new File throw NullPointerException.
        return FileUtils.getFilePlayTimeString(context, new File(AudioPath));
    }
    /**
     * Splits ts into ts/60 and ts%60, each padded to two digits: 5 gives "00:05", 75 gives
     * "01:15"; from 6000 up the first field has three or more digits.
     */
    public static String getTimer(int ts){
        String timer;
        if (ts<10){
            timer="00"+":0"+String.valueOf(ts);
        }else if (ts<60){
            timer="00"+":"+String.valueOf(ts);
        }else {
            int tm = ts/60;
            int ti = ts-(tm*60);
            if (ti < 10){
                if (tm<10) {
                    timer = "0" + String.valueOf(tm) + ":0" + String.valueOf(ti);
                }else {
                    timer = String.valueOf(tm) + ":0" + String.valueOf(ti);
                }
            }else{
                if (tm<10) {
                    timer = "0" + String.valueOf(tm) + ":" + String.valueOf(ti);
                }else {
                    timer = String.valueOf(tm) + ":" + String.valueOf(ti);
                }
            }
        }
        return timer;
    }

    /**
     * The last field is ts%100, the middle (ts/100)%60 and the first ts/6000. For 6125 that gives
     * 1, 61-60=1 and 6125-6000-100=25, so "01:01:25"; 250 gives "00:02:50".
     */
    public static String getTimerC(int ts){
        String timer;
        if (ts<10){
            timer="00"+":00"+":0"+String.valueOf(ts);
        }else if (ts<100){
            timer="00"+":00"+":"+String.valueOf(ts);
        }else if (ts<6000){
            int tm = ts/100;
            int ti = ts-(tm*100);
            if (ti < 10){
                if (tm<10) {
                    timer = "00:0" + String.valueOf(tm) + ":0" + String.valueOf(ti);
                }else {
                    timer = "00"+":" +String.valueOf(tm) + ":0" + String.valueOf(ti);
                }
            }else{
                if (tm<10) {
                    timer = "00:0" + String.valueOf(tm) + ":" + String.valueOf(ti);
                }else {
                    timer = "00"+":"+String.valueOf(tm) + ":" + String.valueOf(ti);
                }
            }
        }else {
            int tb = ts/6000;
            int tm = (ts/100)-(tb*60);
            int ti = ts-(tb*6000)-(tm*100);
            if (ti < 10){
                if (tb<10){
                    if (tm<10) {
                        timer = "0" + String.valueOf(tb) + ":0" + String.valueOf(tm) + ":0" + String.valueOf(ti);
                    }else {
                        timer = "0" + String.valueOf(tb) + ":" + String.valueOf(tm) + ":0" + String.valueOf(ti);
                    }
                }else {
                    if (tm<10) {
                        timer = String.valueOf(tb) + ":0" + String.valueOf(tm) + ":0" + String.valueOf(ti);
                    }else {
                        timer = String.valueOf(tb) + ":" + String.valueOf(tm) + ":0" + String.valueOf(ti);
                    }
                }

            }else{
                if (tb<10){
                    if (tm<10) {
                        timer = "0" + String.valueOf(tb) + ":0" + String.valueOf(tm) + ":" + String.valueOf(ti);
                    }else {
                        timer = "0" + String.valueOf(tb) + ":" + String.valueOf(tm) + ":" + String.valueOf(ti);
                    }
                }else {
                    if (tm<10) {
                        timer = String.valueOf(tb) +":" + "0" + String.valueOf(tm) + ":" + String.valueOf(ti);
                    }else {
                        timer = String.valueOf(tb) +":" + String.valueOf(tm) + ":" + String.valueOf(ti);
                    }
                }
            }
        }
        return timer;
    }

    /**
     * Puts ts/10 before the colon and the last digit plus a 0 after it: 5 gives "00:50", 45 gives
     * "04:50", 345 gives "34:50"; from 100 up the left part is not padded.
     */
    public static String getTimers(int ts){
        String timer;
        if (ts<10){
            timer="00"+":"+String.valueOf(ts)+"0";
        }else if (ts<100){
            timer="0"+String.valueOf(ts/10)+":"+String.valueOf(ts%10)+"0";
        }else {
            int fs = ts/100;
            int ti = ts%100;
            timer=String.valueOf(fs)+String.valueOf(ti/10)+":"+String.valueOf(ti%10)+"0";
        }
        return timer;
    }

    /**
     * Writes ts as tenths followed by two apostrophes: 5 gives "0.5''", 45 gives "4.5''", 345
     * gives "34.5''"; the last branch builds ts/10 from its hundreds and tens digits.
     */
    public static String getAnimationTimer(int ts){
        String timer;
        if (ts<10){
            timer="0"+"."+String.valueOf(ts)+"''";
        }else if (ts<100){
            timer=String.valueOf(ts/10)+"."+String.valueOf(ts%10)+"''";
        }else {
            int fs = ts/100;
            int ti = ts%100;
            timer=String.valueOf(fs)+String.valueOf(ti/10)+"."+String.valueOf(ti%10)+"''";
        }
        return timer;
    }
}
