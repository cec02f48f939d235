/*
 * Activity that only inflates its dynamic-graph layout and binds it; its listener and view hooks
 * do nothing.
 */
package com.lormevio.jigsawshow.ui;

import butterknife.ButterKnife;

import com.lormevio.commont.base.BaseActivity;
import com.lormevio.jigsawshow.R;

public class DynamicGraphAct extends BaseActivity {


    @Override
    protected void initView() {
        setContentView(R.layout.activity_dynamic_graph);
        ButterKnife.bind(this);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setView() {

    }
}
