/*
 * Keeps one process-wide map from caller-chosen string keys to open activities, so screens can be
 * finished by key, all at once, or all but one CassetteAct. Callers register with putActivity and
 * unregister with removeActivity, which also finishes the removed activity. keepOnlyCassette and
 * finishAll take the activities they close out of the map. getInstance creates the single manager
 * lazily under a lock.
 */
package com.lormevio.jigsawshow;

import android.app.Activity;
import android.content.Intent;

import com.lormevio.jigsawshow.ui.CassetteAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 活动管理器，用于管理多个Activity
 */

public class ActivityStackManager {
    /**
     * Holds one entry per key: putActivity under an existing key replaces the stored activity and
     * returns the old one without finishing it.
     */
    private HashMap<String, Activity> activities = new HashMap<>();

    private static ActivityStackManager instance;

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 仅保留当前已打开的卡带界面（或由入口拉起的卡带界面），关闭其他 Activity。
     */
    public void keepOnlyCassette(Activity reference) {
        Activity cassette = null;
        String cassetteKey = null;
        // HashMap order is unspecified, so when several live CassetteAct entries exist, which one
        // is kept is arbitrary.
        for (Iterator<Map.Entry<String, Activity>> it = activities.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Activity> e = it.next();
            Activity a = e.getValue();
            if (a instanceof CassetteAct && !a.isFinishing()) {
                cassette = a;
                cassetteKey = e.getKey();
                break;
            }
        }
        // Keys are gathered first and removed in a second loop, because removing from the map
        // while iterating its keySet would throw ConcurrentModificationException.
        ArrayList<String> stale = new ArrayList<>();
        for (String key : activities.keySet()) {
            if (cassetteKey != null && key.equals(cassetteKey)) {
                continue;
            }
            stale.add(key);
        }
        for (String key : stale) {
            Activity a = activities.remove(key);
            // reference is skipped here and handled below: it is either finished after the
            // cassette check or used to start a cassette screen.
            if (a != reference) {
                finishActivity(a);
            }
        }
        if (cassette != null) {
            activities.clear();
            activities.put(cassetteKey, cassette);
            if (reference != null && reference != cassette && !reference.isFinishing()) {
                reference.finish();
            }
        } else if (reference != null && !reference.isFinishing()) {
            Intent intent = new Intent(reference, CassetteAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            reference.startActivity(intent);
            reference.finish();
        }
    }

    private void finishActivity(Activity a) {
        if (a != null && !a.isFinishing()) {
            a.finish();
        }
    }


    /**
     * 关闭栈中所有Activity
     */
    public void finishAll() {
        for (String next : activities.keySet()) {
            Activity a = activities.get(next);
            finishActivity(a);
        }
        activities.clear();
    }

    public boolean hasActivity(String pClass) {
        return activities.containsKey(pClass);
    }

    public Activity putActivity(String clazz, Activity activity) {
        return activities.put(clazz, activity);
    }

    public void removeActivity(String clazz) {
        if (activities.containsKey(clazz)) {
            Activity remove = activities.remove(clazz);
            finishActivity(remove);
        }
    }
}
