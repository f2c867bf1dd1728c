/*
 * Stand-in for GPUImage's GPUImageFilterGroup: filters applied one after another, in list order.
 * See GPUImageFilter: the stand-in keeps the list and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters != null ? filters : new ArrayList<GPUImageFilter>();
    }
}
