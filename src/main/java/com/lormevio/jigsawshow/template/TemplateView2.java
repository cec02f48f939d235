package com.lormevio.jigsawshow.template;

import com.lormevio.commont.base.BaseView;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;

/**
 * View callbacks that receive a TemplateGetEntity, once for the first page and once for each next page.
 */
public interface TemplateView2 extends BaseView {
	
	void onTemplateLoaded(TemplateGetEntity entity);
	
	void onMoreTemplateLoaded(TemplateGetEntity entity);
}
