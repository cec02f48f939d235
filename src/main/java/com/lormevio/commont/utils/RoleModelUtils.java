package com.lormevio.commont.utils;

/**
 * Role (character) assets: category tiles (min*), and per category the model thumbnails and their
 * APNG model files, all served under {@link #url}.
 */
public class RoleModelUtils {
    public static String url = "https://res.example/role/";

    // Categories: thumbnail, name, type (0 = jm models, 1 = mla models)
    public static String[] minImage = {"min_jm.png", "min_mla.png"};
    public static String[] minName = {"简笔小人", "卡通小猫"};
    public static int[] minType = {0, 1};

    public static String[] jm = {"jm_walk_min.png", "jm_run_min.png", "jm_wave_min.png"};
    public static String[] jmName = {"走路", "跑步", "挥手"};
    public static String[] jmModel = {"jm_walk.png", "jm_run.png", "jm_wave.png"};

    public static String[] mla = {"mla_walk_min.png", "mla_jump_min.png"};
    public static String[] mlaName = {"走路", "跳跃"};
    public static String[] mlaModel = {"mla_walk.png", "mla_jump.png"};
}
