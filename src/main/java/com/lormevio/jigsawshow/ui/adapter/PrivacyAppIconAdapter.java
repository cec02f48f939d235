/*
 * Shows selectable app icons, one row per IconEntity in the caller's list, each with a label and a
 * border that marks the selected entry. A row's image and label come from its position in a fixed
 * table of twelve drawables, and only the selected flag is read from the entity.
 * setSelectedPosition moves the selection across the shared entities and refreshes only the rows
 * whose border changes. Taps pass the position on to an optional listener.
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
import com.lormevio.jigsawshow.entity.IconEntity;
import com.lormevio.jigsawshow.ui.widgit.RoundAngleFrameLayout;

import java.util.List;

public class PrivacyAppIconAdapter extends RecyclerView.Adapter<PrivacyAppIconAdapter.IconViewHolder> {

    /**
     * Indexed by row position, so the entity list may hold at most twelve entries: binding
     * position twelve or more would throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] iconResources = {
            R.mipmap.icon_1,
            R.mipmap.icon_2,
            R.mipmap.icon_3,
            R.mipmap.icon_4,
            R.mipmap.icon_5,
            R.mipmap.icon_6,
            R.mipmap.icon_7,
            R.mipmap.icon_8,
            R.mipmap.icon_9,
            R.mipmap.icon_10,
            R.mipmap.icon_11,
            R.mipmap.icon_12
    };

    private final Context context;
    private final List<IconEntity> icons;
    private OnIconClickListener itemClickListener;

    public interface OnIconClickListener {
        void onIconClick(int position);
    }

    public PrivacyAppIconAdapter(Context context, List<IconEntity> icons) {
        this.context = context;
        this.icons = icons;
    }

    /**
     * Out-of-range positions fall back to the first icon: -1 or 12 both give icon_1, while 5 gives
     * icon_6.
     */
    public static int getIconResource(int position) {
        if (position < 0 || position >= iconResources.length) {
            position = 0;
        }
        return iconResources[position];
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_privacy_app_icon, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        IconEntity icon = icons.get(position);
        holder.iconImage.setImageResource(iconResources[position]);
        holder.nameText.setText(getIconLabel(position));
        holder.selectionBorder.setBackgroundResource(icon.isSelected()
                ? R.drawable.shape_app_icon_border_selected
                : R.drawable.shape_app_icon_border_normal);
        // Width is known only after layout, so the squaring runs in a posted task. It sets height
        // to width, so a frame 96px wide becomes 96px tall, and it skips frames that are already
        // square or not yet measured (width 0).
        holder.iconFrame.post(() -> {
            int width = holder.iconFrame.getWidth();
            if (width > 0 && holder.iconFrame.getHeight() != width) {
                ViewGroup.LayoutParams params = holder.iconFrame.getLayoutParams();
                params.height = width;
                holder.iconFrame.setLayoutParams(params);
            }
        });
        // The position captured here is the one at bind time.
        holder.itemView.setOnClickListener(view -> onIconClicked(position, view));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * One pass remembers the last entry that was selected and sets the flag true only on
     * newPosition, clearing all others. For example, old 2 and new 5 refreshes rows 2 and 5, while
     * choosing 2 again refreshes only row 2. A negative newPosition clears every selection.
     */
    public void setSelectedPosition(int newPosition) {
        int oldPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < icons.size(); i++) {
            IconEntity icon = icons.get(i);
            if (icon.isSelected()) {
                oldPosition = i;
            }
            icon.setSelected(i == newPosition);
        }
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        if (newPosition >= 0 && newPosition != oldPosition) {
            notifyItemChanged(newPosition);
        }
    }

    private void onIconClicked(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onIconClick(position);
        }
    }

    /**
     * Position 0 gets one label, 1 through 3 a second, and every other position, negatives
     * included, a third.
     */
    public static String getIconLabel(int position) {
        if (position == 0) {
            return "小图册";
        }
        if (position >= 1 && position <= 3) {
            return "隐私图册";
        }
        return "计算器";
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        RoundAngleFrameLayout iconFrame;
        ImageView iconImage;
        View selectionBorder;
        TextView nameText;

        /**
         * Looks up the four views once per holder, so each bind reuses them.
         */
        IconViewHolder(@NonNull View itemView) {
            super(itemView);
            iconFrame = itemView.findViewById(R.id.fl_icon);
            iconImage = itemView.findViewById(R.id.img_item_icon);
            selectionBorder = itemView.findViewById(R.id.view_icon_border);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
