/*
 * Captures List<LoadedResources> as a Gson type so that getList keeps the element class.
 */
package com.calvenor.diystore.common.utils;

import com.calvenor.diystore.activity.design.material.LoadedResources;

import java.util.List;

final class LoadedResourcesListType
        extends com.google.gson.reflect.TypeToken<List<LoadedResources>> {
}
