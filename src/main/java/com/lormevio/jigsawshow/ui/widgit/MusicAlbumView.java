/*
 * Draws a slideshow of album images on a custom view. It either plays every album in turn with
 * entry and exit transitions, or, in edit mode, previews one chosen album's transition. Callers
 * set the view size with setInfo first, then add or replace images. Each image is pre-scaled to
 * fit and paired by index with a MusicAlbumEntity that holds its offsets and frame range. Each
 * onDraw paints the background and the current frame, and while playing or previewing it calls
 * invalidate again, so frames advance one per redraw. Progress and the automatic stop at the end
 * are reported through OnTouchClickListener.
 */
package com.lormevio.jigsawshow.ui.widgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.MusicAlbumEntity;

import java.util.ArrayList;

/**
 * Fields are public and read directly by onDraw, so a field changed without one of the setters
 * shows only after the next invalidate.
 */
public class MusicAlbumView extends View {
    /**
     * Receives progress on every draw outside edit mode, and the stop notice from onDemonstration;
     * both calls dereference it without a null check.
     */
    private OnTouchClickListener mListener;


    /**
     * Must be called before the view first draws with isEdit false, because onDraw calls the
     * listener on every such pass, playing or not.
     */
    public void setOnTouchClickListener(OnTouchClickListener listener) {
        mListener = listener;
    }

    public interface OnTouchClickListener {
        /**
         * Called on every non-edit draw: with the frame the next pass will draw while playing, and
         * with 0 while stopped.
         */
        void getProgress(int progress);

        /**
         * Called with false from onDemonstration once the frame passes the last album's frameEnd;
         * that is the only call in this view.
         */
        void setPlay(boolean isPlay);
    }

    /**
     * paint is shared by every animated draw, and alpha is the only property changed on it after
     * construction; bgPaint fills the background rectangle.
     */
    public Paint paint, bgPaint;

    /**
     * View size used for fitting, centring and transition offsets; both stay 0 until setInfo, and
     * onDraw skips the background while either is 0.
     */
    public int width, height;

    /**
     * Background area from (0,0) to (width,height), updated only by setInfo.
     */
    public Rect rect;

    /**
     * Pre-scaled copies of the album images, kept index-aligned with musicAlbumList; every draw
     * method reads the same index from both lists.
     */
    public ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Per-album offsets, size and timing; as setAddAlbum builds them, frame ranges are
     * consecutive, so album n starts one frame after album n-1 ends.
     */
    public ArrayList<MusicAlbumEntity> musicAlbumList = new ArrayList<>();

    /**
     * Playback position, starting at 1 to match the first album's frameStart; onDraw advances it
     * once per playing pass and onDemonstration resets it to 1 after the end.
     */
    public int frame = 1;

    /**
     * While true and not editing, onDraw keeps requesting redraws and advancing frame.
     */
    public boolean isPlay = false;

    /**
     * When true, onDraw shows only the album at positionEdit and ignores isPlay and frame.
     */
    public boolean isEdit = false;

    public int positionEdit = 0;

    /**
     * Chooses which preview edit mode shows: true runs the entry transition from startType, false
     * the exit transition from endType.
     */
    public boolean isStartOrEnd = true;

    /**
     * Preview running flag; onDraw clears it after demoFrame steps.
     */
    public boolean isDemo = false;

    /**
     * Preview length in redraws; demoF counts from 1 up to this value.
     */
    public int demoFrame = 6;

    /**
     * Entry transition code for the preview; 0 gives a plain draw, because onStartEditBg animates
     * only for values above 0.
     */
    public int startType = 0;

    /**
     * Current preview step, reset to 0 by setStartDemo, setEndDemo and at the end of each preview.
     */
    public int demoF = 0;

    /**
     * Exit transition code for the preview; like startType, 0 means no animation.
     */
    public int endType = 0;

    /**
     * Both shorter constructors chain to the three-argument one, so every instance gets its paints
     * and background rectangle.
     */
    public MusicAlbumView(Context context) {
        this(context, null);
    }

