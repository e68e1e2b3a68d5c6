/*
 * Robolectric tests that drive the order centre, its detail screen and the observation data screen
 * through a Device against the StubServer backend, checking both what the screens show and what
 * changed in the stub's order rows. Each test starts its own Device, usually through orders(), and
 * close() shuts it down after the test. Rows are matched by their formatted order number:
 * fragment() finds a tab's root view, views() walks it for shown views with an id name, and tap()
 * clicks inside the one row whose number matches. order() reads, and lets tests edit, the stub's
 * row for an order id, both to set up states and to check side effects.
 */
package com.dratenia.android;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.data.MajorFragment;
import com.dratenia.android.ui.data.OrdinaryFragment;
import com.dratenia.android.ui.order.view.ApplyOrderActivity;
import com.dratenia.android.ui.order.view.OrdeLookFragment;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.order.view.OrderAllFragment;
import com.dratenia.android.ui.order.view.OrderCloseFragment;
import com.dratenia.android.ui.order.view.OrderCompleteFragment;
import com.dratenia.android.ui.order.view.OrderFailFragment;
import com.dratenia.android.ui.order.view.OrderPaidFragment;
import com.dratenia.android.ui.order.view.OrderSubFragment;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders (issue 8): the order centre's seven tabs, paying and cancelling, after-sale, the order detail,
 * booking again and the observation data, through the app's screens against the stand-in. The tabs of
 * a ViewPager are all laid out side by side, so rows are looked up inside one tab's fragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderTest {

    /**
     * Assigned by each test, through orders() or directly, and used by all the helpers below.
     */
    private Device device;

    @After
    public void close() {
        // Runs after every test, so each test gets a fresh Device and stub state.
        device.close();
    }

    /** Logged in as user 1, the order centre from the Me tab's shortcut with that id. */
    private void orders(String shortcut) {
        // The Me tab shortcut id chosen by the caller decides which order centre tab opens first,
        // e.g. tv_sub or tv_complete.
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click(shortcut);
        // Later lookups read device.current() as the order centre, so this check fails early if
        // the shortcut went elsewhere.
        assertEquals(OrderActivity.class, device.current().getClass());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void eachTabListsItsOrdersPullRefreshesAndTheEndLoadsMore() {
        orders("tv_order");
        CommRecyclerView all = (CommRecyclerView) device.find("recycle_order_all");
        // The first page holds ten orders; scrolling to the bottom loads the next page, which
        // brings the adapter to twelve.
        assertEquals(10, all.getRecyclerView().getAdapter().getItemCount());
        all.getRecyclerView().scrollBy(0, 50000);
        device.settle();
        assertEquals(12, all.getRecyclerView().getAdapter().getItemCount());
        // Order 1 is only checked after a second scroll, since shown() only collects rows that are
        // laid out and shown.
        all.getRecyclerView().scrollBy(0, 50000);
        device.settle();
        assertTrue(shown(OrderAllFragment.class).contains(no(1)));

        // Tabs are clicked by their visible label, and each tab's rows are read only inside that
        // tab's fragment.
        device.click("待支付");
        assertEquals(nos(1), shown(OrderPaidFragment.class));
        device.click("已预约");
        assertEquals(nos(3, 2), shown(OrderSubFragment.class));
        device.click("观测中");
        assertEquals(nos(6, 5, 4), shown(OrdeLookFragment.class));
        device.click("已完成");
        assertEquals(nos(12, 8, 7), shown(OrderCompleteFragment.class));
        device.click("已关闭");
        assertEquals(nos(11, 10), shown(OrderCloseFragment.class));
        device.click("售后");
        assertEquals(nos(9), shown(OrderFailFragment.class));

        // The stub's row for order 12 is marked as under after-sale, and only the pull-to-refresh
        // makes the tab reload and show it above 9.
        order(12).addProperty("service_status", 1);
        device.pull(views(fragment(OrderFailFragment.class), "recycle_order_after").get(0));
        assertEquals(nos(12, 9), shown(OrderFailFragment.class));
    }

    @Test
    public void payOpensTheConfirmScreenAndCancelClosesTheUnpaidOrder() {
        orders("tv_order");
        device.click("待支付");
        tap(OrderPaidFragment.class, 1, "tv_paid");
        assertEquals(ConfirmSubActivity.class, device.current().getClass());
        // -1 is the fallback when the extra is missing, so a missing orderId fails the check
        // instead of passing as zero.
        assertEquals(1, device.current().getIntent().getIntExtra("orderId", -1));
        device.back();
        tap(OrderPaidFragment.class, 1, "tv_cancel_sub");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // nos() with no ids is the empty list: the cancelled order is gone from the unpaid tab.
        assertEquals(nos(), shown(OrderPaidFragment.class));
        assertEquals(1, order(1).get("closed").getAsInt());
    }

    @Test
    public void cancelABookingThenDeleteTheClosedOrder() {
        orders("tv_sub");
        tap(OrderSubFragment.class, 2, "tv_cancel_sub");
        // Cancelling a booking asks for confirmation first and shows the fee in tv_tips.
        assertTrue(device.shows("取消预约将收取"));
        assertEquals("50", text("tv_tips"));
        device.click("tv_confirm");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nos(3), shown(OrderSubFragment.class));
        assertEquals(2, order(2).get("refund_status").getAsInt());

        device.click("已关闭");
        // The cancelled booking now appears last in the closed tab, after 11 and 10.
        assertEquals(nos(11, 10, 2), shown(OrderCloseFragment.class));
        tap(OrderCloseFragment.class, 2, "tv_delete");
        assertTrue(device.shows("确定要删除这个订单吗？"));
        device.click("tv_confirm");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nos(11, 10), shown(OrderCloseFragment.class));
        // Deleting removes the row from the stub's data, so order() finds nothing.
        assertNull(order(2));
    }

    @Test
    public void applyForAfterSaleFromTheCompleteShortcutThenCancelIt() {
        orders("tv_complete");
        tap(OrderCompleteFragment.class, 12, "tv_apply_after");
        assertEquals(ApplyOrderActivity.class, device.current().getClass());
        device.type("ed_reason", "照片全是云");
        device.click("tv_commit");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the apply screen and returns to the order centre.
        assertEquals(OrderActivity.class, device.current().getClass());
        assertEquals("照片全是云", order(12).get("service_content").getAsString());

        device.click("售后");
        assertEquals(nos(12, 9), shown(OrderFailFragment.class));
        tap(OrderFailFragment.class, 12, "tv_cancel_apply");
        assertTrue(device.shows("确定要取消售后申请吗？"));
        device.click("tv_confirm");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nos(9), shown(OrderFailFragment.class));
        assertEquals(0, order(12).get("service_status").getAsInt());
    }

    @Test
    public void detailShowsTheOrderAndTheButtonItsStatusGives() {
        orders("tv_order");
        device.click("观测中");
        tap(OrdeLookFragment.class, 4, "ll_order");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        assertTrue(device.shows("M45 昴星团"));
        // The target label is absent for the in-observation order here and present for the
        // completed order below.
        assertFalse(device.shows("拍摄目标"));
        device.click("进入观测");
        assertEquals(WebViewActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("[web] http://127.0.0.1:8765/live?order_id=4"));
        // Two backs: one closes the web view and one the detail screen, returning to the order
        // centre for the next tab.
        device.back();
        device.back();

        device.click("已完成");
        tap(OrderCompleteFragment.class, 8, "ll_order");
        assertTrue(device.shows("拍摄目标"));
        assertTrue(device.shows(no(8)));
        device.click("查看拍摄结果");
        assertEquals(DataActivity.class, device.current().getClass());
        device.back();
        device.back();

        device.click("已预约");
        tap(OrderSubFragment.class, 3, "ll_order");
        // For a booking that has not started, the detail button is disabled and its text gives the
        // reason.
        assertFalse(device.find("tv_detail").isEnabled());
        assertEquals("观测时间未到,无法进入观测", text("tv_detail"));
    }

    @Test
    public void bookAgainOpensTheBookingScreenPrefilled() {
        orders("tv_order");
        tap(OrderAllFragment.class, 7, "tv_again");
        assertEquals(PersonalSubActivity.class, device.current().getClass());
        assertEquals("M42 猎户座大星云", text("tv_aster"));
        assertEquals("兴隆60cm反射望远镜", text("tv_telescope"));
        assertEquals("2025-10-10 21:00", text("tv_time"));
        assertEquals("￥30.00", text("tv_price"));
        device.back();

        device.click("已预约");
        // Order 3 is rebooked through the professional screen, unlike order 7 which opens the
        // personal one.
        tap(OrderSubFragment.class, 3, "tv_yue");
        assertEquals(ProfessionalSubActivity.class, device.current().getClass());
        assertEquals("丽江天文台", text("tv_observatory"));
        assertEquals("8", text("tv_time_zone"));
        assertEquals("2个目标", text("tv_target"));
        assertEquals("￥200.00", text("tv_price"));
    }

    @Test
    public void refusalsToastAndLeaveTheOrderAsItWas() {
        orders("tv_complete");
        tap(OrderCompleteFragment.class, 12, "tv_apply_after");
        // A reason of only spaces is refused before anything reaches the stub, so service_status
        // stays 0.
        device.type("ed_reason", "   ");
        device.click("tv_commit");
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(12).get("service_status").getAsInt());
        // Setting the flag directly in the stub makes the next submit get refused, and the apply
        // screen stays open.
        order(12).addProperty("service_status", 1);
        device.type("ed_reason", "照片全是云");
        device.click("tv_commit");
        assertEquals("已申请售后,请等待处理", ShadowToast.getTextOfLatestToast());
        assertEquals(ApplyOrderActivity.class, device.current().getClass());
        device.back();

        device.click("已预约");
        // The status changes after the tab has loaded, so the row still offers cancel but the
        // request is refused.
        order(2).addProperty("order_status", 2);
        tap(OrderSubFragment.class, 2, "tv_cancel_sub");
        device.click("tv_confirm");
        assertEquals("观测已开始,无法取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(2).get("closed").getAsInt());
    }

    @Test
    public void observationDataListsTheResultsByKindAndShares() {
        device = Device.startLoggedIn();
        device.click("rb_me");
        device.click("tv_data");
        assertEquals(DataActivity.class, device.current().getClass());
        assertEquals(Arrays.asList("M31 仙女座星系", "M45 昴星团", "M42 猎户座大星云"), texts(OrdinaryFragment.class, "tv_name"));
        device.click("专业");
        assertEquals(Arrays.asList("专业观测"), texts(MajorFragment.class, "tv_name"));
        // The share button is clicked directly, and settle() lets the resulting intent be
        // recorded.
        views(fragment(OrdinaryFragment.class), "tv_share").get(0).performClick();
        device.settle();
        // The first recorded external intent carries the actual send intent in EXTRA_INTENT, the
        // way a chooser intent does.
        Intent shared = device.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我用趣拍星APP拍摄了M31 仙女座星系，好震撼！\nhttps://www.share-site.example/index/share/order.html?id=12",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String no(int id) {
        // The order number as rows show it: the id is zero-padded to three digits after a fixed
        // prefix, so no(7) ends in 007 and no(12) ends in 012.
        return String.format("2025100100%03d", id);
    }

    /**
     * Keeps the given order, so tests list ids top down as the tab shows them.
     */
    private static List<String> nos(int... ids) {
        List<String> list = new ArrayList<>();
        for (int id : ids) {
            list.add(no(id));
        }
        return list;
    }

    /** The stand-in's row of that order, or null. */
    private static JsonObject order(int id) {
        // A linear scan of the stub's orders array; tests call addProperty on the returned row to
        // set up states before acting.
        for (JsonElement row : StubServer.data().getAsJsonArray("orders")) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private View fragment(Class<? extends Fragment> type) {
        // Takes the first fragment of the given type in the current activity and returns its root
        // view; if there is none, an AssertionError names the missing type.
        for (Fragment f : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The order numbers that tab shows, top down. */
    private List<String> shown(Class<? extends Fragment> tab) {
        return texts(tab, "tv_order_number");
    }

    /**
     * Every view found must be a TextView, or the cast throws.
     */
    private List<String> texts(Class<? extends Fragment> tab, String id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(fragment(tab), id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The shown views with that id inside the view (itself included), top down. */
    private static List<View> views(View view, String id) {
        List<View> found = new ArrayList<>();
        // The id name is resolved through the app's resources on every call; a view counts only
        // when it is itself shown.
        if (view.isShown() && view.getId() == RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.dratenia.android")) {
            found.add(view);
        }
        // Children are searched depth first and in child order, which gives top-down order for
        // lists; a view that is not shown is skipped together with its whole subtree.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /** Taps the view with that id in the row of that order on the tab. */
    private void tap(Class<? extends Fragment> tab, int orderId, String id) {
        // Each ll_order view is one row, and the first order number inside it identifies the row.
        for (View row : views(fragment(tab), "ll_order")) {
            if (((TextView) views(row, "tv_order_number").get(0)).getText().toString().equals(no(orderId))) {
                views(row, id).get(0).performClick();
                // Half a second of simulated time lets the click's requests, dialogs or new
                // activity finish before the test asserts.
                device.pass(500);
                return;
            }
        }
        // Reached when no shown row on the tab has that number, for example when the list has not
        // loaded it or it was scrolled away.
        throw new AssertionError("no order " + orderId + " on " + tab.getSimpleName());
    }

    private String text(String id) {
        // Looks the id up on the whole current screen through device.find, not inside one tab, and
        // expects a TextView.
        return ((TextView) device.find(id)).getText().toString();
    }
}
