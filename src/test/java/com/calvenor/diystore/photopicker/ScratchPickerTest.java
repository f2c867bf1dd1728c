package com.calvenor.diystore.photopicker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchPickerTest {
    public static class Media extends ContentProvider {
        final List<String> paths = new ArrayList<String>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues v) { paths.add(v.getAsString(MediaStore.Images.Media.DATA)); return ContentUris.withAppendedId(uri, paths.size()); }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[] {p});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static String picture(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, f.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return f.getPath();
    }

    @Test
    public void scratch() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        picture("DCIM/Camera", "a.png"); picture("DCIM/Camera", "b.png"); picture("Pictures/Shots", "c.png");
        ImgFileListActivity p = Robolectric.buildActivity(ImgFileListActivity.class, new Intent().putExtra("imgmounts", 1).putExtra("pic_mode", 0)).setup().get();
        ListView lv = p.findViewById(R.id.lv_imgfilelist);
        System.out.println("folders " + lv.getAdapter().getCount() + " children " + lv.getChildCount());
        for (int i = 0; i < lv.getChildCount(); i++) System.out.println(((TextView) lv.getChildAt(i).findViewById(R.id.filename_textview)).getText() + " " + ((TextView) lv.getChildAt(i).findViewById(R.id.filecount_textview)).getText());
        Wait.until("cover", () -> ((android.widget.ImageView) lv.getChildAt(0).findViewById(R.id.filephoto_imgview)).getDrawable() != null);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView g = p.findViewById(R.id.gv_imgfilelist);
        System.out.println("grid " + g.getChildCount() + " vis " + g.getVisibility());
        g.getChildAt(0).performClick();
        g.getChildAt(1).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " sel " + p.selectedPaths);
        p.findViewById(R.id.navigation_bar_right_txt).performClick();
        System.out.println("finished " + p.isFinishing() + " " + shadowOf(p).getResultCode() + " " + shadowOf(p).getResultIntent().getExtras());
    }
}
