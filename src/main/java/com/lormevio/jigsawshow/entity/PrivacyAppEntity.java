package com.lormevio.jigsawshow.entity;

/**
 * Plain holder with no parsing; every field starts as null or 0.
 */
public class PrivacyAppEntity {
    public String identifier; // 应用唯一标识
    public String packageName; // 应用包名
    public String name; // 应用名称
    public String iconName; // 应用图标文件名
    public String apkDir; // APK 文件路径
    public long creationTimestamp; // 创建时间戳
    public String extend; // 扩展字段
}
