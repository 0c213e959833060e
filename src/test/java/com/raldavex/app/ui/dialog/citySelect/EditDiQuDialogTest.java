/*
 * Checks that the district dialog of the aunt edit form refuses to confirm when no district is
 * checked. After a district is checked, confirming replaces the service areas.
 */
package com.raldavex.app.ui.dialog.citySelect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.auntDetailEdit.EditAuntDetailActivity;

import org.junit.Test;

public class EditDiQuDialogTest extends ServerTest {

    /**
     * Finds the row by its label text and returns the checkbox in that row, which works only while
     * the label and the checkbox share a parent view.
     */
    private static CheckBox district(Dialog dialog, String name) {
        return ((View) withText(dialog.getWindow().getDecorView(), name).getParent()).findViewById(R.id.cb_select);
    }

    @Test
    public void refusesToConfirmWithNoDistrictChecked() {
        loginSeed();
        EditAuntDetailActivity.start(open(Activity.class), EditAuntDetailActivity.PAGE_EDIT, 1, "");
        EditAuntDetailActivity form = openStarted(EditAuntDetailActivity.class);
        settle();
        RecyclerView areas = form.findViewById(R.id.rv_service_city);
        assertEquals(3, areas.getAdapter().getItemCount());
        // The third service area opens the dialog, with two of its districts already checked.
        click(row(areas, 2).findViewById(R.id.tv_title));
        Dialog dialog = shownDialog();
        assertTrue(district(dialog, "市南区").isChecked());
        assertTrue(district(dialog, "市北区").isChecked());
        click(district(dialog, "市南区"));
        click(district(dialog, "市北区"));
        // With both districts unchecked, confirming only shows a toast and keeps the dialog open.
        click(dialog.findViewById(R.id.iv_address_confirm));
        assertEquals("至少选择一个区", lastToast());
        assertTrue(dialog.isShowing());

        click(district(dialog, "崂山区"));
        click(dialog.findViewById(R.id.iv_address_confirm));
        // After confirming with only 崂山区 checked, the list holds 2 areas and the first row shows
        // 崂山区.
        assertEquals(2, areas.getAdapter().getItemCount());
        assertEquals("崂山区", ((TextView) row(areas, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
