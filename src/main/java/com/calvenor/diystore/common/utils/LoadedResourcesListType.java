package com.calvenor.diystore.common.utils;

import com.calvenor.diystore.activity.design.material.LoadedResources;

import java.util.List;

final class LoadedResourcesListType
        extends com.a.a.c.a_2<List<LoadedResources>> {
}
