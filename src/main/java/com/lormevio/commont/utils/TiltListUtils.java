/*
 * Holds fixed tables of template ids: five groups, each stored as five rows with equal contents
 * inside a proportionList array, plus temlateType, which lists all groups' ids back to back in the
 * same order. The flat list has 4 + 12 + 16 + 11 + 6 = 49 entries and contains each integer from 0
 * to 48 exactly once.
 */
package com.lormevio.commont.utils;

public class TiltListUtils {
    /**
     * The five rows of a group are separate arrays, so changing an element in one row leaves the
     * others unchanged; every field here is public, static and non-final.
     */
    public static int[] temlateType0={0,32,1,2};
    public static int[] temlateType1={0,32,1,2};
    public static int[] temlateType2={0,32,1,2};
    public static int[] temlateType3={0,32,1,2};
    public static int[] temlateType4={0,32,1,2};
   public static int[][] proportionList2={temlateType0,temlateType1,temlateType2,temlateType3,temlateType4};


    public static int[] temlateType5={3,9,4,5,7,34,35,36,6,10,8,33};
    public static int[] temlateType6={3,9,4,5,7,34,35,36,6,10,8,33};
    public static int[] temlateType7={3,9,4,5,7,34,35,36,6,10,8,33};
    public static int[] temlateType8={3,9,4,5,7,34,35,36,6,10,8,33};
    public static int[] temlateType9={3,9,4,5,7,34,35,36,6,10,8,33};
    public static int[][] proportionList3={temlateType5,temlateType6,temlateType7,temlateType8,temlateType9};

    public static int[] temlateType10={11,37,38,39,12,40,41,42,13,43,44,14,16,15,17,45};
    public static int[] temlateType11={11,37,38,39,12,40,41,42,13,43,44,14,16,15,17,45};
    public static int[] temlateType12={11,37,38,39,12,40,41,42,13,43,44,14,16,15,17,45};
    public static int[] temlateType13={11,37,38,39,12,40,41,42,13,43,44,14,16,15,17,45};
    public static int[] temlateType14={11,37,38,39,12,40,41,42,13,43,44,14,16,15,17,45};
    public static int[][] proportionList4={temlateType10,temlateType11,temlateType12,temlateType13,temlateType14};

    public static int[] temlateType15={18,47,23,48,19,20,21,22,24,46,25};
    public static int[] temlateType16={18,47,23,48,19,20,21,22,24,46,25};
    public static int[] temlateType17={18,47,23,48,19,20,21,22,24,46,25};
    public static int[] temlateType18={18,47,23,48,19,20,21,22,24,46,25};
    public static int[] temlateType19={18,47,23,48,19,20,21,22,24,46,25};
    public static int[][] proportionList5={temlateType15,temlateType16,temlateType17,temlateType18,temlateType19};

    public static int[] temlateType20={26,27,28,29,30,31};
    public static int[] temlateType21={26,27,28,29,30,31};
    public static int[] temlateType22={26,27,28,29,30,31};
    public static int[] temlateType23={26,27,28,29,30,31};
    public static int[] temlateType24={26,27,28,29,30,31};
    public static int[][] proportionList6={temlateType20,temlateType21,temlateType22,temlateType23,temlateType24};

    /**
     * Groups appear in proportionList2 to proportionList6 order, so a group's ids start at the sum
     * of the earlier group sizes, e.g. proportionList4 starts at index 16; the trailing comma adds
     * no element.
     */
    public static int[] temlateType= {0,32,1,2,
                                        3,9,4,5,7,34,35,36,6,10,8,33,
                                        11,37,38,39,12,40,41,42,13,43,44,14,16,15,17,45,
                                        18,47,23,48,19,20,21,22,24,46,25,
                                        26,27,28,29,30,31,};
}
