/*
 * Drives an animation from a worker thread: the first onDraw starts the thread instead of drawing,
 * the thread calls init once and then repeats logic and postInvalidate about every 40 ms, and each
 * later onDraw passes the canvas to drawSub.
 */
package com.lormevio.jigsawshow.ui.widgit.raindrops;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**   
 * 基本动画库，使用子线程循环执行逻辑并通知界面重绘来完成动画显示。
 * 需要自己去实现init、logic和drawSub这三个核心方法。
 */
public abstract class BaseView extends View
{
	volatile Thread thread;

	public BaseView(Context context)
	{
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final void onDetachedFromWindow()
	{
		thread = null;
		super.onDetachedFromWindow();
	}
	@Override
	protected final void onDraw(Canvas canvas)
	{
		if(thread == null)
		{
			thread = new MyThread();
			thread.start();
			return;
		}
		drawSub(canvas);
	}
	
	class MyThread extends Thread
	{
		public void run()
		{
			init();
			// The loop ends once detaching sets thread to null or a newer thread replaces it;
			// volatile makes that write visible to this thread.
			while(thread == this)
			{
				logic();
				postInvalidate();
				try
				{
					Thread.sleep(40);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	protected abstract void init();
	
	protected abstract void logic();
	
	protected abstract void drawSub(Canvas canvas);

}
