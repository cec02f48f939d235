package com.lormevio.commont.utils;

/**
 * Scene backgrounds (full image and thumbnail, served under {@link #uri}) and the transition
 * types TransitionView draws.
 */
public class ScenePathUtils {
    public static String uri = "https://res.example/scene/";

    public static String[] cswj = {"cswj_1.jpg", "cswj_2.jpg", "cswj_3.jpg", "cswj_4.jpg"};
    public static String[] cswjMin = {"cswj_1_min.jpg", "cswj_2_min.jpg", "cswj_3_min.jpg", "cswj_4_min.jpg"};

    public static int[] id = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26};
}
