/*
 * Lists downloadable material thumbnails, marks the ones already downloaded, and starts a download
 * from a row's button or from a preview dialog. Click listeners created in getView call back into
 * handleItemClick and startDownload. Download callbacks later call updateDownloadButton or
 * resetButton with the row's holder. The holder's downloading field ties a row to the resource it
 * started fetching, and is cleared when the row is rebound to another item, which turns those
 * later calls into no-ops. The downloaded list is loaded per type at construction and refreshed by
 * reloadDownloaded.
 */
package com.calvenor.diystore.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.List;

public class DownloadMaterialAdapter extends ExBaseAdapter {
    List<SystemResourcesResult.Resources> resources;
    List<LoadedResources> downloadedResources;
    Bitmap placeholder;
    Activity activity;
    /**
     * Selects which manager call starts a download; the values 0, 1 and 3 each map to one call.
     */
    int type;

    public DownloadMaterialAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        // A blank 1-by-1 bitmap used as the loading and failure image.
        placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        downloadedResources = DownloadMaterialManager.getLoadedResources(type);
    }

    @Override
    public int getCount() {
        // Zero until setResources supplies a list.
        return resources != null ? resources.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return resources != null ? resources.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.download_material_adapter_item, null);
            mHolder = new ViewHolder();
            mHolder.content = (ImageView) convertView.findViewById(R.id.iv_download_material_content);
            mHolder.button = (ImageView) convertView.findViewById(R.id.iv_download_material_btn);
            mHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download_material);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // New listeners are made on every bind so that they capture this row's current position
        // and holder.
        mHolder.content.setOnClickListener(new DownloadItemClickListener(this, position, mHolder));
        mHolder.button.setOnClickListener(new DownloadItemToggleListener(this, position, mHolder));

        String thumbUrl = resources.get(position).getThumbnail();
        getBitmapLoader().display(mHolder.content, thumbUrl, placeholder, placeholder);

        SystemResourcesResult.Resources resource = resources.get(position);
        // A row that now shows another item drops the download it began, so that download's
        // answer no longer reaches it.
        if (mHolder.downloading != resource) {
            mHolder.downloading = null;
            mHolder.progressBar.setVisibility(View.GONE);
            mHolder.button.setVisibility(View.VISIBLE);
        }
        // Membership is decided by the list's contains, so it depends on how the resource type
        // defines equals.
        if (downloadedResources.contains(resource)) {
            mHolder.button.setImageResource(R.drawable.downloaded);
            mHolder.button.setClickable(false);
        } else {
            mHolder.button.setImageResource(R.drawable.download);
            mHolder.button.setClickable(true);
        }

        return convertView;
    }

    /**
     * Only swaps the list; rows update once notifyDataSetChanged runs.
     */
    public void setResources(List<SystemResourcesResult.Resources> resources) {
        this.resources = resources;
    }

    /**
     * Opens a preview dialog. The full image is shown from the cache if present. Otherwise it is
     * loaded with the cached thumbnail as placeholder, or with the blank bitmap when the thumbnail
     * is not cached either.
     */
    final void handleItemClick(int position, final ViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.glance_material, null);
        ImageView glanceImage = (ImageView) dialogView.findViewById(R.id.iv_glance_material);
        SystemResourcesResult.Resources resource = resources.get(position);
        String imgUrl = resource.getImg();
        Bitmap bitmap = getBitmapLoader().getBitmapFromCache(imgUrl);
        if (bitmap == null) {
            String thumbUrl = resource.getThumbnail();
            Bitmap thumnailBitmap = getBitmapLoader().getBitmapFromCache(thumbUrl);
            if (thumnailBitmap != null) {
                getBitmapLoader().display(glanceImage, imgUrl, thumnailBitmap, thumnailBitmap);
            } else {
                getBitmapLoader().display(glanceImage, imgUrl, placeholder, placeholder);
            }
        } else {
            glanceImage.setImageBitmap(bitmap);
        }

        builder.setView(dialogView);
        SystemResourcesResult.Resources curResource = resources.get(position);
        // The download button is added only for resources that are not yet in the downloaded list.
        if (!downloadedResources.contains(curResource)) {
            builder.setPositiveButton("免费下载", new DownloadConfirmListener(this, position, holder));
        }
        Dialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Swaps the button for the progress bar and records the resource on the holder before
     * starting, so callbacks for this row find it set.
     */
    final void startDownload(int position, final ViewHolder holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.button.setVisibility(View.GONE);
        SystemResourcesResult.Resources resource = resources.get(position);
        holder.downloading = resource;
        // Type 0 passes the activity and a material callback, type 1 passes a progress callback,
        // and type 3 passes only the resource with a file callback.
        if (type == 0) {
            DownloadMaterialManager.loadImage(activity, resource, new MaterialDownloadCallback(this, holder, resource));
        } else if (type == 1) {
            DownloadMaterialManager.downloadFrame(activity, resource,
                    new DownloadProgressCallback(this, holder, resource));
        } else if (type == 3){
            DownloadMaterialManager.downloadResource(resource, new FileDownloadCallback(this, holder));
        }
    }

    /**
     * Progress runs from 0 to 10, driven by a ProgressSimulator on its own thread.
     */
    private void showDownloadProgress(final ViewHolder holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.button.setVisibility(View.GONE);
        holder.progressBar.setMax(10);
        holder.progressBar.setProgress(0);
        new Thread(new ProgressSimulator(this, holder)).start();
    }

    /**
     * Returns early if the row was rebound after the download began. Otherwise it shows the button
     * as downloaded and unclickable, or as downloadable again when downloaded is false.
     */
    final void updateDownloadButton(final ViewHolder holder, boolean downloaded) {
        if (holder.downloading == null) {
            return;
        }
        if (downloaded) {
            holder.progressBar.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setImageResource(R.drawable.downloaded);
            holder.button.setClickable(false);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setImageResource(R.drawable.download);
            holder.button.setClickable(true);
        }
    }

    /**
     * Hides the progress bar and shows the button again, keeping its icon.
     */
    final void resetButton(final ViewHolder holder) {
        // Uses the same rebound check as updateDownloadButton.
        if (holder.downloading == null) {
            return;
        }
        holder.progressBar.setVisibility(View.GONE);
        holder.button.setVisibility(View.VISIBLE);
    }

    /**
     * Rereads the downloaded list for this type and redraws, so finished items show the downloaded
     * icon.
     */
    public void reloadDownloaded() {
        downloadedResources = DownloadMaterialManager.getLoadedResources(type);
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView content;
        public ImageView button;
        public ProgressBar progressBar;
        /**
         * The resource this row is downloading; null when there is none or the row was rebound.
         */
        SystemResourcesResult.Resources downloading;

        private ViewHolder() {}
    }
}
