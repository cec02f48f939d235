package com.lormevio.commont.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.request.e;
import com.luck.picture.lib.R;

public class ImageSetting {
    public static void onImageSetting(Context context, String headImgUrl, ImageView headImg) {
        // A null or empty URL loads nothing and leaves the view's current image in place.
        if (!TextUtils.isEmpty(headImgUrl)) {
            // 加载图片，占位图与错误图均为白色
            b.t(context).l(headImgUrl).a(((e) new e().R(R.color.white)).h(R.color.white)).r0(headImg);
        }
    }
}
