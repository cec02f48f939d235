package com.lormevio.jigsawshow.callback;

/**
 * Description:请求回调
 */
public interface ResultCallback<T> {

    /**
     * 成功回调
     */
    void onSuccess(T data);

    /**
     * 网络连接失败
     */
    void onFailure();

    /**
     * 请求错误回调
     */
    void onError();


}
