/*
 * Cached state for a line-drawing animation: per-line lists of integers, point arrays, points and
 * frame numbers, plus a start point, a line count and stepping values.
 */
package com.lormevio.jigsawshow.entity;

import android.graphics.Point;

import com.lormevio.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONException;

public class SmokeEntity implements BaseEntity {
    public ArrayList<Integer> lineA = new ArrayList<>(); // 缓存线路径
    public ArrayList<Integer> lineSW = new ArrayList<>(); // 缓存明细
    public ArrayList<Point[]> lineSE = new ArrayList<>(); // 缓存坐标
    public ArrayList<Point> lineThin = new ArrayList<>(); // 缓存细数据
    public ArrayList<Integer> lineFrame = new ArrayList<>(); // 缓存帧数据

    public Point startPoint; // 起始点
    public int lineNumber; // 线条数量
    public int startFrame; // 开始帧
    public int tStartFrame; // 下一步开始帧
    public int tDistance; // 运动距离
    public int tFrame; // 每次前进动画帧

    /**
     * The body is empty and ignores its argument, so calling it leaves every field, including the
     * five lists, as it was.
     */
    @Override
    public void fromJson(String json) throws JSONException {

    }
}
