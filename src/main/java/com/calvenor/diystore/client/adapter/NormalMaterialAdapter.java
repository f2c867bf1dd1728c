/*
 * Shows the locally stored materials of one materialType, read from DownloadMaterialManager, in a
 * grid whose images use a 1x1 bitmap for both extra display arguments. Outside edit mode, a tap
 * opens a preview dialog whose 删除 button gets a NormalDeleteConfirmListener; in edit mode, taps
 * toggle a check mark tracked in selectedPositions. deleteSelected removes the checked items from
 * the list and saves the list back through DownloadMaterialManager. When anything was removed, it
 * also marks the activity result as OK.
 */
package com.calvenor.diystore.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NormalMaterialAdapter extends ExBaseAdapter {

    Activity activity;
    int materialType;
    /**
     * A single 1x1 ARGB_8888 bitmap, made once per adapter and passed as both extra image
     * arguments to every display call.
     */
    Bitmap placeholderBitmap;

    /**
     * Holds LoadedResources, which getView reads as SystemResourcesResult.Resources, so
     * LoadedResources must be assignable to that type.
     */
    List<LoadedResources> materials;
    /**
     * Indices into materials of checked rows. Unlike MyMaterialAdapter, no entry is added or
     * removed at 0 here, so indices are the same in both modes.
     */
    List<Integer> selectedPositions;

    boolean editMode = false;

    public NormalMaterialAdapter(Activity activity, int materialType) {
        this.activity = activity;
        this.materialType = materialType;
        this.placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        materials = DownloadMaterialManager.getLoadedResources(this.materialType);
        selectedPositions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NormalMaterialHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.normal_material_adapter_item, null);

            holder = new NormalMaterialHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_normal_material_content);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_normal_material_selected);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_normal_material_txt);

            convertView.setTag(holder);
        } else {
            holder = (NormalMaterialHolder) convertView.getTag();
        }

        SystemResourcesResult.Resources resources = materials.get(position);

        String thumbnail = resources.getThumbnail();
        String description = resources.getDescription();

        getBitmapLoader().display(holder.icon, thumbnail, placeholderBitmap, placeholderBitmap);
        holder.descriptionText.setText(description);
        // A new listener on every bind carries this row's position, thumbnail and holder, so a
        // recycled view never reports an old position.
        holder.icon.setOnClickListener(new NormalMaterialClickListener(this, position, thumbnail, holder));
        // Set both ways on every bind, because a recycled view may still show the previous row's
        // check mark.
        if (editMode && selectedPositions.contains(position)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * In edit mode, toggles the check mark and selectedPositions together, with visibility as the
     * state. Otherwise it shows the url in a dialog whose delete button gets this position.
     */
    final void handleItemClick(int position, String url, NormalMaterialHolder holder) {
        if (editMode) {
            if (holder.selectedIcon.getVisibility() == View.GONE) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                selectedPositions.add(position);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
                // Boxed so that remove drops the value rather than the element at that index.
                selectedPositions.remove(new Integer(position));
            }
        } else {
            AlertDialog.Builder previewBuilder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.glance_material, null);
            ImageView glanceImage = (ImageView) view.findViewById(R.id.iv_glance_material);

            getBitmapLoader().display(glanceImage, url, placeholderBitmap, placeholderBitmap);

            previewBuilder.setPositiveButton("删除", new NormalDeleteConfirmListener(this, position));
            previewBuilder.setView(view);
            previewBuilder.create().show();
        }
    }

    /**
     * Entering edit mode only sets the flag and does not redraw. Leaving clears the selections and
     * redraws, so every check mark is hidden.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if (!editMode) {
            selectedPositions.clear();
            notifyDataSetChanged();
        }
    }

    public void deleteSelected() {
        // Items are removed by int index, so the loop depends on larger indices coming first. With
        // selections 2 and 5, removing 5 and then 2 hits both intended items, whereas removing 2
        // first would shift the item at 5 down to 4.
        Collections.sort(selectedPositions, new NormalMaterialDescendingComparator(this));

        for (int i = 0; i < selectedPositions.size(); i++) {
            int tempPosition = selectedPositions.get(i);
            SystemResourcesResult.Resources resources = materials.remove(tempPosition);

            // Only materialType 3 also calls deleteDownloaded for each removed item.
            if (materialType == 3) {
                DownloadMaterialManager.deleteDownloaded(resources);
            }
        }

        // 对 materials 的删除进行保存
        DownloadMaterialManager.saveLoadedResources(materialType, materials);

        // RESULT_OK is set only when at least one item was removed; the selections are counted
        // before they are cleared below.
        if (selectedPositions.size() != 0) activity.setResult(Activity.RESULT_OK);

        selectedPositions.clear();

        notifyDataSetChanged();
    }

    class NormalMaterialHolder {
        public ImageView icon;
        public ImageView selectedIcon;
        public TextView descriptionText;

        private NormalMaterialHolder() {}
    }
}
