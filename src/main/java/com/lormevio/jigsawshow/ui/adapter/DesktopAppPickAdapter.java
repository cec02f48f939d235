/*
 * Lets the user pick installed apps from a searchable list with check marks. setApps stores the
 * full list and setFilterText stores a search term. Both rebuild visibleApps from allApps,
 * dropping each hidden package and each app whose label and package name both miss the term.
 * Selection is kept as a set of package names apart from filtering, and getSelectedApps maps it
 * back to entries of the full list.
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

import com.lormevio.commont.utils.PrivacyAppUtils;
import com.lormevio.jigsawshow.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DesktopAppPickAdapter extends RecyclerView.Adapter<DesktopAppPickAdapter.AppViewHolder> {

    private final Context context;
    private final List<PrivacyAppUtils.DesktopAppInfo> allApps = new ArrayList<>();
    private final List<PrivacyAppUtils.DesktopAppInfo> visibleApps = new ArrayList<>();
    /**
     * The caller's set is kept by reference when given, so later changes to it take effect on the
     * next filter pass; null becomes an empty set.
     */
    private final Set<String> hiddenPackages;
    /**
     * Selection is keyed by package name, so it survives filter changes. Two entries that share
     * one package name are checked and unchecked together.
     */
    private final Set<String> selectedPackages = new HashSet<>();
    private String filterText = "";

    public DesktopAppPickAdapter(Context context, Set<String> hiddenPackages) {
        this.context = context;
        this.hiddenPackages = hiddenPackages == null ? new HashSet<>() : hiddenPackages;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_desktop_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        PrivacyAppUtils.DesktopAppInfo item = visibleApps.get(position);
        holder.nameText.setText(item.label);
        holder.packageText.setText(item.packageName);
        if (item.icon != null) {
            holder.icon.setImageDrawable(item.icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_launcher);
        }
        boolean selected = selectedPackages.contains(item.packageName);
        holder.checkIcon.setImageResource(selected ? R.drawable.ic_privacy_file_checked : R.drawable.shape_privacy_file_check_normal);

        // position is the index at bind time. applyFilter rebinds every row, so the captured index
        // matches visibleApps after each filter change.
        holder.itemView.setOnClickListener(view -> toggleSelection(item, position, view));
    }

    @Override
    public int getItemCount() {
        return visibleApps.size();
    }

    public void setApps(List<PrivacyAppUtils.DesktopAppInfo> apps) {
        allApps.clear();
        if (apps != null) {
            allApps.addAll(apps);
        }
        applyFilter();
    }

    public void setFilterText(String text) {
        // The term is trimmed before use, so "  Cam " filters the same as "Cam", and a null term
        // clears the filter.
        filterText = text == null ? "" : text.trim();
        applyFilter();
    }

    public List<PrivacyAppUtils.DesktopAppInfo> getSelectedApps() {
        List<PrivacyAppUtils.DesktopAppInfo> selected = new ArrayList<>();
        // This walks allApps rather than visibleApps, so selected apps that are currently filtered
        // out are still returned, in the order of the full list.
        for (PrivacyAppUtils.DesktopAppInfo item : allApps) {
            if (selectedPackages.contains(item.packageName)) {
                selected.add(item);
            }
        }
        return selected;
    }

    private void applyFilter() {
        visibleApps.clear();
        // Matching is a case-insensitive substring search: the keyword "cam" keeps an app labelled
        // "Camera" or one with the package "org.example.camera".
        String keyword = filterText.toLowerCase(Locale.getDefault());
        for (PrivacyAppUtils.DesktopAppInfo item : allApps) {
            if (hiddenPackages.contains(item.packageName)) {
                continue;
            }
            if (!isEmpty(keyword)) {
                boolean labelHit = item.label != null && item.label.toLowerCase(Locale.getDefault()).contains(keyword);
                boolean packageHit = item.packageName != null && item.packageName.toLowerCase(Locale.getDefault()).contains(keyword);
                if (!labelHit && !packageHit) {
                    continue;
                }
            }
            visibleApps.add(item);
        }
        // The whole list is rebuilt, so a full data change is signalled rather than item-level
        // updates.
        notifyDataSetChanged();
    }

    private void toggleSelection(PrivacyAppUtils.DesktopAppInfo item, int position, View view) {
        if (selectedPackages.contains(item.packageName)) {
            selectedPackages.remove(item.packageName);
        } else {
            selectedPackages.add(item.packageName);
        }
        notifyItemChanged(position);
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        TextView packageText;
        ImageView checkIcon;

        AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            packageText = itemView.findViewById(R.id.tv_package);
            checkIcon = itemView.findViewById(R.id.img_check);
        }
    }
}
