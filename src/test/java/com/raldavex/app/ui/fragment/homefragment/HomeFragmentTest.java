/*
 * Checks the home tab's company centre: header figures and phone numbers, the unread dots on the
 * header and grid cells, the screen each cell opens, sharing and review invites, feedback, and
 * paying for membership. page finds the tab's view in the fragment manager and cell scans the grid
 * for a titled item, each time they are called, so both work again after clicks or reloads. pull
 * triggers the refresh layout's own refresh and settles, so the header and dots reflect the reply.
 */
package com.raldavex.app.ui.fragment.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.IssueTicketActivity;
import com.raldavex.app.ui.feature.cooperationOrder.CooperationOrderActivity;
import com.raldavex.app.ui.feature.coupon.CouponActivity;
import com.raldavex.app.ui.feature.poolactivity.PoolActivity;
import com.raldavex.app.ui.feature.talentactivity.TalentActivity;
import com.raldavex.app.ui.fragment.minefragment.ChangePasswordActivity;
import com.raldavex.app.ui.message.MessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class HomeFragmentTest extends ServerTest {

    private static View page(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        // Fails the test outright if no HomeFragment is attached.
        throw new AssertionError("no home page");
    }

    private static View cell(HomeActivity home, String title) {
        RecyclerView grid = page(home).findViewById(R.id.recycler_view);
        for (int p = 0; p < grid.getAdapter().getItemCount(); p++) {
            // Each position is scrolled to first, so its view exists before row reads it.
            grid.scrollToPosition(p);
            View item = row(grid, p);
            // Only items with an icon count as cells, so a row without an icon that holds the same
            // text is passed over.
            if (item.findViewById(R.id.iv_icon) != null && withText(item, title) != null) {
                return item;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    private static boolean dotShown(HomeActivity home, String title) {
        return cell(home, title).findViewById(R.id.iv_red).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void pull(View page) {
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
    }

    @Test
    public void showsTheCompanyCentreAndReloadsItOnPull() {
        HomeActivity home = openHome();
        View page = page(home);
        assertEquals("4", text(page, R.id.tv_count_aunt));
        assertEquals("10", text(page, R.id.tv_count_order));
        assertEquals("您还不是会员", text(page, R.id.tv_time_vip_down));
        assertEquals("青岛星河家政服务有限公司",
                ((TitleBar) page.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        // Loading the centre also stores the service and company numbers in LoginHelper. The
        // service number is the one the support dialog later offers.
        assertEquals("4006001234", LoginHelper.getServerPhone());
        assertEquals("053285901234", LoginHelper.getCompanyPhone());
        View red = page.findViewById(R.id.iv_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        assertTrue(dotShown(home, "抢单池"));
        assertTrue(dotShown(home, "合作订单"));
        assertFalse(dotShown(home, "阿姨人才库"));

        // Opening messages hides the header dot at once and starts the message list with page type
        // -1.
        click(page.findViewById(R.id.rl_msg));
        assertEquals(View.GONE, red.getVisibility());
        Intent messages = nextStarted();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(-1, messages.getIntExtra("intent_page_type", 0));

        // A reload brings the header dot back.
        pull(page);
        assertEquals(View.VISIBLE, red.getVisibility());

        // Marking types 1, 2, 3 and 5 clears the header dot and the pool cell's dot after the next
        // reload, while the cooperation-order cell keeps its dot.
        for (int type : new int[]{1, 2, 3, 5}) {
            HomeFragment.setServerMsgCount(home, type);
        }
        settle();
        pull(page);
        assertEquals(View.GONE, red.getVisibility());
        assertFalse(dotShown(home, "抢单池"));
        assertTrue(dotShown(home, "合作订单"));
    }

    @Test
    public void aReplyAfterTheScreenIsRebuiltIsDropped() {
        HomeActivity home = openHome();
        ((SmartRefreshLayout) page(home).findViewById(R.id.refreshLayout)).autoRefresh();
        // Rebuilding the screen while a refresh is in flight leaves its reply with no live page.
        // That reply must not end in the generic unknown-error toast.
        home.recreate();
        settle();
        assertNotEquals("程序发生未知错误, 请退出重进", lastToast());
    }

    @Test
    public void eachCellOpensItsScreenOrTheCallDialog() {
        HomeActivity home = openHome();
        // Pairs each cell title with the screen its tap must start. The title also serves as the
        // assert message.
        Object[][] screens = {{"抢单池", PoolActivity.class}, {"阿姨人才库", TalentActivity.class},
                {"合作订单", CooperationOrderActivity.class}, {"管理优惠券", CouponActivity.class},
                {"发布工单", IssueTicketActivity.class}, {"修改密码", ChangePasswordActivity.class}};
        for (Object[] screen : screens) {
            click(cell(home, (String) screen[0]));
            assertEquals((String) screen[0], ((Class<?>) screen[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // Visiting the pool and cooperation-order screens clears the dots that a fresh home screen
        // shows on them.
        assertFalse(dotShown(home, "抢单池"));
        assertFalse(dotShown(home, "合作订单"));

        // The support cell opens a call dialog with the stored service number, and confirming it
        // gives a dial intent.
        click(cell(home, "联系客服"));
        Dialog call = shownDialog();
        assertEquals("拨打:4006001234", text(call, R.id.tv_message_message));
        click(call.findViewById(R.id.tv_message_confirm));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001234", dial.getDataString());
    }

    @Test
    public void sharesTheCompanyAndInvitesReviewsWithTheCompanyUrls() {
        HomeActivity home = openHome();
        click(cell(home, "分享企业"));
        Dialog share = shownDialog();
        RecyclerView targets = share.findViewById(R.id.rv_share_list);
        // The company share offers two targets, and tapping the second closes the dialog. The
        // review invite offers only one.
        assertEquals(2, targets.getAdapter().getItemCount());
        click(row(targets, 1));
        assertFalse(share.isShowing());

        click(cell(home, "邀请评价"));
        Dialog invite = shownDialog();
        RecyclerView wechatOnly = invite.findViewById(R.id.rv_share_list);
        assertEquals(1, wechatOnly.getAdapter().getItemCount());
        click(row(wechatOnly, 0));

        // Both shares are read back from the "UMShare" log. The first goes to WEIXIN_CIRCLE with
        // the company's page and the second to WEIXIN with the review code address, each titled
        // with the company name and keyed by company id 1.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("UMShare");
        assertEquals(2, shared.size());
        assertTrue(shared.get(0).msg, shared.get(0).msg.startsWith("share to WEIXIN_CIRCLE: web "
                + "http://employer.shopapp.example/#/share/company?id=1 \"青岛星河家政服务有限公司\""));
        assertTrue(shared.get(1).msg, shared.get(1).msg.startsWith("share to WEIXIN: web "
                + "http://merchantapi.shopapp.example/getCode?company_id=1 \"青岛星河家政服务有限公司\""));
    }

    @Test
    public void sendsFeedbackFromTheInputDialog() {
        HomeActivity home = openHome();
        click(cell(home, "意见反馈"));
        Dialog input = shownDialog();
        assertEquals("意见反馈", text(input, R.id.tv_input_title));
        // An empty submission is refused with a toast and keeps the dialog open.
        click(input.findViewById(R.id.tv_input_confirm));
        assertEquals("请输入内容", lastToast());
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.tv_input_message)).setText("希望能批量导入阿姨资料");
        // With text entered, the dialog closes at once, but the success toast comes only with the
        // reply, hence the wait.
        click(input.findViewById(R.id.tv_input_confirm));
        assertFalse(input.isShowing());
        waitUntil(() -> "提交成功".equals(lastToast()));
    }

    @Test
    public void paysTheMembershipFromTheHeaderAndBecomesAMemberOnlyWhenThePaymentCompletes() {
        HomeActivity home = openHome();
        View page = page(home);
        click(page.findViewById(R.id.tv_jiaofei));
        Dialog sheet = shownDialog();
        // The membership sheet shows a 298.00 fee.
        assertEquals("298.00", text(sheet, R.id.tv_pay_money));
        click(sheet.findViewById(R.id.rb_weixin));
        click(sheet.findViewById(R.id.bt_send));
        // The cancelled-payment toast may come after the click returns, hence the wait.
        waitUntil(() -> "支付已取消".equals(lastToast()));
        // The billing log's first entry starts with a WECHAT_PAY order, showing the chosen method
        // reached the payment call.
        assertTrue(ShadowLog.getLogsForTag("BillingStandIn").get(0).msg.startsWith("WECHAT_PAY order"));

        // A cancelled payment leaves the account as a non-member even after a reload.
        pull(page);
        assertEquals("您还不是会员", text(page, R.id.tv_time_vip_down));

        // payMembership is handed the clicks that open the sheet and submit it. The notice then
        // shown must match paidNotice.
        payMembership(() -> {
            click(page.findViewById(R.id.tv_jiaofei));
            click(shownDialog().findViewById(R.id.bt_send));
        });
        assertEquals(paidNotice(), text(messageDialog(), R.id.tv_message_message));
        // The header shows the same expiry as the notice, with "交费成功，到期时间为" (payment succeeded,
        // expires on) swapped for "会员到期时间：" (membership expires:).
        assertEquals(paidNotice().replace("交费成功，到期时间为", "会员到期时间："), text(page, R.id.tv_time_vip_down));
    }
}
