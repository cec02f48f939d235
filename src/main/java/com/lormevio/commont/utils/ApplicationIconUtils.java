/*
 * Switches the launcher icon by enabling one of twelve splash activity components and disabling
 * the rest, and records the choice as twelve boolean flags read and written through
 * BaseApplication. switchIcon applies an index, saveIconIndex records one, and restoreSavedIcon
 * reads the record back and applies it. The components are built once on first use and then
 * reused, and DONT_KILL_APP keeps the process running while their states change.
 */
package com.lormevio.commont.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.AppApplication;

/**
 * 动态icon的维护
 */
public final class ApplicationIconUtils {
  private ApplicationIconUtils() {

  }

  private static void disableComponent(ComponentName component) {
    PackageManager pm = AppApplication.getInstance().getPackageManager();
    pm.setComponentEnabledSetting(
        component,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    );
  }

  private static void enableComponent(ComponentName component) {
    PackageManager pm = AppApplication.getInstance().getPackageManager();
    pm.setComponentEnabledSetting(
        component,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    );
  }

  /**
   * Built lazily by initComponents; each entry lines up with the ICON_KEYS flag at the same
   * position.
   */
  private static ComponentName[] components;
  private static final String[] ICON_KEYS = new String[]{"icon_1", "icon_2", "icon_3", "icon_4", "icon_5", "icon_6",
      "icon_7", "icon_8", "icon_9", "icon_10", "icon_11", "icon_12"};

  public static void initComponents() {
    // Once the array is built, later calls return at once.
    if (components != null) {
      return;
    }
    String pkgName = AppApplication.getInstance().getPackageName();
    components = new ComponentName[]{
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct2"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct3"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct4"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct5"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct6"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct7"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct8"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct9"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct10"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct11"),
        new ComponentName(AppApplication.getInstance(), pkgName + ".ui.SplashAct12")
    };
  }

  public static void switchIcon(int index) {
    try {
      initComponents();
      // Any out-of-range index, such as -1 or 12, falls back to the first component.
      if (index < 0 || index >= components.length) {
        index = 0;
      }

      for (int i = 0; i < components.length; i++) {
        if (i == index) {
          enableComponent(components[i]);
        } else {
          disableComponent(components[i]);
        }
      }
    } catch (Throwable e) {
      // Package manager failures are printed and swallowed, leaving the components in whatever
      // state was reached.
      e.printStackTrace();
    }
  }

  public static int getSavedIconIndex() {
    boolean start = false;
    for (String key : ICON_KEYS) {
      if (BaseApplication.get(key, false)) {
        start = true;
        break;
      }
    }

    // When no flag is set yet, the first one is written and 0 returned, so a first run starts from
    // the first icon.
    if (!start) {
      BaseApplication.set(ICON_KEYS[0], true);
      return 0;
    }

    // Scanning from the end returns the highest set flag, e.g. with icon_3 and icon_6 both set it
    // returns 5.
    for (int i = ICON_KEYS.length - 1; i >= 0; i--) {
      if (BaseApplication.get(ICON_KEYS[i], false)) {
        return i;
      }
    }
    return 0;
  }

  public static void restoreSavedIcon() {
    try {
      initComponents();
      int index = getSavedIconIndex();
      switchIcon(index);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void saveIconIndex(int index) {
    for (int i = 0; i < ICON_KEYS.length; i++) {
      // Clears every other flag; an out-of-range index clears all twelve, so the next
      // getSavedIconIndex sets icon_1 and returns 0.
      BaseApplication.set(ICON_KEYS[i], i == index);
    }
  }
}
