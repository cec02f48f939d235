/*
 * Groups the model, view and presenter interfaces for a list screen. The presenter takes load and
 * refresh requests, and the view has callbacks for loaded or refreshed lists and for error,
 * failure, no-data and no-more states.
 */
package com.lormevio.commont.base;

import java.util.ArrayList;

public interface BaseListContract{
    interface Model<T> extends BaseModel {

    }

    interface View<T> extends BaseView {

        void onLoadList(ArrayList<T> dataList);

        void onRefreshList(ArrayList<T> dataList);

        void onError();
        void onFailure();
        void onNoData();
        void onNoMore();
    }

    interface Presenter extends BasePresenter {

        void onLoad();

        void onRefresh();

    }

}
