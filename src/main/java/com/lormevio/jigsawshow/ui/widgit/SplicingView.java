/*
 * Renders a collage: each JigsawShowEntity gives a cell as fractions of the view's width and
 * height, plus pixel drag indents and margin or padding insets, and setStyle paints that cell's
 * bitmap into an offscreen scaleBitmap, which onDraw draws over a solid, gradient or tiled
 * background. setHeightS supplies the size, bitmaps, color matrices and entities, and must run
 * before any setter that rebuilds the composite. A touch in an inner-edge grab zone is dragged by
 * setIndent, which moves that edge and every edge linked to it, within limits that setTouch
 * computes. A short tap toggles the selected cell instead. After each gesture, setCheap rebuilds
 * the links from the current edges, using the four on*Item searches.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.BitmapUtils;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.entity.JigsawShowEntity;

import java.util.ArrayList;

/**
 * The per-cell lists (entityList, btList, matrixList and the hit-zone lists) are read by the same
 * index, so index i in each describes the same cell. When btList and entityList differ in size,
 * setStyle uses index 0 of btList and matrixList for every cell.
 */
public class SplicingView extends View {
	
    /**
     * Reused by setStyle as the bounds of the current cell and overwritten for each entity, so
     * only the per-cell copies in indentList survive a rebuild.
     */
    private RectF rect = new RectF();
    private RectF rectF = new RectF();
	/**
	 * Divisor applied to every margin and padding in setStyle; zero would make those integer
	 * divisions throw ArithmeticException.
	 */
	private int mRatio=1;
    /**
     * Shared with the caller by setHeightS, so the indent changes made while dragging write
     * straight into the caller's entities.
     */
    private ArrayList<JigsawShowEntity> entityList = new ArrayList<>();
	//整个控件的宽度
    private int width;
    //整个控件的高度
    private int height;
    //是否触摸
    private boolean isTouch = true;

    /**
     * scaleBitmap holds the composited cells and is transparent outside them, so the background
     * drawn in onDraw shows through the gaps; bitmap is the per-cell working image in setStyle;
     * bgBitmap, when set, is tiled as the background.
     */
    private Bitmap scaleBitmap, bitmap, bgBitmap;
    /**
     * Draws into scaleBitmap and is replaced together with it on every rebuild.
     */
    private Canvas scaleCanvas;
	/**
	 * Grab zones for each cell's four edges, plus indentList for the whole cell, rebuilt by
	 * setStyle in entity order and hit-tested by setTouch and by the tap check in onTouchEvent.
	 */
	private ArrayList<RectF> indentLeftList = new ArrayList<>();
	private ArrayList<RectF> indentTopList = new ArrayList<>();
	private ArrayList<RectF> indentRightList = new ArrayList<>();
	private ArrayList<RectF> indentBottomList = new ArrayList<>();
	private ArrayList<RectF> indentList = new ArrayList<>();
	/**
	 * Source image and color matrix per cell, supplied by setHeightS and replaced for the touched
	 * cell by setBitmap and setFilter.
	 */
	private ArrayList<Bitmap> btList = new ArrayList<>();
    private ArrayList<Integer> rotateList = new ArrayList<>();
    private ArrayList<Integer> typeXList = new ArrayList<>();
    private ArrayList<Integer> typeYList = new ArrayList<>();
    private ArrayList<ColorMatrix> matrixList = new ArrayList<>();
	/**
	 * Pointer position at the previous move; setIndent adds only the change since then and then
	 * advances it.
	 */
	private float actionX;
	private float actionY;
	/**
	 * Pointer position at ACTION_DOWN, used to hit-test cells and to tell a tap from a drag.
	 */
	private int btX;
	private int btY;
    /**
     * Edge being dragged: 0 none, 1 left, 2 top, 3 right, 4 bottom; set by setTouch and read by
     * setIndent.
     */
    private int isLTRB = 0;
	/**
	 * Cell under the last ACTION_DOWN, or -1 when the touch hit none; setBitmap and setFilter
	 * change this cell, not positionItem. It is 0 before any touch, so the setCheap call in the
	 * first setHeightS runs.
	 */
	public int position;
	/**
	 * Selected cell for the frame and for non-global setRotate, -1 when none; kept in step with
	 * isSelect.
	 */
	public int positionItem = -1;
	public boolean isSelect;
	/**
	 * Drag limits in pixels from setTouch: sizes of the cells that shrink when the edge moves
	 * toward left/top (slideLeft, slideTop) or right/bottom (slideRight, slideBottom); setIndent
	 * subtracts 50dp from each. Reset to 0 on each ACTION_DOWN.
	 */
	private int slideLeft = 0;
	private int slideRight = 0;
	private int slideTop = 0;
	private int slideBottom = 0;
	/**
	 * Indents of the touched cell when the gesture began, so the limits apply to the total
	 * movement of this gesture rather than to the absolute indent.
	 */
	private int slideHasL = 0;
	private int slideHasR = 0;
	private int slideHasT = 0;
	private int slideHasB = 0;

	/**
	 * Fills the whole view in onDraw with a solid color or a gradient shader, and also draws the
	 * background tiles.
	 */
	private Paint paintBg = new Paint();
    /**
     * Used here only as the paint for drawing scaleBitmap in onDraw.
     */
    private Paint textPaint ;
	/**
	 * Blue 4px stroke for the selection frame and its edge handles in drawFrame.
	 */
	private Paint pictureFramePaint ;
    private LinearGradient mLinearGradient;

    public SplicingView(Context context) {
        this(context, null);
	}

