/*
 * Binds FileNewAct's view fields by id from a root view and clears them again on unbind. The ids
 * cover a title bar with back, view-mode and add controls, a search box, one tab per file kind, a
 * file list with an empty-state view, a banner frame, and a multi-select bar with count, save,
 * delete, select-all and cancel actions. Each field's type comes from the class given to its
 * lookup, so a layout change to any of these ids must keep the view type the same.
 */
package com.lormevio.jigsawshow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormevio.jigsawshow.R;

/**
 * Butterknife 视图绑定实现类。
 */
public class FileNewAct_ViewBinding implements Unbinder {
  private FileNewAct target;

  /**
   * Without an explicit root, lookups run against the activity window's decor view.
   */
  @UiThread
  public FileNewAct_ViewBinding(FileNewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileNewAct_ViewBinding(FileNewAct target, View source) {
    this.target = target;

    // rl_title is looked up as a LinearLayout here, unlike the RelativeLayout title bars in other
    // screens, so the layout's view for this id must be a LinearLayout.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_view_mode = Utils.findRequiredViewAsType(source, R.id.img_view_mode, "field 'img_view_mode'", ImageView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    // Each required lookup fails if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // Each file-kind tab is a plain TextView bound on its own; this binder does not link the tabs
    // to one another.
    target.tab_image = Utils.findRequiredViewAsType(source, R.id.tab_image, "field 'tab_image'", TextView.class);
    target.tab_video = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'tab_video'", TextView.class);
    target.tab_audio = Utils.findRequiredViewAsType(source, R.id.tab_audio, "field 'tab_audio'", TextView.class);
    target.tab_text = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tab_text'", TextView.class);
    target.tab_apk = Utils.findRequiredViewAsType(source, R.id.tab_apk, "field 'tab_apk'", TextView.class);
    target.tab_zip = Utils.findRequiredViewAsType(source, R.id.tab_zip, "field 'tab_zip'", TextView.class);
    target.tab_pdf = Utils.findRequiredViewAsType(source, R.id.tab_pdf, "field 'tab_pdf'", TextView.class);
    target.tab_doc = Utils.findRequiredViewAsType(source, R.id.tab_doc, "field 'tab_doc'", TextView.class);
    target.tab_xls = Utils.findRequiredViewAsType(source, R.id.tab_xls, "field 'tab_xls'", TextView.class);
    target.tab_ppt = Utils.findRequiredViewAsType(source, R.id.tab_ppt, "field 'tab_ppt'", TextView.class);
    target.tab_other = Utils.findRequiredViewAsType(source, R.id.tab_other, "field 'tab_other'", TextView.class);
    // The file list is bound as a RecyclerView, so the layout must use that class or a subclass
    // for rv_file.
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    // The multi-select container and its five text actions are bound even when that bar is not in
    // use, so every one of these ids must exist in the layout.
    target.ll_multi_edit = Utils.findRequiredViewAsType(source, R.id.ll_multi_edit, "field 'll_multi_edit'", LinearLayout.class);
    target.tv_multi_count = Utils.findRequiredViewAsType(source, R.id.tv_multi_count, "field 'tv_multi_count'", TextView.class);
    target.tv_multi_save = Utils.findRequiredViewAsType(source, R.id.tv_multi_save, "field 'tv_multi_save'", TextView.class);
    target.tv_multi_delete = Utils.findRequiredViewAsType(source, R.id.tv_multi_delete, "field 'tv_multi_delete'", TextView.class);
    target.tv_multi_select_all = Utils.findRequiredViewAsType(source, R.id.tv_multi_select_all, "field 'tv_multi_select_all'", TextView.class);
    target.tv_multi_cancel = Utils.findRequiredViewAsType(source, R.id.tv_multi_cancel, "field 'tv_multi_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileNewAct target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields bound above are nulled in the same order, so a field added to the constructor
    // also needs clearing here.
    target.rl_title = null;
    target.img_back = null;
    target.tv_title = null;
    target.img_view_mode = null;
    target.ll_add = null;
    target.tv_add = null;
    target.et_search = null;
    target.tv_search = null;
    target.tab_image = null;
    target.tab_video = null;
    target.tab_audio = null;
    target.tab_text = null;
    target.tab_apk = null;
    target.tab_zip = null;
    target.tab_pdf = null;
    target.tab_doc = null;
    target.tab_xls = null;
    target.tab_ppt = null;
    target.tab_other = null;
    target.rv_file = null;
    target.ll_empty = null;
    target.fl_banner = null;
    target.ll_multi_edit = null;
    target.tv_multi_count = null;
    target.tv_multi_save = null;
    target.tv_multi_delete = null;
    target.tv_multi_select_all = null;
    target.tv_multi_cancel = null;
  }
}
