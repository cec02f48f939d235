/*
 * Static tables of integer IDs grouped by template. For each template index N from 0 to 4 there is
 * a flat list temlateType_N, a short list temlateTypeN, and eight groups temlateType(5+N), (10+N)
 * up to (40+N). proportionList gathers the short lists by template. proportionListK gathers group
 * K of every template, so proportionListK[N] is temlateType(5·(K+1)+N). Every field is public,
 * static and not final, and the two-dimensional tables hold the same array objects as the single
 * fields, so a write through either one is seen by both.
 */
package com.lormevio.commont.utils;

/**
 * Holds data only; the class has no methods that read or build these arrays.
 */
public class ListUtils {

    /**
     * Flat list for template 0: exactly temlateType5, 10, 15, 20, 25, 30, 35 and 40 joined in that
     * order, keeping their inner order such as 75, 83, 80, 76. It is a separate literal, so
     * editing a group does not change it and both must be edited together.
     */
    public static int[] temlateType_0 = new int[]{13,14,15,16,17,26,27,28,29,30,31,32,33,36,37,38,39,40,41,42,43,44,45,46,47,48,52,53,54,55,56,57,58,59,60,61,75,83,80,76,77,78,79,84,85,86,87,88,89,90,91,92,93,97,98,99,100,101,102,103,104,105,106,107,108,127,128,129,130,131,132,133,134,135,136,145,146,147,148,149};
    /**
     * Row 0 of proportionList has six values while the rows for templates 1 to 4 have three or
     * four, so code walking these rows cannot assume one length.
     */
    public static int[] temlateType0 = new int[]{0,1,6,7,8,9};
    /**
     * First group of template 0 and row 0 of proportionList0; groups of one template step by 5 in
     * their names, templates of one group step by 1.
     */
    public static int[] temlateType5 = new int[]{13,14,15,16,17};
    public static int[] temlateType10 = new int[]{26,27,28,29,30,31,32,33};
    public static int[] temlateType15 = new int[]{36,37,38,39,40,41,42,43,44,45,46,47,48};
    public static int[] temlateType20 = new int[]{52,53,54,55,56,57,58,59,60,61};
    public static int[] temlateType25 = new int[]{75,83,80,76,77,78,79,84,85,86,87,88,89,90,91,92,93};
    public static int[] temlateType30 = new int[]{97,98,99,100,101,102,103,104,105,106,107,108};
    public static int[] temlateType35 = new int[]{127,128,129,130,131,132,133,134,135,136};
    public static int[] temlateType40 = new int[]{145,146,147,148,149};

    /**
     * Flat list for template 1, equal to temlateType6, 11, 16, 21, 26, 31, 36 and 41 joined in
     * order; values such as 49 before 44 keep the group's own order rather than being sorted.
     */
    public static int[] temlateType_1 = new int[]{13,14,15,18,19,26,27,31,34,36,37,42,49,44,45,43,46,52,61,58,54,55,67,75,76,77,78,79,84,85,86,87,88,89,90,91,101,109,110,111,127,137,138,131,139,145,150,151,152};
    public static int[] temlateType1 = new int[]{0,1,12};
    public static int[] temlateType6 = new int[]{13,14,15,18,19};
    public static int[] temlateType11 = new int[]{26,27,31,34};
    public static int[] temlateType16 = new int[]{36,37,42,49,44,45,43,46};
    public static int[] temlateType21 = new int[]{52,61,58,54,55,67};
    public static int[] temlateType26 = new int[]{75,76,77,78,79,84,85,86,87,88,89,90,91};
    public static int[] temlateType31 = new int[]{101,109,110,111};
    public static int[] temlateType36 = new int[]{127,137,138,131,139};
    public static int[] temlateType41 = new int[]{145,150,151,152};

    /**
     * Flat list for template 2, equal to temlateType7 through temlateType42 in steps of 5, joined
     * in order.
     */
    public static int[] temlateType_2 = new int[]{13,14,15,20,21,26,27,28,29,30,32,33,36,37,42,44,45,47,52,62,60,55,63,64,65,66,61,83,78,80,81,82,86,87,88,89,90,91,92,93,94,97,112,113,114,101,115,116,117,118,119,128,140,131,139,138,141,145,153,154,155,149};
    public static int[] temlateType2 = new int[]{0,1,10};
    public static int[] temlateType7 = new int[]{13,14,15,20,21};
    public static int[] temlateType12 = new int[]{26,27,28,29,30,32,33};
    public static int[] temlateType17 = new int[]{36,37,42,44,45,47};
    public static int[] temlateType22 = new int[]{52,62,60,55,63,64,65,66,61};
    public static int[] temlateType27 = new int[]{83,78,80,81,82,86,87,88,89,90,91,92,93,94};
    public static int[] temlateType32 = new int[]{97,112,113,114,101,115,116,117,118,119};
    public static int[] temlateType37 = new int[]{128,140,131,139,138,141};
    public static int[] temlateType42 = new int[]{145,153,154,155,149};

