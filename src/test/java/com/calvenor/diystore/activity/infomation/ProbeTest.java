package com.calvenor.diystore.activity.infomation;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenor.diystore.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Wait.forServer();
        MessageData a = MessageData.receiver(3, 2);
        InfoComment c = Robolectric.buildActivity(InfoComment.class).setup().get();
        Wait.until("rows", () -> c.commentAdapter.getCount() == 3);
        print(c.getWindow().getDecorView(), 0);
        InfoLike l = Robolectric.buildActivity(InfoLike.class).setup().get();
        Wait.until("likes", () -> l.likeAdapter.getCount() == 2);
        InfoInterest in = Robolectric.buildActivity(InfoInterest.class).setup().get();
        Wait.until("int", () -> in.interestAdapter.getCount() == 2);
        print(in.getWindow().getDecorView(), 0);
        InfoSystem s = Robolectric.buildActivity(InfoSystem.class).setup().get();
        Wait.until("sys", () -> s.adapter.getCount() >= 2);
        print(s.getWindow().getDecorView(), 0);
        Infomation i = Robolectric.buildActivity(Infomation.class).setup().get();
        Wait.until("res", () -> i.messageResources != null);
        print(i.getWindow().getDecorView(), 0);
    }

    static void print(View v, int d) {
        String line = v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "") + (v.getVisibility() != View.VISIBLE ? " (hidden)" : "")
                + " " + v.getWidth() + "x" + v.getHeight();
        System.out.println("  ".repeat(d) + line);
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) print(((ViewGroup) v).getChildAt(k), d + 1);
    }
}
