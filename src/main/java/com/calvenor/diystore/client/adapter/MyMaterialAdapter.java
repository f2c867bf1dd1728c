/*
 * Backs a grid of the user's uploaded materials of one resource type, which RequestManager queries
 * from the server one page at a time. Outside edit mode, index 0 of resources is a blank entry
 * drawn as the upload tile. Through handleItemClick, tapping position 0 starts
 * UploadMaterialActivity, and tapping any other item opens a preview dialog with a delete button.
 * setEditMode drops or restores that blank entry and turns taps into selection toggles, which are
 * recorded in selectedPositions. deleteSelected and deleteResource send the chosen ids to the
 * server and hand the positions to RemoveResourcesListener.
 */
package com.calvenor.diystore.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.material.UploadMaterialActivity;
import com.calvenor.diystore.common.widgets.SlideTabFragment;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyMaterialAdapter extends ExBaseAdapter {

    Activity activity;
    /**
     * Page number used for the first query, made from the constructor; it starts at 1.
     */
    int pageIndex = 1;

    /**
     * Resources in display order. Outside edit mode, index 0 is a blank Resources used only for
     * the upload tile, so real items start at index 1.
     */
    List<SystemResourcesResult.Resources> resources;
    /**
     * Positions of checked rows, counted in edit-mode indexing where the blank entry is gone. They
     * are stored as boxed Integers and removed by value.
     */
    List<Integer> selectedPositions;

    boolean editMode = false;
    String resourceType;


    public MyMaterialAdapter(Activity activity, int type) {
        this.activity = activity;
        // Type 0 maps to resource type "1"; any other type maps to "0". This string goes with every
        // query and delete request.
        if (type == 0) this.resourceType = ResourceType.PATTERN;
        else this.resourceType = ResourceType.BORDER;

        resources = new ArrayList<>();
        resources.add(new SystemResourcesResult.Resources());  // 第 0 项留给“上传素材”入口
        selectedPositions = new ArrayList<>();

        // Requests page 1 at once with no slide tab; ResourcesPageListener handles the reply.
        loadUserResources(null, pageIndex);
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialItemHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.normal_material_adapter_item, null);

            holder = new MaterialItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_normal_material_content);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_normal_material_selected);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_normal_material_txt);
            convertView.setTag(holder);
        } else {
            holder = (MaterialItemHolder) convertView.getTag();
        }

        if (!editMode && position == 0) {  // 非编辑模式下第 0 项显示为“上传素材”入口
            holder.nameText.setText("上传素材");
            holder.icon.setImageResource(R.drawable.add_material);
            holder.selectedIcon.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new MaterialClickListener(this, position));
        } else {
            // In edit mode, position 0 here is a real resource, because setEditMode removed the
            // blank entry.
            String thumbnail = resources.get(position).getThumbnail();
            String name = resources.get(position).getName();

            getBitmapLoader().display(holder.icon, thumbnail);
            holder.nameText.setText(name);
            // A new listener is made on every bind, so a recycled view never keeps the previous
            // row's position or thumbnail.
            holder.icon.setOnClickListener(new MaterialItemClickListener(this, position, thumbnail, holder));
            // The check mark is set both ways on every bind, because a recycled view may still
            // show the previous row's mark.
            if (editMode && selectedPositions.contains(position)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void startUploadActivity() {
        Intent i = new Intent(activity, UploadMaterialActivity.class);
        activity.startActivity(i);
    }

    /**
     * In edit mode, the check mark's visibility serves as the current selection state, and
     * selectedPositions is kept in step with it. Outside edit mode, position 0 starts the upload
     * screen and any other position opens the preview.
     */
    final void handleItemClick(int position, String url, MaterialItemHolder holder) {
        if (editMode) {
            if (holder.selectedIcon.getVisibility() == View.GONE) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                selectedPositions.add(position);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
                // Boxing makes List.remove(Object) drop the value rather than the element at that
                // index: with [5, 2], removing position 2 leaves [5], whereas remove(2) as an int
                // would address index 2.
                selectedPositions.remove(new Integer(position));
            }
        } else {
            if (position == 0) startUploadActivity();
            else showPreviewDialog(position, url);
        }
    }

    /**
     * Builds a dialog that shows the image at url, with one positive button labelled 删除 whose
     * listener receives editPosition.
     */
    private void showPreviewDialog(final int editPosition, String url) {
        AlertDialog.Builder previewBuilder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.glance_material, null);
        ImageView glanceImage = (ImageView) view.findViewById(R.id.iv_glance_material);

        getBitmapLoader().display(glanceImage, url);

        previewBuilder.setPositiveButton("删除", new MyMaterialDeleteConfirmListener(this, editPosition));
        previewBuilder.setView(view);
        previewBuilder.create().show();
    }

    /**
     * Entering edit mode removes index 0 and leaving it inserts a new blank entry at 0, so calls
     * must alternate true and false. Each true shifts every real item down one index; for example,
     * the item at 3 moves to 2.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if (editMode) {
            resources.remove(0);
        } else {
            resources.add(0, new SystemResourcesResult.Resources());
            // Selections are cleared on leaving edit mode, because their indices stop matching
            // once the blank entry returns.
            selectedPositions.clear();
        }

        notifyDataSetChanged();
    }

    private SlideTabFragment.SlideTabListener createTabListener(final SlideTabFragment slideTab) {
        return new SlideTabSyncListener(this, slideTab);
    }

    /**
     * Installs on the given tab a SlideTabSyncListener built from this adapter and that tab.
     */
    public void setTabListener(SlideTabFragment slideTab) {
        slideTab.setListener(createTabListener(slideTab));
    }

    /**
     * The page goes out as a decimal string. ResourcesPageListener keeps both the page and the
     * tab, and the tab is null for the constructor's first load.
     */
    final void loadUserResources(SlideTabFragment slideTab, int page) {
        RequestManager.queryUserResources(resourceType, String.valueOf(page),
                new ResourcesPageListener(this, page, slideTab));
    }

    public void deleteSelected() {

        // Sorting comes before the ids are built, so the ids line up with the positions handed on;
        // MyMaterialDescendingComparator defines the order.
        Collections.sort(selectedPositions, new MyMaterialDescendingComparator(this));

        List<String> ids = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            int tempPosition = selectedPositions.get(i);
            String id = resources.get(tempPosition).getId();

            ids.add(id);
        }

        // Nothing is sent when no row is selected. Otherwise the selectedPositions list object
        // itself, not a copy, goes to deleteResources.
        if (ids.size() != 0) deleteResources(ids, selectedPositions);
    }

    /**
     * Wraps one id and one position into lists. The index is read straight from resources, so
     * outside edit mode it counts the blank entry at 0.
     */
    final void deleteResource(int position) {
        String id = resources.get(position).getId();

        List<String> ids = new ArrayList<>();
        ids.add(id);
        List<Integer> positions = new ArrayList<>();
        positions.add(position);

        deleteResources(ids, positions);
    }

    /**
     * Sends only the ids with resourceType; the positions go to RemoveResourcesListener, and this
     * method changes no local list.
     */
    private void deleteResources(List<String> ids, List<Integer> positions) {
        //将要删除的 id 传给服务器
        RequestManager.deleteUserResources(resourceType, ids,
                new RemoveResourcesListener(this, positions));
    }

    /**
     * Caches a row's child views in the row's tag. Its private constructor limits creation to the
     * enclosing adapter.
     */
    class MaterialItemHolder {
        public ImageView icon;
        public ImageView selectedIcon;
        public TextView nameText;

        private MaterialItemHolder() {}
    }
}