    /**
     * Flat list for template 3, equal to temlateType8 through temlateType43 in steps of 5; its
     * second group begins 31 before 26 and that order is kept here.
     */
    public static int[] temlateType_3 = new int[]{13,18,22,23,31,26,27,35,36,37,42,49,44,43,45,46,72,67,73,74,75,76,77,78,79,84,85,88,89,90,96,120,121,122,123,127,137,142,145,156,152};
    public static int[] temlateType3 = new int[]{0,1,10,12};
    public static int[] temlateType8 = new int[]{13,18,22,23};
    public static int[] temlateType13 = new int[]{31,26,27,35};
    public static int[] temlateType18 = new int[]{36,37,42,49,44,43,45,46};
    public static int[] temlateType23 = new int[]{72,67,73,74};
    public static int[] temlateType28 = new int[]{75,76,77,78,79,84,85,88,89,90,96};
    public static int[] temlateType33 = new int[]{120,121,122,123};
    public static int[] temlateType38 = new int[]{127,137,142};
    public static int[] temlateType43 = new int[]{145,156,152};

    /**
     * Flat list for template 4, equal to temlateType9 through temlateType44 in steps of 5, joined
     * in order.
     */
    public static int[] temlateType_4 = new int[]{14,24,25,28,29,30,33,36,50,51,47,62,55,64,68,69,70,71,83,78,80,81,82,86,87,90,91,92,94,95,97,112,102,124,101,125,126,128,140,143,144,145,155,149};
    public static int[] temlateType4 = new int[]{0,1,12};
    public static int[] temlateType9 = new int[]{14,24,25};
    public static int[] temlateType14 = new int[]{28,29,30,33};
    public static int[] temlateType19 = new int[]{36,50,51,47};
    public static int[] temlateType24 = new int[]{62,55,64,68,69,70,71};
    public static int[] temlateType29 = new int[]{83,78,80,81,82,86,87,90,91,92,94,95};
    public static int[] temlateType34 = new int[]{97,112,102,124,101,125,126};
    public static int[] temlateType39 = new int[]{128,140,143,144};
    public static int[] temlateType44 = new int[]{145,155,149};

    //所有模板对应的比例
    public static int[][] proportionList = new int[][]{
            ListUtils.temlateType0,ListUtils.temlateType1,ListUtils.temlateType2,ListUtils.temlateType3,ListUtils.temlateType4
    };
    //所有模板对应的比例
    public static int[][] proportionList0 = new int[][]{
            ListUtils.temlateType5,ListUtils.temlateType6,ListUtils.temlateType7,ListUtils.temlateType8,ListUtils.temlateType9
    };

    //所有模板对应的比例
    public static int[][] proportionList1 = new int[][]{
            ListUtils.temlateType10,ListUtils.temlateType11,ListUtils.temlateType12,ListUtils.temlateType13,ListUtils.temlateType14
    };

    //所有模板对应的比例
    public static int[][] proportionList2 = new int[][]{
            ListUtils.temlateType15,ListUtils.temlateType16,ListUtils.temlateType17,ListUtils.temlateType18,ListUtils.temlateType19
    };

    //所有模板对应的比例
    public static int[][] proportionList3 = new int[][]{
            ListUtils.temlateType20,ListUtils.temlateType21,ListUtils.temlateType22,ListUtils.temlateType23,ListUtils.temlateType24
    };
    //所有模板对应的比例
    public static int[][] proportionList4 = new int[][]{
            ListUtils.temlateType25,ListUtils.temlateType26,ListUtils.temlateType27,ListUtils.temlateType28,ListUtils.temlateType29
    };

    //所有模板对应的比例
    public static int[][] proportionList5 = new int[][]{
            ListUtils.temlateType30,ListUtils.temlateType31,ListUtils.temlateType32,ListUtils.temlateType33,ListUtils.temlateType34
    };

    //所有模板对应的比例
    public static int[][] proportionList6 = new int[][]{
            ListUtils.temlateType35,ListUtils.temlateType36,ListUtils.temlateType37,ListUtils.temlateType38,ListUtils.temlateType39
    };
    //所有模板对应的比例
    public static int[][] proportionList7 = new int[][]{
            ListUtils.temlateType40,ListUtils.temlateType41,ListUtils.temlateType42,ListUtils.temlateType43,ListUtils.temlateType44
    };

}
