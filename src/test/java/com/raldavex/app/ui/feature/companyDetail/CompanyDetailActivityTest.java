/*
 * Walks the company profile. The detail screen shows the seeded profile, and the licence image
 * opens the photo viewer with one image. The title bar's right button opens the edit form, where
 * the test renames the company, removes a district and adds a service. The saved values then
 * appear on the still-open detail screen. The edit form's district and service lists each show one
 * more row than the detail screen, which the counts below trace.
 */
package com.raldavex.app.ui.feature.companyDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.app.ui.feature.selectService.SelectServiceActivity;

import java.util.Arrays;

import org.junit.Test;

public class CompanyDetailActivityTest extends ServerTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Throws ClassCastException if listId is not a RecyclerView.
     */
    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheProfileAndItsImagesThenShowsWhatTheEditFormSaved() {
        loginSeed();
        CompanyDetailActivity detail = open(CompanyDetailActivity.class);
        settle();
        assertEquals("青岛星河家政服务有限公司", text(detail, R.id.tv_company_name));
        assertEquals("xinghe", text(detail, R.id.tv_enterprise_account));
        assertEquals("*服务区域   青岛市", text(detail, R.id.tv_left_service_city));
        assertEquals(3, count(detail, R.id.rv_service_city));
        assertEquals(3, count(detail, R.id.rv_service_items));
        assertEquals(1, count(detail, R.id.rv_enterprise_style));
        assertEquals("审核通过", text(detail, R.id.tv_audit_results));

        click(detail.findViewById(R.id.iv_business_license));
        BigPhotoActivity photo = openStarted(BigPhotoActivity.class);
        // The viewer gets the licence key as a one-item list, so its title reads 1/1.
        assertEquals(Arrays.asList("seed/charter.png"), photo.getIntent().getStringArrayListExtra("image_list"));
        assertEquals("1/1", ((TitleBar) photo.findViewById(R.id.toolbar)).getTitleView().getText().toString());

        click(((TitleBar) detail.findViewById(R.id.toolbar)).getRightView());
        EditCompanyDetailActivity form = openStarted(EditCompanyDetailActivity.class);
        settle();
        assertEquals("编辑企业", ((TitleBar) form.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        EditText name = form.findViewById(R.id.tv_company_name);
        assertEquals("青岛星河家政服务有限公司", name.getText().toString());
        name.setText("青岛星河家政集团有限公司");

        RecyclerView districts = form.findViewById(R.id.rv_service_city);
        // The form shows one row more than the detail screen: 3 districts there become 4 rows
        // here. Deleting row 0 leaves 3, and the saved detail shows 2.
        assertEquals(4, districts.getAdapter().getItemCount());
        click(row(districts, 0).findViewById(R.id.iv_delete));
        assertEquals(3, districts.getAdapter().getItemCount());

        RecyclerView items = form.findViewById(R.id.rv_service_items);
        // Row 3 is the row after the three service items, and tapping its title opens the service
        // picker.
        click(row(items, 3).findViewById(R.id.tv_title));
        SelectServiceActivity services = openStarted(SelectServiceActivity.class);
        settle();
        TextView confirm = services.findViewById(R.id.tv_confirm);
        // The confirm label counts the services already selected: 3.
        assertEquals("3  确定", confirm.getText().toString());
        RecyclerView grid = services.findViewById(R.id.recycler_view);
        // Asks for row 0 before the loop, which scans only the children currently attached to the
        // grid.
        row(grid, 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (withText(grid.getChildAt(i), "催乳师") != null) {
                click(grid.getChildAt(i));
            }
        }
        assertEquals("4  确定", confirm.getText().toString());
        click(confirm);
        assertTrue(services.isFinishing());
        // Four chosen services plus the extra row make 5 rows here, and the saved detail shows 4.
        assertEquals(5, items.getAdapter().getItemCount());

        click(form.findViewById(R.id.bt_send));
        // Saving finishes the form; settle then lets the detail screen show the new values.
        waitUntil(form::isFinishing);
        settle();
        assertEquals("青岛星河家政集团有限公司", text(detail, R.id.tv_company_name));
        assertEquals(2, count(detail, R.id.rv_service_city));
        assertEquals(4, count(detail, R.id.rv_service_items));
        // The edit leaves the audit result at 审核通过.
        assertEquals("审核通过", text(detail, R.id.tv_audit_results));
    }
}
