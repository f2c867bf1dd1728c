/*
 * Lets the user pick a pattern image and place it on the design as one drawing object, which stays
 * invisible until the change is accepted. On start it queries patterns from the server. Each
 * category, with type indexes 0 to 3, shows the server's resources merged with locally downloaded
 * ones whose category codes are 1001 to 1004. A thumbnail click shows the best cached image at
 * once and, when the large image isn't cached, fetches it in the background.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.PatternsResult;
import com.calvenor.diystore.net.result.PatternsResult.Patterns;
import com.calvenor.diystore.net.result.PatternsResult.Patterns.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * 图案挂件交互
 */
public class PatternEffectActivity extends BaseEffectActivity implements NetClient.OnNetResult {
    /**
     * Created on the first showPattern call and reused afterwards, so picking another pattern
     * swaps its bitmap instead of adding a second object.
     */
    DrawingObject drawingObject;
    List<Patterns> patterns;
    List<String> imageUrls;
    List<Object> thumbnailUrls;
    /**
     * Holds four slots, one per category, each filled lazily by getResourceList with that
     * category's local resources.
     */
    List<List<Resources>> resourceLists;
    List<Resources> shownResources;
    /**
     * Records, per category, whether local resources were already prepended to the server list, so
     * switching back to a tab doesn't add them twice.
     */
    boolean[] loadedFlags = new boolean[]{false, false, false, false};

    @Override
    protected void initViews() {
        super.initViews();
        setEffectTitle("图案挂件");

        // Results arrive in onNetSuccess, which fills the first category.
        RequestManager.queryPatterns(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // imageUrls and thumbnailUrls are filled in the same order as the resources of the
        // category last refreshed, so position indexes all three. shownResources holds that
        // category's resource list.
        String large = imageUrls.get(position);
        String small = (String) thumbnailUrls.get(position);

        Patterns.Resources resources = shownResources.get(position);
        Bitmap bitmap = getFinalBitmap().getBitmapFromCache(large);
        if (bitmap == null) {
            // 如果本地没有大图资源, 先显示小图
            Bitmap smallBitmap = getFinalBitmap().getBitmapFromCache(small);
            if (smallBitmap != null) {
                Bitmap scaledBitmap = null;
                // Thumbnails under 100 px wide are upscaled by 5.833 with bitmap filtering, e.g.
                // 60 x 60 becomes 349 x 349 after truncation. Wider thumbnails are used as they
                // are.
                if (smallBitmap.getWidth() < 100) {
                    double ratio = 5.833;
                    scaledBitmap = Bitmap.createBitmap(
                            (int) (smallBitmap.getWidth() * ratio),
                            (int) (smallBitmap.getHeight() * ratio),
                            Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    canvas.drawBitmap(smallBitmap,
                            new Rect(0, 0, smallBitmap.getWidth(), smallBitmap.getHeight()),
                            new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight()), paint);
                }
                showPattern(scaledBitmap == null ? smallBitmap : scaledBitmap, resources);
                drawingView.invalidate();

                //下载大图资源
                getFinalBitmap().getBitmapAsyn(this, large, new PatternLoadListener(this));
            } else {
                // 本地也没有小图，直接下载大图资源
                getFinalBitmap().getBitmapAsyn(this, large, new PatternResourceLoadListener(this, resources));
            }
        } else {
            //本地有大图资源，直接显示
            showPattern(bitmap, resources);
            drawingView.invalidate();
        }
    }

    /**
     * The first call adds the object with visibility off until onAccept turns it on. Later calls
     * swap the bitmap and data on that same object.
     */
    final void showPattern(Bitmap bitmap, BaseSerializable resources) {
        if (drawingObject == null) {
            drawingObject = drawingView.addObject(bitmap, resources);
            drawingObject.setVisible(false);
            drawingView.invalidate();
        } else {
            drawingObject.setBitmap(bitmap);
            drawingObject.setData(resources);
        }
    }

    @Override
    protected void onAccept() {
        // Nothing is shown if no pattern was picked. The object is made visible before the base
        // class handles acceptance.
        if (drawingObject != null) drawingObject.setVisible(true);
        super.onAccept();
    }

    @Override
    public void onNetSuccess(Object t) {
        final PatternsResult result = (PatternsResult) t;
        // A null result or a null pattern list leaves the thumbnails unchanged.
        if (result == null || result.getPatterns() == null) return;

        patterns = result.getPatterns();
        refreshThumbnails(0);
    }

    @Override
    public void onNetResponse() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);

        // Thumbnails are refreshed for selectedType only once drawn is set.
        if (drawn) {
            refreshThumbnails(selectedType);
        }
    }

    /**
     * When the server returned this category, local resources go in front of the server's own
     * list, once per category; otherwise only the local list is shown. Both URL lists are then
     * rebuilt in resource order, so one position indexes imageUrls, thumbnailUrls and
     * shownResources.
     */
    private void refreshThumbnails(int typeIndex) {
        List<Resources> resources = null;
        if (patterns != null && patterns.size() > typeIndex) {
            resources = patterns.get(typeIndex).getResources();
            if (!loadedFlags[typeIndex]) {
                // This changes the list held by the Patterns object itself, which is why
                // loadedFlags guards it.
                resources.addAll(0, getResourceList(typeIndex));
                loadedFlags[typeIndex] = true;
            }
        } else {
            resources = getResourceList(typeIndex);
        }
        shownResources = resources;
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        } else {
            imageUrls.clear();
        }
        if (thumbnailUrls == null) {
            thumbnailUrls = new ArrayList<Object>();
        } else {
            thumbnailUrls.clear();
        }
        for (Resources resource : resources) {
            imageUrls.add(resource.getImg());
            thumbnailUrls.add(resource.getThumbnail());
        }

        listAdapter.setItems(thumbnailUrls);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Results are cached per category. The first call scans the downloaded pattern resources for
     * category typeIndex + 1001 (index 2 matches 1003) and wraps each as a Resources with owner
     * and layer fields set to zero. Inserting at index 0 reverses the loaded order.
     */
    private List<Resources> getResourceList(int typeIndex) {
        if (resourceLists == null) {
            resourceLists = new ArrayList<List<Resources>>();
            // Four null slots, so set(typeIndex, ...) works for indexes 0 to 3.
            for (int i = 0; i < 4; i++) {
                resourceLists.add(null);
            }
        }
        List<Resources> resources = resourceLists.get(typeIndex);
        if (resources == null) {
            List<LoadedResources> loadedResources = DownloadMaterialManager.getLoadedResources(ResourceType.PATTERN);
            resources = new ArrayList<Resources>();
            for (LoadedResources resource : loadedResources) {
                int category = resource.getCategory();
                if (category == typeIndex + 1001) {
                    Resources r = new Resources();
                    r.setId(resource.getId());
                    r.setName(resource.getName());
                    r.setOwnerType(0);
                    r.setOwnerID(0);
                    r.setLayerIndex(0);
                    r.setImg(resource.getUrl());
                    r.setThumbnail(resource.getThumbnail());
                    resources.add(0, r);
                }
            }
            resourceLists.set(typeIndex, resources);
        }
        return resources;
    }
}
