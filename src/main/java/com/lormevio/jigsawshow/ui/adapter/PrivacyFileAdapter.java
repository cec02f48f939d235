/*
 * Shows PrivacyFileEntity items in a RecyclerView as grid or list cells, with a multi-select mode.
 * Selection is kept as a set of entity identifiers rather than positions, so it follows the
 * entity, not the row. Every selection change rebinds the affected rows and reports the selected
 * count and the all-selected state to SelectionListener. Taps read the holder's current adapter
 * position. They then either toggle selection or go to ItemListener. Covers are chosen in order:
 * the icon from an APK archive, a stored thumbnail, the image file itself, and finally a type
 * icon.
 */
package com.lormevio.jigsawshow.ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.CommonUtils;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.jigsawshow.AppApplication;
import com.lormevio.jigsawshow.R;
import com.lormevio.jigsawshow.entity.PrivacyFileEntity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class PrivacyFileAdapter extends RecyclerView.Adapter<PrivacyFileAdapter.ViewHolder> {

    /**
     * Receives taps only when select mode is off, and more-button taps are dropped in select mode.
     * Tap and long-press toggling also return early when no ItemListener is set, because the null
     * check comes first.
     */
    public interface ItemListener {
        void onItemClick(int position, PrivacyFileEntity entity);

        void onItemLongClick(int position, PrivacyFileEntity entity);

        void onItemMoreClick(int position, PrivacyFileEntity entity);
    }

    /**
     * allSelected comes from isAllSelected, so it is false for an empty list.
     */
    public interface SelectionListener {
        void onSelectionChanged(int selectedCount, boolean allSelected);
    }

    private final Context context;
    /**
     * The caller's list is kept by reference, so the caller must follow any change to it with a
     * notify call.
     */
    private final ArrayList<PrivacyFileEntity> entities;
    private ItemListener itemListener;
    private SelectionListener selectionListener;
    // 0 shows the grid layout, any other value the list layout
    private int viewMode = 1;
    private boolean selectMode = false;
    /**
     * Holds the identifiers of selected entities. Empty identifiers are never added, so entities
     * without one can never show as selected.
     */
    private final Set<String> selectedIdentifiers = new HashSet<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Up to two decimals with trailing zeros dropped, so 1.50 becomes "1.5".
     */
    private final DecimalFormat sizeFormat = new DecimalFormat("0.##");

    public PrivacyFileAdapter(Context context, ArrayList<PrivacyFileEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemViewType(int position) {
        // Because every row shares this type, changing viewMode and then refreshing forces holders
        // to be inflated from the other layout.
        return viewMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gives the grid cell. Every other value gives the list row.
        int layoutId = viewType == 0
                ? R.layout.recycler_privacy_file_grid
                : R.layout.recycler_privacy_file;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final int adapterPosition = position;
        PrivacyFileEntity entity = entities.get(adapterPosition);

        // Grid cells get a fixed height of half the display width minus CommonUtils.dip2px(10).
        // For example, a 1080 px display gives 540 minus that offset.
        if (viewMode == 0 && holder.rl_card != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_card.getLayoutParams();
            params.height = BaseApplication.getDisplayWidth() / 2 - CommonUtils.dip2px(10);
            holder.rl_card.setLayoutParams(params);
        }

        // Clips the cover and mask to the card background's outline so they follow its shape. This
        // is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && holder.rl_card != null) {
            holder.rl_card.setClipToOutline(true);
            holder.rl_card.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }

        holder.tv_name.setText(entity.displayName());
        holder.tv_size.setText(formatSize(entity.fileSize));
        // A non-positive timestamp formats to "", leaving only the label.
        holder.tv_time.setText("导入于 " + formatDate(entity.importTimestamp));

        bindCover(holder, entity);
        bindSelection(holder, entity);
        // The listeners read the holder's position when clicked, not the bound position, so they
        // stay correct after inserts and removals without a rebind.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClicked(holder, v));
        holder.img_more.setOnClickListener(v -> onMoreClicked(holder, v));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Any value other than 0 selects the list layout. Every row is rebound.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    /**
     * Does nothing, and sends no callback, when the mode is unchanged. Leaving select mode clears
     * the selection, while entering it keeps whatever was already selected.
     */
    public void setSelectMode(boolean selectMode) {
        if (this.selectMode == selectMode) {
            return;
        }
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedIdentifiers.clear();
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Always enters select mode and replaces the whole selection with just this identifier, or
     * with nothing when it is empty. It notifies even if select mode was already on.
     */
    public void startSelectMode(String identifier) {
        selectMode = true;
        selectedIdentifiers.clear();
        if (!TextUtils.isEmpty(identifier)) {
            selectedIdentifiers.add(identifier);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Selects every entity that has a non-empty identifier. It does not switch select mode on by
     * itself.
     */
    public void selectAll() {
        selectedIdentifiers.clear();
        for (PrivacyFileEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.identifier)) {
                selectedIdentifiers.add(entity.identifier);
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Returns early on an empty selection, so no redundant rebind or callback is made.
     */
    public void clearSelection() {
        if (selectedIdentifiers.isEmpty()) {
            return;
        }
        selectedIdentifiers.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Refreshes only the affected row when the identifier is in the list. Otherwise it falls back
     * to a full refresh.
     */
    public void toggleSelection(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        if (selectedIdentifiers.contains(identifier)) {
            selectedIdentifiers.remove(identifier);
        } else {
            selectedIdentifiers.add(identifier);
        }
        int index = indexOfIdentifier(identifier);
        if (index >= 0) {
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }
        notifySelectionChanged();
    }

    /**
     * Returns false when any entity's identifier is unselected, including entities with an empty
     * identifier, which can never be selected.
     */
    public boolean isAllSelected() {
        if (entities.isEmpty()) {
            return false;
        }
        for (PrivacyFileEntity entity : entities) {
            if (!selectedIdentifiers.contains(entity.identifier)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result keeps list order, not the order in which items were selected.
     */
    public ArrayList<PrivacyFileEntity> getSelectedEntities() {
        ArrayList<PrivacyFileEntity> selectedEntities = new ArrayList<>();
        for (PrivacyFileEntity entity : entities) {
            if (selectedIdentifiers.contains(entity.identifier)) {
                selectedEntities.add(entity);
            }
        }
        return selectedEntities;
    }

    /**
     * Negative sizes count as 0. Anything below 1 MiB is shown in KB: 500 bytes gives "0.49KB" and
     * 1536 gives "1.5KB". 5,242,880 gives "5M".
     */
    public String formatSize(long size) {
        if (size < 0) {
            size = 0;
        }
        // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so these limits do not
        // overflow.
        if (size < 1024 * 1024) {
            return sizeFormat.format(size * 1.0 / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return sizeFormat.format(size * 1.0 / 1024 / 1024) + "M";
        }
        return sizeFormat.format(size * 1.0 / 1024 / 1024 / 1024) + "G";
    }

    public String formatDate(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Each branch sets padding and scale type explicitly because recycled holders carry the values
     * of whatever row they showed before.
     */
    private void bindCover(ViewHolder holder, PrivacyFileEntity entity) {
        int fileIcon = getFileIcon(entity);
        boolean video = entity.type == PrivacyFileEntity.TYPE_VIDEO;
        boolean image = entity.type == PrivacyFileEntity.TYPE_IMAGE;

        holder.img_play.setVisibility(video ? View.VISIBLE : View.GONE);
        // Cancels any pending load on this recycled view, so an older image cannot land after an
        // icon is set directly.
        Glide.with(context).clear(holder.img_cover);

        // extend is used as the file path for APKs and images.
        if (isApk(entity) && !TextUtils.isEmpty(entity.extend)) {
            Drawable apkIcon = loadApkIcon(entity.extend);
            if (apkIcon != null) {
                // Uses 16 for grid and 4 for list as the padding passed to dip2px. FIT_CENTER
                // keeps the icon uncropped.
                int apkSystemPadding = CommonUtils.dip2px(viewMode == 0 ? 16 : 4);
                holder.img_cover.setPadding(apkSystemPadding, apkSystemPadding, apkSystemPadding, apkSystemPadding);
                holder.img_cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.img_cover.setImageDrawable(apkIcon);
                return;
            }
        }

        File coverFile = null;
        if (!TextUtils.isEmpty(entity.thumbName)) {
            // The thumbnail path is the app files dir, then the thumbnail folder, then thumbName.
            coverFile = new File(AppApplication.getInstance().getFilesDir()
                    + File.separator + PrivacySpaceUtils.thumbnailDirName()
                    + File.separator + entity.thumbName);
        }
        // Only images fall back to their own file. A video without an existing thumbnail ends up
        // with the type icon.
        if ((coverFile == null || !coverFile.exists()) && image && !TextUtils.isEmpty(entity.extend)) {
            coverFile = new File(entity.extend);
        }

        // Other types never load a picture, even when they have a thumbnail.
        if ((image || video) && coverFile != null && coverFile.exists()) {
            int coverPadding = 0;
            holder.img_cover.setPadding(coverPadding, coverPadding, coverPadding, coverPadding);
            holder.img_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int corner = CommonUtils.dip2px(4);
            // The type icon serves as placeholder and error image. Each picture is centre-cropped,
            // then its corners are rounded by dip2px(4).
            Glide.with(context)
                    .load(coverFile)
                    .apply(new RequestOptions()
                            .placeholder(fileIcon)
                            .error(fileIcon)
                            .transform(new CenterCrop(), new RoundedCorners(corner)))
                    .into(holder.img_cover);
        } else {
            // Uses 28 for grid and 8 for list as the padding passed to dip2px, so the bare icon
            // sits smaller inside the cell.
            int placeholderPadding = CommonUtils.dip2px(viewMode == 0 ? 28 : 8);
            holder.img_cover.setPadding(placeholderPadding, placeholderPadding, placeholderPadding, placeholderPadding);
            holder.img_cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.img_cover.setImageResource(fileIcon);
            // The play badge is hidden when a video has no cover picture.
            if (video) {
                holder.img_play.setVisibility(View.GONE);
            }
        }
    }

    // Picks an icon by the stored type first, then by the file extension.
    public static int getFileIcon(PrivacyFileEntity entity) {
        // The stored type wins. The extension is consulted only when no known type matches.
        if (entity == null) {
            return R.drawable.ic_file_type_other;
        }
        if (entity.type == PrivacyFileEntity.TYPE_IMAGE) {
            return R.drawable.ic_file_type_image;
        }
        if (entity.type == PrivacyFileEntity.TYPE_VIDEO) {
            return R.drawable.ic_file_type_video;
        }
        if (entity.type == PrivacyFileEntity.TYPE_AUDIO) {
            return R.drawable.ic_file_type_audio;
        }
        if (entity.type == PrivacyFileEntity.TYPE_TEXT) {
            return R.drawable.ic_file_type_text;
        }
        if (entity.type == PrivacyFileEntity.TYPE_APK) {
            return R.drawable.ic_file_ext_apk;
        }
        if (entity.type == PrivacyFileEntity.TYPE_ZIP) {
            return R.drawable.ic_file_ext_zip;
        }
        if (entity.type == PrivacyFileEntity.TYPE_PDF) {
            return R.drawable.ic_file_ext_pdf;
        }
        if (entity.type == PrivacyFileEntity.TYPE_DOC) {
            return R.drawable.ic_file_ext_doc;
        }
        if (entity.type == PrivacyFileEntity.TYPE_XLS) {
            return R.drawable.ic_file_ext_xls;
        }
        if (entity.type == PrivacyFileEntity.TYPE_PPT) {
            return R.drawable.ic_file_ext_ppt;
        }
        // String.matches must match the whole string, so "pdf" matches only exactly "pdf" and
        // never "xpdf".
        String ext = entity.extension == null ? "" : entity.extension.toLowerCase(Locale.getDefault());
        if (ext.matches("pdf")) {
            return R.drawable.ic_file_ext_pdf;
        }
        if (ext.matches("zip|rar|7z|tar|gz")) {
            return R.drawable.ic_file_ext_zip;
        }
        if (ext.matches("doc|docx|rtf|wps")) {
            return R.drawable.ic_file_ext_doc;
        }
        if (ext.matches("xls|xlsx|csv")) {
            return R.drawable.ic_file_ext_xls;
        }
        if (ext.matches("ppt|pptx")) {
            return R.drawable.ic_file_ext_ppt;
        }
        if (ext.matches("apk")) {
            return R.drawable.ic_file_ext_apk;
        }
        return R.drawable.ic_file_type_other;
    }

    /**
     * Only image, video, audio and text get their own icon here. Every other type, including APK
     * and ZIP, gets the generic icon, unlike getFileIcon.
     */
    public static int getTypeIcon(int type) {
        if (type != PrivacyFileEntity.TYPE_IMAGE) {
            if (type != PrivacyFileEntity.TYPE_VIDEO) {
                if (type != PrivacyFileEntity.TYPE_AUDIO) {
                    if (type != PrivacyFileEntity.TYPE_TEXT) {
                        return R.drawable.ic_file_type_other;
                    }
                    return R.drawable.ic_file_type_text;
                }
                return R.drawable.ic_file_type_audio;
            }
            return R.drawable.ic_file_type_video;
        }
        return R.drawable.ic_file_type_image;
    }

    /**
     * Ignores the stored type and decides by extension or name suffix, case-insensitively, so
     * "App.APK" counts.
     */
    private boolean isApk(PrivacyFileEntity entity) {
        if (entity == null) {
            return false;
        }
        String ext = entity.extension == null ? "" : entity.extension.toLowerCase(Locale.getDefault());
        String name = entity.name == null ? "" : entity.name.toLowerCase(Locale.getDefault());
        return "apk".equals(ext) || name.endsWith(".apk");
    }

    /**
     * Returns null for a missing file, an unreadable archive or any exception, which makes
     * bindCover fall back to the thumbnail path.
     */
    private Drawable loadApkIcon(String apkPath) {
        try {
            File apkFile = new File(apkPath);
            if (!apkFile.exists()) {
                return null;
            }
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                return null;
            }
            // loadIcon reads resources from the application's source paths, which for an
            // uninstalled archive must point at the file itself.
            packageInfo.applicationInfo.sourceDir = apkPath;
            packageInfo.applicationInfo.publicSourceDir = apkPath;
            return packageInfo.applicationInfo.loadIcon(packageManager);
        } catch (Exception ignored) {
            return null;
        }
    }

    private void bindSelection(ViewHolder holder, PrivacyFileEntity entity) {
        boolean selected = isSelected(entity);
        // In select mode the more button is hidden and the check mark, mask and card border
        // reflect the state. Outside it everything resets. Each optional view is null-checked.
        if (selectMode) {
            holder.img_more.setVisibility(View.GONE);
            if (holder.img_select != null) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.img_select.setImageResource(selected
                        ? R.drawable.ic_privacy_file_checked
                        : R.drawable.shape_privacy_file_check_normal);
            }
            if (holder.view_select_mask != null) {
                holder.view_select_mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
            if (holder.rl_card != null) {
                holder.rl_card.setBackgroundResource(selected
                        ? R.drawable.shape_file_item_selected
                        : R.drawable.shape_file_item);
            }
        } else {
            holder.img_more.setVisibility(View.VISIBLE);
            if (holder.img_select != null) {
                holder.img_select.setVisibility(View.GONE);
            }
            if (holder.view_select_mask != null) {
                holder.view_select_mask.setVisibility(View.GONE);
            }
            if (holder.rl_card != null) {
                holder.rl_card.setBackgroundResource(R.drawable.shape_file_item);
            }
        }
    }

    private boolean isSelected(PrivacyFileEntity entity) {
        // A null entity counts as unselected.
        return entity != null && selectedIdentifiers.contains(entity.identifier);
    }

    private void onItemClicked(@NonNull ViewHolder holder, View view) {
        // NO_POSITION means the holder's row is being removed or is not yet laid out, so the tap
        // is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || itemListener == null) {
            return;
        }
        PrivacyFileEntity entity = entities.get(position);
        if (selectMode) {
            toggleSelection(entity.identifier);
        } else {
            itemListener.onItemClick(position, entity);
        }
    }

    /**
     * Returns true to consume the long press, including when it only toggles, and false when
     * ignored so the system may handle it.
     */
    private boolean onItemLongClicked(@NonNull ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || itemListener == null) {
            return false;
        }
        PrivacyFileEntity entity = entities.get(position);
        if (selectMode) {
            toggleSelection(entity.identifier);
        } else {
            itemListener.onItemLongClick(position, entity);
        }
        return true;
    }

    /**
     * Linear scan that returns the first matching index, or NO_POSITION for an empty or unknown
     * identifier.
     */
    private int indexOfIdentifier(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = 0; i < entities.size(); i++) {
            if (identifier.equals(entities.get(i).identifier)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * The count is the size of the identifier set. The flag is recomputed by scanning the list.
     */
    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedIdentifiers.size(), isAllSelected());
        }
    }

    private void onMoreClicked(@NonNull ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // The more button is inert in select mode as well as hidden.
        if (position == RecyclerView.NO_POSITION || itemListener == null || selectMode) {
            return;
        }
        itemListener.onItemMoreClick(position, entities.get(position));
    }

    /**
     * Fields are filled by the binding in ButterKnife.bind and cleared again on unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_card)
        RelativeLayout rl_card;
        @BindView(R.id.img_cover)
        ImageView img_cover;
        @BindView(R.id.img_play)
        ImageView img_play;
        @BindView(R.id.img_more)
        ImageView img_more;
        @BindView(R.id.img_select)
        ImageView img_select;
        @BindView(R.id.view_select_mask)
        View view_select_mask;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder reads any field, so it sits in the constructor.
            ButterKnife.bind(this, view);
        }
    }
}
