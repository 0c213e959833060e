/*
 * Covers withdrawing the company balance: the full flow from the mine tab, the form's refusals,
 * and the withdrawal history with the orders behind one entry. openWithDraw builds the form
 * straight from intent extras holding the amount, the card and a fixed payee. Tests that use it
 * skip the home screen but must log in first.
 */
package com.raldavex.app.ui.feature.withDraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WithDrawActivityTest extends ServerTest {

    /**
     * The account the form shows when opened from the mine tab, and the one openWithDraw passes
     * in.
     */
    private static final String CARD = "6222021606001234567";

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private WithDrawActivity openWithDraw(String money, String card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class);
        intent.putExtra("intent_tixian_money", money);
        intent.putExtra("intent_tixian_card", card);
        intent.putExtra("intent_pyee", "青岛星河家政服务有限公司");
        return open(WithDrawActivity.class, intent);
    }

    @Test
    public void withdrawsTheBalanceFromTheMineTabWhichThenShowsWhatIsLeft() {
        HomeActivity home = openHome();
        // Tab index 3 is the one holding the balance and the withdraw entry.
        click(homeTab(home, 3));
        settle();
        TextView balance = home.findViewById(R.id.tv_money);
        assertEquals("13395.00元", balance.getText().toString());

        click(home.findViewById(R.id.tv_tixian));
        WithDrawActivity withDraw = openStarted(WithDrawActivity.class);
        TextView money = withDraw.findViewById(R.id.et_money);
        // Typing a key into the focused amount field leaves it unchanged, as the next assert
        // shows, so the amount stays the whole balance.
        money.requestFocus();
        withDraw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals("¥ 13395.00元", money.getText().toString());
        assertEquals(CARD, text(withDraw.getWindow().getDecorView(), R.id.et_account));
        click(withDraw.findViewById(R.id.bt_send));
        settle();
        Dialog done = shownDialog();
        // The success dialog must be confirmed before the form finishes. After that the mine tab
        // reloads and shows a zero balance.
        assertEquals("提现提交成功客服审核通过后会立即转账", text(done.getWindow().getDecorView(), R.id.tv_message_message));
        click(done.findViewById(R.id.tv_message_confirm));
        assertTrue(withDraw.isFinishing());
        settle();
        assertEquals("0.00元", balance.getText().toString());

        // With the balance at zero, a second withdrawal is refused with a toast saying the amount
        // must be above zero.
        click(home.findViewById(R.id.tv_tixian));
        WithDrawActivity again = openStarted(WithDrawActivity.class);
        click(again.findViewById(R.id.bt_send));
        assertEquals("提现金额必须大于0", lastToast());
    }

    @Test
    public void refusesAnEmptyAmountAnEmptyAccountAndMoreThanTheBalance() {
        // The first two refusals need no settle and are read straight after the click. The third
        // one needs the reply, hence the settle.
        loginSeed();
        click(openWithDraw("", CARD).findViewById(R.id.bt_send));
        assertEquals("提现金额为空", lastToast());
        click(openWithDraw("100", "").findViewById(R.id.bt_send));
        assertEquals("提现账号为空", lastToast());

        click(openWithDraw("20000.00", CARD).findViewById(R.id.bt_send));
        settle();
        // An amount over the 13395.00 balance yields both the reason toast and the failure dialog
        // asking to check the network, and only after settling.
        assertEquals("提现金额不能大于可提现余额", lastToast());
        assertEquals("提现提交失败请检查网络后重新提交",
                text(shownDialog().getWindow().getDecorView(), R.id.tv_message_message));
    }

    @Test
    public void listsWithdrawalsPageByPageAndShowsTheOrdersBehindOne() {
        loginSeed();
        // Ten pending copies of 1.00 each fill the first page ahead of the seeded paid entry.
        // Status 0 shows as pending review.
        addCopies("cash", 0, 10, (cash, i) -> {
            cash.addProperty("id", 2 + i);
            cash.addProperty("money", "1.00");
            cash.addProperty("status", 0);
        });
        WithDrawActivity withDraw = openWithDraw("13395.00", CARD);
        // The title bar's right button opens the history list.
        click(((TitleBar) withDraw.findViewById(R.id.toolbar)).getRightView());
        WithDrawListActivity history = openStarted(WithDrawListActivity.class);
        settle();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("待审核", text(row(list, 0), R.id.tv_status));
        assertEquals("提现金额：1.00", text(row(list, 0), R.id.tv_tixian_money));

        // The second page adds only the seeded entry, so 10 + 1 = 11 rows, and loading must have
        // stopped.
        loadMoreAgainAfterAFailure(list);
        assertFalse(((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).isLoading());
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 10 is scrolled into view before it is read, so that its view is laid out.
        list.scrollToPosition(10);
        View seeded = row(list, 10);
        assertEquals("已打款", text(seeded, R.id.tv_status));
        assertEquals("提现金额：500.00", text(seeded, R.id.tv_tixian_money));

        // The detail dialog lists the orders behind the 500.00 withdrawal. The order carrying a
        // 40.00 refund shows 500.00 as the final amount.
        click(seeded.findViewById(R.id.tv_detail));
        settle();
        Dialog detail = shownDialog();
        RecyclerView orders = detail.findViewById(R.id.recycler_view);
        View order = row(orders, 0);
        assertEquals("202310100003", text(order, R.id.tv_order_id));
        assertEquals("退款金额：40.00", text(order, R.id.tv_tuikuan_money));
        assertEquals("最终可提现金额：500.00", text(order, R.id.tv_zuizhong_money));
        // Confirming dismisses the dialog.
        click(detail.findViewById(R.id.tv_input_confirm));
        assertFalse(detail.isShowing());
    }
}
