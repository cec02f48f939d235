/*
 * Static lookup tables with no methods. Arrays meant to be read together are indexed in step, so
 * their lengths must stay equal when entries are added or removed. Hex literals above 0x7FFFFFFF
 * are negative ints in Java, which is how these colour values are stored.
 */
package com.lormevio.commont.utils;

import com.lormevio.jigsawshow.R;

/**
 * Colour tables of the editors. coloursList and colourTypeList hold colour resource ids (callers
 * call getColor on them); the gradient arrays hold colour values (start/end pairs at equal index);
 * specialEffects holds the particle images with their names at the same index in nameEffects;
 * bgList/bgTypeList/bgUpdateList describe the downloadable backgrounds (thumbnail, "0" tiled or
 * "1" scaled to cover, full image), relative to the ImgBg base URL.
 */
public class ColourUtils {

    /**
     * Sixteen colour resource ids, from red through teal.
     */
    public static int[] coloursList = {
            R.color.collage_c_red, R.color.collage_c_orange, R.color.collage_c_yellow, R.color.collage_c_green,
            R.color.collage_c_cyan, R.color.collage_c_blue, R.color.collage_c_purple, R.color.collage_c_pink,
            R.color.collage_c_brown, R.color.collage_c_gray, R.color.collage_c_light_gray, R.color.collage_c_black,
            R.color.collage_c_white, R.color.collage_c_navy, R.color.collage_c_olive, R.color.collage_c_teal};

    /**
     * Eight ids, a smaller set starting with white and black; they are the same resources used in
     * coloursList, so changing a colour resource changes both lists.
     */
    public static int[] colourTypeList = {R.color.collage_c_white, R.color.collage_c_black, R.color.collage_c_red,
            R.color.collage_c_yellow, R.color.collage_c_green, R.color.collage_c_blue, R.color.collage_c_purple,
            R.color.collage_c_pink};

    /**
     * colourStarts[i] and colourEnds[i] are the two ends of gradient i; each array holds eight
     * entries.
     */
    public static int[] colourStarts = {0xFFFF9A9E, 0xFFA18CD1, 0xFF84FAB0, 0xFFFCCB90, 0xFF43E97B, 0xFF4FACFE, 0xFFFA709A, 0xFF30CFD0};
    public static int[] colourEnds = {0xFFFECFEF, 0xFFFBC2EB, 0xFF8FD3F4, 0xFFD57EEB, 0xFF38F9D7, 0xFF00F2FE, 0xFFFEE140, 0xFF330867};

    /**
     * Second gradient set: six pairs, matched by index in the same way as colourStarts and
     * colourEnds.
     */
    public static int[] colourStartsB = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFF000000};
    public static int[] colourEndsB = {0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA, 0xFF43A047, 0xFFE53935, 0xFFFAFAFA};

    /**
     * Forty-nine images numbered 00 to 48; nameEffects[i] belongs to ic_special_effects_i, so
     * index 0 is ic_special_effects_00, shown under the name numbered 1.
     */
    public static int[] specialEffects = {R.mipmap.ic_special_effects_00, R.mipmap.ic_special_effects_01, R.mipmap.ic_special_effects_02, R.mipmap.ic_special_effects_03, R.mipmap.ic_special_effects_04, R.mipmap.ic_special_effects_05, R.mipmap.ic_special_effects_06, R.mipmap.ic_special_effects_07, R.mipmap.ic_special_effects_08, R.mipmap.ic_special_effects_09, R.mipmap.ic_special_effects_10, R.mipmap.ic_special_effects_11, R.mipmap.ic_special_effects_12, R.mipmap.ic_special_effects_13, R.mipmap.ic_special_effects_14, R.mipmap.ic_special_effects_15, R.mipmap.ic_special_effects_16, R.mipmap.ic_special_effects_17, R.mipmap.ic_special_effects_18, R.mipmap.ic_special_effects_19, R.mipmap.ic_special_effects_20, R.mipmap.ic_special_effects_21, R.mipmap.ic_special_effects_22, R.mipmap.ic_special_effects_23, R.mipmap.ic_special_effects_24, R.mipmap.ic_special_effects_25, R.mipmap.ic_special_effects_26, R.mipmap.ic_special_effects_27, R.mipmap.ic_special_effects_28, R.mipmap.ic_special_effects_29, R.mipmap.ic_special_effects_30, R.mipmap.ic_special_effects_31, R.mipmap.ic_special_effects_32, R.mipmap.ic_special_effects_33, R.mipmap.ic_special_effects_34, R.mipmap.ic_special_effects_35, R.mipmap.ic_special_effects_36, R.mipmap.ic_special_effects_37, R.mipmap.ic_special_effects_38, R.mipmap.ic_special_effects_39, R.mipmap.ic_special_effects_40, R.mipmap.ic_special_effects_41, R.mipmap.ic_special_effects_42, R.mipmap.ic_special_effects_43, R.mipmap.ic_special_effects_44, R.mipmap.ic_special_effects_45, R.mipmap.ic_special_effects_46, R.mipmap.ic_special_effects_47, R.mipmap.ic_special_effects_48};

    /**
     * Same length as specialEffects (49); add or remove entries in both arrays together.
     */
    public static String[] nameEffects = {"粒子1", "粒子2", "粒子3", "粒子4", "粒子5", "粒子6", "粒子7", "粒子8", "粒子9", "粒子10", "粒子11", "粒子12", "粒子13", "粒子14", "粒子15", "粒子16", "粒子17", "粒子18", "粒子19", "粒子20", "粒子21", "粒子22", "粒子23", "粒子24", "粒子25", "粒子26", "粒子27", "粒子28", "粒子29", "粒子30", "粒子31", "粒子32", "粒子33", "粒子34", "粒子35", "粒子36", "粒子37", "粒子38", "粒子39", "粒子40", "粒子41", "粒子42", "粒子43", "粒子44", "粒子45", "粒子46", "粒子47", "粒子48", "粒子49"};

    /**
     * Six backgrounds; bgList[i], bgTypeList[i] and bgUpdateList[i] describe the same one. For
     * example, index 3 is the thumbnail bg_04.jpg, drawn scaled to cover and fetched in full as
     * bg_04.png.
     */
    public static String[] bgList = {"bg_01.jpg", "bg_02.jpg", "bg_03.jpg", "bg_04.jpg", "bg_05.jpg", "bg_06.jpg"};
    /**
     * Stored as the strings "0" and "1", so callers compare text rather than numbers; the first
     * three entries tile and the last three cover.
     */
    public static String[] bgTypeList = {"0", "0", "0", "1", "1", "1"};
    public static String[] bgUpdateList = {"bg_01.png", "bg_02.png", "bg_03.png", "bg_04.png", "bg_05.png", "bg_06.png"};
}
