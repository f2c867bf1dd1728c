/*
 * Finds images through the media store, groups their file paths by parent folder name, and decodes
 * scaled-down bitmaps in the background. groupImagesByFolder builds on queryImagePaths and
 * getFolderName. loadBitmap starts a LoadBitAsynk task that runs decodeSampledBitmap for each path
 * and passes the last bitmap to an ImgCallBack on the UI thread. The constructor's context
 * supplies the content resolver for every query and stream.
 */
package com.calvenor.diystore.photopicker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class Util {
    Context context;

    public Util(Context c) {
        context = c;
    }

    /**
     * To Search for all images on External SD Card
     * Return A List Contains All Images Paths
     */
    public ArrayList<String> queryImagePaths() {
        // The Intent only carries the URI: getData returns the external images content URI it was
        // built with, which is then queried for the file path column alone.
        Uri imageUri = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).getData();
        ArrayList<String> paths = new ArrayList<String>();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor imgCursor = context.getContentResolver().query(imageUri, proj, null, null, null);
        // No media provider gives no cursor; groupImagesByFolder treats null as "no images".
        if (imgCursor == null) {
            return null;
        }
        // Each row's path is normalised through File.getAbsolutePath; a query with no rows gives
        // an empty list, not null.
        while (imgCursor.moveToNext()) {
            String path = imgCursor.getString(0);
            paths.add(new File(path).getAbsolutePath());
        }
        imgCursor.close();
        return paths;
    }

    /**
     * 将全部图片按文件夹分类，返回包含文件夹名称及其下所有图片路径的FileTraversal列表
     */
    public List<FileTraversal> groupImagesByFolder() {
        List<FileTraversal> filelist = new ArrayList<FileTraversal>();
        String[] arr = null;
        List<String> allPaths = queryImagePaths();
        List<String> allPathFlods = new ArrayList<String>();
        if (allPaths == null)
            return filelist;
        // The TreeSet drops duplicate folder names and keeps them in natural string order, which
        // becomes the order of the returned groups.
        Set<String> all = new TreeSet<String>();//创建一个TreeSet集合

        for (int i = 0; i < allPaths.size(); i++) {
            allPathFlods.add(getFolderName(allPaths.get(i)));
        }

        for (int i = 0; i < allPathFlods.size(); i++) {
            all.add(allPathFlods.get(i));
        }
        Object[] obj = all.toArray();
        arr = new String[obj.length];

        //放入去除重复的字符串数组 组作为索引
        FileTraversal fileTraversal = null;
        for (int i = 0; i < obj.length; i++) {
            arr[i] = (String) obj[i];
            fileTraversal = new FileTraversal();
            fileTraversal.folderName = arr[i];
            filelist.add(fileTraversal);
        }

        // Groups by the last directory name alone, checking every path against every folder.
        // /sdcard/DCIM/Camera/a.jpg and /sdcard/Camera/b.jpg both join the Camera group.
        for (int i = 0; i < filelist.size(); i++) {
            for (int ii = 0; ii < allPaths.size(); ii++) {
                //把所有属于这个分组下的图片路径字符串存到这个对象集合中
                if (filelist.get(i).folderName.equals(getFolderName(allPaths.get(ii))))
                    filelist.get(i).imagePaths.add(allPaths.get(ii));
            }
        }
        return filelist;
    }


    /**
     * Reads the image bounds first, then decodes again with a sample size taken from them; the
     * stream is opened twice because the first pass consumes it. If the source cannot be opened,
     * FileNotFoundException reaches the caller.
     */
    public Bitmap decodeSampledBitmap(Uri imageUri, int reqWidth, int reqHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //To Calculate the Bitmap Size
        InputStream boundsStream = context.getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        // Each ratio is rounded up: a 1000x600 image with a 200x200 request gives 5 and 3, so
        // inSampleSize becomes the larger, 5.
        int width = (int) Math.ceil(options.outWidth / (float) reqWidth);
        int height = (int) Math.ceil(options.outHeight / (float) reqHeight);

        // Sampling applies only if both sides exceed the request; a 1000x150 image gives 5 and 1,
        // so it is decoded at full size.
        if (width > 1 && height > 1) {
            if (width > height) {
                options.inSampleSize = width;
            } else {
                options.inSampleSize = height;
            }
        }
        options.inJustDecodeBounds = false;
        InputStream pixelStream = context.getContentResolver().openInputStream(imageUri);
        try {
            return BitmapFactory.decodeStream(pixelStream, null, options);
        } finally {
            closeQuietly(pixelStream);
        }
    }

    /**
     * Accepts null and drops any IOException, so a failed close cannot replace the decode result
     * or its exception.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns the second-to-last slash-separated segment: /storage/emulated/0/DCIM/a.jpg gives
     * DCIM, and /a.jpg gives the empty string.
     */
    public String getFolderName(String filePath) {
        String[] fildPath = filePath.split("/");
        String folderName = null;
        if (fildPath != null) {
            folderName = fildPath[fildPath.length - 2];
        }
        return folderName;
    }

    /**
     * Starts a new task on each call; as with any AsyncTask, execute must be called on the UI
     * thread.
     */
    public void loadBitmap(ImageView imageView, ImgCallBack imgCallBack, String... path) {
        LoadBitAsynk loadBitmap = new LoadBitAsynk(imageView, imgCallBack);
        loadBitmap.execute(path);
    }

    /**
     * Load Image Async
     */
    public class LoadBitAsynk extends AsyncTask {

        ImageView imageView;
        ImgCallBack callback;

        LoadBitAsynk(ImageView imageView, ImgCallBack callback) {
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeBitmaps((String[]) params);
        }

        /**
         * Decodes each path toward 200x200 but keeps only the last bitmap. A FileNotFoundException
         * is printed and ends the loop, leaving null or the previous bitmap.
         */
        protected Bitmap decodeBitmaps(String... Params) {
            Bitmap result = null;
            try {
                if (Params != null) {
                    for (int i = 0; i < Params.length; i++) {
                        result = decodeSampledBitmap(Uri.fromFile(new File(Params[i])), 200, 200);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverBitmap((Bitmap) o);
        }

        /**
         * Runs on the UI thread. A null bitmap never reaches the callback, so a failed load
         * produces no call at all.
         */
        protected void deliverBitmap(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) callback.onImageLoaded(imageView, result);
        }
    }
}
