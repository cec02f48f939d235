/*
 * Two 21-entry name tables, entrance effects and exit effects, where index 0 is none and each
 * index pairs an entrance with its matching exit, e.g. 左进 with 左出.
 */
package com.lormevio.commont.utils;

public class AnimationListUtils {
  public static String[] admissionName = {"无", "左进", "右进", "上进", "下进", "淡入", "放大", "缩小",
      "中心旋转", "下顺旋转", "下逆旋转", "上顺旋转", "上逆旋转", "左顺旋转", "左逆旋转", "右顺旋转", "右逆旋转", "水平关门",
      "垂直关门", "水平交错", "垂直交错"};
  public static String[] appearanceName = {"无", "左出", "右出", "上出", "下出", "淡出", "缩小", "放大",
      "中心旋转", "下逆旋转", "下顺旋转", "上逆旋转", "上顺旋转", "左逆旋转", "左顺旋转", "右逆旋转", "右顺旋转", "水平开门",
      "垂直开门", "水平交错", "垂直交错"};
}
