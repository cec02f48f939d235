/*
 * Drives paged template loading for a TemplateView2. The first page and each later page are
 * requested through one TemplateModel and delivered to the view's separate first-page and
 * more-pages callbacks. The page field is the state shared by both loaders and holds the last page
 * asked for.
 */
package com.lormevio.jigsawshow.presenter;

import com.lormevio.commont.base.BasePresenter;
import com.lormevio.jigsawshow.callback.ResultCallback;
import com.lormevio.jigsawshow.entity.TemplateGetEntity;
import com.lormevio.jigsawshow.model.TemplateModel;
import com.lormevio.jigsawshow.template.TemplateView2;

public class TemplatePresenter implements BasePresenter {

    private TemplateModel templateModel;

    private TemplateView2 view;

    /**
     * Starts at 1 and is set back to 1 by each loadFirstPage call.
     */
    private int page = 1;

    public TemplatePresenter(TemplateView2 view) {
        this.view = view;
        templateModel = new TemplateModel();
    }


    public void loadFirstPage(String label_key) {
        page = 1;
        templateModel.getTemplate(label_key, page, new ResultCallback<TemplateGetEntity>() {
            @Override
            public void onSuccess(TemplateGetEntity data) {
                view.onTemplateLoaded(data);
            }

            // First-page failures and errors leave the view untouched; TemplateModel shows a toast
            // for network failures and server errors.
            @Override
            public void onFailure() {

            }

            @Override
            public void onError() {

            }
        });
    }

    public void loadNextPage(String label_key) {
        // The counter advances before the request and steps back if the request does not succeed.
        page++;
        templateModel.getTemplate(label_key, page, new ResultCallback<TemplateGetEntity>() {
            @Override
            public void onSuccess(TemplateGetEntity data) {
                view.onMoreTemplateLoaded(data);
            }

            @Override
            public void onFailure() {
                // Example: after page 1 has loaded, a call asks for page 2; if that fails page
                // returns to 1, so the next call asks for page 2 again.
                page--;
            }

            @Override
            public void onError() {
                page--;
            }
        });
    }

    @Override
    public void onClick(int position) {

    }
}
