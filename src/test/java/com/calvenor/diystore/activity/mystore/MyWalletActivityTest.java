/*
 * Opens the wallet and member screens from the seeded account's mine tab, the way a server action
 * names them, and checks what they load and which web pages their rows open. setUp logs out and
 * then back in, so both tests start with a new session of the seeded account.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.result.UserCommissionsResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
        Accounts.logIn(Accounts.SEEDED, "123456");
    }

    /** The screen the server's action names, as Action opens it. */
    static <T extends android.app.Activity> T open(String activity) {
        MyStoreActivity mine = Accounts.mineTab();
        Action action = new Action();
        action.setActivity(activity);
        action.goActivity(action, mine);
        return Accounts.next(mine);
    }

    @Test
    public void theWalletShowsTheBalanceAndRedPacketsAndOpensItsPages() {
        MyWalletActivity wallet = open("my_wallet_activity");
        // The balance arrives later, so the test waits for its text rather than asserting it at
        // once.
        Wait.until("the wallet", () -> "128.5".equals(wallet.walletCountView.getText().toString()));
        ListView list = (ListView) wallet.findViewById(R.id.my_wallet_lv);
        // getChildAt counts laid-out children, so reading row 3 relies on the list having laid out
        // at least four rows.
        TextView redPackets = (TextView) list.getChildAt(3).findViewById(R.id.my_wallet_list_detail);
        assertEquals("你还有2个红包", redPackets.getText().toString());

        list.performItemClick(null, 0, 0);
        assertEquals(UrlConstant.ACCOUNT_TRADE_DETAIL, shadowOf(wallet).getNextStartedActivity().getStringExtra("url_key"));
        // Clicks use the same positions as the laid-out rows: 0 opens the trade detail and 3 opens
        // the red envelopes.
        list.performItemClick(null, 3, 3);
        assertEquals(UrlConstant.ACCOUNT_MY_RED_DENVELOPE, shadowOf(wallet).getNextStartedActivity().getStringExtra("url_key"));
        wallet.findViewById(R.id.my_cash).performClick();
        assertEquals(UrlConstant.ACCOUNT_WITHDRAW_FIRST, shadowOf(wallet).getNextStartedActivity().getStringExtra("url_key"));
    }

    @Test
    public void theMemberTabsListMembersAndTheCommissionsOfTheirType() {
        MyMemberActivity members = open("my_member_activity");
        // adapters holds one adapter per tab: tab 0 fills with members, and clicking the third tab
        // fills adapter 2 with commissions of that type.
        Wait.until("the members", () -> members.adapters.get(0).getCount() == 2);
        members.findViewById(R.id.ll_slide_tab_3).performClick();
        Wait.until("the commissions", () -> members.adapters.get(2).getCount() == 1);
        assertEquals("毕业纪念T恤", ((UserCommissionsResult.Products) members.adapters.get(2).getItem(0)).getTitle());
    }
}
