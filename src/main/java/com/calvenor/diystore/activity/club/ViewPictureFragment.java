/*
 * Shows one picture in a fragment, reading "img_mode" and "img_url" from its arguments. Mode 0
 * decodes a local file through SafeDecode; any other mode hands the path to
 * getFinalBitmap().display. The image view gets a minimum size and is cropped to fill it.
 */
package com.calvenor.diystore.activity.club;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseFragment;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.image.SafeDecode;

import java.io.FileNotFoundException;

public class ViewPictureFragment extends BaseFragment {
	int imageMode;
	ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageMode = getArguments().getInt("img_mode");
		String imgPath = getArguments().getString("img_url");
		View view = inflater.inflate(R.layout.viewpicture_fragment, container,false);
		// context is not declared here; it is inherited from BaseFragment and set from the
		// inflated view.
		context = view.getContext();
		imageView = (ImageView) view.findViewById(R.id.iv_viewpicture);
		// The minimum size is half of ScreenUtils.getScreenHeight() and ScreenUtils.getScreenWidth().
		imageView.setMinimumHeight(ScreenUtils.getScreenHeight() / 2);
		imageView.setMinimumWidth(ScreenUtils.getScreenWidth() / 2);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		if (imageMode == 0) {
			Bitmap bitmap = null;
			try {
				bitmap = SafeDecode.decodeFile(imgPath, 360, 360);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// After a FileNotFoundException the bitmap is still null, so this call clears the view
			// instead of failing.
			imageView.setImageBitmap(bitmap);
		} else {
			getFinalBitmap().display(imageView,imgPath);
		}
		return view;
	}

}
