/*
 * Marker view contract that adds nothing beyond BaseView.
 */
package com.lormevio.jigsawshow.template;

import com.lormevio.commont.base.BaseView;

public interface ActStarter extends BaseView {
}
