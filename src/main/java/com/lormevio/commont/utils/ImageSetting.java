/*
 * Loads a URL into an ImageView with Glide, tied to the given context, and shows white while
 * loading and on failure. A null or empty URL skips loading.
 */
package com.lormevio.commont.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.R;

public class ImageSetting {
    public static void onImageSetting(Context context, String headImgUrl, ImageView headImg) {
        if (!TextUtils.isEmpty(headImgUrl)) {
            // 加载图片，占位图与错误图均为白色
            Glide.with(context).load(headImgUrl).apply(new RequestOptions().placeholder(R.color.white).error(R.color.white)).into(headImg);
        }
    }
}
