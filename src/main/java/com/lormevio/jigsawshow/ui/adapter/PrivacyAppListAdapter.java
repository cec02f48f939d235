/*
 * Lists privacy apps from a caller-owned list, showing each app's name and an icon that Glide
 * loads from a file located through PrivacyAppUtils, with the launcher icon as fallback. Taps and
 * long presses go to one optional listener with the row's current adapter position. The adapter
 * keeps the caller's list reference, so edits to it need a notify call to appear.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.PrivacyAppUtils;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.PrivacyAppEntity;

import java.io.File;
import java.util.ArrayList;

public class PrivacyAppListAdapter extends RecyclerView.Adapter<PrivacyAppListAdapter.AppViewHolder> {

    private final Context context;
    private final ArrayList<PrivacyAppEntity> apps;
    private OnAppActionListener itemClickListener;

    public interface OnAppActionListener {
        void onClick(int position);
        void onItemLongClick(int position);
    }

    public PrivacyAppListAdapter(Context context, ArrayList<PrivacyAppEntity> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_privacy_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        PrivacyAppEntity app = apps.get(position);
        // A null name shows as empty text, so a recycled row never keeps the previous app's name.
        holder.nameText.setText(app.name == null ? "" : app.name);

        File iconFile = PrivacyAppUtils.iconFile(context, app);
        int radius = CommonUtils.dip2px(10.0F);
        // Loading runs only when a file is returned and exists on disk. Placeholder and error both
        // show the launcher icon, and center-crop runs before rounding, so the corners are cut
        // from the cropped image.
        if (iconFile != null && iconFile.exists()) {
            Glide.with(context)
                    .load(iconFile)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_launcher)
                            .error(R.drawable.ic_launcher)
                            .transform(new CenterCrop(), new RoundedCorners(radius)))
                    .into(holder.iconImage);
        } else {
            // Clearing cancels any earlier Glide request on this recycled view, so a late load for
            // a previous app cannot overwrite the fallback set next.
            Glide.with(context).clear(holder.iconImage);
            holder.iconImage.setImageResource(R.drawable.ic_launcher);
        }

        // The handlers read getAdapterPosition at click time, so they follow later moves;
        // NO_POSITION (-1) is passed on unchanged.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        holder.itemView.setOnLongClickListener(view -> onItemLongClicked(holder, view));
    }

    private void onItemClicked(AppViewHolder holder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(holder.getAdapterPosition());
        }
    }

    private boolean onItemLongClicked(AppViewHolder holder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(holder.getAdapterPosition());
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    public void setOnItemClickListener(OnAppActionListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameText;

        /**
         * Finds the icon and name views once, so every bind reuses them.
         */
        AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.img_icon);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
