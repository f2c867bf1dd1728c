/*
 * Starts the share screen with a link, description, nick name and image, and checks its six
 * targets. The first five are clicked only to show that none throws. The sixth copies the link to
 * the clipboard, and the close icon finishes the screen.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.calvenor.diystore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void theTargetsShareAndTheLastCopiesTheLink() {
        Intent intent = new Intent().setClassName("com.calvenor.diystore", ShareActivity.class.getName())
                .putExtra("url", "http://m.shop.example/shop/1").putExtra("description", "阿澄设计室的小店")
                .putExtra("nick_name", "阿澄设计室").putExtra("img", "http://api.shop.example:5215/files/head_u1.png");
        ShareActivity share = Accounts.start(intent);
        GridView grid = (GridView) share.findViewById(R.id.gv_share);
        assertEquals(6, grid.getAdapter().getCount());
        // Targets 0 to 4 have no assertion: the loop passes as long as no click throws.
        for (int target = 0; target < 5; target++) {
            grid.performItemClick(null, target, target);
        }
        grid.performItemClick(null, 5, 5);
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the url extra, not the description or nick name.
        assertEquals("http://m.shop.example/shop/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(R.id.share_close_iv).performClick();
        assertTrue(share.isFinishing());
    }
}
