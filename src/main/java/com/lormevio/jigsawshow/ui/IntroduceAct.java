/*
 * Shows an introduction screen for one editing feature chosen by the launching intent. setView
 * reads the "title" extra, displays it, picks a tip text, background image and effectType from it,
 * and then shows a banner ad. The start button forwards to the next screen according to
 * effectType, and img_black closes the screen. initView must bind the views before setListener and
 * setView use them, and onDestroy releases the banner.
 */
package com.lormevio.jigsawshow.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.commont.base.BaseActivity;
import com.lormevio.commont.utils.StatusBarUtil;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.ad.BannerAdHelper;

/**
 * Registers itself as the click listener for both clickable views, so onClick dispatches on the
 * clicked view's id.
 */
public class IntroduceAct extends BaseActivity implements View.OnClickListener {
    /**
     * Created with the activity, shown at the end of setView and destroyed in onDestroy.
     */
    private final BannerAdHelper bannerAdManager = new BannerAdHelper();
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_start_now)
    TextView tv_start_now;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Title extra from the launching intent. It stays null when the intent carries no extras.
     */
    private String title;

    @Override // com.lormevio.commont.base.BaseActivity
    protected void initView() {
        setContentView(R.layout.activity_introduce);
        // Binds the @BindView fields from the layout set just above. Binding before setContentView
        // would find none of the ids.
        ButterKnife.bind(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Built on every click but only passed on along the image-list path.
        Bundle bundle = new Bundle();
        int id = v.getId();
        // Dispatches by id: img_black finishes, tv_start_now navigates, and any other id does
        // nothing. For example, with effectType 8 a tap on start puts type=8 in the bundle and
        // opens ImgListAct.
        if (id != R.id.img_black) {
            if (id == R.id.tv_start_now) {
                // effectType 3 opens the collage list without any extras.
                if (this.effectType == 3) {
                    startIntent(JigsawPuzzleListAct.class);
                    return;
                }
                bundle.putInt("type", this.effectType);
                startIntent(ImgListAct.class, bundle);
                return;
            }
            return;
        }
        finish();
    }

    @Override // com.lormevio.commont.base.BaseActivity
    protected void setListener() {
        // Needs initView's binding to have run first; otherwise these fields are null.
        this.img_black.setOnClickListener(this);
        this.tv_start_now.setOnClickListener(this);
    }

    // Effect chosen from the title; 3 opens the collage list, others go to the image list as "type"
    private int effectType = 0;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override // com.lormevio.commont.base.BaseActivity
    protected void setView() {
        setActivityName(IntroduceAct.class.getSimpleName());
        // On API 23 and up, the status bar is made translucent with light-mode styling, and
        // rl_title gets top padding equal to the status bar height so the title is not drawn under
        // it.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.StatusBarLightMode(this, true);
            this.rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        // Without extras, title, tip, background and effectType keep their defaults, and only the
        // ad is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.title = bundle.getString("title");
            this.tv_title.setText(this.title);
            String str = this.title;
            // Each recognised title sets effectType, a tip and a background. Two titles fall
            // through to the same value, 7. An unmatched title keeps effectType 0 and leaves the
            // tip and background as the layout defines them.
            switch (str) {
                case "擦除式抠图":
                    this.effectType = 8;
                    this.tv_tip.setText("给您带来最细节的抠图方式");
                    this.img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_erase_matting));
                    break;
                case "拼图":
                    this.effectType = 3;
                    this.tv_tip.setText("用经典熟悉的方式\n打造你的组合相册");
                    this.img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_collage));
                    break;
                case "色散":
                    this.effectType = 0;
                    this.tv_tip.setText("这一效果绝对会让你目瞪口呆！");
                    // Glide loads this background and shows white while loading and on failure,
                    // unlike the cases that set the drawable directly.
                    Glide.with(this).load(R.mipmap.ic_ss).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(this.img_bg);
                    break;
                case "万花筒":
                    this.effectType = 1;
                    this.tv_tip.setText("能让你喜欢的任何图片\n以万花筒的方式显示成背景！");
                    this.img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_wht));
                    break;
                case "小星球":
                    this.effectType = 4;
                    this.tv_tip.setText("将任何景观变成小行星");
                    this.img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_small_planet_));
                    break;
                case "百叶窗":
                    this.effectType = 2;
                    this.tv_tip.setText("将整张图片分割成碎片！");
                    this.img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_window_shades));
                    break;
                case "双倍曝光":
                    this.effectType = 6;
                    this.tv_tip.setText("将您最好的肖像融合美丽的场景");
                    this.img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_title_list01));
                    break;
                case "图像修复":
                case "智能消除":
                    this.effectType = 7;
                    this.tv_tip.setText("使用这一强大的工具移除斑点和照片炸弹\n完美清除瑕疵！");
                    Glide.with(this).load(R.mipmap.ic_txxf).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(this.img_bg);
                    break;
                default:
                    break;
            }
        }
        this.bannerAdManager.show(this, this.fl_banner);
    }

    @Override
    protected void onDestroy() {
        // The ad is released before super.onDestroy runs.
        this.bannerAdManager.destroy();
        super.onDestroy();
    }
}
