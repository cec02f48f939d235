/*
 * Robolectric tests that pin down CutView's crop-box geometry, DemoProgressDialog's show and
 * release behaviour, and ImgListAct's replace-pick and delete paths. The CutView cases build a
 * laid-out view with cutView and drive it with drag. The list cases seed one stored image entry
 * and its two files through listWithOne, start the activity, then click through it with tapFirst
 * and idle so posted work runs before the checks. Each case asserts a visible outcome: box
 * coordinates, dialog state, the activity result, files on disk and the stored JSON.
 */
package com.lormevio.jigsawshow.ui;

import static com.lormevio.jigsawshow.ui.ImageToolsJobsTest.drag;
import static com.lormevio.jigsawshow.ui.ImageToolsJobsTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.dialog.DemoProgressDialog;
import com.lormevio.jigsawshow.ui.widgit.CutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

/** Rules the image tools rest on: the crop box, the progress dialog, the image list's replace and delete. */
@RunWith(RobolectricTestRunner.class)
public class ImageToolsRulesTest {

    /**
     * Measures and lays out a CutView at exactly w by h pixels, because the box coordinates
     * asserted below are computed from the laid-out size.
     */
    static CutView cutView(int w, int h) {
        CutView v = new CutView(RuntimeEnvironment.getApplication());
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        return v;
    }

    @Test
    public void cutView_ratioBoxIsTheLargestCentredOneAndFreeBoxIsTheWholeView() {
        CutView v = cutView(300, 100);
        v.setScale(3); // 4:3, as ImgClipAct asks
        // With a 300 by 100 view and 4:3, the box takes the full height of 100 and a width of
        // 133.33, centred: (300 - 133.33) / 2 gives 83.33, and 83.33 + 133.33 gives 216.67.
        assertArrayEquals(new float[]{83.33f, 0, 216.67f, 100}, v.getCutArr(), 0.01f);
        v.setScale(0); // free, as VideoClipAct asks
        assertArrayEquals(new float[]{0, 0, 300, 100}, v.getCutArr(), 0.01f);
        // A ratio of 0.5 gives a box 0.5 * 100 = 50 wide, so centring places it from 125 to 175,
        // while getRectWidth still reports the view's full 300.
        v.setIsTogether(0.5f); // DemonstrationAct locks to the screen's ratio
        assertArrayEquals(new float[]{125, 0, 175, 100}, v.getCutArr(), 0.01f);
        assertEquals(300, v.getRectWidth());
    }

    @Test
    public void cutView_cornerResizesKeepingRatioUnlessSizeLockedThenBoxOnlyMovesInsideTheView() {
        CutView v = cutView(400, 300);
        v.setScale(1); // 1:1 -> 50..350 x 0..300
        // The 1:1 box in a 400 by 300 view is 300 square at x 50 to 350; pulling its bottom-right
        // corner from (350, 300) to (250, 200) shrinks it to 200 square while the top-left stays
        // at (50, 0).
        drag(v, 350, 300, 250, 200); // bottom-right corner in by 100
        assertArrayEquals(new float[]{50, 0, 250, 200}, v.getCutArr(), 0.01f);
        v.isSizeLock = true;
        // With isSizeLock set, the same kind of +100, +100 drag moves the whole 200 square box
        // from (50, 0) to (150, 100) without changing its size.
        drag(v, 245, 195, 345, 295); // at the same corner: now a move, not a resize
        assertArrayEquals(new float[]{150, 100, 350, 300}, v.getCutArr(), 0.01f);
        // A drag of +300 across and -400 up would push the box outside the view, so it is clamped:
        // the right edge at 400 gives left 200, and the top at 0 gives bottom 200.
        drag(v, 200, 200, 500, -200); // moved far out: stops at the view's edges
        assertArrayEquals(new float[]{200, 0, 400, 200}, v.getCutArr(), 0.01f);
    }

    @Test
    public void demoProgressDialog_showsProgressTextAndReleaseDismissesEvenAfterTheScreenHasGone() {
        org.robolectric.android.controller.ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        DemoProgressDialog d = new DemoProgressDialog();
        d.show(c.get());
        d.setProgress("37%");
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("37%", ((TextView) shown.findViewById(R.id.tv_progress)).getText().toString());
        // A back press must leave the dialog showing; only release closes it.
        shown.onBackPressed();
        assertTrue(shown.isShowing());
        d.release();
        assertFalse(shown.isShowing());
        d.show(c.get());
        // The dialog is shown again and its host activity destroyed; the two release calls that
        // follow pass only if neither throws once the activity is gone.
        c.pause().stop().destroy();
        d.release();
        d.release();
    }

    /** An ImgListAct holding one stored image (as an earlier import left it). */
    static ImgListAct listWithOne(File img, File cover, int replace) throws Exception {
        // Both files get one byte so they exist on disk; the JSON stored under wallpaperImgJson
        // points at their paths, and that entry is what ImgListAct loads as its single image.
        try (FileWriter w = new FileWriter(img)) { w.write("x"); }
        try (FileWriter w = new FileWriter(cover)) { w.write("x"); }
        BaseApplication.set("wallpaperImgJson", "[{\"videoPath\":\"" + img.getPath() + "\",\"coverPath\":\"" + cover.getPath() + "\"}]");
        // isReplace is passed straight through: the replace test uses 1 and the delete test uses
        // 0.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ImgListAct.class).putExtra("type", 0).putExtra("isReplace", replace);
        return Robolectric.buildActivity(ImgListAct.class, in).setup().get();
    }

    /**
     * The RecyclerView is measured and laid out at 320 by 400 first, because until layout runs it
     * has bound no view holders and the position lookup would return null; idle then runs the work
     * the click posts.
     */
    static void tapFirst(ImgListAct act) {
        RecyclerView rv = act.findViewById(R.id.rv_img_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    @Test
    public void imgList_replacePickHandsThePathBackInsteadOfOpeningAnEditor() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        ImgListAct act = listWithOne(new File(dir, "a.png"), new File(dir, "a_cover.png"), 1);
        tapFirst(act);
        // In replace mode the tap sets RESULT_OK with the stored image path under imgPath and
        // finishes, rather than starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(new File(dir, "a.png").getPath(), shadowOf(act).getResultIntent().getStringExtra("imgPath"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void imgList_deletingSelectedImageRemovesItsFilesAndTheStoredEntry() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File img = new File(dir, "b.png"), cover = new File(dir, "b_cover.png");
        ImgListAct act = listWithOne(img, cover, 0);
        // Enters selection mode, selects the only image, opens the delete confirmation and
        // confirms it; idle lets the removal finish before the file and JSON checks.
        act.findViewById(R.id.tv_choice).performClick();
        tapFirst(act);
        act.findViewById(R.id.tv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse(img.exists() || cover.exists());
        // The stored JSON becomes an empty array and the adapter is emptied to match.
        assertEquals("[]", BaseApplication.get("wallpaperImgJson", ""));
        assertEquals(0, ((RecyclerView) act.findViewById(R.id.rv_img_list)).getAdapter().getItemCount());
    }
}
