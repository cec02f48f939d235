/*
 * Lets the user edit a subtitle's text and style, and forwards every change to a host through
 * SubtitleCallback instead of drawing anything itself. The text field, a tabbed style panel
 * (colour, stroke, shadow, background, arrangement), four colour lists and six seek bars each
 * report through that callback. While the text is edited the style panel is hidden and the spacer
 * view_s is shown; a global layout listener on the decor view sizes view_s to the keyboard's
 * height so the controls stay above it. setCallback must be called before the user touches
 * anything, and restoreStyle only works once the views are bound.
 */
package com.lormevio.jigsawshow.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseFragment;
import com.lormevio.commont.utils.ColourUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.ColourBgEntity;
import com.lormevio.jigsawshow.ui.adapter.ColourWordAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

public class AddSubtitleFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_words)
    EditText et_words;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.img_complete)
    ImageView img_complete;

    @BindView(R.id.tv_style)
    TextView tv_style;

    @BindView(R.id.ll_style)
    LinearLayout ll_style;

    @BindView(R.id.tv_colour)
    TextView tv_colour;

    @BindView(R.id.tv_stroke)
    TextView tv_stroke;

    @BindView(R.id.tv_shadow)
    TextView tv_shadow;

    @BindView(R.id.tv_background)
    TextView tv_background;

    @BindView(R.id.tv_array)
    TextView tv_array;

    @BindView(R.id.rv_colour_color)
    RecyclerView rv_colour_color;

    @BindView(R.id.rv_stroke_color)
    RecyclerView rv_stroke_color;

    @BindView(R.id.rv_shadow_color)
    RecyclerView rv_shadow_color;

    @BindView(R.id.rv_background_color)
    RecyclerView rv_background_color;

    @BindView(R.id.tv_dotted_line)
    TextView tv_dotted_line;

    @BindView(R.id.tv_solid_line)
    TextView tv_solid_line;

    @BindView(R.id.tv_solid_color)
    TextView tv_solid_color;

    @BindView(R.id.img_level)
    ImageView img_level;

    @BindView(R.id.img_vertical)
    ImageView img_vertical;

    @BindView(R.id.tv_spacing_x)
    TextView tv_spacing_x;

    @BindView(R.id.sb_spacing_x)
    SeekBar sb_spacing_x;

    @BindView(R.id.tv_spacing_y)
    TextView tv_spacing_y;

    @BindView(R.id.sb_spacing_y)
    SeekBar sb_spacing_y;

    @BindView(R.id.tv_colour_transparency)
    TextView tv_colour_transparency;

    @BindView(R.id.sb_colour_transparency)
    SeekBar sb_colour_transparency;

    @BindView(R.id.ll_array)
    LinearLayout ll_array;

    @BindView(R.id.ll_background)
    LinearLayout ll_background;

    @BindView(R.id.ll_shadow)
    LinearLayout ll_shadow;

    @BindView(R.id.ll_colour)
    LinearLayout ll_colour;

    @BindView(R.id.ll_stroke)
    LinearLayout ll_stroke;

    @BindView(R.id.img_txt_l)
    ImageView img_txt_l;

    @BindView(R.id.img_txt_r)
    ImageView img_txt_r;

    @BindView(R.id.img_txt_c)
    ImageView img_txt_c;

    @BindView(R.id.img_txt_s)
    ImageView img_txt_s;

    @BindView(R.id.view_s)
    View view_s;

    @BindView(R.id.tv_stroke_progress)
    TextView tv_stroke_progress;

    @BindView(R.id.sb_stroke_size)
    SeekBar sb_stroke_size;

    @BindView(R.id.tv_shadow_progress)
    TextView tv_shadow_progress;

    @BindView(R.id.sb_shadow_size)
    SeekBar sb_shadow_size;

    @BindView(R.id.tv_fillet_progress)
    TextView tv_fillet_progress;

    @BindView(R.id.sb_background_fillet)
    SeekBar sb_background_fillet;

    @BindView(R.id.ll_stroke_progress)
    LinearLayout ll_stroke_progress;

    @BindView(R.id.ll_shadow_progress)
    LinearLayout ll_shadow_progress;

    /**
     * Each adapter wraps the list of the same prefix; the adapters are created in setView, so they
     * are null until it runs.
     */
    private ColourWordAdapter colourAdapter, strokeAdapter, shadowAdapter, backgroundAdapter;

    /**
     * Backing lists for the four colour pickers, filled once by populateColours; the adapters keep
     * references to these same objects.
     */
    private ArrayList<ColourBgEntity> colourList = new ArrayList<>();
    private ArrayList<ColourBgEntity> strokeList = new ArrayList<>();
    private ArrayList<ColourBgEntity> shadowList = new ArrayList<>();
    private ArrayList<ColourBgEntity> backgroundList = new ArrayList<>();

    /**
     * Last chosen background line style, 1, 2 or 3 from the three line-style buttons; it is
     * re-sent when a background colour is picked.
     */
    private int lineStyle = 1;
    /**
     * Text direction and alignment code are kept together because setTextLayout always sends both,
     * so changing one must resend the other.
     */
    private boolean isHorizontal = true;
    private int alignment = 0;

    private String content;
    private SubtitleCallback callback;

    /**
     * keyboardHeight is recomputed only when the keyboard changes from hidden to shown;
     * keyboardVisible records the state seen at the last layout pass so that change can be
     * detected.
     */
    private int keyboardHeight = 0;
    private boolean keyboardVisible = false;

    /**
     * The one listener currently registered on the decor view, or null; kept so it can be removed
     * before a new one is added and when the view is destroyed.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    /**
     * The text is stored under the "content" key, which setView reads back into the text field.
     */
    public static AddSubtitleFragment newInstance(String content) {
        Bundle args = new Bundle();
        AddSubtitleFragment fragment = new AddSubtitleFragment();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_add_subtitle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Estimates the navigation bar height as the real display height minus the usable height.
     * getRealMetrics is called through reflection, and if that throws the result stays 0. On the
     * manufacturer matched by isXiaomi the result is forced to 0 when the force_fsg_nav_bar
     * setting is non-zero; on other devices it is forced to 0 when hasNavBar finds real and usable
     * heights equal. Example: real height 2400 and usable 2274 give 126.
     */
    public static int getNavBarHeight(Context context) {
        int result = 0;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            result = metrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isXiaomi()) {
            if (isForceFsgNavBar(context)) {  //force_fsg_nav_bar 开启时高度为0
                result = 0;
            }
        } else if (!hasNavBar(context)) {  //导航隐藏时高度为0
            result = 0;
        }
        return result;
    }

    //是否开启 force_fsg_nav_bar
    public static boolean isForceFsgNavBar(Context mContext) {
        return Settings.Global.getInt(mContext.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    //是否为小米
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
    /**
     * The context must be an Activity, or the cast throws ClassCastException. Compares only
     * heights, so a navigation bar at the side of the screen counts as absent.
     */
    public static boolean hasNavBar(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y;
    }

    /**
     * Clears every isSelection flag before setting the tapped one, so exactly one entry is marked,
     * then redraws the whole list. Needs callback set, or it throws NullPointerException.
     */
    private void onColourSelected(View view, int position, ColourBgEntity entity) {
        for (int i = 0; i < colourList.size(); i++) {
            colourList.get(i).isSelection = 0;
        }
        colourList.get(position).isSelection = 1;
        colourAdapter.notifyDataSetChanged();

        callback.setTextColour(entity);
    }

    /**
     * An entry with colour -1 is the head of this list. For any other colour the current stroke
     * size is re-sent, so the host applies the size together with the new colour, and the size row
     * is shown; picking -1 hides the size row.
     */
    private void onStrokeSelected(View view, int position, ColourBgEntity entity) {
        for (int i = 0; i < strokeList.size(); i++) {
            strokeList.get(i).isSelection = 0;
        }
        strokeList.get(position).isSelection = 1;
        strokeAdapter.notifyDataSetChanged();

        callback.setStrokeColour(entity);

        if (entity.colour != -1) {
            this.callback.onSeekValueChanged(sb_stroke_size, sb_stroke_size.getProgress());
            ll_stroke_progress.setVisibility(View.VISIBLE);
        } else {
            ll_stroke_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the stroke picker: a real colour re-sends the current shadow size and shows
     * its row, the -1 entry hides the row.
     */
    private void onShadowSelected(View view, int position, ColourBgEntity entity) {
        for (int i = 0; i < shadowList.size(); i++) {
            shadowList.get(i).isSelection = 0;
        }
        shadowList.get(position).isSelection = 1;
        shadowAdapter.notifyDataSetChanged();

        callback.setShadowColour(entity);

        if (entity.colour != -1) {
            this.callback.onSeekValueChanged(sb_shadow_size, sb_shadow_size.getProgress());
            ll_shadow_progress.setVisibility(View.VISIBLE);
        } else {
            ll_shadow_progress.setVisibility(View.GONE);
        }

    }

    /**
     * When a real background colour is picked, the remembered lineStyle is sent again so the host
     * applies it to the new background; picking -1 sends only the colour.
     */
    private void onBackgroundSelected(View view, int position, ColourBgEntity entity) {
        for (int i = 0; i < backgroundList.size(); i++) {
            backgroundList.get(i).isSelection = 0;
        }
        backgroundList.get(position).isSelection = 1;
        backgroundAdapter.notifyDataSetChanged();

        callback.setBackgroundColour(entity);

        if (entity.colour != -1) {
            this.callback.setLineStyle(lineStyle);
        }
    }

    /**
     * Switches from the style panel to text editing: the spacer takes the panel's place and the
     * keyboard is requested. restoreStyle posts this method.
     */
    private void focusInput() {
        ll_style.setVisibility(View.GONE);
        view_s.setVisibility(View.VISIBLE);
        showKeyboard(et_words);
    }

    /**
     * Runs the same three steps as focusInput; setView posts this one when the view is first
     * built.
     */
    private void focusInput2() {
        ll_style.setVisibility(View.GONE);
        view_s.setVisibility(View.VISIBLE);
        showKeyboard(et_words);
    }


    /**
     * Only afterTextChanged does work: every edit, including the setText calls in setView and
     * restoreStyle, hands the whole Editable to the host. Those setText calls fire it only if this
     * listener was added before them.
     */
    public void bindTextListeners() {
        et_words.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        et_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                callback.onTextEdited(s, et_words);
            }
        });
    }


    public void setCallback(SubtitleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The keyboard listener is attached to the activity's decor view, which outlives this
     * fragment's view, so it is removed here before the views go away.
     */
    @Override
    public void onDestroyView() {
        removeLayoutListener();
        super.onDestroyView();
    }

    /**
     * One handler for every clickable view; which action runs is chosen by view id.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            // The text is sent to the host first, then the keyboard is hidden.
            case R.id.img_complete: {
                callback.submitText(et_words.getText().toString());
                hideKeyboard();
            }
            break;
            // Opening the style panel hides the spacer, so the panel takes the space the keyboard
            // had.
            case R.id.tv_style: {
                ll_style.setVisibility(View.VISIBLE);
                view_s.setVisibility(View.GONE);

                hideKeyboard();
            }
            break;
            // Tapping either the text field or tv_text returns to editing mode.
            case R.id.et_words:
            case R.id.tv_text: {
                ll_style.setVisibility(View.GONE);
                view_s.setVisibility(View.VISIBLE);

                showKeyboard(et_words);
            }
            break;
            // Each tab first resets all five tabs to white and hidden, then highlights itself and
            // shows its own panel, so only one panel is ever visible.
            case R.id.tv_colour: {
                resetTabs();
                tv_colour.setTextColor(getResources().getColor(R.color.app_title));
                ll_colour.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.tv_stroke: {
                resetTabs();
                tv_stroke.setTextColor(getResources().getColor(R.color.app_title));
                ll_stroke.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.tv_shadow: {
                resetTabs();
                tv_shadow.setTextColor(getResources().getColor(R.color.app_title));
                ll_shadow.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.tv_background: {
                resetTabs();
                tv_background.setTextColor(getResources().getColor(R.color.app_title));
                ll_background.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.tv_array: {
                resetTabs();
                tv_array.setTextColor(getResources().getColor(R.color.app_title));
                ll_array.setVisibility(View.VISIBLE);
            }
            break;

            // Line style codes are 1 for tv_dotted_line, 2 for tv_solid_line and 3 for
            // tv_solid_color; the value is kept so onBackgroundSelected can resend it.
            case R.id.tv_dotted_line: {
                lineStyle = 1;
                callback.setLineStyle(lineStyle);
            }
            break;
            case R.id.tv_solid_line: {
                lineStyle = 2;
                callback.setLineStyle(lineStyle);
            }
            break;
            case R.id.tv_solid_color: {
                lineStyle = 3;
                callback.setLineStyle(lineStyle);
            }
            break;
            // Direction changes resend the current alignment so the host always receives both
            // values.
            case R.id.img_level: {
                isHorizontal = true;
                callback.setTextLayout(isHorizontal, alignment);
            }
            break;
            case R.id.img_vertical: {
                isHorizontal = false;
                callback.setTextLayout(isHorizontal, alignment);
            }
            break;
            // Alignment codes sent to the host: img_txt_l 0, img_txt_c 1, img_txt_r 2, img_txt_s
            // 3.
            case R.id.img_txt_l: {
                alignment = 0;
                callback.setTextLayout(isHorizontal, 0);
            }
            break;
            case R.id.img_txt_r: {
                alignment = 2;
                callback.setTextLayout(isHorizontal, 2);
            }
            break;
            case R.id.img_txt_c: {
                alignment = 1;
                callback.setTextLayout(isHorizontal, 1);
            }
            break;
            case R.id.img_txt_s: {
                alignment = 3;
                callback.setTextLayout(isHorizontal, 3);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns every tab label to white and hides all five panels; the caller then highlights one
     * tab.
     */
    public void resetTabs() {
        tv_colour.setTextColor(getResources().getColor(R.color.white));
        tv_stroke.setTextColor(getResources().getColor(R.color.white));
        tv_shadow.setTextColor(getResources().getColor(R.color.white));
        tv_background.setTextColor(getResources().getColor(R.color.white));
        tv_array.setTextColor(getResources().getColor(R.color.white));
        ll_array.setVisibility(View.GONE);
        ll_background.setVisibility(View.GONE);
        ll_shadow.setVisibility(View.GONE);
        ll_colour.setVisibility(View.GONE);
        ll_stroke.setVisibility(View.GONE);
    }

    /**
     * Loads saved values back into the controls. Returns at once if the views are not bound yet,
     * using sb_colour_transparency as the check. Only content, alpha, stroke, shadow, fillet, sx,
     * sy and px are used. Each setProgress that changes a value fires seekBarListener, so the host
     * receives those values again and callback must be set.
     */
    public void restoreStyle(String content, int colour, int alpha, int strokeColour, int stroke, int alignment, float shadow, int shadowColour, int fillet, int backgroundColour, boolean reverse, int px, int sx, int sy) {
        //sb_spacing_y  垂直间距
        //sb_spacing_x 水平间距
        if (sb_colour_transparency == null) {
            return;
        }
        this.content = content;
        this.alignment = px;
        et_words.setText(content);
        sb_colour_transparency.setProgress(alpha);
        // Size to progress: stroke 3 gives (3 - 1) * 5 = 10, shadow 2.5 gives 10 * 1.5 = 15 after
        // truncation, fillet 4 gives 20.
        int strokeProgress = (stroke - 1) * 5;
        sb_stroke_size.setProgress(strokeProgress);
        float shadowProgress = 10f * (shadow - 1);
        sb_shadow_size.setProgress((int) shadowProgress);
        sb_background_fillet.setProgress(fillet * 5);
        sb_spacing_x.setProgress(sx);
        sb_spacing_y.setProgress(sy);
        // A stroke of 1 or a shadow of 1 maps to progress 0, which hides that size row; non-zero
        // values leave the rows as they are.
        if (strokeProgress == 0) {
            ll_stroke_progress.setVisibility(View.GONE);
        }
        if (shadowProgress == 0f) {
            ll_shadow_progress.setVisibility(View.GONE);
        }

        // The restored view always opens on the colour tab.
        resetTabs();
        tv_colour.setTextColor(getResources().getColor(R.color.app_title));
        ll_colour.setVisibility(View.VISIBLE);

        // Posted so the focus and keyboard request run after the field has been laid out.
        et_words.post(new Runnable() {
            @Override
            public void run() {
                focusInput();
            }
        });
    }

    /**
     * Adds this fragment as click handler and seekBarListener to the seek bars, and routes each
     * adapter's item taps to its picker method. It dereferences the adapters built in setView, so
     * setView must have run first.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void setListener() {
        img_complete.setOnClickListener(this);
        tv_style.setOnClickListener(this);
        tv_text.setOnClickListener(this);

        tv_colour.setOnClickListener(this);
        et_words.setOnClickListener(this);

        tv_stroke.setOnClickListener(this);

        tv_shadow.setOnClickListener(this);

        tv_background.setOnClickListener(this);

        tv_dotted_line.setOnClickListener(this);

        tv_solid_line.setOnClickListener(this);

        tv_solid_color.setOnClickListener(this);

        tv_array.setOnClickListener(this);

        img_level.setOnClickListener(this);
        img_vertical.setOnClickListener(this);

        img_txt_l.setOnClickListener(this);

        img_txt_r.setOnClickListener(this);

        img_txt_c.setOnClickListener(this);

        img_txt_s.setOnClickListener(this);

        sb_colour_transparency.setOnSeekBarChangeListener(this.seekBarListener);
        sb_stroke_size.setOnSeekBarChangeListener(this.seekBarListener);
        sb_shadow_size.setOnSeekBarChangeListener(this.seekBarListener);
        sb_background_fillet.setOnSeekBarChangeListener(this.seekBarListener);
        sb_spacing_x.setOnSeekBarChangeListener(this.seekBarListener);
        sb_spacing_y.setOnSeekBarChangeListener(this.seekBarListener);

        colourAdapter.setListener((view, position, entity) -> {
            onColourSelected(view, position, entity);
        });

        strokeAdapter.setListener((view, position, entity) -> {
            onStrokeSelected(view, position, entity);
        });

        shadowAdapter.setListener((view, position, entity) -> {
            onShadowSelected(view, position, entity);
        });

        backgroundAdapter.setListener((view, position, entity) -> {
            onBackgroundSelected(view, position, entity);
        });
    }

    /**
     * Must run after the adapters exist, because it calls notifyDataSetChanged on them. Example:
     * with n colours in ColourUtils.coloursList the text list gets n entries and each of the other
     * three gets n + 1.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void populateColours() {

        // An entry with colour -1 heads each of the stroke, shadow and background lists, so
        // position 0 there is that entry. The text colour list has no such entry.
        strokeList.add(newColourEntity(-1));
        shadowList.add(newColourEntity(-1));
        backgroundList.add(newColourEntity(-1));

        // Each list holds its own entity objects, so an isSelection value written through one
        // list is not seen in the others. Call this method only once, because each call appends
        // another full set.
        for (int colour : ColourUtils.coloursList) {
            colourList.add(newColourEntity(colour));
            strokeList.add(newColourEntity(colour));
            shadowList.add(newColourEntity(colour));
            backgroundList.add(newColourEntity(colour));
        }

        colourAdapter.notifyDataSetChanged();
        strokeAdapter.notifyDataSetChanged();
        shadowAdapter.notifyDataSetChanged();
        backgroundAdapter.notifyDataSetChanged();
    }

    /**
     * Builds an entity with only its colour set; other fields keep the class defaults.
     */
    private ColourBgEntity newColourEntity(int colour) {
        ColourBgEntity entity = new ColourBgEntity();
        entity.colour = colour;
        return entity;
    }


    /**
     * Builds the four colour rows, each a single-row horizontal StaggeredGridLayoutManager, fills
     * them, wires the text listener and posts the switch to editing mode. The text is set from
     * arguments before bindTextListeners, so that first setText does not reach the host.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("content");
            et_words.setText(content);
        }

        // GAP_HANDLING_NONE keeps the grid from moving items between spans; with one span it only
        // holds the row as laid out.
        StaggeredGridLayoutManager colourManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        colourManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_colour_color.setLayoutManager(colourManager);
        colourAdapter = new ColourWordAdapter(getActivity(), colourList);
        rv_colour_color.setAdapter(colourAdapter);

        StaggeredGridLayoutManager strokeManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        strokeManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_stroke_color.setLayoutManager(strokeManager);
        strokeAdapter = new ColourWordAdapter(getActivity(), strokeList);
        rv_stroke_color.setAdapter(strokeAdapter);

        StaggeredGridLayoutManager shadowManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        shadowManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_shadow_color.setLayoutManager(shadowManager);
        shadowAdapter = new ColourWordAdapter(getActivity(), shadowList);
        rv_shadow_color.setAdapter(shadowAdapter);

        StaggeredGridLayoutManager backgroundManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        backgroundManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_background_color.setLayoutManager(backgroundManager);
        backgroundAdapter = new ColourWordAdapter(getActivity(), backgroundList);
        rv_background_color.setAdapter(backgroundAdapter);

        // Called after all four adapters are assigned, since it notifies each of them.
        populateColours();

        // The post runs focusInput2 after the view is attached and laid out.
        bindTextListeners();
        et_words.post(new Runnable() {
            @Override
            public void run() {
                focusInput2();
            }
        });


    }

    /**
     * Hides the cursor as well as the keyboard. The window token comes from the decor view; if the
     * decor view is not created yet nothing is hidden. Throws NullPointerException once the
     * fragment is detached from its activity.
     */
    public void hideKeyboard() {
        et_words.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = Objects.requireNonNull(getActivity()).getWindow().peekDecorView();
        if (null != focusView) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * The cursor is turned on for et_words whatever field is passed in. SHOW_IMPLICIT asks for the
     * keyboard without forcing it, so the system may decline.
     */
    public void showKeyboard(EditText editText) {
        et_words.setCursorVisible(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // Each call replaces the layout listener on the decor view.
        observeKeyboard();
    }

    /**
     * Does nothing when no listener is registered or the fragment has no activity; otherwise
     * removes it and clears the field so a later call is a no-op.
     */
    private void removeLayoutListener() {
        if (layoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Registers a listener that runs on every layout pass of the decor view and watches for the
     * keyboard appearing. The old listener is removed first, so repeated calls from showKeyboard
     * leave exactly one registered.
     */
    public void observeKeyboard() {
        removeLayoutListener();
        final View decorView = Objects.requireNonNull(getActivity()).getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口实际的可见区域
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                int decorHeight = decorView.getHeight();

                //可见区域不足窗口高度的80%时视为键盘弹出
                boolean hide = (double) height / decorHeight < 0.8;

                // The status bar height is read from a framework resource found through
                // reflection; if any step throws, it stays 0 and the spacer is sized without that
                // subtraction.
                int statusBarHeight = 0;
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = Objects.requireNonNull(getActivity()).getApplicationContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the change from hidden to shown resizes the spacer; later passes while the
                // keyboard stays up, and the hide, leave its height unchanged.
                if (hide && !keyboardVisible) {
                    // Example: 2400 - 1400 - 80 gives a keyboard height of 920.
                    keyboardHeight = decorHeight - height - statusBarHeight;
                    view_s.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_s.getLayoutParams();
                    Log.e("AddSubtitle", "第一：" + getNavBarHeight(getActivity()) + ":::" + statusBarHeight + ":::" + keyboardHeight);
                    // The spacer height depends on the navigation bar height H and status bar
                    // height S. H of 0, or H equal to S, uses the keyboard height as is. H above
                    // 1.4 * S subtracts H and adds back S; for example S = 80, H = 126 is above
                    // 112, so 920 - 126 + 80 = 850. Otherwise H is subtracted; for example S =
                    // 100, H = 126 gives 920 - 126 = 794.
                    if (getNavBarHeight(getActivity()) == 0) {
                        params.height = keyboardHeight;
                    } else {
                        if (getNavBarHeight(getActivity()) == statusBarHeight) {
                            params.height = keyboardHeight;
                        } else if (getNavBarHeight(getActivity()) > statusBarHeight * 1.4f) {
                            params.height = keyboardHeight - getNavBarHeight(getActivity()) + statusBarHeight;
                        } else {
                            params.height = keyboardHeight - getNavBarHeight(getActivity());
                        }
                    }
                    view_s.setLayoutParams(params);
                }
                // Updated on every pass, so the next hidden-to-shown change is detected again.
                keyboardVisible = hide;
            }
        };

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Shared by all six seek bars: updates the label next to the moved bar, then always passes the
     * raw progress, not the label value, to the host.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_background_fillet: {
                    tv_fillet_progress.setText(String.valueOf(progress));
                }
                break;
                case R.id.sb_colour_transparency: {
                    tv_colour_transparency.setText(String.valueOf(progress));
                }
                break;
                case R.id.sb_shadow_size: {
                    // Shadow and stroke labels show progress + 1, so progress 0 reads as 1.
                    tv_shadow_progress.setText(String.valueOf(progress + 1));
                }
                break;
                case R.id.sb_stroke_size: {
                    tv_stroke_progress.setText(String.valueOf(progress + 1));
                }
                break;
                case R.id.sb_spacing_x: {
                    // The horizontal spacing label is offset by 50: progress 30 shows -20,
                    // progress 50 shows 0.
                    tv_spacing_x.setText(String.valueOf(progress - 50));
                }
                break;
                case R.id.sb_spacing_y: {
                    tv_spacing_y.setText(String.valueOf(progress));
                }
                break;
            }
            // Runs for programmatic changes too, including those made by restoreStyle, so callback
            // must be non-null before any progress changes.
            callback.onSeekValueChanged(seekBar, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Implemented by the host that owns the subtitle. Colour methods receive the tapped entity,
     * where colour -1 is the head entry of the stroke, shadow and background lists; setTextLayout
     * always carries direction and alignment code together; onSeekValueChanged receives the bar
     * and its raw progress.
     */
    public interface SubtitleCallback {
        void setTextColour(ColourBgEntity colourBgEntity);

        void setTextLayout(boolean isHorizontal, int alignment);

        void setBackgroundColour(ColourBgEntity colourBgEntity);

        void setShadowColour(ColourBgEntity colourBgEntity);

        void setStrokeColour(ColourBgEntity colourBgEntity);

        void onSeekValueChanged(SeekBar seekBar, int value);

        void onTextEdited(Editable s, EditText input);

        void setLineStyle(int lineStyle);

        void submitText(String text);
    }


}
