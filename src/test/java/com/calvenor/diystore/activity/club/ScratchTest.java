package com.calvenor.diystore.activity.club;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.calvenor.diystore.Wait;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void page() {
        Wait.forServer();
        ClubPageActivity a = Robolectric.buildActivity(ClubPageActivity.class).setup().get();
        Wait.until("topics", () -> a.newTrends.size() > 0 && a.designShowTopics.size() > 0 && a.missionRequireTopics.size() > 0 && a.forumInfo != null);
        System.out.println("SCRATCH " + a.newTrends.size() + " " + a.missionRequireTopics.size() + " " + a.designShowTopics.size() + " grid=" + a.gridView.getCount());
    }

    @Test
    public void detail() {
        Wait.forServer();
        Intent i = new Intent().putExtra("topic_id", "301").putExtra("topic_type", "1");
        ClubDetailTopicActivity a = Robolectric.buildActivity(ClubDetailTopicActivity.class, i).setup().get();
        Wait.until("comments", () -> a.adapter.getComments().size() > 0);
        System.out.println("SCRATCH " + a.userName.getText() + " " + a.adapter.getComments().size() + " imgs=" + a.imagesLayout.getChildCount());
    }

    @Test
    public void subject() {
        Wait.forServer();
        Intent i = new Intent().putExtra("subjectID", "201");
        ClubSpecialTopicActivity a = Robolectric.buildActivity(ClubSpecialTopicActivity.class, i).setup().get();
        Wait.until("items", () -> a.itemAdapter.getItems().size() > 0 && a.subjectInfo != null);
        System.out.println("SCRATCH " + a.topicName + " " + a.itemAdapter.getItems().size());
    }
}
