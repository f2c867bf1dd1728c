/*
 * Gives Robolectric a minimal media store and fills it in setUp with three pictures under
 * DCIM/Camera and one under Pictures/Shots. It then drives ImgFileListActivity through its folder
 * list and image grid. The picker shows one row per folder, Camera first, and the folder() helper
 * opens a row and idles the looper so its grid fills. The tests check the done label, the cap on
 * chosen images, choices kept across folders, and what the result Intent returns to the caller.
 */
package com.calvenor.diystore.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.club.ClubPostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImgFileListActivityTest {

    /** The device's media store, which Robolectric lacks: it lists the paths of the images inserted. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Holds paths in insertion order; the provider registered in each setUp starts with an
         * empty list.
         */
        final List<String> paths = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Records the DATA path and returns an id equal to the new list size, so the first
            // insert gets id 1.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order and returns every recorded path, in
            // insertion order, in one DATA column; with no inserts the cursor is empty.
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                rows.addRow(new Object[] {path});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // One type for every URI, as only PNGs are written.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // delete and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Paths of a.png, b.png and c.png in DCIM/Camera, in that order, as returned by picture().
     */
    List<String> camera;

    /** Writes a picture to external storage and registers it with the media store, as the scanner does. */
    static String picture(String folder, String name) throws Exception {
        // The file sits under Robolectric's external storage directory; mkdirs creates the folder
        // on first use, and later calls find it already there.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 PNG, so the file is a valid image for the picker's cover and thumbnails
            // to load.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // This insert is what the picker's query reads back as a listed image.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    @Before
    public void setUp() throws Exception {
        Wait.forServer();
        // Must be registered before picture() runs, because its inserts go through the content
        // resolver to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        camera = Arrays.asList(picture("DCIM/Camera", "a.png"), picture("DCIM/Camera", "b.png"), picture("DCIM/Camera", "c.png"));
        // The single Shots picture makes the second folder row.
        picture("Pictures/Shots", "d.png");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens folder row f of the picker and returns its image grid. */
    static GridView folder(ImgFileListActivity picker, int f) {
        ListView folders = (ListView) picker.findViewById(R.id.lv_imgfilelist);
        // The child view at f is passed as the clicked view, so the row must already be laid out,
        // or getChildAt returns null.
        folders.performItemClick(folders.getChildAt(f), f, f);
        GridView grid = (GridView) picker.findViewById(R.id.gv_imgfilelist);
        // 100 ms of main-looper time lets the grid's posted loading run before its children are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return grid;
    }

    @Test
    public void thePostScreensPickerListsTheFoldersOnStorageAndHandsBackThePickedImages() throws Exception {
        ClubPostActivity post = Robolectric.buildActivity(ClubPostActivity.class).setup().get();
        GridView photos = (GridView) post.findViewById(R.id.gv_club_post);
        // The first cell of the post grid opens a popup whose photo option starts the picker for
        // result; the picker is then built from that exact intent.
        photos.getAdapter().getView(0, null, photos).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_club_post_window_photo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        ImgFileListActivity picker = Robolectric.buildActivity(ImgFileListActivity.class, request.intent).setup().get();

        ListView folders = (ListView) picker.findViewById(R.id.lv_imgfilelist);
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Camera", text(folders.getChildAt(0), R.id.filename_textview));
        // "3张" is the Camera folder's label for its three images.
        assertEquals("3张", text(folders.getChildAt(0), R.id.filecount_textview));
        assertEquals("Shots", text(folders.getChildAt(1), R.id.filename_textview));
        ImageView cover = (ImageView) folders.getChildAt(1).findViewById(R.id.filephoto_imgview);
        // The cover image loads asynchronously, so it is polled.
        Wait.until("the folder cover", () -> cover.getDrawable() != null);

        GridView images = folder(picker, 0);
        assertEquals(3, images.getChildCount());
        // Taps the third image, then the first; the result keeps this tap order, c before a.
        images.getChildAt(2).performClick();
        images.getChildAt(0).performClick();
        assertTrue(((CheckBox) images.getChildAt(0).findViewById(R.id.checkBox1)).isChecked());
        // The label counts the choice: two chosen, out of 9.
        assertEquals("完成(2/9)", text(picker, R.id.navigation_bar_right_txt));
        picker.findViewById(R.id.navigation_bar_right_txt).performClick();

        assertTrue(picker.isFinishing());
        // The picker's result is handed to the post screen by hand, as receiveResult needs the
        // request intent, the code and the data.
        shadowOf(post).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three cells: the two returned paths first, in the order picked, plus one further cell.
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(Arrays.asList(camera.get(2), camera.get(0)), Arrays.asList(photos.getAdapter().getItem(0), photos.getAdapter().getItem(1)));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aReopenedFolderShowsItsChosenImageCheckedAndATapUnchoosesIt() {
        // Built without intent extras; the label shows 9 as the limit.
        ImgFileListActivity picker = Robolectric.buildActivity(ImgFileListActivity.class).setup().get();
        folder(picker, 0).getChildAt(0).performClick();
        assertEquals("完成(1/9)", text(picker, R.id.navigation_bar_right_txt));

        // back to the folder list and into the same folder again
        picker.onBackPressed();
        // Reopening the folder rebuilds its grid, yet the earlier choice still shows checked.
        GridView images = folder(picker, 0);
        CheckBox first = (CheckBox) images.getChildAt(0).findViewById(R.id.checkBox1);
        assertTrue(first.isChecked());
        images.getChildAt(0).performClick();
        assertFalse(first.isChecked());
        assertEquals("完成(0/9)", text(picker, R.id.navigation_bar_right_txt));
    }

    @Test
    public void thePickerKeepsToTheCountAskedAndCarriesTheCallersExtrasBack() {
        // imgmounts 1 caps the choice at one image; topicName, subjectID and pic_mode are expected
        // back unchanged in the result.
        Intent subject = new Intent().putExtra("imgmounts", 1).putExtra("topicName", "#夏天#").putExtra("subjectID", "7").putExtra("pic_mode", 0);
        ImgFileListActivity picker = Robolectric.buildActivity(ImgFileListActivity.class, subject).setup().get();
        GridView images = folder(picker, 0);
        images.getChildAt(0).performClick();
        images.getChildAt(1).performClick();
        // The second tap would go over the cap, so a toast is shown and that image stays
        // unchecked.
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) images.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
        // Untapping the first image frees the slot, so the second one is then chosen.
        images.getChildAt(0).performClick();
        images.getChildAt(1).performClick();

        // back leaves the folder, and the choice stays
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lv_imgfilelist).getVisibility());
        // The Shots picture is tapped while b is still chosen; with the cap at one, the result
        // below still holds only b.
        folder(picker, 1).getChildAt(0).performClick();
        picker.findViewById(R.id.navigation_bar_right_txt).performClick();

        // The result lists the chosen paths under "images", alongside copies of the caller's
        // extras.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(camera.get(1)), result.getStringArrayListExtra("images"));
        assertEquals("#夏天#", result.getStringExtra("topicName"));
        assertEquals("7", result.getStringExtra("subjectID"));
        assertEquals(0, result.getIntExtra("pic_mode", -1));
    }
}
