package com.lormevio.commont.banner;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Banner pages showing one image each, loaded by Glide from its address.
 */
public class BannerAdapter extends BannerBaseAdapter<String> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(ViewGroup container, String item) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With the content-server setting (lormevio.server) the cover is fetched from that server under the same path.
        String server = System.getProperty("lormevio.server");
        if (!TextUtils.isEmpty(server)) item = server.replaceAll("/+$", "") + Uri.parse(item).getPath();
        Glide.with(mContext).load(item).into(imageView);
        return imageView;
    }
}
