/*
 * Builds each screen directly through Robolectric, starting logged out, then waits on the screen's
 * fields as server answers arrive. It checks what each screen shows and which activities its
 * clicks start. start() runs the full lifecycle; the profile-answer test stops before resume so
 * that it can deliver an activity result first. Logged-in cases use the seeded account.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.result.UserCommissionsResult;
import com.calvenor.diystore.net.result.UserRichInfoResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Screens nothing in the program starts, each started by its own Intent. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @Before
    public void setUp() {
        Wait.forServer();
        // Because setUp logs out, each test begins as a guest, and the logged-in tests log in
        // themselves.
        Accounts.logOut();
    }

    static <T extends Activity> T start(Class<T> cls) {
        // setup() runs create, start, postCreate, resume and visible, so a load begun in onResume
        // is already under way on return.
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void mineShowsTheServersGridLoggedOutAndTheUsersSummaryLoggedIn() {
        MineActivity guest = start(MineActivity.class);
        // infoList becomes non-null once the grid answer has arrived, even for a guest.
        Wait.until("the grid", () -> guest.infoList != null);
        // A guest's session id is empty, not null.
        assertTrue(UserManager.getInstance().getSessionId().isEmpty());
        assertEquals(View.VISIBLE, guest.logButtonLayout.getVisibility());
        assertEquals("消息", ((UserRichInfoResult.InfoList) guest.gridAdapter.getItem(0)).getTitle());
        assertEquals(3, guest.gridAdapter.getCount());
        guest.findViewById(R.id.iv_my_store_login).performClick();
        // The login button starts its screen for result with request code 2.
        assertEquals(2, shadowOf(guest).getNextStartedActivityForResult().requestCode);

        Accounts.logIn(Accounts.SEEDED, "123456");
        // A fresh screen is built after login, since the guest screen was built while logged out.
        MineActivity mine = start(MineActivity.class);
        // The phone text matches the seeded account's number once the summary answer has been
        // applied.
        Wait.until("the summary", () -> "13800000001".equals(mine.phoneText.getText().toString()));
        assertEquals(View.VISIBLE, mine.signIcon.getVisibility());
        assertEquals("2", mine.waitDeliveryNumText.getText().toString());
        mine.findViewById(R.id.ll_my_store_list_detail).performClick();
        assertEquals(UrlConstant.ORDER_LIST, shadowOf(mine).getNextStartedActivity().getStringExtra("url_key"));
        mine.findViewById(R.id.riv_my_store_head).performClick();
        // Accounts.start builds the profile activity from the intent the head click started, so
        // the profile screen itself is checked to open without finishing.
        UserInfoActivity profile = Accounts.start(shadowOf(mine).getNextStartedActivityForResult().intent);
        assertFalse(profile.isFinishing());
    }

    @Test
    public void mineTakesTheProfilesAnswerBeforeItsGridHasLoaded() {
        Accounts.logIn(Accounts.SEEDED, "123456");
        // As when the screen was recreated while the profile was open: the answer comes before
        // onResume asks for the grid.
        ActivityController<MineActivity> screen = Robolectric.buildActivity(MineActivity.class).create().start();
        screen.get().findViewById(R.id.riv_my_store_head).performClick();
        // The RESULT_OK answer reaches the screen while it is only started; resume comes
        // afterwards, and the wait passes only if the grid still loads after that order.
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        screen.resume();
        Wait.until("the grid", () -> screen.get().infoList != null);
    }

    @Test
    public void myIncomeListsTheCommissionsOfItsFirstTab() {
        Accounts.logIn(Accounts.SEEDED, "123456");
        MyIncomeActivity income = start(MyIncomeActivity.class);
        // Polls until the first tab's adapter holds both of the seeded account's commissions.
        Wait.until("the commissions", () -> income.adapters.get(0).getCount() == 2);
        assertEquals("团队定制文字T", ((UserCommissionsResult.Products) income.adapters.get(0).getItem(0)).getTitle());
        // getView is given a FrameLayout parent so the row inflates as it would in a list, and the
        // commission cell is read as rendered.
        View row = income.adapters.get(0).getView(0, null, new FrameLayout(income));
        assertEquals("0.05%=2.95", ((TextView) row.findViewById(R.id.my_income_pro)).getText().toString());
    }

    @Test
    public void myIncomeLoadsTheNextPageBelowTheFirst() {
        Accounts.logIn(Accounts.SEEDED, "123456");
        MyIncomeActivity income = start(MyIncomeActivity.class);
        Wait.until("the commissions", () -> income.adapters.get(0).getCount() == 2);
        // One row a page: a refresh of the tab shows the first commission only.
        income.pageSize = 1;
        // The page index is reset to 1, so loadPage(0, 1) acts as the tab's refresh and replaces
        // the two rows with one.
        income.pageIndexes[0] = 1;
        income.loadPage(0, 1);
        Wait.until("the first page", () -> income.adapters.get(0).getCount() == 1);
        // Loading more, as at the end of the list, adds the second page below it.
        income.loadPage(0, income.pageIndexes[0]);
        Wait.until("the second page", () -> income.adapters.get(0).getCount() == 2);
        assertEquals("团队定制文字T", ((UserCommissionsResult.Products) income.adapters.get(0).getItem(0)).getTitle());
        assertEquals("星空情侣T恤", ((UserCommissionsResult.Products) income.adapters.get(0).getItem(1)).getTitle());
    }

    @Test
    public void pointsPayPasswordAndWalletDetailShowTheirRows() {
        // These screens run as a guest, since setUp logged out; the points list has three rows and
        // the pay password list two.
        ListView points = (ListView) start(MyPointsActivity.class).findViewById(R.id.my_points_lv);
        assertEquals(3, points.getAdapter().getCount());
        ListView pay = (ListView) start(PayPassword.class).findViewById(R.id.pay_password_lv);
        assertEquals(2, pay.getAdapter().getCount());
        assertFalse(start(MyWalletDetailActivity.class).isFinishing());
    }
}
