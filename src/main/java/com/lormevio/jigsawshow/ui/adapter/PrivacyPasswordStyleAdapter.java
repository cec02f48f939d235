/*
 * Shows two fixed password styles, numeric and calculator, as tiles, where each position is the
 * style value. The selected style gets the highlighted border, and setSelectedStyle redraws only
 * the old and new tiles. A tap reports its position through StyleListener but leaves the highlight
 * alone. The caller must then call setSelectedStyle to move it.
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

import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.ui.widgit.RoundAngleFrameLayout;

public class PrivacyPasswordStyleAdapter extends RecyclerView.Adapter<PrivacyPasswordStyleAdapter.StyleViewHolder> {

    public interface StyleListener {
        void onStyleSelected(int style);
    }

    /**
     * Parallel to TITLES by index, and its length sets the item count.
     */
    private static final int[] ICON_RES = new int[]{
            R.drawable.ic_password,
            R.drawable.ic_calculator
    };

    private static final String[] TITLES = new String[]{
            "数字密码",
            "计算器密码"
    };

    private final Context context;
    private int selectedStyle;
    private StyleListener styleListener;

    public PrivacyPasswordStyleAdapter(Context context, int selectedStyle) {
        this.context = context;
        this.selectedStyle = selectedStyle;
    }

    public void setStyleListener(StyleListener styleListener) {
        this.styleListener = styleListener;
    }

    /**
     * A value outside 0 to 1 is stored but refreshes no tile. For example, -1 only clears the
     * highlight from the old tile.
     */
    public void setSelectedStyle(int selectedStyle) {
        if (selectedStyle == this.selectedStyle) {
            return;
        }
        int oldStyle = this.selectedStyle;
        this.selectedStyle = selectedStyle;
        if (oldStyle >= 0 && oldStyle < ICON_RES.length) {
            notifyItemChanged(oldStyle);
        }
        if (selectedStyle >= 0 && selectedStyle < ICON_RES.length) {
            notifyItemChanged(selectedStyle);
        }
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_privacy_password_style, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        final int adapterPosition = position;
        holder.previewImage.setImageResource(ICON_RES[adapterPosition]);
        holder.nameView.setText(TITLES[adapterPosition]);
        holder.borderView.setBackgroundResource(adapterPosition == selectedStyle
                ? R.drawable.shape_password_style_border_selected
                : R.drawable.shape_password_style_border_normal);
        // Posted so the frame has been measured. The height becomes 1.75 times the width, so 200
        // px gives 350 px. Zero width, before layout, is skipped. Params are set only when the
        // height differs, which avoids an endless relayout.
        holder.previewFrame.post(() -> {
            int width = holder.previewFrame.getWidth();
            if (width <= 0) {
                return;
            }
            int targetHeight = (int) (width * 1.75f);
            ViewGroup.LayoutParams params = holder.previewFrame.getLayoutParams();
            if (params.height != targetHeight) {
                params.height = targetHeight;
                holder.previewFrame.setLayoutParams(params);
            }
        });
        // Captures the bound position, which stays valid because the list never changes.
        holder.itemView.setOnClickListener(v -> onStyleClicked(adapterPosition, v));
    }

    @Override
    public int getItemCount() {
        return ICON_RES.length;
    }

    private void onStyleClicked(int position, View view) {
        if (styleListener != null) {
            styleListener.onStyleSelected(position);
        }
    }

    /**
     * Views are looked up directly by id, so a missing id leaves a field null.
     */
    static class StyleViewHolder extends RecyclerView.ViewHolder {
        RoundAngleFrameLayout previewFrame;
        ImageView previewImage;
        View borderView;
        TextView nameView;

        StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            previewFrame = itemView.findViewById(R.id.fl_preview);
            previewImage = itemView.findViewById(R.id.img_preview);
            borderView = itemView.findViewById(R.id.view_border);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
