/*
 * Plain holder for one saved work: timestamp, name, JSON text, paths and identifier, with no
 * parsing of its own.
 */
package com.lormevio.jigsawshow.entity;

/**
 * Description: 作品
 */
public class WorksEntity {

    public long creationTimestamp;

    public String name;//名称
    public String json;
    public String path;//地址
    public String minPath;//缩略图路径
    public String identifier;

}
