package com.lormevio.jigsawshow.template;

import com.lormevio.commont.base.BaseView;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;

/**
 * View callbacks that receive a TemplateGetEntity, once for the list and once for detail.
 */
public interface TemplateView2 extends BaseView {
	
	void showTemplate(TemplateGetEntity entity);
	
	void showTemplateDetail(TemplateGetEntity detail);
}
