/*
 * Exercises the picture viewer in its three pic_mode values. Each viewer is built from an Intent
 * carrying pic_list, and sometimes pic_mode, then set up, and the main looper is idled 150 ms. The
 * first test takes its Intent from a real post screen with three picked photos and feeds the
 * viewer's result back into that post. The second builds Intents directly and reads the result
 * code and the "files" list the viewer sets.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPictureActivtyTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ClubUser.logout();
    }

    static ViewPictureActivty open(Intent intent) {
        ViewPictureActivty viewer = Robolectric.buildActivity(ViewPictureActivty.class, intent).setup().get();
        // Lets main-looper work scheduled within 150 ms run before the viewer is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return viewer;
    }

    @Test
    public void aTappedPhotoOfTheNewPostIsBrowsedDeletedAndTheRestReturned() throws Exception {
        ClubPostActivity post = Robolectric.buildActivity(ClubPostActivity.class).setup().get();
        // ClubPostActivityTest.pick fills the post with three pictures; the paths are copied
        // before the viewer can change the list.
        ClubPostActivityTest.pick(post, 3);
        ArrayList<String> chosen = new ArrayList<String>(post.imagePaths);
        // Tapping grid cell 1, the second picture, starts the viewer for a result in pic_mode 0.
        post.imageGrid.getAdapter().getView(1, null, post.imageGrid).performClick();
        Intent request = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(0, request.getIntExtra("pic_mode", -1));

        ViewPictureActivty viewer = open(request);
        assertEquals(View.VISIBLE, viewer.viewFlow.getVisibility());
        assertEquals(1, viewer.viewFlow.getSelectedItemPosition());
        // The paging text is position plus one over count: position 1 of 3 reads "2/3".
        assertEquals("2/3", viewer.pagingText.getText().toString());
        viewer.viewFlow.setSelection(2);
        assertEquals("3/3", viewer.pagingText.getText().toString());
        // Deleting the last picture moves back to the one before it.
        viewer.findViewById(R.id.navigation_bar_right_btn).performClick();
        // After the third of three is deleted, two remain and position 1 is shown, read as "2/2".
        assertEquals("2/2", viewer.pagingText.getText().toString());
        viewer.findViewById(R.id.navigation_bar_left_btn).performClick();
        assertTrue(viewer.isFinishing());

        // The viewer's result code and Intent go back to the post through the request that started
        // it.
        shadowOf(post).receiveResult(request, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // Only the third picture was deleted, so the first two remain in order.
        assertEquals(Arrays.asList(chosen.get(0), chosen.get(1)), post.imagePaths);
        // The grid holds one cell more than the two paths.
        assertEquals(3, post.imageGrid.getAdapter().getCount());
    }

    @Test
    public void eachModeDeletesAsItShould() throws Exception {
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://api.shop.example:5215/files/a.png",
                "http://api.shop.example:5215/files/b.png"));
        // Mode 1 (a closet design) drops the whole design at once.
        ViewPictureActivty design = open(new Intent().putStringArrayListExtra("pic_list", new ArrayList<String>(urls))
                .putExtra("pic_mode", 1));
        design.findViewById(R.id.navigation_bar_right_btn).performClick();
        // A mode 1 delete empties the whole list at once and returns RESULT_OK with the mode
        // echoed back.
        assertEquals(Activity.RESULT_OK, shadowOf(design).getResultCode());
        assertTrue(shadowOf(design).getResultIntent().getStringArrayListExtra("files").isEmpty());
        assertEquals(1, shadowOf(design).getResultIntent().getIntExtra("pic_mode", -1));

        // Mode 0 removing the only picture returns at once with nothing left.
        ViewPictureActivty photo = open(new Intent().putStringArrayListExtra("pic_list",
                ClubUser.pictures(RuntimeEnvironment.getApplication(), 1)));
        photo.findViewById(R.id.navigation_bar_right_btn).performClick();
        assertTrue(photo.isFinishing());
        assertTrue(shadowOf(photo).getResultIntent().getStringArrayListExtra("files").isEmpty());

        // Mode 2 (a comment's pictures) only shows them; back returns the list untouched.
        ViewPictureActivty view = open(new Intent().putStringArrayListExtra("pic_list", urls).putExtra("pic_mode", 2));
        assertEquals(View.GONE, view.findViewById(R.id.navigation_bar_right_img).getVisibility());
        // performClick returns false because this button has no click listener in mode 2.
        assertFalse(view.findViewById(R.id.navigation_bar_right_btn).performClick());
        view.onBackPressed();
        // The same urls list was passed in, so equality shows it came back unchanged.
        assertEquals(urls, shadowOf(view).getResultIntent().getStringArrayListExtra("files"));
    }
}
