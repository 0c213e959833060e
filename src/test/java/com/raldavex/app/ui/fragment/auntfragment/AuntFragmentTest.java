/*
 * Exercises the aunt tab of the home screen: listing by signing status, service and page, the age
 * filter drawer, unbinding, editing and calling an aunt, and adding one by ID card number.
 * openAuntTab opens home, switches to tab 1 and keeps the tab's root view and list, which at,
 * names, choose and openDrawer then read. By default the tab lists the four signed aunts in
 * SIGNED. Several tests compare against that list after a refused action to show nothing changed.
 */
package com.raldavex.app.ui.fragment.auntfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.feature.auntDetailEdit.EditAuntDetailActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class AuntFragmentTest extends ServerTest {

    /**
     * The seeded signed aunts in list order. Row 2 is the one the age filter targets, and row 0 is
     * the one that unbinds.
     */
    private static final List<String> SIGNED = Arrays.asList("吴海燕", "王美华", "李桂芳", "张秀兰");

    private HomeActivity home;
    private View page;
    private RecyclerView list;

    private void openAuntTab() {
        home = openHome();
        click(homeTab(home, 1));
        settle();
        // The tab's page is found by scanning the fragment manager for an AuntFragment. If none is
        // found, page stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuntFragment) {
                page = f.getView();
            }
        }
        list = page.findViewById(R.id.recycler_view);
    }

    private View at(int position) {
        return scrolledRow(list, position);
    }

    private List<String> names() {
        return titles(list);
    }

    private void choose(int tab, String entry) {
        click(page.findViewById(tab));
        click((View) withText(latestWindow(), entry).getParent());
        settle();
    }

    private void openDrawer() {
        click(page.findViewById(R.id.ll_filter));
        // the drawer shows its age fields a second after it opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsAuntsBySigningStatusAndServiceAndPage() {
        addCopies("aunts", 8, 11, (aunt, i) -> {
            aunt.addProperty("id", 100 + i);
            aunt.addProperty("name", "新阿姨" + i);
            JsonArray serve = new JsonArray();
            serve.add(301);
            aunt.add("serve", serve);
        });
        // Each copy gets a bind to its aunt id 100 + i, so all eleven copies join the signed list
        // shown by default.
        addCopies("binds", 6, 11, (bind, i) -> bind.addProperty("aunt_id", 100 + i));
        openAuntTab();
        // Ten rows come on the first page. The second page brings 11 copies + 4 seeds = 15, with
        // the highest copy first and the seeded signed aunts last.
        assertEquals(10, list.getAdapter().getItemCount());
        at(0);
        loadMoreAgainAfterAFailure(list);
        List<String> all = names();
        assertEquals(15, all.size());
        assertEquals("新阿姨10", all.get(0));
        assertEquals(SIGNED, all.subList(11, 15));

        // Switching the third tab changes the signing status. The one applying aunt has its edit
        // button hidden and its confirm button shown; the one refused aunt has its whole bottom
        // bar hidden.
        choose(R.id.ll_three, "申请中");
        assertEquals(Arrays.asList("赵春梅"), names());
        assertEquals(View.GONE, at(0).findViewById(R.id.tv_edit_aunt).getVisibility());
        assertEquals(View.VISIBLE, at(0).findViewById(R.id.tv_confirm).getVisibility());
        choose(R.id.ll_three, "已拒绝");
        assertEquals(Arrays.asList("刘玉珍"), names());
        assertEquals(View.GONE, at(0).findViewById(R.id.bottom_bar).getVisibility());
        // The status goes back to signed before narrowing by service, so the service filters act
        // on the signed list.
        choose(R.id.ll_three, "已签约");

        choose(R.id.ll_one, "家政保洁");
        assertEquals(Arrays.asList("吴海燕", "李桂芳"), names());
        choose(R.id.ll_two, "深度保洁");
        assertEquals(Arrays.asList("吴海燕"), names());
    }

    @Test
    public void filterDrawerRefusesMinimumAgeAboveMaximumAndReloads() {
        openAuntTab();
        // The age text ends in the "岁" unit, which is stripped to get the bare number.
        String age = ((TextView) at(2).findViewById(R.id.tv_age)).getText().toString().replace("岁", "");
        openDrawer();
        View drawer = home.getWindow().getDecorView();
        EditText min = drawer.findViewById(R.id.et_min);
        EditText max = drawer.findViewById(R.id.et_max);
        min.setText("60");
        max.setText("30");
        click(drawer.findViewById(R.id.tv_send));
        assertEquals("最小年龄不能大于最大年龄", lastToast());
        // A minimum above the maximum is refused with a toast, and the list keeps the four signed
        // aunts.
        assertEquals(SIGNED, names());

        // Setting both bounds to row 2's age narrows the list to that aunt alone.
        min.setText(age);
        max.setText(age);
        click(drawer.findViewById(R.id.tv_send));
        settle();
        assertEquals(Arrays.asList("李桂芳"), names());

        // Cancelling from the reopened drawer drops the age bounds, so after the same one-second
        // wait and a reload all four signed aunts return.
        click(page.findViewById(R.id.ll_filter));
        click(home.getWindow().getDecorView().findViewById(R.id.tv_cancel));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertEquals(SIGNED, names());
    }

    @Test
    public void unbindsEditsAndCallsAnAunt() {
        openAuntTab();
        // Unbinding row 3 first asks for confirmation. The reply then refuses it because the aunt
        // has unfinished orders, leaving the list as it was.
        click(at(3).findViewById(R.id.tv_confirm));
        Dialog confirm = shownDialog();
        assertEquals("解绑阿姨后，该阿姨将不会在企业中展示",
                ((TextView) confirm.findViewById(R.id.tv_message_message)).getText().toString());
        click(confirm.findViewById(R.id.tv_message_confirm));
        settle();
        assertEquals("该阿姨有未完成的订单，不能解绑", lastToast());
        assertEquals(SIGNED, names());

        // Unbinding row 0 succeeds and removes that row, leaving the last three signed aunts.
        click(at(0).findViewById(R.id.tv_confirm));
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(SIGNED.subList(1, 4), names());

        // The edit button is hidden for the new first row but shown for row 1, whose edit opens
        // the form in mode 1 with aunt id 2.
        assertEquals(View.GONE, at(0).findViewById(R.id.tv_edit_aunt).getVisibility());
        click(at(1).findViewById(R.id.tv_edit_aunt));
        Intent edit = nextStarted();
        assertEquals(EditAuntDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("intent_company_edit_page_model", 0));
        assertEquals(2, edit.getIntExtra("intent_aunt_id", 0));

        // The call dialog shows the aunt's number, and confirming starts a dial intent with a tel:
        // URI rather than placing the call.
        click(at(1).findViewById(R.id.iv_call));
        Dialog call = shownDialog();
        assertEquals("拨打:13912340002", ((TextView) call.findViewById(R.id.tv_message_message)).getText().toString());
        click(call.findViewById(R.id.tv_message_confirm));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340002", dial.getDataString());

        // Tapping the row itself opens the detail screen for the same aunt id.
        click(at(1));
        Intent detail = nextStarted();
        assertEquals(AuntDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("intent_aunt_id", 0));
    }

    @Test
    public void entersAnAuntByIdCard() {
        openAuntTab();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_input_aunt).getVisibility());
        // A 17-digit number fails the format check, so no screen starts.
        enterIdCard("37070219800720452");
        assertEquals("身份证号格式不正确", lastToast());
        assertNull(nextStarted());

        // An unknown valid number opens the form in add mode 2 with aunt id -1 and the number
        // passed along. A number that matches an existing aunt opens edit mode 1 for that aunt
        // instead.
        enterIdCard("370202199001011234");
        Intent add = nextStarted();
        assertEquals(EditAuntDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("intent_company_edit_page_model", 0));
        assertEquals(-1, add.getIntExtra("intent_aunt_id", 0));
        assertEquals("370202199001011234", add.getStringExtra("intent_id_card"));

        enterIdCard("370702198007204520");
        Intent known = nextStarted();
        assertEquals(1, known.getIntExtra("intent_company_edit_page_model", 0));
        assertEquals(2, known.getIntExtra("intent_aunt_id", 0));
    }

    /**
     * Opens the ID card dialog from the tab's button, types the number, confirms and settles so
     * any follow-up screen has started.
     */
    private void enterIdCard(String card) {
        click(page.findViewById(R.id.iv_input_aunt));
        Dialog input = shownDialog();
        ((EditText) input.findViewById(R.id.tv_input_message)).setText(card);
        click(input.findViewById(R.id.tv_input_confirm));
        settle();
    }
}
