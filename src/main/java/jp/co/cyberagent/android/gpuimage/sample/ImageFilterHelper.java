/*
 * Renders a bitmap offscreen through GPUImage filters and returns the filtered copy. Each method
 * follows the same steps. It builds a filter or filter group, wraps it in a GPUImageRenderer and
 * loads the source bitmap. It then attaches the renderer to a PixelBuffer the same size as the
 * source, reads the result with getBitmap and releases the image and the buffer.
 */
package jp.co.cyberagent.android.gpuimage.sample;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;

public class ImageFilterHelper {

	public static Bitmap GLColorControl(Bitmap bitmap, float contrast, float saturation, float brightness) {
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		// GPUImageColorControl takes saturation first, then contrast, then brightness, which
		// differs from this method's parameter order, so keep the two aligned when editing either
		// one.
		filters.add(new GPUImageColorControl(saturation, contrast, brightness));
		GPUImageFilterGroup mFilterGroup = new GPUImageFilterGroup(filters);
		Log.d("ImageFilterHelper", "saturation: "+ saturation + "contrast: "+ contrast+ "brightness: "+ brightness);
		
		GPUImageRenderer renderer = new GPUImageRenderer(mFilterGroup);
		renderer.setImageBitmap(bitmap, false);
		// The buffer matches the source size, so the output has the same dimensions as the input.
		PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
		buffer.setRenderer(renderer);

		// Resources are released only after the result is read, so the release calls must stay
		// below this line.
		Bitmap result = buffer.getBitmap();
		mFilterGroup.destroy();
		renderer.deleteImage();
		buffer.destroy();
		return result;
	}
	
	public static Bitmap GLColorControl(Bitmap bitmap, CustomFilterValue filterValue) {
		// Reads list positions 1, 2 and 0 and passes them in this method's contrast, saturation,
		// brightness order.
		return ImageFilterHelper.GLColorControl(bitmap, filterValue.getContrast(), filterValue.getSatuation(),filterValue.getBrightness());
	}
	
	public static Bitmap getBitmapWithFilter8Bit(float blockSize, Bitmap source) {
		// The 1.0f forces floating-point division for the height-to-width ratio, so a 1080-tall,
		// 1920-wide source gives 0.5625 instead of 0.
		GPUImageRenderer renderer = new GPUImageRenderer(new GPUImagePixellateFilter(blockSize,source.getHeight() * 1.0f / source.getWidth()));
		renderer.setImageBitmap(source, false);
		PixelBuffer buffer = new PixelBuffer(source.getWidth(), source.getHeight());
		buffer.setRenderer(renderer);
		Bitmap result = buffer.getBitmap();
		renderer.deleteImage();
		buffer.destroy();
		return result;
	}

	public static Bitmap getBitmapWithFilterBW(float threshold, Bitmap source) {
		GPUImageRenderer renderer = new GPUImageRenderer(new GPUImageLuminanceThresholdFilter(threshold));
		renderer.setImageBitmap(source, false);
		PixelBuffer buffer = new PixelBuffer(source.getWidth(), source.getHeight());
		buffer.setRenderer(renderer);
		Bitmap result = buffer.getBitmap();
		renderer.deleteImage();
		buffer.destroy();
		return result;
	}
	
	public static Bitmap getBitmapWithFilterDot(float scale, Bitmap source) {
		// Passes a fixed 0.9f first, together with the scale and the same float height-to-width
		// ratio used for pixellation.
		GPUImageRenderer renderer = new GPUImageRenderer(new GPUImagePolkaDotFilter(0.9f, scale, source.getHeight() * 1.0f / source.getWidth()));
		renderer.setImageBitmap(source, false);
		PixelBuffer buffer = new PixelBuffer(source.getWidth(), source.getHeight());
		buffer.setRenderer(renderer);

		Bitmap result = buffer.getBitmap();
		renderer.deleteImage();
		buffer.destroy();
		return result;
	}

	public static Bitmap getBitmapWithFilterOldSchool(Bitmap source) {
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		filters.add(new GPUImageSepiaFilter());
		GPUImageVignetteFilter filter = new GPUImageVignetteFilter();
		// The vignette is centered at the middle of the image, in coordinates that run from 0 to
		// 1.
		filter.setVignetteCenter(new PointF(0.5f, 0.5f));
		filters.add(filter);
		// Filters in the group apply in list order, so sepia toning comes before the vignette.
		GPUImageFilterGroup mFilterGroup = new GPUImageFilterGroup(filters);

		GPUImageRenderer renderer = new GPUImageRenderer(mFilterGroup);
		renderer.setImageBitmap(source, false);
		PixelBuffer buffer = new PixelBuffer(source.getWidth(), source.getHeight());
		buffer.setRenderer(renderer);

		Bitmap result = buffer.getBitmap();
		renderer.deleteImage();
		buffer.destroy();
		return result;
	}
}
