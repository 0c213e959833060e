/*
 * Drives the company-edit form into the service picker and back. It checks that the picker starts
 * with the form's current choices, refuses to confirm with none chosen, and rewrites the form's
 * list on confirm.
 */
package com.raldavex.app.ui.feature.selectService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SelectServiceActivityTest extends ServerTest {

    @Test
    public void choosesServiceItemsForTheCompanyForm() {
        loginSeed();
        EditCompanyDetailActivity form = open(EditCompanyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditCompanyDetailActivity.class)
                        .putExtra("intent_company_edit_page_model", EditCompanyDetailActivity.PAGE_EDIT));
        settle();
        RecyclerView items = form.findViewById(R.id.rv_service_items);
        // The form shows one row per chosen service plus one more row, so 4 rows here means 3
        // services are chosen. The final assert sees 2 rows after 1 choice.
        assertEquals(4, items.getAdapter().getItemCount());
        // Row 3 is the extra row past the three services, and tapping its title opens the picker.
        click(row(items, 3).findViewById(R.id.tv_title));
        SelectServiceActivity select = openStarted(SelectServiceActivity.class);
        settle();
        assertEquals("选择服务", ((TitleBar) select.findViewById(R.id.tb)).getTitleView().getText().toString());
        TextView confirm = select.findViewById(R.id.tv_confirm);
        // The confirm label counts the chosen items, so it opens at 3, matching the form.
        assertEquals("3  确定", confirm.getText().toString());
        RecyclerView grid = select.findViewById(R.id.recycler_view);
        assertEquals(8, grid.getAdapter().getItemCount());

        // Tapping an already chosen cell clears it, so tapping the three preselected cells brings
        // the count down to 0.
        for (int position : new int[]{0, 1, 3}) {
            click(row(grid, position));
        }
        assertEquals("0  确定", confirm.getText().toString());
        click(confirm);
        assertEquals("请至少选择一个服务项目", lastToast());
        click(row(grid, 2));
        assertEquals("1  确定", confirm.getText().toString());
        click(confirm);
        // Confirming with one item closes the picker and rewrites the form's list, which now holds
        // that service followed by the extra row.
        assertTrue(select.isFinishing());
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("催乳师", ((TextView) row(items, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