    public MusicAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        paint.setAntiAlias(true);
        paint.setDither(true);
        bgPaint = new Paint();
        bgPaint.setColor(AppApplication.getInstance().getResources().getColor(R.color.blue));
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        // This second setColor replaces the blue set just above, so the background starts black
        // until setBackground changes it.
        bgPaint.setColor(getResources().getColor(R.color.black));
        rect = new Rect();
    }

    /**
     * 设置专辑的基本数据
     *
     * @param width
     * @param height
     */
    public void setInfo(int width, int height) {
        // Must run before setAddAlbum or setReplaceAlbum, which fit images against these sizes.
        // With width or height at 0, the fitted size comes out 0 and Bitmap.createBitmap throws.
        // Albums already added keep the size and offsets computed under the old dimensions.
        this.width = width;
        this.height = height;
        rect.set(0, 0, width, height);
        invalidate();
    }

    /**
     * res is a colour resource id, resolved through the view's own resources.
     */
    public void setBackground(int res) {
        bgPaint.setColor(getResources().getColor(res));
        invalidate();
    }

    /**
     * 添加专辑图片
     *
     * @param bitmap
     */
    public void setAddAlbum(Bitmap bitmap) {
        int w, h;

        // Compares aspect ratios by cross-multiplying instead of dividing. The test is true when
        // the image is relatively wider than the view, and then the image fills the full width.
        // Example: a 2000x1000 image in a 1080x1920 view gives 3,840,000 > 1,080,000, so w = 1080
        // and h = 1000*1080/2000 = 540.
        if (bitmap.getWidth() * height > bitmap.getHeight() * width) {
            w = width;
            h = bitmap.getHeight() * w / bitmap.getWidth();

        } else {
            // An image that is relatively taller, or of equal aspect, fills the full height: a
            // 1000x2000 image in 1080x1920 gives h = 1920 and w = 1000*1920/2000 = 960. Integer
            // division truncates, so the other side can come out a pixel short.
            h = height;
            w = bitmap.getWidth() * h / bitmap.getHeight();
        }

        // The image is redrawn once into a bitmap of exactly the fitted size, so later frames draw
        // it at its offsets without scaling; the null source rectangle takes the whole image.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.save();

        canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);

        canvas.restore();

        // Appended before the entity so both lists grow together and keep matching indexes.
        bitmapList.add(b);


        MusicAlbumEntity entity = new MusicAlbumEntity();
        // Centres the fitted image: in a 1080x1920 view a 1080x540 image gets startX 0 and startY
        // (1920 - 540) / 2 = 690, and a 960x1920 image gets startX 60 and startY 0.
        entity.startX = (width - w) / 2;
        entity.startY = (height - h) / 2;
        entity.width = w;
        entity.height = h;
        // Every added album gets 60 frames. Its entry and exit lengths, frameTimeStart and
        // frameTimeEnd, and its transition codes are not set here.
        entity.frame = 60;


        // Chains the new album after the last one: the first covers 1..60, the second 61..120, the
        // third 121..180. Only the last entry's frameEnd is read, so editing an earlier range does
        // not shift the ones after it.
        if (musicAlbumList.size() > 0) {

            entity.frameStart = musicAlbumList.get(musicAlbumList.size() - 1).frameEnd + 1;
            entity.frameEnd = musicAlbumList.get(musicAlbumList.size() - 1).frameEnd + entity.frame;

        } else {
            entity.frameStart = 1;
            entity.frameEnd = entity.frame;
        }

        // No invalidate is issued here; the new album appears on the next redraw requested by
        // another call.
        musicAlbumList.add(entity);


    }


    /**
     * 重新设置MusicAlbumEntity
     *
     * @param entity
     * @param position
     */
    public void setMusicAlbumListPosition(MusicAlbumEntity entity, int position) {
        // Swaps in an entity built by the caller and keeps the bitmap at that index. Offsets and
        // frame values are used exactly as given, and later albums' ranges are not recomputed. A
        // position outside the list makes ArrayList.set throw IndexOutOfBoundsException.
        musicAlbumList.set(position, entity);

        invalidate();
    }


    /**
     * 设置专辑图片
     *
     * @param bitmap
     * @param position
     */
    public void setReplaceAlbum(Bitmap bitmap, int position) {
        int w, h;

        // Same fit rule as setAddAlbum, so a replaced image is sized and centred the same way a
        // newly added one would be.
        if (bitmap.getWidth() * height > bitmap.getHeight() * width) {
            w = width;
            h = bitmap.getHeight() * w / bitmap.getWidth();

        } else {
            h = height;
            w = bitmap.getWidth() * h / bitmap.getHeight();
        }

        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.save();

        canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);

        canvas.restore();

        // Replaces in place; the position must already exist, so this never appends.
        bitmapList.set(position, b);


        // Only the offsets and size change; frameStart, frameEnd, transition lengths and codes
        // stay, so the album keeps its slot and timing in the show.
        MusicAlbumEntity entity = musicAlbumList.get(position);
        entity.startX = (width - w) / 2;
        entity.startY = (height - h) / 2;
        entity.width = w;
        entity.height = h;


        musicAlbumList.set(position, entity);

        invalidate();
    }


    /**
     * Setting true starts the redraw loop in onDraw from the current frame, not from 1. It has no
     * visible effect while isEdit is true.
     */
    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
        invalidate();
    }


    /**
     * 列表的位置,是否可以编辑
     *
     * @param positionEdit
     * @param isEdit
     */
    public void setPositionEdit(int positionEdit, boolean isEdit) {
        // A positionEdit past the end of bitmapList leaves only the background visible in edit
        // mode; isEdit false returns the view to playback drawing.
        this.positionEdit = positionEdit;
        this.isEdit = isEdit;
        invalidate();
    }

    /**
     * 开始动画
     *
     * @param isDemo
     * @param demoFrame
     * @param startType
     */
    public void setStartDemo(boolean isDemo, int demoFrame, int startType) {
        // Restarts the entry preview from step 0. The preview runs only while isEdit is true,
        // since onDraw reads isDemo only in edit mode. With isDemo false the call just records
        // startType and redraws the still image.
        this.isStartOrEnd = true;
        this.isDemo = isDemo;
        this.demoFrame = demoFrame;
        this.startType = startType;
        this.demoF = 0;
        invalidate();
    }

    /**
     * 结束动画
     *
     * @param isDemo
     * @param demoFrame
     * @param endType
     */
    public void setEndDemo(boolean isDemo, int demoFrame, int endType) {
        // Same as setStartDemo but for the exit preview; isStartOrEnd false sends onDraw to
        // onEndEditBg.
        this.isStartOrEnd = false;
        this.isDemo = isDemo;
        this.demoFrame = demoFrame;
        this.endType = endType;
        this.demoF = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // The background is painted first on every pass, so each frame covers the previous one
        // inside rect; before setInfo nothing is painted behind the images.
        if (width > 0 && height > 0) {

            canvas.save();
            canvas.drawRect(rect, bgPaint);
            canvas.restore();
        }

        // Edit mode takes priority: only the selected album is drawn, and the playback frame
        // counter is neither read nor advanced.
        if (isEdit) {

            if (isStartOrEnd) {

                if (isDemo) {
                    // The preview counter advances by one on each pass and asks for another draw.
                    // Once demoF reaches demoFrame, the flag is cleared and the plain image is
                    // drawn without a new invalidate, which ends the redraw loop.
                    if (demoF < demoFrame) {
                        demoF += 1;
                        onStartEditBg(canvas, demoF, isDemo);
                        invalidate();
                    } else {
                        // With demoFrame 6, steps 1 through 6 are drawn animated, and the seventh
                        // pass lands here and draws the still image.
                        demoF = 0;
                        isDemo = false;
                        onStartEditBg(canvas, 0, isDemo);
                    }
                } else {
                    onStartEditBg(canvas, 0, isDemo);
                }

            } else {
                // Same step loop as the entry preview. Its last pass draws the album at rest, so
                // the image reappears after an exit preview has moved it off screen.
                if (isDemo) {
                    if (demoF < demoFrame) {
                        demoF += 1;
                        onEndEditBg(canvas, demoF, isDemo);
                        invalidate();
                    } else {
                        demoF = 0;
                        isDemo = false;
                        onEndEditBg(canvas, 0, isDemo);
                    }
                } else {
                    onEndEditBg(canvas, 0, isDemo);
                }
            }


        } else {

            // Play loop: draw the current frame, advance it, report it, and schedule the next
            // pass. With one album ending at 60, drawing 60 reports 61. The next pass finds 61
            // past the end, stops, resets frame and reports 1. The pass after that is stopped,
            // draws frame 1 and reports 0.
            if (isPlay) {

                onDemonstration(canvas, frame);

                // isPlay is read again after the draw, not taken from the outer check, because
                // onDemonstration can clear it during the draw.
                if (isPlay) {
                    frame++;
                }
                // Reports the frame the next pass will draw, not the one just drawn.
                mListener.getProgress(frame);

                // A redraw is requested even on the pass that stopped playback; that extra pass
                // goes through the stopped branch and paints frame 1.
                invalidate();

            } else {
                // While stopped, the image at the held frame stays on screen and progress reads 0,
                // so pausing keeps the current picture.
                onDemonstration(canvas, frame);

                mListener.getProgress(0);
            }
        }


    }

    /**
     * 编辑开始动画
     *
     * @param canvas
     * @param demoF
     * @param isDemo
     */
    public void onStartEditBg(Canvas canvas, int demoF, boolean isDemo) {
        // Guards against a positionEdit beyond the added albums; only the background is then
        // visible.
        if (positionEdit < bitmapList.size()) {


            // A startType of 0 or less, or a preview that has finished, draws the album at its
            // resting offsets.
            if (isDemo && startType > 0) {

                // Here demoF runs from 1 to demoFrame and is passed as the step to
                // setAdmissionDemo.
                setAdmissionDemo(canvas, startType, positionEdit, demoF);


            } else {
                canvas.save();
                canvas.drawBitmap(bitmapList.get(positionEdit), musicAlbumList.get(positionEdit).startX, musicAlbumList.get(positionEdit).startY, null);
                canvas.restore();
            }

        }
    }

    /**
     * 编辑结束动画
     *
     * @param canvas
     * @param demoF
     * @param isDemo
     */
    public void onEndEditBg(Canvas canvas, int demoF, boolean isDemo) {

        // Same bounds check as in onStartEditBg, written as an early return.
        if (positionEdit >= bitmapList.size()) {
            return;
        }

        // A finished exit preview, or endType 0, draws the album at rest.
        if (isDemo && endType > 0) {

            setAppearanceDemo(canvas, endType, positionEdit, demoF);

        } else {
            canvas.save();
            canvas.drawBitmap(bitmapList.get(positionEdit), musicAlbumList.get(positionEdit).startX, musicAlbumList.get(positionEdit).startY, null);
            canvas.restore();
        }

    }

    /**
     * 设置动画
     *
     * @param canvas
     */
    public void onDemonstration(Canvas canvas, int frame) {

        // The end test uses the last album's frameEnd, which is the show's end only while ranges
        // stay in the order setAddAlbum builds. With an empty list nothing stops playback here, so
        // frame keeps counting while isPlay is true.
        if (musicAlbumList.size() > 0 && frame > musicAlbumList.get(musicAlbumList.size() - 1).frameEnd) {//最后一帧


            isPlay = false;
            // The listener hears the stop before the reset; the pass that detects the end draws no
            // album, only the background.
            mListener.setPlay(isPlay);
            // This writes the field, not the parameter. The caller in onDraw does not increment
            // the field once playback has stopped.
            this.frame = 1;
            return;

        }


        // Every album is tested on each pass and drawn in list order, so overlapping ranges would
        // paint later albums over earlier ones. With consecutive ranges and transition lengths
        // shorter than each range, one album matches per frame.
        for (int i = 0; i < musicAlbumList.size(); i++) {


            // Each album's frames form three phases, chosen by the else-if chain. With frameStart
            // 61, frameEnd 120, frameTimeStart 10 and frameTimeEnd 10: entry covers 61..71, hold covers 72..109,
            // and exit covers 110..120. Frame 109 also meets the exit test, but the hold branch
            // takes it first.
            if (frame >= musicAlbumList.get(i).frameStart && frame <= musicAlbumList.get(i).frameStart + musicAlbumList.get(i).frameTimeStart) {


                // The first album skips its entry transition, so the show opens on a still image.
                if (i == 0) {
                    canvas.save();
                    canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, null);
                    canvas.restore();
                } else {
                    // Later albums enter with their own animationStart code over frameTimeStart
                    // frames.
                    setAdmission(canvas, musicAlbumList.get(i).animationStart, i, frame);
                }

            } else if (frame > musicAlbumList.get(i).frameStart + musicAlbumList.get(i).frameTimeStart && frame < musicAlbumList.get(i).frameEnd - musicAlbumList.get(i).frameTimeEnd) {

                canvas.save();
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, null);
                canvas.restore();


            } else if (frame >= musicAlbumList.get(i).frameEnd - musicAlbumList.get(i).frameTimeEnd - 1 && frame <= musicAlbumList.get(i).frameEnd) {


                // The last album skips its exit transition, so the show ends on a still image
                // before the stop test fires.
                if (i == musicAlbumList.size() - 1) {
                    canvas.save();
                    canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, null);
                    canvas.restore();
                } else {
                    // Other albums leave with animationEnd; with consecutive ranges the next
                    // album's entry begins on the following frame, so one exit and the next entry
                    // never share a frame.
                    setAppearance(canvas, musicAlbumList.get(i).animationEnd, i, frame);
                }
            }

        }

    }


    /**
     * Draws album i during its entry phase. Each case derives progress p = (frame - frameStart) /
     * frameTimeStart, running from 0 to 1 across the phase, and turns it into an offset, alpha,
     * scale or angle that reaches the resting pose at p = 1. A code outside 0..20 matches no case,
     * so the album is not drawn on those frames.
     */
    public void setAdmission(Canvas canvas, int animationStart, int i, int frame) {

        // Alpha is reset because paint is shared and the fade cases leave it lowered.
        paint.setAlpha(255);

        switch (animationStart) {

            // Drawn with no paint, so this case ignores paint's alpha.
            case 0://无

                canvas.save();
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, null);
                canvas.restore();

                break;

            case 1://向左滑入

                canvas.save();
                // The offset starts at -(width - startX) and shrinks to 0. With width 1080, startX
                // 60 and frameTimeStart 10 it is -1020 at frameStart, -510 five frames later and 0
                // at frameStart + 10. A 960-wide image therefore starts with its right edge at x =
                // 0, just off the left side.
                float x = -(width - musicAlbumList.get(i).startX);
                x = x * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 2://向右滑入

                canvas.save();

                // Mirror of case 1 from the right: x = 1020 - 1020 * p, so the image's left edge
                // starts at 60 + 1020 = 1080, just past the right side.
                x = width - musicAlbumList.get(i).startX;
                x = x - x * ((float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 3://向上滑入

                canvas.save();
                // Vertical version of case 1 based on startY: for height 1920 and startY 690, the
                // offset goes from -1230 to 0, so a 540-high image starts with its bottom edge at
                // y = 0.
                float y = -(height - musicAlbumList.get(i).startY);
                y = y * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 4://向下滑入

                canvas.save();

                // Mirror of case 3 from below: the offset falls from +1230 to 0 in the same
                // example.
                y = height - musicAlbumList.get(i).startY;
                y = y - y * ((float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 5://淡入

                canvas.save();
                // Integer alpha: with frameTimeStart 10, frame offsets 0, 5 and 10 give 0, 127 and
                // 255. frameTimeStart must be above 0, because integer division by zero throws
                // ArithmeticException.
                paint.setAlpha((255 * (frame - musicAlbumList.get(i).frameStart)) / (musicAlbumList.get(i).frameTimeStart));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 6://由小到大

                canvas.save();

                // Scales both axes from 0.5 to 1.0 about the view centre; halfway through the
                // phase the factor is 0.75.
                x = 0.5f + (frame - musicAlbumList.get(i).frameStart) * 0.5f / (musicAlbumList.get(i).frameTimeStart);
                y = 0.5f + (frame - musicAlbumList.get(i).frameStart) * 0.5f / (musicAlbumList.get(i).frameTimeStart);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 7://由大到小

                canvas.save();

                // Starts at twice the size and shrinks to 1.0; with frameTimeStart 10, a frame
                // offset of 4 gives 1.6.
                x = 2 - (frame - musicAlbumList.get(i).frameStart) * 1f / (musicAlbumList.get(i).frameTimeStart);
                y = 2 - (frame - musicAlbumList.get(i).frameStart) * 1f / (musicAlbumList.get(i).frameTimeStart);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 8://旋转入

                canvas.save();

                // Combines the growth of case 6 with one full turn: the angle runs from 0 to 360
                // degrees about the view centre and ends upright.
                x = 0.5f + ((frame - musicAlbumList.get(i).frameStart) * 0.5f) / musicAlbumList.get(i).frameTimeStart;
                y = 0.5f + (frame - musicAlbumList.get(i).frameStart) * 0.5f / (musicAlbumList.get(i).frameTimeStart);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.rotate((float) (360 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart, width / 2f, height / 2f);

                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                break;

            case 9://中bottom顺时针入

                canvas.save();

                // The angle runs from -180 to 0 about the bottom centre (width / 2, height). At
                // -180 the image sits flipped below the view, and the rising angle swings it
                // clockwise up into place.
                canvas.rotate(0 + (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart - 180, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 10://中bottom逆时针入

                canvas.save();

                // The angle falls from 180 to 0 about the same pivot, so the image swings in
                // counter-clockwise from below.
                canvas.rotate(180 - (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 11://中top顺时针入

                canvas.save();

                // Same sweep as case 9 about the top centre, so the image starts flipped above the
                // view and turns clockwise down into place.
                canvas.rotate(0 + (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart - 180, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 12://中top逆时针入

                canvas.save();

                // Counter-clockwise version of case 11 about the top centre.
                canvas.rotate(180 - (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 13://左middle顺时针入

                canvas.save();

                // Pivot at the left middle (0, height / 2): the image starts flipped to the left
                // of the view and turns clockwise in.
                canvas.rotate(0 + (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart - 180, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;


            case 14://左middle逆时针入

                canvas.save();

                // Counter-clockwise version of case 13 about the left middle.
                canvas.rotate(180 - (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 15://右middle顺时针入

                canvas.save();

                // Pivot at the right middle (width, height / 2), so the image starts to the right
                // of the view.
                canvas.rotate(0 + (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart - 180, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 16://右middle逆时针入

                canvas.save();

                // Counter-clockwise version of case 15 about the right middle.
                canvas.rotate(180 - (float) (180 * (frame - musicAlbumList.get(i).frameStart)) / musicAlbumList.get(i).frameTimeStart, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;


            case 17://中开门入

                canvas.save();

                // Split door: the view is cut at width / 2 and each half is drawn with its own
                // clip. Because clipRect runs after translate, the clip moves with the image, so
                // each half slides as a unit from -width/2 or +width/2 to 0 and the halves meet at
                // the centre.
                x = -width / 2f;
                x = x * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                // save and restore isolate the two halves, so the second translate and clip start
                // from the untransformed canvas.
                canvas.save();

                x = width / 2f;
                x = x * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                break;


            case 18://上下开门入

                canvas.save();

                // Same split as case 17 cut at height / 2: the top half comes down from above and
                // the bottom half comes up from below.
                y = -height / 2f;
                y = y * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = height / 2f;
                y = y * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                break;


            case 19://中左右开门入

                canvas.save();

                // The top half slides in from the left and the bottom half from the right, each by
                // width - startX, so both halves start just outside opposite sides.
                x = -(width - musicAlbumList.get(i).startX);
                x = x * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width - musicAlbumList.get(i).startX;
                x = x * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 20://中上下开门入

                canvas.save();

                // The left half drops in from above and the right half rises from below, each
                // offset by height - startY.
                y = -(height - musicAlbumList.get(i).startY);
                y = y * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = (height - musicAlbumList.get(i).startY);
                y = y * (1 - (float) (frame - musicAlbumList.get(i).frameStart) / ((float) musicAlbumList.get(i).frameTimeStart));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


        }


    }


    /**
     * Draws album i during its exit phase, the reverse of setAdmission. Progress q = (frame -
     * frameEnd + frameTimeEnd) / frameTimeEnd runs from 0 at frameEnd - frameTimeEnd to 1 at
     * frameEnd. Each case starts from the resting pose and ends with the image fully moved, faded,
     * scaled or turned. A code outside 0..20 draws nothing.
     */
    public void setAppearance(Canvas canvas, int animationEnd, int i, int frame) {

        // Same alpha reset as in setAdmission; case 5 here lowers it again.
        paint.setAlpha(255);

        switch (animationEnd) {

            case 0:

                canvas.save();
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, null);
                canvas.restore();

                break;

            case 1://向左滑出

                canvas.save();
                // The offset grows from 0 to -(width - startX). With frameEnd 120, frameTimeEnd
                // 10, width 1080 and startX 60, frame 110 gives 0, frame 115 gives -510 and frame
                // 120 gives -1020.
                float x = -(width - musicAlbumList.get(i).startX);
                x = x * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 2://向右滑出

                canvas.save();
                // Mirror of case 1: the image moves right until its left edge reaches x = width.
                x = width - musicAlbumList.get(i).startX;
                x = x * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 3://向上滑出

                canvas.save();
                // Moves up by height - startY, so at frameEnd the image's bottom edge sits at y =
                // 0.
                float y = -(height - musicAlbumList.get(i).startY);
                y = y * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 4://向下滑出

                canvas.save();
                // Moves down by height - startY, so at frameEnd the image's top edge sits at y =
                // height.
                y = height - musicAlbumList.get(i).startY;
                y = y * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 5://淡出

                canvas.save();

                // Alpha falls from 255 to 0: for frameEnd 120 and frameTimeEnd 10, frames 110, 115
                // and 120 give 255, 127 and 0.
                paint.setAlpha(255 * (musicAlbumList.get(i).frameEnd - frame) / musicAlbumList.get(i).frameTimeEnd);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 6://由大到小

                canvas.save();

                // Scale shrinks from 1.0 at the start of the exit to 0.5 at frameEnd.
                x = 0.5f + (musicAlbumList.get(i).frameEnd - frame) * 0.5f / (musicAlbumList.get(i).frameTimeEnd);
                y = 0.5f + (musicAlbumList.get(i).frameEnd - frame) * 0.5f / (musicAlbumList.get(i).frameTimeEnd);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 7://由小到大

                canvas.save();

                // Scale grows from 1.0 to 2.0, so the image ends twice its size about the centre.
                x = 2 - (musicAlbumList.get(i).frameEnd - frame) * 1f / (musicAlbumList.get(i).frameTimeEnd);
                y = 2 - (musicAlbumList.get(i).frameEnd - frame) * 1f / (musicAlbumList.get(i).frameTimeEnd);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 8://旋转出

                canvas.save();

                // Shrinks to 0.5 while the angle falls from 360 to 0, so the image makes one full
                // counter-clockwise turn as it leaves.
                x = 0.5f + ((musicAlbumList.get(i).frameEnd - frame) * 0.5f) / musicAlbumList.get(i).frameTimeEnd;
                y = 0.5f + (musicAlbumList.get(i).frameEnd - frame) * 0.5f / (musicAlbumList.get(i).frameTimeEnd);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.rotate((float) (360 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd, width / 2f, height / 2f);

                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 9://中bottom逆时针出

                canvas.save();

                // The angle goes from 0 to -180 about the bottom centre, turning the image
                // counter-clockwise down below the view.
                canvas.rotate(0 + (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd - 180, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 10://中bottom顺时针出

                canvas.save();

                // The angle goes from 0 to 180 about the bottom centre, turning the image
                // clockwise down below the view.
                canvas.rotate(180 - (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 11://中top逆时针出

                canvas.save();

                // Counter-clockwise turn about the top centre, ending flipped above the view.
                canvas.rotate(0 + (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd - 180, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 12://中top顺时针出

                canvas.save();

                // Clockwise turn about the top centre, ending flipped above the view.
                canvas.rotate(180 - (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 13://左middle逆时针出

                canvas.save();

                // Counter-clockwise turn about the left middle, ending to the left of the view.
                canvas.rotate(0 + (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd - 180, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 14://左middle顺时针出

                canvas.save();

                // Clockwise turn about the left middle.
                canvas.rotate(180 - (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 15://右middle逆时针出

                canvas.save();

                // Counter-clockwise turn about the right middle, ending to the right of the view.
                canvas.rotate(0 + (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd - 180, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 16://右middle顺时针出

                canvas.save();

                // Clockwise turn about the right middle.
                canvas.rotate(180 - (float) (180 * (musicAlbumList.get(i).frameEnd - frame)) / musicAlbumList.get(i).frameTimeEnd, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 17://中开门出

                canvas.save();

                // Reverse of the entry door: the halves move apart from 0 to -width/2 and
                // +width/2, and each clip travels with its half.
                x = -width / 2f;
                x = x * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width / 2f;
                x = x * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 18://上下开门出

                canvas.save();

                // The top half moves up and the bottom half moves down, each by height / 2 at
                // frameEnd.
                y = -height / 2f;
                y = y * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = height / 2f;
                y = y * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 19:    //中左右开门出

                canvas.save();

                // The top half leaves to the left and the bottom half to the right, each by width
                // - startX.
                x = -(width - musicAlbumList.get(i).startX);
                x = x * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width - musicAlbumList.get(i).startX;
                x = x * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 20://中上下开门出

                canvas.save();

                // The left half moves up and the right half moves down, each by height - startY.
                y = -(height - musicAlbumList.get(i).startY);
                y = y * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = (height - musicAlbumList.get(i).startY);
                y = y * ((frame - musicAlbumList.get(i).frameEnd) + (musicAlbumList.get(i).frameTimeEnd)) / ((float) musicAlbumList.get(i).frameTimeEnd);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;
        }

    }


    /**
     * Preview version of setAdmission: the same effects, but progress is frame / demoFrame, where
     * frame is the preview step demoF from 1 to demoFrame, so the p = 0 pose is never shown. There
     * is no case 0 because onStartEditBg calls this only when startType is above 0. demoFrame is
     * at least 1 whenever this runs, since onDraw steps only while demoF < demoFrame.
     */
    public void setAdmissionDemo(Canvas canvas, int animationStart, int i, int frame) {

        paint.setAlpha(255);

        switch (animationStart) {

            case 1://向左滑入

                canvas.save();
                float x = -(width - musicAlbumList.get(i).startX);
                // With demoFrame 6 the offset factor goes 5/6, 4/6 and so on down to 0, so six
                // redraws bring the image in.
                x = x * (1 - (float) (frame) / ((float) demoFrame));
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 2://向右滑入

                canvas.save();

                x = width - musicAlbumList.get(i).startX;
                x = x - x * ((float) (frame) / ((float) demoFrame));
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 3://向上滑入

                canvas.save();
                float y = -(height - musicAlbumList.get(i).startY);
                y = y * (1 - (float) (frame) / ((float) demoFrame));
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 4://向下滑入

                canvas.save();

                y = height - musicAlbumList.get(i).startY;
                y = y - y * ((float) (frame) / ((float) demoFrame));
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 5://淡入

                canvas.save();
                // For demoFrame 6, alpha runs 42, 85, 127, 170, 212 and 255 across the steps.
                paint.setAlpha((255 * (frame)) / (demoFrame));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 6://由小到大

                canvas.save();

                // Step 3 of 6 gives 0.5 + 3 * 0.5 / 6 = 0.75.
                x = 0.5f + (frame) * 0.5f / (demoFrame);
                y = 0.5f + (frame) * 0.5f / (demoFrame);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 7://由大到小

                canvas.save();

                // Step 3 of 6 gives 2 - 3 / 6 = 1.5.
                x = 2 - (frame) * 1f / (demoFrame);
                y = 2 - (frame) * 1f / (demoFrame);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 8://旋转入

                canvas.save();

                x = 0.5f + ((frame) * 0.5f) / demoFrame;
                y = 0.5f + (frame) * 0.5f / (demoFrame);

                canvas.scale(x, y, width / 2f, height / 2f);
                // With demoFrame 6 the image turns 60 degrees per step, reaching 360 on the last
                // step.
                canvas.rotate((float) (360 * (frame)) / demoFrame, width / 2f, height / 2f);

                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                break;

            case 9://中bottom顺时针入

                canvas.save();

                // The pivots in cases 9 to 16 match setAdmission's; only the source of progress
                // differs.
                canvas.rotate(0 + (float) (180 * (frame)) / demoFrame - 180, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 10://中bottom逆时针入

                canvas.save();

                canvas.rotate(180 - (float) (180 * (frame)) / demoFrame, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 11://中top顺时针入

                canvas.save();

                canvas.rotate(0 + (float) (180 * (frame)) / demoFrame - 180, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 12://中top逆时针入

                canvas.save();

                canvas.rotate(180 - (float) (180 * (frame)) / demoFrame, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 13://左middle顺时针入

                canvas.save();

                canvas.rotate(0 + (float) (180 * (frame)) / demoFrame - 180, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;


            case 14://左middle逆时针入

                canvas.save();

                canvas.rotate(180 - (float) (180 * (frame)) / demoFrame, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 15://右middle顺时针入

                canvas.save();

                canvas.rotate(0 + (float) (180 * (frame)) / demoFrame - 180, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 16://右middle逆时针入

                canvas.save();

                canvas.rotate(180 - (float) (180 * (frame)) / demoFrame, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;


            case 17://中开门入

                canvas.save();

                // Same clip-after-translate pairing as setAdmission's case 17, so each half slides
                // with its own clip.
                x = -width / 2f;
                x = x * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width / 2f;
                x = x * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                break;


            case 18://上下开门入

                canvas.save();

                y = -height / 2f;
                y = y * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = height / 2f;
                y = y * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                break;


            case 19://中左右开门入

                canvas.save();

                // The top half comes from the left and the bottom half from the right, as in
                // setAdmission's case 19.
                x = -(width - musicAlbumList.get(i).startX);
                x = x * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width - musicAlbumList.get(i).startX;
                x = x * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 20://中上下开门入

                canvas.save();

                // The left half comes from above and the right half from below, as in
                // setAdmission's case 20.
                y = -(height - musicAlbumList.get(i).startY);
                y = y * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = (height - musicAlbumList.get(i).startY);
                y = y * (1 - (float) (frame) / ((float) demoFrame));

                canvas.translate(0, y);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


        }


    }


    /**
     * Preview version of setAppearance: progress is frame / demoFrame, with frame being demoF from
     * 1 to demoFrame, so the last step shows the album fully gone. On the pass after that, onDraw
     * draws it at rest again. There is no case 0, for the same reason as in setAdmissionDemo.
     */
    public void setAppearanceDemo(Canvas canvas, int animationEnd, int i, int frame) {

        paint.setAlpha(255);

        switch (animationEnd) {

            case 1://向左滑出

                canvas.save();
                float x = -(width - musicAlbumList.get(i).startX);
                // With demoFrame 6, width 1080 and startX 60, the offset is -170 at step 1 and
                // -1020 at step 6.
                x = x * ((frame)) / ((float) demoFrame);
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 2://向右滑出

                canvas.save();
                x = width - musicAlbumList.get(i).startX;
                x = x * ((frame)) / ((float) demoFrame);
                canvas.translate(x, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 3://向上滑出

                canvas.save();
                float y = -(height - musicAlbumList.get(i).startY);
                y = y * ((frame)) / ((float) demoFrame);
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 4://向下滑出

                canvas.save();
                y = height - musicAlbumList.get(i).startY;
                y = y * ((frame)) / ((float) demoFrame);
                canvas.translate(0, y);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;

            case 5://淡出

                canvas.save();

                // For demoFrame 6, alpha runs 212, 170, 127, 85, 42 and 0 across the steps.
                paint.setAlpha(255 * (demoFrame - frame) / demoFrame);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();
                break;

            case 6://由大到小

                canvas.save();

                // Step 3 of 6 gives 0.5 + 3 * 0.5 / 6 = 0.75, halfway down to 0.5.
                x = 0.5f + (demoFrame - frame) * 0.5f / (demoFrame);
                y = 0.5f + (demoFrame - frame) * 0.5f / (demoFrame);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 7://由小到大

                canvas.save();

                // Step 3 of 6 gives 2 - 3 / 6 = 1.5, halfway up to 2.
                x = 2 - (demoFrame - frame) * 1f / (demoFrame);
                y = 2 - (demoFrame - frame) * 1f / (demoFrame);

                canvas.scale(x, y, width / 2f, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 8://旋转出

                canvas.save();

                x = 0.5f + ((demoFrame - frame) * 0.5f) / demoFrame;
                y = 0.5f + (demoFrame - frame) * 0.5f / (demoFrame);

                canvas.scale(x, y, width / 2f, height / 2f);
                // With demoFrame 6 the angle is 300 at step 1 and 0 at step 6.
                canvas.rotate((float) (360 * (demoFrame - frame)) / demoFrame, width / 2f, height / 2f);

                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 9://中bottom逆时针出

                canvas.save();

                // With demoFrame 6 the angle is -30 at step 1 and -180 at step 6.
                canvas.rotate(0 + (float) (180 * (demoFrame - frame)) / demoFrame - 180, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 10://中bottom顺时针出

                canvas.save();

                // With demoFrame 6 the angle is 30 at step 1 and 180 at step 6.
                canvas.rotate(180 - (float) (180 * (demoFrame - frame)) / demoFrame, width / 2f, height);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 11://中top逆时针出

                canvas.save();

                canvas.rotate(0 + (float) (180 * (demoFrame - frame)) / demoFrame - 180, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 12://中top顺时针出

                canvas.save();

                canvas.rotate(180 - (float) (180 * (demoFrame - frame)) / demoFrame, width / 2f, 0);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 13://左middle逆时针出

                canvas.save();

                canvas.rotate(0 + (float) (180 * (demoFrame - frame)) / demoFrame - 180, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 14://左middle顺时针出

                canvas.save();

                canvas.rotate(180 - (float) (180 * (demoFrame - frame)) / demoFrame, 0, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 15://右middle逆时针出

                canvas.save();

                canvas.rotate(0 + (float) (180 * (demoFrame - frame)) / demoFrame - 180, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 16://右middle顺时针出

                canvas.save();

                canvas.rotate(180 - (float) (180 * (demoFrame - frame)) / demoFrame, width, height / 2f);
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 17://中开门出

                canvas.save();

                x = -width / 2f;
                // The halves move apart by width / 2 at the final step, each clipped to its own
                // side.
                x = x * ((frame)) / ((float) demoFrame);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width / 2f;
                x = x * ((frame)) / ((float) demoFrame);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 18://上下开门出

                canvas.save();

                y = -height / 2f;
                y = y * ((frame)) / ((float) demoFrame);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = height / 2f;
                y = y * ((frame)) / ((float) demoFrame);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 19:    //中左右开门出

                canvas.save();

                // The top half leaves left and the bottom half leaves right, by width - startX at
                // the last step.
                x = -(width - musicAlbumList.get(i).startX);
                x = x * ((frame)) / ((float) demoFrame);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, 0, width, height / 2));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                x = width - musicAlbumList.get(i).startX;
                x = x * ((frame)) / ((float) demoFrame);

                canvas.translate(x, 0);
                canvas.clipRect(new Rect(0, height / 2, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;


            case 20://中上下开门出

                canvas.save();

                // The left half rises and the right half drops, by height - startY at the last
                // step.
                y = -(height - musicAlbumList.get(i).startY);
                y = y * ((frame)) / ((float) demoFrame);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(0, 0, width / 2, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();


                canvas.save();

                y = (height - musicAlbumList.get(i).startY);
                y = y * ((frame)) / ((float) demoFrame);

                canvas.translate(0, y);
                canvas.clipRect(new Rect(width / 2, 0, width, height));
                canvas.drawBitmap(bitmapList.get(i), musicAlbumList.get(i).startX, musicAlbumList.get(i).startY, paint);
                canvas.restore();

                break;
        }

    }
}
