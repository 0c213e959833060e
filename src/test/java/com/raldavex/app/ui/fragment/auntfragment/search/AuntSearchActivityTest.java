/*
 * Tests aunt search in its two modes. With the bottom bar shown, a found aunt opens her detail or
 * can be unbound; in pick mode, started from the order form, the chosen aunt goes back to the
 * form. The money input filter is also checked directly.
 */
package com.raldavex.app.ui.fragment.auntfragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannedString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.addorder.AddOrderActivity;
import com.raldavex.app.ui.feature.addorder.SelectAuntActivity;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.fragment.auntfragment.search.helper.FilterMoneyValue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AuntSearchActivityTest extends ServerTest {

    @Test
    public void refusesEmptyTextAndOpensTheAuntFound() {
        loginSeed();
        // SHOW_BOTTOM_BAR gives each result row its action bar, and a plain Activity serves as the
        // caller.
        AuntSearchActivity.start(open(Activity.class), AuntSearchActivity.SHOW_BOTTOM_BAR);
        AuntSearchActivity search = openStarted(AuntSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Searching with an empty box is refused with a toast.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请先输入内容", lastToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("李");
        click(search.findViewById(R.id.tv_search));
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("李桂芳", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottom_bar).getVisibility());
        // In this mode a row tap starts the detail screen for the aunt's id, which is 2 here.
        click(row);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuntDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("intent_aunt_id", 0));
    }

    @Test
    public void pickModeHandsTheAuntBackToTheOrderForm() {
        loginSeed();
        AddOrderActivity form = open(AddOrderActivity.class);
        // The picker is started from the order form, and tapping the picker's search box opens the
        // search screen in pick mode.
        SelectAuntActivity.start(form, 101);
        SelectAuntActivity select = openStarted(SelectAuntActivity.class);
        settle();
        click(select.findViewById(R.id.et_search));
        AuntSearchActivity search = openStarted(AuntSearchActivity.class);
        EditText text = search.findViewById(R.id.et_search);
        text.setText("王");
        // The Enter key runs the search just as the search button does.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        View row = row(search.findViewById(R.id.recycler_view), 0);
        // Pick mode hides the row's action bar.
        assertEquals(View.GONE, row.findViewById(R.id.bottom_bar).getVisibility());
        click(row);
        // Picking a row writes the name into the order form and closes both the search screen and
        // the picker, returning straight to the form.
        assertEquals("王美华", ((TextView) form.findViewById(R.id.tv_aunt_select)).getText().toString());
        assertTrue(search.isFinishing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void unbindingTheOnlyAuntFoundEmptiesTheList() {
        loginSeed();
        AuntSearchActivity.start(open(Activity.class), AuntSearchActivity.SHOW_BOTTOM_BAR);
        AuntSearchActivity search = openStarted(AuntSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.et_search)).setText("吴");
        click(search.findViewById(R.id.tv_search));
        settle();
        click(row(list, 0).findViewById(R.id.tv_confirm));
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        settle();
        // The adapter's data list is read rather than its item count, since a BaseQuickAdapter's
        // count can include an empty view when no rows remain.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void moneyFilterTakesAZeroAfterOtherDigits() {
        // Inserting "0" at offset 1 after the existing text "1" returns "0", so the filter keeps
        // the typed zero and the field reads 10.
        assertEquals("0", new FilterMoneyValue().filter("0", 0, 1, new SpannedString("1"), 1, 1).toString());
    }
}
