/*
 * Lets the user edit one photo inside a template card and save the framed result as a PNG. setView
 * reads the image path from the launch extras, runs the entry animations and builds the filter
 * strip. It then calls updateTemplateRatio, which waits for layout, sizes the card, decodes the
 * image on a worker thread and hands it to the ParalleEyeView. Taps and the seek bar reach that
 * view through onClick, filterListener and marginListener, and a replacement image arrives through
 * onActivityResult. tv_next snapshots rl_save and compressAndSave writes it, triggers a media scan
 * and opens SaveSuccessAct.
 */
package com.lormevio.jigsawshow.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.BeautyUtil;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.ImageCompressKits;
import com.lormevio.commont.utils.ImgUtils;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.config.AppConfig;
import com.lormevio.jigsawshow.ui.adapter.FilterAdapter;
import com.lormevio.jigsawshow.ui.widgit.ParalleEyeView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ParallelEyeAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.cv_template)
    CardView cv_template;
    @BindView(R.id.rl_template)
    RelativeLayout rl_template;
    @BindView(R.id.pev_template)
    ParalleEyeView pev_template;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.cv_title)
    CardView cv_title;
    @BindView(R.id.cv_edit)
    CardView cv_edit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.img_margin)
    ImageView img_margin;
    @BindView(R.id.ll_margin)
    LinearLayout ll_margin;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.sb_margin)
    SeekBar sb_margin;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.rv_filter)
    RecyclerView rv_filter;
    @BindView(R.id.img_replace)
    ImageView img_replace;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.img_flip_x)
    ImageView img_flip_x;
    @BindView(R.id.img_flip_y)
    ImageView img_flip_y;

    /**
     * Path read from the "imgPath" launch extra; it stays null when no extras were passed.
     */
    private String imagePath;
    private String savePath;
    /**
     * Card size chosen by updateTemplateRatio, kept so the worker thread can pass it to setHeightS
     * afterwards.
     */
    private int templateWidth;
    private int templateHeight;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * Static and set to 100 only for PNG or unknown extensions, so its value carries over between
     * saves and instances.
     */
    private static int compressQuality;
    /**
     * Latest decoded image, written from worker threads in both updateTemplateRatio and
     * onActivityResult.
     */
    private Bitmap bitmap;
    /**
     * One 0/1 flag per filter, shared with FilterAdapter. Only the tapped position holds 1.
     */
    private ArrayList<Integer> selectedFlags = new ArrayList<>();
    private FilterAdapter filterAdapter;

    private FilterAdapter.OnFilterClickListener filterListener = new FilterAdapter.OnFilterClickListener() {
        @Override
        public void onItemClick(View itemView, int position, float[] item) {
            // Clears every flag before marking the tapped one, so exactly one filter shows as
            // selected once the adapter refreshes.
            for(int i=0;i<selectedFlags.size();i++){
                selectedFlags.set(i,0);
            }
            selectedFlags.set(position,1);
            filterAdapter.notifyDataSetChanged();
            ColorMatrix flipMatrix = new ColorMatrix();
            // item is copied into the ColorMatrix as its 4x5 entries and then applied to the whole
            // template image.
            flipMatrix.set(item);
            pev_template.setFilter(flipMatrix);
        }
    };

    private SeekBar.OnSeekBarChangeListener marginListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int Progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_margin: {
                    // Progress is halved before dip2px is applied. For example, progress 40 gives
                    // 20.0F, so the margin moves in steps of half a unit per tick.
                    pev_template.setMargin(CommonUtils.dip2px(Progress / 2.0F));
                }
                break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void initAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // Only the slide-out is shortened to 200 ms; the slide-in keeps the duration from its
        // resource.
        slideOutAnim.setDuration(200);
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_parallel_eye);
        // Must follow setContentView, since the bindings look the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is read before the result code is checked. It is used only when the result
        // is RESULT_OK for PictureConfig.CHOOSE_REQUEST, and then only its first item.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (RESULT_OK == (resultCode) && requestCode == PictureConfig.CHOOSE_REQUEST) {//图片选择结果回调
            createDlg();
            // Decoding, downscaling and rotation run off the UI thread while the dialog from
            // createDlg stays visible until closeDlg.
            new Thread(() -> {
                bitmap = CommonUtils.getDiskBitmap(selectList.get(0).getPath());
                // 判断图片大小 如果 大于10M 就压缩图片
                int size = ImgUtils.getBitmapSize(bitmap);
                // Images over 10,000,000 by ImgUtils.getBitmapSize go through sizeCompress(2, ...)
                // once. A larger result is not checked again.
                if (size > 10000000) {
                    bitmap = ImgUtils.sizeCompress(2, bitmap);
                }
                int angle = ImageCompressKits.readPictureDegree(selectList.get(0).getPath());
                // The bitmap is rotated only when readPictureDegree reports a non-zero angle for
                // the chosen file.
                if (angle != 0) {
                    Bitmap b1 = ImageCompressKits.rotateBitmap(bitmap, angle);
                    bitmap = b1;
                }

                pev_template.setImgPath(bitmap);
                closeDlg();
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭
            case R.id.img_close: {
                this.finish();
            }
            break;
            // 边距
            case R.id.img_margin: {
                // The margin and filter panels never show together. Opening one slides the other
                // out, and tapping the icon of a panel that is already visible does nothing.
                if (ll_margin.getVisibility() == View.GONE) {
                    // 开始
                    ll_margin.startAnimation(slideInAnim);
                    ll_margin.setVisibility(View.VISIBLE);
                    if (rl_filter.getVisibility() == View.VISIBLE) {
                        // 开始
                        rl_filter.startAnimation(slideOutAnim);
                        rl_filter.setVisibility(View.GONE);
                    }
                }
            }
            break;
            case R.id.img_filter: {
                if (rl_filter.getVisibility() == View.GONE) {
                    // 开始
                    rl_filter.startAnimation(slideInAnim);
                    rl_filter.setVisibility(View.VISIBLE);
                    if (ll_margin.getVisibility() == View.VISIBLE) {
                        // 开始
                        ll_margin.startAnimation(slideOutAnim);
                        ll_margin.setVisibility(View.GONE);
                    }
                }
            }
            break;
            case R.id.img_replace: {
                // Asks for one image through ImgUtils.getImagUrl with PictureMimeType.ofImage().
                ImgUtils.getImagUrl(this, PictureMimeType.ofImage(), 1, false);
            }
            break;
            case R.id.img_rotate: {
                pev_template.setRotate();
            }
            break;
            case R.id.img_flip_x: {
                pev_template.setFlipX();
            }
            break;
            case R.id.img_flip_y: {
                pev_template.setFlipY();
            }
            break;
            // 完成
            case R.id.tv_next: {
                createDlg();
                // Makes sure the AppConfig.IMAGE_SAVE directory exists before a file path inside
                // it is built.
                File file = new File(AppConfig.IMAGE_SAVE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Uses the .png extension so compressAndSave picks PNG at quality 100. The
                // millisecond timestamp keeps successive saves from sharing a name.
                savePath = AppConfig.IMAGE_SAVE + "png_" + System.currentTimeMillis() + ".png";
                // The snapshot is drawn here on the UI thread, where view drawing belongs. The
                // lambda below captures it as bmp.
                Bitmap bmp = captureView(rl_save);
                new Thread(() -> {
                    // The snapshot is taken on the UI thread above; the file write runs on a worker
                    // thread and the dialog stays up until it finishes.
                    compressAndSave(this, bmp, savePath);
                    closeDlg();
                }).start();

            }
            break;
        }
    }

    @Override
    protected void setListener() {
        img_close.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        img_margin.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_replace.setOnClickListener(this);
        img_rotate.setOnClickListener(this);
        img_flip_x.setOnClickListener(this);
        img_flip_y.setOnClickListener(this);

        sb_margin.setOnSeekBarChangeListener(marginListener);
        // filterAdapter is created in setView, so setView has to run before this method or this
        // line dereferences null.
        filterAdapter.setListener(filterListener);

    }

    @Override
    protected void setView() {
        setActivityName(ParallelEyeAct.class.getSimpleName());
        // The status bar is made translucent only on API 23 and up. The title is then padded down
        // by the status bar height so it is not drawn under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        Bundle bs = getIntent().getExtras();
        if (bs != null) {
            imagePath = bs.getString("imgPath");
        }

        // 从左进入
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_template, -BaseApplication.getDisplayWidth(), 0, 0, 0, 800);

        // 从上进入
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_title, 0, 0, -(StatusBarUtil.getStatusBarHeight(this) + CommonUtils.dip2px(45)), 0, 600);

        // 从右进入
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(cv_edit, BaseApplication.getDisplayWidth(), 0, 0, 0, 600);

        // 从底部进入
        com.lormevio.commont.utils.AnimationUtils.onAnimationX(rl_bottom, 0, 0, CommonUtils.dip2px(160), 0, 800);

        // selectedFlags gets one entry per BeautyUtil.filter item, so any adapter position passed
        // to filterListener's set call stays in range.
        for (int i = 0; i < BeautyUtil.filter.length; i++) {
            selectedFlags.add(0);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_filter.setLayoutManager(layoutManager);

        // The adapter gets the same selectedFlags list, so flags changed in filterListener appear
        // after notifyDataSetChanged.
        filterAdapter = new FilterAdapter(this, BeautyUtil.filter, selectedFlags);
        rv_filter.setAdapter(filterAdapter);
        // Starts with the 1:1 layout. Animations load after it, but before any panel tap can use
        // them.
        updateTemplateRatio(0);
        initAnimations();

    }

    public void updateTemplateRatio(int index) {
        // Posted to rl_template so the sizing runs after layout, when getWidth and getHeight
        // report real sizes instead of 0.
        rl_template.post(() -> {
            // 20 dp is taken from each dimension as padding, and the card is fitted inside the
            // remaining box.
            int withPadding = CommonUtils.dip2px(20);
            int heightPadding = CommonUtils.dip2px(20);
            int itemWidth = rl_template.getWidth() - withPadding;
            int itemHeight = rl_template.getHeight() - heightPadding;
            RelativeLayout.LayoutParams cvParams = (RelativeLayout.LayoutParams) cv_template.getLayoutParams();
            switch (index) {
                case 0: {//1:1方形
                    // Square case: the shorter side wins. For example, a 1000x800 box gives an
                    // 800x800 card.
                    if (itemWidth > itemHeight) {
                        //和height相等
                        cvParams.width = itemHeight;
                        cvParams.height = itemHeight;
                    } else {
                        //和width相等
                        cvParams.width = itemWidth;
                        cvParams.height = itemWidth;
                    }
                }
                break;
                case 1: {//4:3
                    // Yields width:height of 3:4 by integer math. For example, a 900x1000 box has
                    // 3600 > 3000, so the card is 750x1000. A 600x1000 box gives 600x800.
                    if (itemWidth * 4 > itemHeight * 3) {
                        //和height相等
                        cvParams.width = itemHeight * 3 / 4;
                        cvParams.height = itemHeight;
                    } else {
                        //和width相等
                        cvParams.width = itemWidth;
                        cvParams.height = itemWidth * 4 / 3;
                    }
                }
                break;
                case 2: {//3:4
                    // Yields 4:3. For example, a 1000x600 box has 3000 > 2400, so the card is
                    // 800x600.
                    if (itemWidth * 3 > itemHeight * 4) {
                        //和height相等
                        cvParams.width = itemHeight * 4 / 3;
                        cvParams.height = itemHeight;
                    } else {
                        //和width相等
                        cvParams.width = itemWidth;
                        cvParams.height = itemWidth * 3 / 4;
                    }
                }
                break;
                case 3: {//16:9
                    // Yields 9:16. For example, a 1000x1600 box has 16000 > 14400, so the card is
                    // 900x1600. Division truncates, so odd sizes lose a pixel.
                    if (itemWidth * 16 > itemHeight * 9) {
                        //和height相等
                        cvParams.width = itemHeight * 9 / 16;
                        cvParams.height = itemHeight;
                    } else {
                        //和width相等
                        cvParams.width = itemWidth;
                        cvParams.height = itemWidth * 16 / 9;
                    }
                }
                break;
                case 4: {//9:16
                    if (itemWidth * 9 > itemHeight * 16) {
                        //和height相等
                        cvParams.width = itemHeight * 16 / 9;
                        cvParams.height = itemHeight;
                    } else {
                        //和width相等
                        cvParams.width = itemWidth;
                        cvParams.height = itemWidth * 9 / 16;
                    }
                }
                break;
            }
            // An index outside 0 to 4 leaves the card's existing layout params in place, and they
            // are still stored and applied.
            templateWidth = cvParams.width;
            templateHeight = cvParams.height;
            cv_template.setLayoutParams(cvParams);
            createDlg();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bitmap = CommonUtils.getDiskBitmap(imagePath);
                    // An unreadable or missing imagePath ends the load here. The dialog closes and
                    // the view gets no image.
                    if (bitmap == null) {
                        closeDlg();
                        return;
                    }
                    // 判断图片大小 如果 大于10M 就压缩图片
                    int size = ImgUtils.getBitmapSize(bitmap);
                    if (size > 10000000) {
                        bitmap = ImgUtils.sizeCompress(2, bitmap);
                    }
                    int angle = ImageCompressKits.readPictureDegree(imagePath);

                    if (angle != 0) {
                        Bitmap b1 = ImageCompressKits.rotateBitmap(bitmap, angle);
                        bitmap = b1;
                    }
                    // setHeightS is posted back to the UI thread because it updates the view,
                    // using the size stored just before the thread started.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pev_template.setHeightS(bitmap, templateWidth, templateHeight);
                        }
                    });
                    closeDlg();
                }
            }).start();

        });
    }

    /**
     * 保存Bitmap为图片文件
     */
    public boolean compressAndSave(Context context, Bitmap bitmap, String path) {
        if (bitmap == null)
            return false;

        File file = new File(path);
        String ext = file.getAbsolutePath();
        // The format is taken from the text after the last dot, lowercased. A path with no dot
        // yields the whole path and so falls to PNG.
        String format = ext.substring(ext.lastIndexOf(".") + 1).toLowerCase();

        Bitmap.CompressFormat mFormat;
        switch (format) {
            case "jpg":
            case "jpeg":
                // The JPEG branch leaves compressQuality as it is, so it uses whatever value the
                // static field already holds.
                mFormat = Bitmap.CompressFormat.JPEG;
                break;
            case "png":
                mFormat = Bitmap.CompressFormat.PNG;
                compressQuality = 100;
                break;
            default:
                mFormat = Bitmap.CompressFormat.PNG;
                compressQuality = 100;
                break;
        }


        // An existing file at the path is deleted first; if the delete fails, nothing is written
        // and false is returned.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        try {
            // try-with-resources closes the stream even if compress or flush throws, and the outer
            // catch then turns that into false.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(mFormat, compressQuality, fos);
                fos.flush();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            BaseApplication.sContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            // The success screen opens only after the file is written, and receives its path under
            // the key "path". An exception here also makes the method return false.
            startIntent(SaveSuccessAct.class, bundle);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 将 View 生成 Bitmap
     */
    public static Bitmap captureView(View view) {
        // 如果是ImageView，直接取其Bitmap
        if (view instanceof ImageView) {
            // For an ImageView holding a BitmapDrawable, the drawable's own bitmap object is
            // returned without drawing.
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        view.clearFocus();
        // Any other view is drawn into a new ARGB_8888 bitmap of its current size. A view that has
        // not been laid out has zero size, which makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done; the bitmap keeps the
            // rendered pixels.
            canvas.setBitmap(null);
        }
        return bitmap;
    }
}