	public SplicingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
	}

	public SplicingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(getResources().getColor(R.color.white));

        textPaint=new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(20);
        textPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.gray_text));
        textPaint.setTextAlign(Paint.Align.RIGHT);

        pictureFramePaint =new Paint();
        pictureFramePaint.setAntiAlias(true);
        pictureFramePaint.setStyle(Paint.Style.STROKE);
        pictureFramePaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        pictureFramePaint.setStrokeWidth(4);

        // Keeps the view's suggested minimum width at 20dp when it is measured.
        setMinimumWidth(CommonUtils.dip2px(20));

    }

	/**
	 * 绘制框架 包括边框和四边的边框
	 */
	private void drawFrame(Canvas canvas, RectF rect, boolean l, boolean t, boolean r, boolean b) {
		RectF rectF;
		int left = (int) rect.left;
		int top = (int) rect.top;
		int right = (int) rect.right;
		int bottom = (int) rect.bottom;
		// ll and rr are a quarter of the width and height, so each handle covers the middle half
		// of its edge. For a 400x200 cell, the left and right handles run from top+50 to
		// bottom-50, and the top and bottom ones from left+100 to right-100.
		int ll = (right - left) / 4;
		int rr = (bottom - top) / 4;

		canvas.save();
		//大框
		rectF = new RectF(left, top, right, bottom);
		canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
		//左
		if(l) {
			// Each handle is a 6px-wide bar centred on the edge line, drawn only for the edges the
			// caller marks as draggable.
			rectF = new RectF(left - 3, top + rr, left + 3, bottom - rr);
			canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
		}
		//上
		if (t){
			rectF = new RectF(left + ll, top - 3, right - ll, top + 3);
			canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
		}
		//右
		if (r){
			rectF = new RectF(right - 3, top + rr, right + 3, bottom - rr);
			canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
        }
		//下
		if (b){
			rectF = new RectF(left + ll, bottom - 3, right - ll, bottom + 3);
			canvas.drawRoundRect(rectF, 5, 5, pictureFramePaint);
        }
		canvas.restore();
	}

	/**
	 * Scales a bitmap to cover a bgWidth x bgHeight box while keeping its aspect ratio: the side
	 * that fits exactly is kept and the other grows. Example: an 800x400 image into 300x300 gives
	 * 800*300 > 400*300, so the width becomes 800*300/400 = 600 and the result is 600x300.
	 */
	public static Bitmap bgBitmap(Bitmap bgBitmap, int bgWidth, int bgHeight) {
		//计算方式
		if (bgBitmap.getWidth() * bgHeight > bgBitmap.getHeight() * bgWidth) {//计算宽
			bgWidth = bgBitmap.getWidth() * bgHeight / bgBitmap.getHeight();
		} else {
			//计算高
			bgHeight = bgBitmap.getHeight() * bgWidth / bgBitmap.getWidth();
		}
		// The resize itself is done by CommonUtils.getNewBitmap with the computed size.
		return CommonUtils.getNewBitmap(bgBitmap, bgWidth, bgHeight);
	}

	//图片的左边界
	private int startX(int pos) {
		// Current left edge of cell pos in pixels: its fractional start times the view width, plus
		// its drag indent. The four edge helpers feed the link searches below.
		return (int) (entityList.get(pos).startXRatio * width) + entityList.get(pos).indentLeft;
	}

	//图片的上边界
	private int startY(int pos) {
		return (int) (entityList.get(pos).startYRatio * height) + entityList.get(pos).indentTop;
	}

	//图片的右边界
	private int endX(int pos) {
		// The cell width is added to the start before truncating, then indentRight is added.
		// Example: startXRatio 0.5, widthRatio 0.5, width 1080 and indentRight -30 give 1080 - 30
		// = 1050.
		return (int) (entityList.get(pos).startXRatio * width + entityList.get(pos).widthRatio * width) + entityList.get(pos).indentRight;
	}

	//图片的下边界
	private int endY(int pos) {
		return (int) (entityList.get(pos ).startYRatio * height +entityList.get(pos ).heightRatio*height)+ entityList.get(pos).indentBottom;
	}



	//获取左边的连着的所有的图片
	private ArrayList<ArrayList<Integer>> onLiftItem(int i){
		ArrayList<Integer> l=new ArrayList<Integer>();
		ArrayList<Integer> r=new ArrayList<Integer>();
		// A limit left at 0 means unbounded and turns off the matching filter below.
		int limitT=0;
		for (int j=0;j<entityList.size(); j++ ){
			if(i!=j){
				if (CommonUtils.isRangeIncluded(startX(i), endX(j))) {
					l.add(j);
				}
				if (CommonUtils.isRangeIncluded(startX(i), startX(j))) {
					r.add(j);
				}
			}
		}
		int limitL=0;
		//最高与最低
		for (int j:l){
			if(CommonUtils.isRangeIncluded(startY(j), startY(i))) {
				limitL=startY(i);
			}
			if(CommonUtils.isRangeIncluded(endY(j), endY(i))) {
				limitT=endY(i);
			}
		}
		//缺少的补全
		for (int j:l){
			if(endY(j)<=startY(i)){
				for (int k:r){
					//重叠 T
					if (CommonUtils.isRangeIncluded(endY(j), endY(k))) {
						if(endY(k)>limitL) {
							if(endY(j)<=startY(i)&&endY(k)<=startY(i)) {
								limitL = endY(k);
							}
						}
					}
				}
			} else {
				for (int k:r){
					//重叠 L
					if (CommonUtils.isRangeIncluded(startY(j), startY(k))) {
						if(startY(j)>=endY(i)&&startY(k)>=endY(i)) {
							if(limitT==0){
								limitT=startY(j);
							} else if ( startY(j)<limitT) {
								limitT=startY(j);
							}
						}
					}
				}
			}
		}
		//竖直范围
		int m,n;
		// Iterating backwards keeps the remaining indices valid as entries are removed. Same-side
		// cells that start at or past the lower bound, or end at or above the upper bound, are
		// dropped.
		for(int k=r.size()-1;k>=0;k--){
			//右边
			m=startY(r.get(k));
			n=endY(r.get(k));
			if(limitT!=0&&(m>limitT||CommonUtils.isRangeIncluded(m,limitT))){
				r.remove(k);
			}
			if(limitL!=0&&(n<limitL||CommonUtils.isRangeIncluded(n,limitL))) {
				r.remove(k);
			}
		}
		// Neighbors use >= and <=, so one that only touches a bound exactly is dropped as well.
		for(int k=l.size()-1;k>=0;k--){
				//左边
				m=startY(l.get(k));
				n=endY(l.get(k));
				if(limitT!=0&&(m>=limitT||CommonUtils.isRangeIncluded(m,limitT))){
					l.remove(k);
				}
				if(limitL!=0&&(n<=limitL||CommonUtils.isRangeIncluded(n,limitL)))
					l.remove(k);
		}
		ArrayList<ArrayList<Integer>> allList= new ArrayList<>();
		allList.add(l);
		allList.add(r);
		return allList;
	}
	//获取上边的连着的所有的图片
	private ArrayList<ArrayList<Integer>> onTopItem(int i){
		ArrayList<Integer> l=new ArrayList<Integer>();
		ArrayList<Integer> r=new ArrayList<Integer>();
		int limitL=0,limitR=0;
		for (int j=0;j<entityList.size(); j++ ){
			if(i!=j){
				if (CommonUtils.isRangeIncluded(startY(i), endY(j))) {
					l.add(j);
				}
				if (CommonUtils.isRangeIncluded(startY(i), startY(j))) {
					r.add(j);
				}
			}
		}
		//最左与最右
		for (int j:l){
			if(CommonUtils.isRangeIncluded(startX(j), startX(i))) {
				limitL=startX(i);
			}
			if(CommonUtils.isRangeIncluded(endX(j), endX(i))) {
				limitR=endX(i);
			}
		}
		//缺少的补全
		for (int j:l){
			if(endX(j)<=startX(i)){
				for (int k:r){
					//重叠 L
					if (CommonUtils.isRangeIncluded(endX(j), endX(k))) {
						if(endX(j)>limitL) {
							if(endX(j)<=startX(i)&&endX(k)<=startX(i)) {
								limitL = endX(j);
							}
						}
					}
				}
			} else {
				for (int k:r){
					//重叠 R
					if (CommonUtils.isRangeIncluded(startX(j), startX(k))) {
						if(startX(j)>=endX(i)&&startX(k)>=endX(i)) {
							if(limitR==0){
								limitR=startX(j);
							} else if (startX(j)<limitR) {
								limitR=startX(j);
							}
						}
					}
				}
			}
		}
		//水平范围
		int m,n;
		for(int k=r.size()-1;k>=0;k--){
			//右边
			m=startX(r.get(k));
			n=endX(r.get(k));
			if(limitR!=0&&(m>limitR||CommonUtils.isRangeIncluded(m,limitR)))
				r.remove(k);
			if(limitL!=0&&(n<limitL||CommonUtils.isRangeIncluded(n,limitL))) {
				r.remove(k);
			}
		}
		for(int k=l.size()-1;k>=0;k--){
			//左边
			m=startX(l.get(k));
			n=endX(l.get(k));
			if(limitR!=0&&(m>=limitR||CommonUtils.isRangeIncluded(m,limitR)))
				l.remove(k);
			if(limitL!=0&&(n<=limitL||CommonUtils.isRangeIncluded(n,limitL)))
				l.remove(k);
		}
		ArrayList<ArrayList<Integer>> allList= new ArrayList<>();
		allList.add(l);
		allList.add(r);
		return allList;
	}



	//获取右边的连着的所有的图片
	private ArrayList<ArrayList<Integer>> onRightItem(int i){
		ArrayList<Integer> l=new ArrayList<Integer>();
		ArrayList<Integer> r=new ArrayList<Integer>();
		int limitT=0,limitB=0;
		for (int j=0;j<entityList.size(); j++ ){
			if(i!=j){
				if (CommonUtils.isRangeIncluded(endX(i), endX(j))) {
					l.add(j);
				}
				if (CommonUtils.isRangeIncluded(endX(i), startX(j))) {
					r.add(j);
				}
			}
		}
		//最高与最低
		for (int j:r){
			if(CommonUtils.isRangeIncluded(startY(j), startY(i))) {
				limitT=startY(i);
			}
			if(CommonUtils.isRangeIncluded(endY(j), endY(i))) {
				limitB=endY(i);
			}
		}
		//缺少的补全
		for (int j:l){
			if(endY(j)<=startY(i)){
				for (int k:r){
					//重叠 T
					if (CommonUtils.isRangeIncluded(endY(j), endY(k))) {
						if(endY(k)>limitT) {
							if(endY(j)<=startY(i)&&endY(k)<=startY(i)) {
								limitT = endY(k);
							}
						}
					}
				}
			} else {
				for (int k:r){
					//重叠 B
					if (CommonUtils.isRangeIncluded(startY(j), startY(k))) {
						if(startY(j)>=endY(i)&&startY(k)>=endY(i)) {
							if(limitB==0){
								limitB=startY(j);
							} else if ( startY(j)<limitB) {
								limitB=startY(j);
							}
						}
					}
				}
			}
		}
		//竖直范围
		int m,n;
		for(int k=r.size()-1;k>=0;k--){
			//右边
			m=startY(r.get(k));
			n=endY(r.get(k));
			if(limitB!=0&&(m>limitB||CommonUtils.isRangeIncluded(m,limitB))){
				r.remove(k);
			}
			if(limitT!=0&&(n<limitT||CommonUtils.isRangeIncluded(n,limitT))) {
				r.remove(k);
			}
		}
		for(int k=l.size()-1;k>=0;k--){
			//左边
			m=startY(l.get(k));
			n=endY(l.get(k));
			if(limitB!=0&&(m>=limitB||CommonUtils.isRangeIncluded(m,limitB))){
				l.remove(k);
			}
			if(limitT!=0&&(n<=limitT||CommonUtils.isRangeIncluded(n,limitT)))
				l.remove(k);
		}
		ArrayList<ArrayList<Integer>> allList= new ArrayList<>();
		allList.add(l);
		allList.add(r);
		return allList;
	}
	//获取底部连着的所有的图片
	private ArrayList<ArrayList<Integer>> onBottomItem(int i){
		ArrayList<Integer> l=new ArrayList<Integer>();
		ArrayList<Integer> r=new ArrayList<Integer>();
		int limitL=0,limitR=0;
		for (int j=0;j<entityList.size(); j++ ){
			if(i!=j){
				if (CommonUtils.isRangeIncluded(endY(i), endY(j))) {
					l.add(j);
				}
				if (CommonUtils.isRangeIncluded(endY(i), startY(j))) {
					r.add(j);
				}
			}
		}
		//最左与最右
		for (int j:r){
			if(CommonUtils.isRangeIncluded(startX(j), startX(i))) {
				limitL=startX(i);
			}
			if(CommonUtils.isRangeIncluded(endX(j), endX(i))) {
				limitR=endX(i);
			}
		}
		//缺少的补全
		for (int j:l){
			if(endX(j)<=startX(i)){
				for (int k:r){
					//重叠 L
					if (CommonUtils.isRangeIncluded(endX(j), endX(k))) {
						if(endX(j)>limitL) {
							if(endX(j)<=startX(i)&&endX(k)<=startX(i)) {
								limitL = endX(j);
							}
						}
					}
				}
			} else {
				for (int k:r){
					//重叠 R
					if (CommonUtils.isRangeIncluded(startX(j), startX(k))) {
						if(startX(j)>=endX(i)&&startX(k)>=endX(i)) {
							if(limitR==0){
								limitR=startX(j);
							} else if (startX(j)<limitR) {
								limitR=startX(j);
							}
						}
					}
				}
			}
		}
		//水平范围
		int m,n;
		for(int k=r.size()-1;k>=0;k--){
			//右边
			m=startX(r.get(k));
			n=endX(r.get(k));
			if(limitR!=0&&(m>limitR||CommonUtils.isRangeIncluded(m,limitR)))
				r.remove(k);
			if(limitL!=0&&(n<limitL||CommonUtils.isRangeIncluded(n,limitL))){
				r.remove(k);
			}
		}
		for(int k=l.size()-1;k>=0;k--){
			//左边
			m=startX(l.get(k));
			n=endX(l.get(k));
			if(limitR!=0&&(m>=limitR||CommonUtils.isRangeIncluded(m,limitR)))
				l.remove(k);
			if(limitL!=0&&(n<=limitL||CommonUtils.isRangeIncluded(n,limitL)))
				l.remove(k);
		}
		ArrayList<ArrayList<Integer>> allList= new ArrayList<>();
		allList.add(l);
		allList.add(r);
		return allList;
	}


	@Override
    protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setHeightS has built scaleBitmap.
		if (scaleBitmap != null) {
			//绘制背景
			canvas.save();
			// The fill uses paintBg, so a gradient shader set by setBgColour covers the whole view
			// here.
			canvas.drawRect(0, 0, getWidth(), getHeight(), paintBg);
			if (bgBitmap != null) {
				//画背景
				int n = getWidth() / bgBitmap.getWidth() + 1;
				int m = getHeight() / bgBitmap.getHeight() + 1;
				for (int i = 0; i < n; i++) {
					for (int j = 0; j < m; j++) {
						canvas.drawBitmap(bgBitmap, bgBitmap.getWidth() * i, bgBitmap.getHeight() * j, paintBg);
					}
				}
			}
			canvas.restore();
			// The composite is drawn last, so the cells sit above the background, which stays
			// visible wherever scaleBitmap is transparent.
			canvas.drawBitmap(scaleBitmap, 0, 0, textPaint);
		}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:

				// ACTION_DOWN stores the point and resets the gesture state, then setTouch picks
				// the touched cell and edge from that point.
				btX = (int) event.getX();
				btY = (int) event.getY();
				actionY = event.getY();
				actionX = event.getX();
				// Reset before setTouch, so a touch that misses every cell leaves position at -1
				// and setIndent ignores the moves.
				position = -1;
                isLTRB = 0;
				slideLeft = 0;
				slideRight = 0;
				slideTop = 0;
				slideBottom = 0;
				setTouch();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_MOVE://移动
				// Moves only change anything when setTouch has chosen both a cell and an edge.
				setIndent(event);
				break;
            case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// ACTION_CANCEL ends the gesture like ACTION_UP, using its own coordinates. After
				// either a tap or a drag, setCheap recomputes the edge links from the new
				// geometry, so the next drag moves the right neighbors.
				int x = (int) event.getX();
				int y = (int) event.getY();
                // A release within 4px of the down point on both axes counts as a tap. Tapping the
                // selected cell clears the selection, tapping another cell selects it, and the
                // composite is rebuilt to move the frame.
                if ((btX - x < 5) && (btY - y < 5) && (btX - x > -5) && (btY - y > -5)) {
    				for (int i=0;i<indentList.size();i++){
                        if (indentList.get(i).contains(btX, btY)) {
                                if(positionItem==i&&isSelect){
									positionItem =-1;
									isSelect=false;
								}else{
									positionItem =i;
									isSelect=true;
								}
    			        }
                    }
					setScaleBitmap(entityList);
					invalidate();
				}

                //去处理是否链接
				setCheap();
				break;
    	}
        // When isTouch is off, returning false declines ACTION_DOWN, so Android delivers no
        // further events of that gesture to this view.
        return isTouch;
    }

	/**
	 * Applies one move to the edge chosen in setTouch. The pointer change since the last event is
	 * added to the dragged indent and to each linked cell's same-side or opposite indent. The
	 * total movement of this gesture is then clamped to [-(slideLeft - 50dp), slideRight - 50dp]
	 * (slideTop and slideBottom on the vertical axis), and the composite is rebuilt.
	 */
	public void setIndent(MotionEvent event) {
		int l,r;
		// position is -1 when the touch missed every cell, and isLTRB 0 (no edge) matches no case.
		if(position!=-1){
		switch (isLTRB){
			case 1:
				// Same-side cells (leftIsSame 1) share this left line and move their left edge;
				// the others sit across it and move their right edge, so the seam stays joined.
				entityList.get(position).indentLeft += (int) (event.getX() - actionX);
				for (int i=0;i<entityList.get(position).leftPosition.size();i++){
					l=entityList.get(position).leftPosition.get(i);
					if(entityList.get(position).leftIsSame.get(i)==1){
						if(l!=-1) {
							entityList.get(l).indentLeft += (int) (event.getX() - actionX);
						}
					} else{
						if(l!=-1) {
							entityList.get(l).indentRight += (int) (event.getX() - actionX);
						}
					}
				}
			    actionX = event.getX();
    			//限制拖动范围
                if (entityList.get(position).indentLeft - slideHasL < -( slideLeft - CommonUtils.dip2px(50))) {
					// At the leftward limit, the dragged indent is set to the bound, and each
					// linked edge is recomputed from the dragged edge's pixel position rather than
					// from its own accumulated indent. The linked indentLeft works out to the
					// dragged indentLeft plus r minus its own base left, so with equal base lefts
					// both edges land on the same x.
					entityList.get(position).indentLeft=slideHasL-(  slideLeft - CommonUtils.dip2px(50));
					r = (int) (entityList.get(position).startXRatio * width);
					for (int j=0;j<entityList.get(position).leftPosition.size();j++){
						l=entityList.get(position).leftPosition.get(j);
						int leftStartX=(int) (entityList.get(l).startXRatio * width);
						int leftEndX=(int) (entityList.get(l).startXRatio * width+entityList.get(l).widthRatio*width);
						if(entityList.get(position).leftIsSame.get(j)==1){
							if(l!=-1) {
								entityList.get(l).indentLeft =slideHasL - slideLeft+CommonUtils.dip2px(50)+r-leftStartX;
							}
						} else{
							if(l!=-1) {
								entityList.get(l).indentRight =slideHasL - slideLeft+CommonUtils.dip2px(50)+r-leftEndX;
							}
						}
					}
				} else
                if (entityList.get(position).indentLeft - slideHasL > slideRight - CommonUtils.dip2px(50)) {
					// Rightward limit: this cell shrinks, so slideRight is the narrowest of it and
					// its same-side cells. With slideRight 300 and dip2px(50) = 150, the edge may
					// move at most 150px right of where the gesture started.
					entityList.get(position).indentLeft=slideHasL+(slideRight - CommonUtils.dip2px(50));
					r = (int) (entityList.get(position).startXRatio * width );
					for (int j=0;j<entityList.get(position).leftPosition.size();j++){
						l=entityList.get(position).leftPosition.get(j);
						int leftStartX=(int) (entityList.get(l).startXRatio * width);
						int leftEndX=(int) (entityList.get(l).startXRatio * width+entityList.get(l).widthRatio*width);
						if(entityList.get(position).leftIsSame.get(j)==1){
							if(l!=-1) {
								entityList.get(l).indentLeft =slideHasL + slideRight-CommonUtils.dip2px(50)+r-leftStartX;
							}
						} else{
							if(l!=-1) {
								entityList.get(l).indentRight =slideHasL + slideRight-CommonUtils.dip2px(50)+r-leftEndX;
							}
						}
					}
				}

				setScaleBitmap(entityList);
				invalidate();
				break;
			// Top edge: the same steps on the vertical axis, with the topPosition/topIsSame links
			// and the slideTop/slideBottom limits.
			case 2:
				entityList.get(position).indentTop += (int) (event.getY() - actionY);
				for (int i=0;i<entityList.get(position).topPosition.size();i++){
					l=entityList.get(position).topPosition.get(i);
					if(entityList.get(position).topIsSame.get(i)==1){
						if(l!=-1) {
							entityList.get(l).indentTop += (int) (event.getY() - actionY);
						}
					} else{
						if(l!=-1) {
							entityList.get(l).indentBottom += (int) (event.getY() - actionY);
						}
					}
				}
				actionY = event.getY();
				//限制拖动范围
				if (entityList.get(position).indentTop - slideHasT < -(slideTop - CommonUtils.dip2px(50))) {
					entityList.get(position).indentTop=slideHasT-(  slideTop - CommonUtils.dip2px(50));
					r = (int) (entityList.get(position).startYRatio * height);
					for (int j=0;j<entityList.get(position).topPosition.size();j++){
						l=entityList.get(position).topPosition.get(j);
						int leftStartY=(int) (entityList.get(l).startYRatio * height);
						int leftEndY=(int) (entityList.get(l).startYRatio * height+entityList.get(l).heightRatio*height);
						if(entityList.get(position).topIsSame.get(j)==1){
							if(l!=-1) {
								entityList.get(l).indentTop =slideHasT - slideTop+CommonUtils.dip2px(50)+r-leftStartY;
							}
						} else{
							if(l!=-1) {
								entityList.get(l).indentBottom =slideHasT - slideTop+CommonUtils.dip2px(50)+r-leftEndY;
							}
						}
					}
				} else
					if (entityList.get(position).indentTop - slideHasT > slideBottom - CommonUtils.dip2px(50)) {
						entityList.get(position).indentTop=slideHasT+( slideBottom - CommonUtils.dip2px(50));
						r = (int) (entityList.get(position).startYRatio * height );
						for (int j=0;j<entityList.get(position).topPosition.size();j++){
							l=entityList.get(position).topPosition.get(j);
							int leftStartY=(int) (entityList.get(l).startYRatio * height);
							int leftEndY=(int) (entityList.get(l).startYRatio * height+entityList.get(l).heightRatio*height);
							if(entityList.get(position).topIsSame.get(j)==1){
								if(l!=-1) {
									entityList.get(l).indentTop =slideHasT + slideBottom-CommonUtils.dip2px(50)+r-leftStartY;
								}
							} else{
								if(l!=-1) {
									entityList.get(l).indentBottom =slideHasT + slideBottom-CommonUtils.dip2px(50)+r-leftEndY;
								}
							}
						}
					}

				setScaleBitmap(entityList);
				invalidate();
				break;
			case 3:
				// Right edge: the dragged indent is indentRight; same-side links move their
				// indentRight and the cells across move their indentLeft. The leftward bound uses
				// slideLeft, which setTouch fills from this cell's width for this edge.
				entityList.get(position).indentRight += (int) (event.getX() - actionX);
				for (int i=0;i<entityList.get(position).rightPosition.size();i++){
					l=entityList.get(position).rightPosition.get(i);
					if(entityList.get(position).rightIsSame.get(i)==1){
						if(l!=-1) {
							entityList.get(l).indentRight += (int) (event.getX() - actionX);
						}
					} else{
						if(l!=-1) {
							entityList.get(l).indentLeft += (int) (event.getX() - actionX);
						}
					}
				}
				actionX = event.getX();
				//限制拖动范围
				if (entityList.get(position).indentRight - slideHasR < -( slideLeft - CommonUtils.dip2px(50))) {
					entityList.get(position).indentRight=slideHasR-(  slideLeft - CommonUtils.dip2px(50));
					// r is the dragged cell's base right edge, so the linked left and right edges
					// are placed at r plus the clamped indent.
					r = (int) (entityList.get(position).startXRatio * width + entityList.get(position).widthRatio * width);
					for (int j=0;j<entityList.get(position).rightPosition.size();j++){
						l=entityList.get(position).rightPosition.get(j);
						int leftStartX=(int) (entityList.get(l).startXRatio * width);
						int leftEndX=(int) (entityList.get(l).startXRatio * width+entityList.get(l).widthRatio*width);
						if(entityList.get(position).rightIsSame.get(j)==1){
							if(l!=-1) {
								entityList.get(l).indentRight =slideHasR - slideLeft + CommonUtils.dip2px(50) + r - leftEndX;
							}
						} else{
							if(l!=-1) {
								entityList.get(l).indentLeft =slideHasR - slideLeft+CommonUtils.dip2px(50)+r-leftStartX;
							}
						}
					}
				} else
					if (entityList.get(position).indentRight - slideHasR > slideRight - CommonUtils.dip2px(50)) {
						entityList.get(position).indentRight=slideHasR+( slideRight - CommonUtils.dip2px(50));
						r = (int) (entityList.get(position).startXRatio * width + entityList.get(position).widthRatio * width);
						for (int j=0;j<entityList.get(position).rightPosition.size();j++){
							l=entityList.get(position).rightPosition.get(j);
							int leftStartX=(int) (entityList.get(l).startXRatio * width);
							int leftEndX=(int) (entityList.get(l).startXRatio * width+entityList.get(l).widthRatio*width);
							if(entityList.get(position).rightIsSame.get(j)==1){
								if(l!=-1) {
									entityList.get(l).indentRight =slideHasR + slideRight-CommonUtils.dip2px(50)+r-leftEndX;
								}
							} else{
								if(l!=-1) {
									entityList.get(l).indentLeft =slideHasR + slideRight-CommonUtils.dip2px(50)+r-leftStartX;
								}
							}
						}
					}

				setScaleBitmap(entityList);
				invalidate();
				break;
			case 4:
				// Bottom edge: the vertical counterpart of the right-edge case, with
				// bottomPosition/bottomIsSame links and base bottom edges.
				entityList.get(position).indentBottom += (int) (event.getY() - actionY);
				for (int i=0;i<entityList.get(position).bottomPosition.size();i++){
					l=entityList.get(position).bottomPosition.get(i);
					if(entityList.get(position).bottomIsSame.get(i)==1){
						if (l!=-1) {
							entityList.get(l).indentBottom += (int) (event.getY() - actionY);
						}
					} else{
						if(l!=-1) {
							entityList.get(l).indentTop += (int) (event.getY() - actionY);
						}
					}
				}
				actionY = event.getY();
				//限制拖动范围
				if (entityList.get(position).indentBottom - slideHasB < -(slideTop - CommonUtils.dip2px(50))) {
					entityList.get(position).indentBottom=slideHasB-(  slideTop - CommonUtils.dip2px(50));
					r = (int) (entityList.get(position).startYRatio * height + entityList.get(position).heightRatio * height);
					for (int j=0;j<entityList.get(position).bottomPosition.size();j++){
						l=entityList.get(position).bottomPosition.get(j);
						int leftStartY=(int) (entityList.get(l).startYRatio * height);
						int leftEndY=(int) (entityList.get(l).startYRatio * height+entityList.get(l).heightRatio*height);
						if(entityList.get(position).bottomIsSame.get(j)==1){
							if(l!=-1) {
								entityList.get(l).indentBottom =slideHasB - slideTop+CommonUtils.dip2px(50)+r-leftEndY;
							}
						} else{
							if(l!=-1) {
								entityList.get(l).indentTop =slideHasB - slideTop+CommonUtils.dip2px(50)+r-leftStartY;
							}
						}
					}
				} else
					if (entityList.get(position).indentBottom - slideHasB > slideBottom - CommonUtils.dip2px(50)) {
						entityList.get(position).indentBottom=slideHasB+( slideBottom - CommonUtils.dip2px(50));
						r = (int) (entityList.get(position).startYRatio * height + entityList.get(position).heightRatio * height);
						for (int j=0;j<entityList.get(position).bottomPosition.size();j++){
							l=entityList.get(position).bottomPosition.get(j);
							int leftStartY=(int) (entityList.get(l).startYRatio * height);
							int leftEndY=(int) (entityList.get(l).startYRatio * height+entityList.get(l).heightRatio*height);
							if(entityList.get(position).bottomIsSame.get(j)==1){
								if(l!=-1) {
									entityList.get(l).indentBottom =slideHasB + slideBottom-CommonUtils.dip2px(50)+r-leftEndY;
								}
							} else{
								if(l!=-1) {
									entityList.get(l).indentTop =slideHasB + slideBottom-CommonUtils.dip2px(50)+r-leftStartY;
								}
							}
						}
					}

				setScaleBitmap(entityList);
				invalidate();
				break;
			}
		}
	}

	//设置背景
	public void setBgColour(ColourBgEntity entity) {
		//纯色背景
		if (entity.colour != -1) {
			// colour is a color resource id here; the shader is cleared and bgBitmap dropped, so
			// only the solid fill shows.
			paintBg.setColor(getResources().getColor(entity.colour));
			paintBg.setShader(null);
			bgBitmap = null;
			setScaleBitmap(entityList);
			invalidate();
		} else {
			//渐变背景
			if (entity.startColor != -1 && entity.endColor != -1) {
				if (mLinearGradient != null) {
					mLinearGradient = null;
				}
				// startColor and endColor are used directly as color values. The gradient runs
				// diagonally across the measured size, so it depends on the view having been
				// measured. invalidate is enough, since onDraw paints the background straight from
				// paintBg.
				mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), new int[]{entity.startColor, entity.endColor}, null, Shader.TileMode.MIRROR);
				paintBg.setShader(mLinearGradient);
				bgBitmap = null;
				invalidate();
			} else {
				//图片背景
				paintBg.setColor(getResources().getColor(R.color.white));
				// The image loads asynchronously through Glide. bgBitmap is set only when the
				// image arrives; until then paintBg's color is the white set just above.
				Glide.with(this).asBitmap().load(entity.imgPath).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						bgBitmap = resource;
						//画背景
						setScaleBitmap(entityList);
						invalidate();
					}
				});
			}
		}
	}

	/**
	 * Rebuilds the composite from scratch: the old bitmap is recycled, a new transparent ARGB_8888
	 * bitmap of the stored size is created, and setStyle paints every cell into it. width and
	 * height must be positive, or Bitmap.createBitmap throws IllegalArgumentException, hence
	 * setHeightS comes first.
	 */
	public void setScaleBitmap(ArrayList<JigsawShowEntity> entityList){
		if (scaleBitmap != null) {
			scaleBitmap.recycle();
			scaleBitmap = null;
		}
		scaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		scaleCanvas = new Canvas(scaleBitmap);
		setStyle(entityList);
	}
	//设置图片
	public void setBitmap(Bitmap bitmap) {
		// A null bitmap or an out-of-range position skips the replacement but still rebuilds. The
		// target is the cell under the last touch-down, not the selected one.
		if(bitmap!=null){
			if(position!=-1&&position<btList.size()) {
				btList.set(position, bitmap);
			}
		}
		setScaleBitmap(entityList);
		invalidate();
	}
	//设置滤镜
	public void setFilter(ColorMatrix colorMatrix) {
		// Same rules as setBitmap, applied to the touched cell's color matrix.
		if (colorMatrix!=null){
			if(position!=-1&&position<matrixList.size()) {
				matrixList.set(position, colorMatrix);
			}
		}
		setScaleBitmap(entityList);
		invalidate();
	}

	/**
	 * 设置取消选中
	 */
	public void setDeselect() {
		// Clearing the selection means setCanvas draws no frame on the rebuild.
		positionItem=-1 ;
		isSelect=false ;
		setScaleBitmap(entityList);
		invalidate();
	}



	/**
	 * 设置状态
	 */
	public void setIsTouch(boolean isTouch) {
		// Only changes what onTouchEvent returns; that method's gesture code still runs for any
		// ACTION_DOWN it receives.
		this.isTouch = isTouch;
		invalidate();
	}

	/**
	 * 设置倍率
	 */
	public void setMRatio(int mRatio) {
		// Takes effect at the next rebuild, since invalidate alone redraws the existing
		// scaleBitmap.
		this.mRatio = mRatio;
		invalidate();
	}
	/**
	 * Rebuilds every cell's edge links from the current geometry. For each side, the Position list
	 * holds linked cell indices and the parallel IsSame list holds 1 for cells sharing that side
	 * and 0 for cells across it. Runs only when position is not -1: the last touch-down hit a
	 * cell, or no touch has happened yet.
	 */
	public void setCheap(){
        //联动关系
        if(position!=-1) {
            for (int j = 0; j < entityList.size(); j++) {
                // The lists are cleared first, so links from the old geometry never survive.
                entityList.get(j).leftPosition.clear();
                entityList.get(j).leftIsSame.clear();
                entityList.get(j).topPosition.clear();
                entityList.get(j).topIsSame.clear();
                entityList.get(j).rightPosition.clear();
                entityList.get(j).rightIsSame.clear();
                entityList.get(j).bottomPosition.clear();
                entityList.get(j).bottomIsSame.clear();
                //L
                for (int i : onLiftItem(j).get(0)) {
                    entityList.get(j).leftPosition.add(i);
                    entityList.get(j).leftIsSame.add(0);
                }
                for (int i : onLiftItem(j).get(1)) {
                    entityList.get(j).leftPosition.add(i);
                    entityList.get(j).leftIsSame.add(1);
                }
                //T
                for (int i : onTopItem(j).get(0)) {
                    entityList.get(j).topPosition.add(i);
                    entityList.get(j).topIsSame.add(0);
                }
                for (int i : onTopItem(j).get(1)) {
                    entityList.get(j).topPosition.add(i);
                    entityList.get(j).topIsSame.add(1);
                }
                //R
                for (int i : onRightItem(j).get(0)) {
                    // For the right and bottom sides, the first list of the pair is the same-side
                    // one, hence 1 before 0.
                    entityList.get(j).rightPosition.add(i);
                    entityList.get(j).rightIsSame.add(1);
                }
                for (int i : onRightItem(j).get(1)) {
                    entityList.get(j).rightPosition.add(i);
                    entityList.get(j).rightIsSame.add(0);
                }
                //B
                for (int i : onBottomItem(j).get(0)) {
                    entityList.get(j).bottomPosition.add(i);
                    entityList.get(j).bottomIsSame.add(1);
                }
                for (int i : onBottomItem(j).get(1)) {
                    entityList.get(j).bottomPosition.add(i);
                    entityList.get(j).bottomIsSame.add(0);
                }
            }
        }
    }

	/**
	 * Flips and rotates all cells (all true) or only the selected one. typeX or typeY equal to 1
	 * toggles that flip flag between 0 and 1, and any non-zero rotate adds 90 degrees, so 270
	 * becomes (270+90)%360 = 0. With all false and no selection nothing changes, but the composite
	 * is still rebuilt.
	 */
	public void setRotate(boolean all,int rotate,int typeX, int typeY) {
		//全局
		if (all) {
			for(int i=0;i<entityList.size();i++){
				if (typeX == 1) {
					if (entityList.get(i).typeX==0){
						entityList.get(i).typeX=1;
					}else{
						entityList.get(i).typeX=0;
					}
				}
				if (typeY == 1) {
					if (entityList.get(i).typeY==0){
						entityList.get(i).typeY=1;
					}else{
						entityList.get(i).typeY=0;
					}
				}
				if(rotate!=0){
					entityList.get(i).rotate=(entityList.get(i).rotate+90)%360;
				}
			}
		} else {
			//不是全局
			if(positionItem!=-1&&positionItem<entityList.size()) {
				if (typeX == 1) {
					if (entityList.get(positionItem).typeX == 0) {
						entityList.get(positionItem).typeX = 1;
					} else {
						entityList.get(positionItem).typeX = 0;
					}
				}
				if (typeY == 1) {
					if (entityList.get(positionItem).typeY == 0) {
						entityList.get(positionItem).typeY = 1;
					} else {
						entityList.get(positionItem).typeY = 0;
					}
				}
				if(rotate!=0){
					entityList.get(positionItem).rotate=(entityList.get(positionItem).rotate+90)%360;
				}
			}
		}
		setScaleBitmap(entityList);
		invalidate();
	}


	/**
	 * 设置中心形状
	 */

	public void setCanvas(RectF rect,Path path, Bitmap bitmap, int left, int top, double filletRatio,int fillet, JigsawShowEntity entity,int i) {
		//圆角值
		int radius = rect.right - rect.left > rect.bottom - rect.top ? (int) (rect.bottom - rect.top) / 2: (int) (rect.right - rect.left) / 2;

		// The radius above is half the shorter side: a 300x200 rect gives 100, so filletRatio 1.0
		// rounds the short ends into semicircles. Any other ratio uses the fixed fillet instead.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(getResources().getColor(R.color.white));

		// save and restore confine the clip to this cell, so later cells and the frame are not cut
		// by it.
		scaleCanvas.save();
		// Shaped cells are cut by their path alone. Rectangular cells first draw a white rounded
		// rectangle, then draw the bitmap with SRC_IN, which scales it by the alpha already in the
		// clipped area, so it shows only where that shape was painted.
		if (path != null) {
			scaleCanvas.clipPath(path);
		}else{
			scaleCanvas.clipRect(rect);
			if (filletRatio == 1.0) {
				scaleCanvas.drawRoundRect(rect, (float) (radius * filletRatio), (float) (radius * filletRatio), paint);
			} else {
				scaleCanvas.drawRoundRect(rect, fillet, fillet, paint);
			}
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		}
		scaleCanvas.drawBitmap(bitmap, left, top, paint);
		scaleCanvas.restore();
		// The frame is drawn after restore, so it is not clipped to the cell. Its handles appear
		// only on edges whose MorP flag is false, the inner edges that setTouch lets the user
		// drag.
		if(isSelect&&i==positionItem){
			drawFrame(scaleCanvas,rect, !entity.leftMorP, !entity.topMorP,!entity.reghtMorP,!entity.bottomMorP);
		}
	}

	/**
	 * Supplies the data and the composite size w x h. The lists are stored by reference, not
	 * copied, so later changes on either side are shared. Builds the composite, then the edge
	 * links.
	 */
	public void setHeightS(ArrayList<ColorMatrix> colorMatrix, ArrayList<Bitmap> bitmapList, int w, int h, ArrayList<JigsawShowEntity> entityList) {
		this.matrixList = colorMatrix;
		this.width = w;
		this.height = h;
		this.btList = bitmapList;
		this.entityList = entityList;
		rotateList.clear();
		for (int i=0;i<entityList.size();i++){
			rotateList.add(0);
			typeXList.add(0);
			typeYList.add(0);
		}
		setScaleBitmap(entityList);
		invalidate();
        setCheap();
	}
	//切换样式 边框和间距，角度

	/**
	 * 设置间距和边框
	 */
	 public void setStyle(ArrayList<JigsawShowEntity> entityList) {
		 if (btList.size() > 0) {
			 indentLeftList.clear();
			 indentTopList.clear();
			 indentRightList.clear();
			 indentBottomList.clear();
			 indentList.clear();
			 // pos indexes btList and matrixList and advances only when btList matches entityList
			 // in size; pos2 always counts cells.
			 int pos=0,pos2=0;
			 for (JigsawShowEntity styleEntity : entityList) {
				 //经过转换后的间距 L T R B
				 int indexL2 = (styleEntity.leftMorP ? styleEntity.margin : styleEntity.podding) / mRatio;
				 int indexR2 = (styleEntity.reghtMorP ? styleEntity.margin : styleEntity.podding) / mRatio;
				 int indexT2 = (styleEntity.topMorP ? styleEntity.margin : styleEntity.podding) / mRatio;
				 int indexB2 = (styleEntity.bottomMorP ? styleEntity.margin : styleEntity.podding) / mRatio;
				 // 间距 L T R B
				 int indexL = styleEntity.leftMorP ? styleEntity.margin / mRatio : 0;
				 int indexR = styleEntity.reghtMorP ? styleEntity.margin / mRatio : 0;
				 int indexT = styleEntity.topMorP ? styleEntity.margin / mRatio : 0;
				 int indexB = styleEntity.bottomMorP ? styleEntity.margin / mRatio : 0;
				 // 内部间距 L T R B
				 int indexL1 = styleEntity.leftMorP ? 0 : styleEntity.podding / mRatio;
				 int indexR1 = styleEntity.reghtMorP ? 0 : styleEntity.podding / mRatio;
				 int indexT1 = styleEntity.topMorP ? 0 : styleEntity.podding / mRatio;
				 int indexB1 = styleEntity.bottomMorP ? 0 : styleEntity.podding / mRatio;

				 //翻转和旋转
				 bitmap =BitmapUtils.convert(btList.get(pos),styleEntity.typeX, styleEntity.typeY, styleEntity.rotate);
				 // 滤镜处理
				 bitmap = BeautyUtil.bitmapFilter(bitmap, matrixList.get(pos));
				 //等比例放大的边框
                 bitmap = bgBitmap(bitmap, (int) (styleEntity.widthRatio * width) - (indexL2 + indexR2) - styleEntity.indentLeft + styleEntity.indentRight+CommonUtils.dip2px(2), (int) (styleEntity.heightRatio * height) - (indexT2 + indexB2) - styleEntity.indentTop + styleEntity.indentBottom+CommonUtils.dip2px(2));
				 //镜像！
				 if(styleEntity.type==4){
					 if(pos2==1) {
						 bitmap = bgBitmap(CommonUtils.convert(bitmap, 0, 0), (int) (styleEntity.widthRatio * width - (indexL2 + indexR2) + CommonUtils.dip2px(2)), (int) (styleEntity.heightRatio * height - (indexT2 + indexB2)) + CommonUtils.dip2px(2));
					 }
            	 }

				 if(styleEntity.type==5){
					 if(pos2==1) {
						 bitmap = bgBitmap(CommonUtils.convert(bitmap, 1,  0), (int) (styleEntity.widthRatio * width - (indexL2 + indexR2)) + CommonUtils.dip2px(2), (int) (styleEntity.heightRatio * height) - (indexT2 + indexB2) + CommonUtils.dip2px(2));
					 }
            	 }

                 //外框
                 rect.set(
                         //左
                         (int) (styleEntity.startXRatio * width) + indexL + indexL1 + styleEntity.indentLeft,
                         //上
                         (int) (styleEntity.startYRatio * height) + indexT + indexT1 + styleEntity.indentTop,
                         //右
                         (int) (styleEntity.startXRatio *width +styleEntity.widthRatio*width)- indexR - indexR1 + styleEntity.indentRight,
                         //下
                         (int) (styleEntity.startYRatio *height +styleEntity.heightRatio*height) - indexB - indexB1 + styleEntity.indentBottom);

				 // indentList keeps a copy of this rect for each cell, used by the tap and drag
				 // hit tests.
				 indentList.add(new RectF( (int) (styleEntity.startXRatio * width) + indexL + indexL1 + styleEntity.indentLeft,
						 //上
						 (int) (styleEntity.startYRatio * height) + indexT + indexT1 + styleEntity.indentTop,
						 //右
						 (int) (styleEntity.startXRatio *width +styleEntity.widthRatio*width)- indexR - indexR1 + styleEntity.indentRight,
						 //下
						 (int) (styleEntity.startYRatio *height +styleEntity.heightRatio*height) - indexB - indexB1 + styleEntity.indentBottom));

				 // Edge grab zones reach 5dp outside and 30dp inside each edge and cover its
				 // middle half. At density 3, a cell from x 0 to 300 gets a left zone from x -15
				 // to 90.
				 indentLeftList.add(new RectF(rect.left -CommonUtils.dip2px(5), rect.top + (rect.bottom - rect.top) / 4, rect.left + CommonUtils.dip2px(30), rect.bottom - (rect.bottom - rect.top) / 4));

				 indentTopList.add(new RectF(rect.left + (rect.right - rect.left) / 4, rect.top - CommonUtils.dip2px(5), rect.right - (rect.right - rect.left) / 4, rect.top + CommonUtils.dip2px(30)));

				 indentRightList.add(new RectF(rect.right - CommonUtils.dip2px(30), rect.top + (rect.bottom - rect.top) / 4, rect.right+CommonUtils.dip2px(5), rect.bottom - (rect.bottom - rect.top) / 4));

				 indentBottomList.add(new RectF(rect.left + (rect.right - rect.left) / 4, rect.bottom - CommonUtils.dip2px(30), rect.right - (rect.right - rect.left) / 4, rect.bottom + CommonUtils.dip2px(5)));

				 // Types 6, 7 and 8 are clipped to a triangle, a diamond or an inverted triangle
				 // built from the cell's unindented bounds. Their apexes use width/2 and height/2
				 // of the whole view, and the bitmap is centred on the cell, ignoring insets and
				 // indents.
				 switch (styleEntity.type) {
					 case 6:
					 case 7:
					 case 8:

						 Path path = new Path();

						 switch (styleEntity.type) {
							 case 6:
								 path.moveTo(width / 2.0F, (float) styleEntity.startYRatio * height);
								 path.lineTo((float) styleEntity.startXRatio * width, ((float) styleEntity.startYRatio + (float) styleEntity.heightRatio) * height);
								 path.lineTo(((float) styleEntity.startXRatio + (float) styleEntity.widthRatio) * width, ((float) styleEntity.startYRatio + (float) styleEntity.heightRatio) * height);
								 path.close();
								 break;
							 case 7:
								 path.moveTo(width / 2.0F, (float) styleEntity.startYRatio * height);
								 path.lineTo((float) styleEntity.startXRatio * width, height / 2.0F);
								 path.lineTo(width / 2.0F, ((float) styleEntity.startYRatio + (float) styleEntity.heightRatio) * height);
								 path.lineTo(((float) styleEntity.startXRatio + (float) styleEntity.widthRatio) * width, height / 2.0F);
								 path.close();
								 break;
                             case 8:
								 path.moveTo(width / 2.0F, ((float) styleEntity.startYRatio + (float) styleEntity.heightRatio) * height);
								 path.lineTo((float) styleEntity.startXRatio * width, (float) styleEntity.startYRatio * height);
								 path.lineTo(((float) styleEntity.startXRatio + (float) styleEntity.widthRatio) * width, (float) styleEntity.startYRatio * height);
								 path.close();
                                 break;
						 }
						 setCanvas(rect,path, bitmap, ((int) (styleEntity.widthRatio * width) - bitmap.getWidth()) / 2 + (int) (styleEntity.startXRatio * width), ((int) (styleEntity.heightRatio * height) - bitmap.getHeight()) / 2 + (int) (styleEntity.startYRatio * height), styleEntity.filletRatio,styleEntity.fillet,styleEntity,pos);
						 break;
					 default:
                         // The left offset centres the bitmap on the inset and indented rect.
                         // Example: a cell from 0 with width 300, left margin 10, right 0, no
                         // indents and a 320-wide bitmap gives (300-320)/2 + 10/2 = -5, so the
                         // bitmap spans -5 to 315, centred at 155 like the rect from 10 to 300.
                         setCanvas(rect,null, bitmap, ((int) (styleEntity.widthRatio * width) - bitmap.getWidth()) / 2 + (int) (styleEntity.startXRatio * width) + (indexL - indexR) / 2 + (indexL1 - indexR1) / 2 + styleEntity.indentLeft / 2 + styleEntity.indentRight / 2, ((int) (styleEntity.heightRatio * height) - bitmap.getHeight()) / 2 + (int) (styleEntity.startYRatio * height) + (indexT - indexB) / 2 + (indexT1 - indexB1) / 2 + styleEntity.indentTop / 2 + styleEntity.indentBottom / 2,styleEntity.filletRatio,styleEntity.fillet,styleEntity,pos);
						 break;
				 }
				 // With a single shared bitmap, pos stays 0 and every cell reuses btList and
				 // matrixList entry 0.
				 if(btList.size()==entityList.size()){
					 pos++;
				 }
				 pos2++;
			 }
		 }
	 }
	/**
	 * 设置监听事件
	 */
	public void setTouch() {
		for (int i = 0; i < indentList.size(); i++) {
			if (indentList.get(i).contains(btX, btY)) {
				position=i;
				slideHasL = entityList.get(i).indentLeft;
				slideHasR = entityList.get(position).indentRight;
				slideHasT = entityList.get(position).indentTop;
				slideHasB = entityList.get(position).indentBottom;
				//左
				if (indentLeftList.get(i).contains(btX, btY)) {
					if(!entityList.get(i).leftMorP) {
						// Moving the left edge right shrinks this cell and the cells sharing the
						// edge, so slideRight is the smallest of their widths; moving it left
						// shrinks the cells across, so slideLeft is the smallest of theirs.
						// Example: own width 300, a neighbor across of 400 and dip2px(50) = 150
						// let setIndent move the edge from -250 to +150.
						slideRight= (int) (entityList.get(i).widthRatio * width+entityList.get(i).indentRight-entityList.get(i).indentLeft);
						for (int i1=0;i1<entityList.get(i).leftPosition.size();i1++){
							int index=entityList.get(i).leftPosition.get(i1);
							int w= (int) (entityList.get(index).widthRatio * width+entityList.get(index).indentRight-entityList.get(index).indentLeft);
							if(entityList.get(i).leftIsSame.get(i1)==1) {
								if (slideRight > w){
									slideRight = w;
								}
							}else{
								// slideLeft 0, left by the ACTION_DOWN reset, means no neighbor
								// across has been seen yet, so the first one is taken as is.
								if (slideLeft==0) {
									slideLeft = w;
								} else if (slideLeft > w){
									slideLeft = w;
								}
							}
						}
						isLTRB=1;
					}

                }
				//上
				if (indentTopList.get(i).contains(btX, btY)) {
					if (!entityList.get(i).topMorP) {

						// The same rule vertically: slideBottom comes from this cell and the cells
						// sharing the top edge, slideTop from the cells above it.
						slideBottom = (int) (entityList.get(i).heightRatio * height+entityList.get(i).indentBottom-entityList.get(i).indentTop);
						for (int i1=0;i1<entityList.get(i).topPosition.size();i1++){
							int index=entityList.get(i).topPosition.get(i1);
							int h= (int) (entityList.get(index).heightRatio * height+entityList.get(index).indentBottom-entityList.get(index).indentTop);
							if(entityList.get(i).topIsSame.get(i1)==1) {
								if (slideBottom > h){
									slideBottom = h;
								}
							}else{
								if (slideTop==0) {
									slideTop = h;
								} else if (slideTop > h){
									slideTop = h;
								}
							}
						}
						isLTRB=2;
					}
				}
				//右
				if (indentRightList.get(i).contains(btX, btY)) {
					if (!entityList.get(i).reghtMorP) {
						// For the right edge the roles swap: moving left shrinks this cell and the
						// same-side cells, so they set slideLeft, while the cells across set
						// slideRight.
						slideLeft = (int) (entityList.get(i).widthRatio * width+entityList.get(i).indentRight-entityList.get(i).indentLeft);
						for (int i1=0;i1<entityList.get(i).rightPosition.size();i1++){
							int index=entityList.get(i).rightPosition.get(i1);
							int w= (int) (entityList.get(index).widthRatio * width+entityList.get(index).indentRight-entityList.get(index).indentLeft);
							if(entityList.get(i).rightIsSame.get(i1)==1) {
								if (slideLeft > w){
									slideLeft = w;
								}
							}else{
								if (slideRight==0) {
									slideRight = w;
								} else if (slideRight > w){
									slideRight = w;
								}
							}
						}
						isLTRB=3;
					}
				}
				//下
				if (indentBottomList.get(i).contains(btX, btY)) {
					if (!entityList.get(i).bottomMorP) {
						// For the bottom edge, this cell and the same-side cells set slideTop, and
						// the cells below set slideBottom.
						slideTop = (int) (entityList.get(i).heightRatio * height+entityList.get(i).indentBottom-entityList.get(i).indentTop);
						for (int i1=0;i1<entityList.get(i).bottomPosition.size();i1++){
							int index=entityList.get(i).bottomPosition.get(i1);
							int h= (int) (entityList.get(index).heightRatio * height+entityList.get(index).indentBottom-entityList.get(index).indentTop);
							if(entityList.get(i).bottomIsSame.get(i1)==1) {
								if (slideTop > h){
									slideTop = h;
								}
							}else{
								if (slideBottom==0) {
									slideBottom = h;
								} else if (slideBottom > h){
									slideBottom = h;
								}
							}
						}
						isLTRB=4;
					}
				}
			}
		}
	}
}
