/*
 * Steps through the ticket form's checks. Confirm stops at the first empty field, in the order
 * service name, start time, address, content, fee. Each stop shows its own toast, and the field is
 * then filled. Once every field is filled, confirm opens a share dialog holding a card image of a
 * fixed size, and sharing to the first target logs a WeChat image share.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class IssueTicketActivityTest extends ServerTest {

    @Test
    public void stopsAtEachEmptyFieldInOrderThenSharesTheCardImage() {
        loginSeed();
        IssueTicketActivity ticket = open(IssueTicketActivity.class);
        TextView service = ticket.findViewById(R.id.tv_service_name_select);
        TextView start = ticket.findViewById(R.id.tv_start_time);
        EditText address = ticket.findViewById(R.id.et_service_address);
        EditText content = ticket.findViewById(R.id.et_service_content);
        EditText money = ticket.findViewById(R.id.et_money);
        TextView confirm = ticket.findViewById(R.id.tv_confirm);

        click(confirm);
        assertEquals("请选择服务名称", lastToast());
        click(service);
        SelectServiceAuntActivity select = openStarted(SelectServiceAuntActivity.class);
        settle();
        // The selector nests lists, so the first checkbox is taken from the inner list inside the
        // outer list's first row.
        RecyclerView items = row(select.findViewById(R.id.recycler_view), 0).findViewById(R.id.recycler_view);
        CheckBox item = row(items, 0).findViewById(R.id.checkbox);
        // Checking an item closes the selector and copies the item's text into the service field.
        click(item);
        assertTrue(select.isFinishing());
        assertEquals(item.getText().toString(), service.getText().toString());

        click(confirm);
        assertEquals("请选择开始时间", lastToast());
        click(start);
        // Confirming the date dialog fills the start time in the form yyyy-MM-dd.
        click(withText(shownDialog().getWindow().getDecorView(), "确定"));
        assertTrue(start.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));

        // An address of only spaces counts as empty.
        address.setText("   ");
        click(confirm);
        assertEquals("请输入服务地址", lastToast());
        address.setText("青岛市市南区香港中路10号");
        click(confirm);
        assertEquals("请输入服务内容", lastToast());
        content.setText("新房开荒保洁，两名阿姨，约4小时");
        click(confirm);
        assertEquals("请输入预估费用", lastToast());
        money.setText("600");
        click(confirm);

        Dialog share = shownDialog();
        Bitmap card = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        // The card must be exactly 355 by 445 dp, converted to pixels for this display.
        int width = ConvertUtils.dp2px(355);
        int height = ConvertUtils.dp2px(445);
        assertEquals(width, card.getWidth());
        assertEquals(height, card.getHeight());
        // Tapping the first share target closes the dialog. After idle, the log records a WeChat
        // image share of the card's size, with a thumbnail.
        click(row(share.findViewById(R.id.rv_share_list), 0));
        assertFalse(share.isShowing());
        idle();
        assertTrue(ShadowLog.getLogsForTag("UMShare").get(0).msg
                .startsWith("share to WEIXIN: image " + width + "x" + height + " with thumb"));
    }
}
