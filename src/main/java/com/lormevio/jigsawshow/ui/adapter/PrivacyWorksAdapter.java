/*
 * Binds WorksEntity rows from a single works table into item_privacy_works views and forwards row
 * taps and more-button taps to an optional listener. The table string given at construction
 * decides two things: the fallback icon, and whether a work's own path may serve as its thumbnail.
 * One instance therefore serves exactly one table. The list is held by reference, so the caller
 * changes it and then notifies the adapter. Click handlers read the entry at tap time through the
 * holder's current adapter position.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;
import com.lormevio.jigsawshow.entity.WorksEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of one works table: thumbnail (minPath, else the image/video itself, else the type icon),
 * name, type label with creation date, and a more button.
 */
public class PrivacyWorksAdapter extends RecyclerView.Adapter<PrivacyWorksAdapter.ViewHolder> {

    /**
     * Receives the live adapter position and the entry at that position at the moment of the tap,
     * not at bind time.
     */
    public interface OnWorksClickListener {
        void onItemClick(int position, WorksEntity item);

        void onMoreClick(int position, WorksEntity item);
    }

    private final Context context;
    /**
     * Assigned by reference, not copied, so edits made by the caller appear here once the adapter
     * is notified.
     */
    private final ArrayList<WorksEntity> works;
    /**
     * Compared against works_video, works_audio, works_text and works_image; any other value gets
     * the image icon and never uses path as a thumbnail.
     */
    private final String table;
    /**
     * Prefix shown before the date; when null or empty, only the date is shown.
     */
    private final String typeLabel;
    private OnWorksClickListener listener;
    /**
     * One formatter reused by every bind, giving year-month-day hour:minute in the device's
     * default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public PrivacyWorksAdapter(Context context, ArrayList<WorksEntity> works, String table, String typeLabel) {
        this.context = context;
        this.works = works;
        this.table = table;
        this.typeLabel = typeLabel;
    }

    public void setOnWorksClickListener(OnWorksClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_privacy_works, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WorksEntity work = works.get(position);
        // A null or empty name shows a fixed placeholder text instead.
        holder.tv_name.setText(TextUtils.isEmpty(work.name) ? "未命名" : work.name);
        // A timestamp of zero or less counts as unknown and yields an empty date; any other value
        // is read as milliseconds since the epoch.
        String date = work.creationTimestamp > 0 ? dateFormat.format(new Date(work.creationTimestamp)) : "";
        // Label and date are joined by two spaces, so a label "Video" gives "Video  " followed by
        // the date; an empty label leaves only the date, which may itself be empty.
        holder.tv_time.setText(TextUtils.isEmpty(typeLabel) ? date : typeLabel + "  " + date);

        // Maps the table to a file type and asks PrivacyFileAdapter for that type's icon: video,
        // audio and text tables map to their types, and anything else maps to image. The icon
        // serves as placeholder, error image and no-thumbnail fallback.
        int icon = PrivacyFileAdapter.getTypeIcon("works_video".equals(table) ? PrivacyFileEntity.TYPE_VIDEO
                : "works_audio".equals(table) ? PrivacyFileEntity.TYPE_AUDIO : "works_text".equals(table) ? PrivacyFileEntity.TYPE_TEXT : PrivacyFileEntity.TYPE_IMAGE);
        // minPath wins only if it is set and the file exists. Otherwise image and video tables try
        // the work's path, while audio and text tables get null and so fall back to the icon.
        String thumb = !TextUtils.isEmpty(work.minPath) && new File(work.minPath).exists() ? work.minPath
                : ("works_image".equals(table) || "works_video".equals(table)) ? work.path : null;
        // The existence check is repeated because a path taken from the second branch has not been
        // checked yet.
        if (!TextUtils.isEmpty(thumb) && new File(thumb).exists()) {
            // Glide crops to fill the view, then rounds the corners by 4dp converted to pixels.
            Glide.with(context)
                    .load(new File(thumb))
                    .apply(new RequestOptions()
                            .placeholder(icon)
                            .error(icon)
                            .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dip2px(4))))
                    .into(holder.img_thumb);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view, so an earlier
            // row's image cannot land on top of the icon.
            Glide.with(context).clear(holder.img_thumb);
            holder.img_thumb.setImageResource(icon);
        }
        // Position is read at tap time rather than captured at bind time, since items may have
        // moved; NO_POSITION, as during a removal, drops the tap.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(p, works.get(p));
        });
        holder.img_more.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) listener.onMoreClick(p, works.get(p));
        });
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Caches the four child views, looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_thumb;
        TextView tv_name;
        TextView tv_time;
        ImageView img_more;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_thumb = itemView.findViewById(R.id.img_thumb);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_more = itemView.findViewById(R.id.img_more);
        }
    }
}
