/*
 * Presenter built from an ActStarter; its constructor creates a SourceMaterialModel, and onClick
 * has an empty body.
 */
package com.lormevio.jigsawshow.presenter;

import com.lormevio.commont.base.BasePresenter;
import com.lormevio.jigsawshow.model.SourceMaterialModel;
import com.lormevio.jigsawshow.template.ActStarter;

public class SourceMaterialPresenter implements BasePresenter {

    public SourceMaterialPresenter(ActStarter view) {
        new SourceMaterialModel();
    }

    @Override
    public void onClick(int position) {

    }
}
