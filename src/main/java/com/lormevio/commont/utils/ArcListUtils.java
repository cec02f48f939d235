/*
 * Fixed integer tables: proportionList groups five arrays by row, while temlateType and
 * temlateTypeWall together cover each value from 0 to 36 exactly once.
 */
package com.lormevio.commont.utils;

public class ArcListUtils {

  public static int[] temlateType0 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
  public static int[] temlateType1 = new int[]{15, 16, 17, 18, 19, 20};
  public static int[] temlateType2 = new int[]{15};
  public static int[] temlateType3 = new int[]{15};
  public static int[] temlateType4 = new int[]{15};
  /**
   * Holds references to the arrays above, so edits to their elements show through here, but
   * reassigning one of those fields does not.
   */
  public static int[][] proportionList = new int[][]{temlateType0, temlateType1, temlateType2, temlateType3, temlateType4};

  public static int[] temlateType = new int[]{21, 29, 30, 31, 32, 33, 34, 0, 22, 23, 24, 25, 26, 27, 35, 28, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
  public static int[] temlateTypeWall = new int[]{15, 36, 16, 17, 18, 19, 20};
}
