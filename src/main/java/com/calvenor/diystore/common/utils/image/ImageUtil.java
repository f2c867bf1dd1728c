package com.calvenor.diystore.common.utils.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {


    private static String cacheDir;

    /**
     * Must run before saveBitmapToCache, because cacheDir stays null until it is set here.
     */
    public static void initCacheDir(Context app) {
        File dir = app.getExternalCacheDir();
        if (dir == null) {
            dir = app.getCacheDir();
        }
        cacheDir = dir.getPath();
    }

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap b, int width, int height) {
        int ow = b.getWidth();
        int oh = b.getHeight();
        float scaleW = ((float) width) / ow;
        float scaleH = ((float) height) / oh;

        Matrix m = new Matrix();
        m.postScale(scaleW, scaleH);

        return Bitmap.createBitmap(b, 0, 0, ow, oh, m, true);
    }

    /**
     * 限制图片大小
     *
     * @param size 高或宽的最大值
     */
    public static Bitmap limitBitmapSize(Bitmap b, int size) {
        int ow = b.getWidth();
        int oh = b.getHeight();
        int width = ow;
        int height = oh;
        // The longer side becomes size and the other side keeps the ratio, with integer division.
        // For example, 1000x500 with size 400 gives 400x200. Images already within size are
        // returned unchanged.
        if (ow > size || oh > size) {
            if (ow / (float) size > oh / (float) size) {
                width = size;
                height = width * oh / ow;
            } else {
                height = size;
                width = height * ow / oh;
            }
            b = scaleBitmap(b, width, height);
        }
        return b;
    }

    /**
     * @param fileName 文件名必须包含后缀名 例如【a.jpg】
     */
    public static String saveBitmapToCache(Bitmap b, String fileName) {
        return saveBitmap(b, cacheDir, fileName);
    }

    /**
     * 保存图片
     *
     * @param path     路径
     * @param fileName 文件名 例如【a.jpg】
     */
    public static String saveBitmap(Bitmap b, String path, String fileName) {
        // The extension is the text after the last dot. With no dot, lastIndexOf gives -1, so the
        // whole name counts as the extension.
        String fileNameExt = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length());
        String pathStr = null;
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        try {
            // .png is appended only when nothing follows the last dot.
            if (TextUtils.isEmpty(fileNameExt)) {
                fileName += ".png";
            }
            pathStr = pathFile.getPath() + "/" + fileName;
            FileOutputStream fos = new FileOutputStream(pathStr);
            // Only lowercase jpg or jpeg is written as JPEG at quality 95. Every other extension
            // is written as PNG, which ignores the quality value.
            if ("jpg".equals(fileNameExt) || "jpeg".equals(fileNameExt)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 95, baos);
                fos.write(baos.toByteArray());
            } else {
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);

                fos.flush();
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pathStr;
    }


    /**
     * A null source returns null. Otherwise pixels are row-major ARGB, width*height long, with
     * stride equal to the width.
     */
    public static int[] getPixels(Bitmap source) {
        int[] pixels = null;
        if (source != null) {
            // on cree un tableau qui contiendra les couleurs de chaque pixel
            // de notre bitmap
            pixels = new int[source.getWidth() * source.getHeight()];
            // Chaque case du tableau tint représentant un pixel de notre
            // bitmap contiendra la valeur de la couleur de son pixel

            // On transfert les données de la couleur de chaque pixel de
            // notre bitmap dans le tableau tint
            // la methode prend en param :
            // le tableau tint dans lequel seront stockées les données
            // offset : position du premier pixel à récupérer (0 => on commence à récupérer nos pixels à partir du pixel [0,0])
            // stride : le nombre de pixel à insérer dans notre tableau après chaque itération
            // x, y : la position enfin que l'on veut affecter aux pixels récupérés dans notre tab tint, cela correspond aux coordonnées du premier pixel soit [x,y]
            // largeeur et la hauteur du block de pixel
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        }
        return pixels;
    }

    /**
     * 按照ImageView图片实际的宽高比,等比截取居中的图片
     *
     * @param source 源图
     * @param w      imageView的实际宽
     * @param h      imageView的实际高
     */
    public static Bitmap centerCropBitmap(Bitmap source, float w, float h) {
        // Crops the centre to the w:h ratio, then scales to w x h. For example, a 400x200 source
        // with w=h=100 takes the else branch: sw=200, x=100, so a 200x200 crop at (100,0) is
        // scaled to 100x100.
        float sw = source.getWidth(), sh = source.getHeight(), x = 0, y = 0;
        if (sw / sh < w / h) { // 截取垂直方向
            sh = sw * h / w;
            y = (source.getHeight() - sh) / 2;

        } else { // 截取水平方向
            sw = sh * w / h;
            x = (source.getWidth() - sw) / 2;
        }
        Bitmap backBmp = Bitmap.createBitmap(source, (int) x, (int) y, (int) sw, (int) sh);
        return Bitmap.createScaledBitmap(backBmp, (int)w, (int)h, true);
    }

    //加载asset的图片
    public static Bitmap loadAssetBitmap(Context ctx,  String name){
        // Returns null if the asset can't be opened or decoded.
        Bitmap b=null;
        AssetManager am=ctx.getResources().getAssets();
        try {
            InputStream is=am.open(name);
            b = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

}
