/*
 * Copies the fields of a Resources into a subclass that also records when the copy was made, and
 * can convert back to a plain Resources. toResources does not carry loadedTime over.
 */
package com.calvenor.diystore.activity.design.material;

import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

public class LoadedResources extends Resources {
    /**
     * Set when the copy is constructed, in milliseconds since the epoch.
     */
    private long loadedTime = System.currentTimeMillis();

    public LoadedResources(Resources origin) {
        id = origin.getId();
        name = origin.getName();
        category = origin.getCategory();
        description = origin.getDescription();
        thumbnail = origin.getThumbnail();
        img = origin.getImg();
        url = origin.getUrl();
    }

    public Resources toResources() {
        Resources r = new Resources();
        r.setId(this.id);
        r.setName(this.name);
        r.setCategory(this.category);
        r.setDescription(this.description);
        r.setThumbnail(this.thumbnail);
        r.setImg(this.img);
        r.setUrl(this.url);

        return r;
    }
}
