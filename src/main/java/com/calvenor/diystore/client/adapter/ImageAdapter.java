/*
 * Supplies full-size picture rows for a viewer. getView fills each row's OrignalSizeImageView in
 * one of two ways: in mode 0 it decodes a local file path, and in any other mode it goes through
 * the bitmap loader. Each row also gets a long-click listener that carries its position.
 * SaveImageTask writes a bitmap as a PNG into the external storage Download folder on a worker
 * thread, registers it with the media store and media scanner, and then toasts the result on the
 * main thread.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.utils.image.SafeDecode;
import com.calvenor.diystore.common.widgets.OrignalSizeImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageAdapter extends ExBaseAdapter{
    
    private LayoutInflater inflater;
    /**
     * Holds file paths for mode 0, or values given to the bitmap loader in other modes;
     * setImagePaths replaces the reference.
     */
    List<String> imagePaths;
    Context context;
    
    /**
     * Defaults to 0, so rows are decoded from local files until setMode changes it; it is read on
     * every getView.
     */
    int mode;
    
    int screenWidth;
    
    public ImageAdapter(Context context){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imagePaths = new ArrayList<String>();
        screenWidth = ScreenUtils.getScreenWidth();
        this.context = context;
    }
    
    public void setImagePaths(List<String> imagePaths) {
		this.imagePaths = imagePaths;
	}

	@Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the image path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // There is no holder here; the image view is found on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.viewpicture_fragment, null);
        }
        final OrignalSizeImageView imageview = (OrignalSizeImageView)convertView.findViewById(R.id.iv_viewpicture);
        
        if(mode == 0){
            Bitmap bitmap = null;        
            try {
                // 360 and 360 are passed as the requested decode size. On FileNotFoundException
                // the bitmap stays null, so setImageBitmap(null) clears whatever a reused row
                // showed before.
                bitmap = SafeDecode.decodeFile(imagePaths.get(position),360,360);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            imageview.setImageBitmap(bitmap);
        }else if(1 == mode){
            getBitmapLoader().display(imageview, imagePaths.get(position));
        }else{
            getBitmapLoader().display(imageview, imagePaths.get(position));
        }
        
        // Rebuilt per bind with this adapter and the current position.
        imageview.setOnLongClickListener(new ImageLongClickListener(this, position));
        
        return convertView;
    }
    
    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so file I/O
     * stays off the UI thread and the toast is shown on it; only the first bitmap argument is
     * saved.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Void, String> {


        @Override
        protected String doInBackground(Bitmap... params) {
            
            return saveImage(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showToast(result);
        }
        
        protected String saveImage(Bitmap... params){
            // Starts as the failure message and is replaced only after the file has been written
            // and closed; any exception before that leaves it as failure.
            String result = context.getResources().getString(R.string.save_picture_failed);
            
            try {
                
                // The Download folder under external storage is created if it does not exist.
                File dstFile =  new File(Environment.getExternalStorageDirectory(), "Download");
                if (!dstFile.exists()) {
                    dstFile.mkdirs();
                }
                // The file name is the current time in milliseconds; a value of 123456 would give
                // "123456.png".
                long fTime = new Date().getTime();
                String fname = fTime + ".png";;

                File file = new File(dstFile, fname);
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 is ignored by compress.
                params[0].compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                
                // Set before the media store calls, so a later failure in them still reports
                // success with the folder path.
                result = context.getResources().getString(R.string.save_picture_success, dstFile.getAbsolutePath());
                
                // A FileNotFoundException here is only logged, so the scanner broadcast still
                // runs.
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),  
                            dstFile.getAbsolutePath(),
                            fname, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                
            } catch (Exception e) {
                e.printStackTrace();
            }
           
            return result;
        }
        
        protected void showToast(String msg) {
            ToastUtils.showToast(msg);
        }
    }

	public void setMode(int mode) {
		this.mode = mode;
	}
}
