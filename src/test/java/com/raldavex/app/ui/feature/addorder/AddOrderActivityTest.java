/*
 * Records a new order through the add-order form and checks that it reaches the order list, and
 * checks that the aunt picker asks again for a page that failed to load. The first test reaches
 * the form from the order tab's title bar. It picks the service and the aunt on their own screens,
 * which finish and hand their choice back. It then fills each field in the order the confirm
 * button checks them, each confirm naming the next missing or wrong field.
 */
package com.raldavex.app.ui.feature.addorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.raldavex.app.ui.fragment.orderfragment.OrderFragment;
import com.raldavex.app.ui.fragment.orderfragment.OrderFragmentTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class AddOrderActivityTest extends ServerTest {

    /**
     * The form under test. It is set once the form opens, and confirmShows and field read it, so
     * neither may run before then.
     */
    private AddOrderActivity add;

    private void confirmShows(String message) {
        click(add.findViewById(R.id.tv_confirm));
        assertEquals(message, lastToast());
    }

    private EditText field(int id) {
        return add.findViewById(id);
    }

    @Test
    public void recordsAnOrderCheckingEachFieldAndListsIt() {
        HomeActivity home = openHome();
        // The bottom tab bar is taken as the third child of the pager's parent, and its third tab
        // is clicked to show the order list.
        CommonTabLayout bottom = (CommonTabLayout) ((ViewGroup) home.findViewById(R.id.vp_home_pager).getParent())
                .getChildAt(2);
        click(((ViewGroup) bottom.getChildAt(0)).getChildAt(2));
        settle();
        View orders = null;
        // The order list's root view comes from whichever attached fragment is an OrderFragment;
        // orders stays null if none is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = f.getView();
            }
        }
        click(((TitleBar) orders.findViewById(R.id.toolbar)).getRightView());
        add = openStarted(AddOrderActivity.class);

        confirmShows("请选择服务名称");
        // Picking an aunt before a service is refused with a toast that asks for the service
        // first.
        click(add.findViewById(R.id.tv_aunt_select));
        assertEquals("请先选择服务", lastToast());
        click(add.findViewById(R.id.tv_service_name_select));
        SelectServiceAuntActivity services = openStarted(SelectServiceAuntActivity.class);
        settle();
        // When opened for a single choice, the service screen hides its bottom bar, and tapping a
        // service finishes the screen at once.
        assertEquals(View.GONE, services.findViewById(R.id.ll_bottom_bar).getVisibility());
        click(withText(services.getWindow().getDecorView(), "日常保洁"));
        assertTrue(services.isFinishing());
        assertEquals("日常保洁", ((TextView) add.findViewById(R.id.tv_service_name_select)).getText().toString());

        confirmShows("请选择意向阿姨");
        click(add.findViewById(R.id.tv_aunt_select));
        SelectAuntActivity aunts = openStarted(SelectAuntActivity.class);
        settle();
        RecyclerView list = aunts.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 1).findViewById(R.id.cb_select).getWidth() > 0);
        click(row(list, 1));
        assertTrue(aunts.isFinishing());
        assertEquals("李桂芳", ((TextView) add.findViewById(R.id.tv_aunt_select)).getText().toString());

        confirmShows("请选择开始时间");
        click(add.findViewById(R.id.tv_start_time));
        OrderFragmentTest.pickShownDate();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) add.findViewById(R.id.tv_start_time)).getText().toString());
        confirmShows("请输入用户手机号码");
        field(R.id.et_user_phone).setText("1391234");
        confirmShows("输入的手机号格式不正确");
        field(R.id.et_user_phone).setText("13912345678");
        confirmShows("请输入服务地址");
        field(R.id.et_service_address).setText("青岛市市南区东海西路1号");
        confirmShows("请输入服务金额");
        field(R.id.et_service_money).setText("500");
        // Typing 500 as the service amount prefills the deposit with 100.00. The test then clears
        // the deposit to reach the deposit checks.
        assertEquals("100.00", field(R.id.et_service_money_dingjin).getText().toString());
        field(R.id.et_service_money_dingjin).setText("");
        confirmShows("请输入定金金额");
        field(R.id.et_service_money_dingjin).setText(".");
        confirmShows("请输入正确金额");
        // 600 exceeds the 500 service amount, so it is refused.
        field(R.id.et_service_money_dingjin).setText("600");
        confirmShows("定金金额不能大于服务费用");
        field(R.id.et_service_money_dingjin).setText("100");
        click(add.findViewById(R.id.tv_confirm));
        settle();
        Dialog done = shownDialog();
        assertEquals("录入订单成功", ((TextView) done.findViewById(R.id.tv_message_message)).getText().toString());
        click(done.findViewById(R.id.tv_message_cancel));
        assertTrue(add.isFinishing());

        CommonTabLayout tabs = orders.findViewById(R.id.tab_layout);
        // The second tab of the order list is selected, and the new order is expected in its first
        // row with an unpaid status and the phone number that was entered.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        settle();
        View row = row((RecyclerView) orders.findViewById(R.id.recycler_view), 0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("联系电话：13912345678", ((TextView) row.findViewById(R.id.tv_service_phone)).getText().toString());
    }

    @Test
    public void asksForAPageOfAuntsAgainAfterItFailed() {
        // Copies are added to the server's aunts and binds, and each copy gets an id from 40
        // upward so the copies stay distinct.
        addCopies("aunts", 0, 11, (a, i) -> a.addProperty("id", 40 + i));
        addCopies("binds", 0, 11, (b, i) -> b.addProperty("aunt_id", 40 + i));
        loginSeed();
        SelectAuntActivity.start(open(Activity.class), 0);
        RecyclerView list = openStarted(SelectAuntActivity.class).findViewById(R.id.recycler_view);
        settle();
        // The first page holds ten rows, and after a failed load-more is retried there are
        // fifteen.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMoreAgainAfterAFailure(list);
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
