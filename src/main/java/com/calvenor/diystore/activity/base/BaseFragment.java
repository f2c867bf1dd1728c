/*
 * Base fragment that builds its FinalBitmap image loader lazily on the first getFinalBitmap call
 * and reuses it afterward, showing the commodity default drawable while an image loads and when
 * loading fails.
 */
package com.calvenor.diystore.activity.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.calvenor.diystore.R;

import net.tsz.afinal.FinalBitmap;

public class BaseFragment extends Fragment {
    protected Context context;
    FinalBitmap finalBitmap;

    public FinalBitmap getFinalBitmap() {
        if (finalBitmap == null) {
            finalBitmap = FinalBitmap.create(context);
            finalBitmap.configLoadingImage(R.drawable.commodity_default);
            finalBitmap.configLoadfailImage(R.drawable.commodity_default);
        }
        return finalBitmap;
    }
}
