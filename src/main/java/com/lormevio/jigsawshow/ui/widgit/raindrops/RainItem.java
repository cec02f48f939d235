/*
 * Models one falling raindrop as a short white line inside a width by height area, advanced by
 * move and painted by draw.
 */
package com.lormevio.jigsawshow.ui.widgit.raindrops;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 雨滴项
 */
public class RainItem {

	private int width = 0;
	private int height = 0;
	private float opt = 0;

	private Random random;
	private Paint paint;

	private float startX = 0;
	private float startY = 0;
	private float stopX = 0;
	private float stopY = 0;
	private float sizeX = 0;
	private float sizeY = 0;

	public RainItem(int width, int height) {
		this.width = width; // 雨滴活动的区域
		this.height = height; // 雨滴活动的区域
		init();
	}

	public void draw(Canvas canvas) {
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	public void init() {
		// 用随机长度来表示雨滴的快慢(length越大越快)
		random = new Random();
		// Each move shifts the line by (sizeX, sizeY), so a longer drop also moves faster; for
		// example sizeX 4 and sizeY 12 move it 4 right and 12 down per step.
		sizeX = random.nextInt(10) + 1;
		sizeY = random.nextInt(20) + 1;
		// Width and height must be positive, because Random.nextInt throws on zero or less.
		startX = random.nextInt(width);
		startY = random.nextInt(height);
		stopX = startX + sizeX;
		stopY = startY + sizeY;
		paint = new Paint();
		paint.setColor(Color.WHITE);
	}

	public void move() {
		opt = 1;
		startX = startX + sizeX * opt;
		stopX = stopX + sizeX * opt;
		startY = startY + sizeY * opt;
		stopY = stopY + sizeY * opt;
		// Once the start point passes the bottom or right edge, the drop respawns at a random spot
		// and keeps its size, and so its speed.
		if (startY > height || startX > width) {
			startX = random.nextInt(width);
			startY = random.nextInt(height);
			stopX = startX + sizeX;
			stopY = startY + sizeY;
		}
	}
}
