/*
 * Checks publishing a service requirement. The first test starts from an aunt and a company and is
 * refused for each missing field in turn: address, service type, time, then after-sale. The second
 * starts from the company list filtered by service, where the service arrives preselected. The
 * third binds the bottom-sheet adapter alone to check claiming a discount of a company whose
 * rating is null. Each publish adds server row 13, and the success screen closes only through its
 * button.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO.DataBean.CompanyBean;
import com.raldavex.app.ui.feature.CompanyListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PublishingRequirementsActivityTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps send and expects the given refusal toast, so each call checks one missing field.
     */
    private void refusedWith(View send, String message) {
        click(send);
        assertEquals(message, lastToast());
    }

    @Test
    public void publishesARequirementToTheChosenCompanyAndShowsItsSuccess() {
        loginSeed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingRequirementsActivity.class);
        intent.putExtra("intent_aunt_id", 1);
        intent.putExtra("intent_aunt_name", "张秀兰");
        // A service id of -1 leaves the type unchosen, so the form must first ask for it.
        intent.putExtra("intent_son_serve_id", -1);
        intent.putExtra("intent_company_id", 2);
        PublishingRequirementsActivity activity = open(PublishingRequirementsActivity.class, intent);
        settle();
        View page = activity.getWindow().getDecorView();
        // The header starts with the name of company 2, taken from the intent.
        assertTrue(text(page, R.id.tv_name_number).startsWith("青岛星河家政服务有限公司"));
        assertEquals("指定阿姨：张秀兰", text(page, R.id.tv_select_name));
        View send = activity.findViewById(R.id.bt_send);

        refusedWith(send, "请填写服务地址");
        click(activity.findViewById(R.id.ll_right));
        Dialog address = shownDialog();
        ((EditText) address.findViewById(R.id.tv_input_message)).setText("济南市历下区泉城路1号");
        click(address.findViewById(R.id.tv_input_confirm));
        assertEquals("济南市历下区泉城路1号", text(page, R.id.tv_address));
        refusedWith(send, "请选择服务类型");

        click(activity.findViewById(R.id.tv_service_select));
        Dialog types = shownDialog();
        RecyclerView grid = types.findViewById(R.id.recycler_view);
        // Requests row 0 first so the grid is laid out before its 8 service types are counted.
        row(grid, 0);
        assertEquals(8, grid.getAdapter().getItemCount());
        click(withText(grid, "深度保洁"));
        click(types.findViewById(R.id.tv_confirm));
        assertEquals("深度保洁", text(page, R.id.tv_service_select));
        refusedWith(send, "请选择服务时间");

        click(activity.findViewById(R.id.tv_time_select));
        // Accepts the time dialog's preset value.
        click(withText(shownDialog().getWindow().getDecorView(), "确定"));
        refusedWith(send, "请选择售后保障");
        click(activity.findViewById(R.id.tv_after_sale_select));
        click(withText(shownDialog().getWindow().getDecorView(), "确定"));
        // Accepting the after-sale dialog as shown picks its first choice, 无需售后.
        assertEquals("无需售后", text(page, R.id.tv_after_sale_select));
        ((EditText) activity.findViewById(R.id.et_other)).setText("需要两位阿姨");
        // 需要两位阿姨 has 6 characters, so the counter reads 6 of its 200 limit.
        assertEquals("6/200", text(page, R.id.tv_count));

        click(send);
        waitUntil(activity::isFinishing);
        JsonObject order = serverRow("orders", 13);
        assertEquals(2, order.get("company_id").getAsInt());
        // The chosen 深度保洁 is stored as serve_id 202.
        assertEquals(202, order.get("serve_id").getAsInt());
        assertEquals("济南市历下区泉城路1号", order.get("address").getAsString());

        PublishingSuccessActivity success = openStarted(PublishingSuccessActivity.class);
        assertEquals("您的深度保洁服务发布成功啦专业顾问马上为你服务",
                text(success.getWindow().getDecorView(), R.id.two));
        // Back is ignored on the success screen, and only its button finishes it.
        success.onBackPressed();
        assertFalse(success.isFinishing());
        click(success.findViewById(R.id.bt_send));
        assertTrue(success.isFinishing());
    }

    @Test
    public void listsTheCompaniesOfferingTheServiceAndPublishesToTheOneTapped() {
        loginSeed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyListActivity.class);
        intent.putExtra("intent_son_serve_id", 201);
        intent.putExtra("intent_filter_time", "2030-01-02");
        CompanyListActivity companies = open(CompanyListActivity.class, intent);
        settle();
        RecyclerView list = companies.findViewById(R.id.recycler_view);
        // Filtering by service 201 and a date leaves one company.
        assertEquals(Arrays.asList("济南安心家政有限公司"), titles(list));

        click(row(list, 0));
        PublishingRequirementsActivity activity = openStarted(PublishingRequirementsActivity.class);
        settle();
        // The service comes preselected from the list's service id. No time is picked in this
        // test, yet sending succeeds.
        assertEquals("日常保洁", text(activity.getWindow().getDecorView(), R.id.tv_service_select));
        click(activity.findViewById(R.id.ll_right));
        Dialog address = shownDialog();
        ((EditText) address.findViewById(R.id.tv_input_message)).setText("济南市历下区泉城路1号");
        click(address.findViewById(R.id.tv_input_confirm));
        click(activity.findViewById(R.id.tv_after_sale_select));
        click(withText(shownDialog().getWindow().getDecorView(), "确定"));
        click(activity.findViewById(R.id.bt_send));
        waitUntil(activity::isFinishing);
        JsonObject order = serverRow("orders", 13);
        assertEquals(2, order.get("company_id").getAsInt());
        assertEquals(201, order.get("serve_id").getAsInt());

        click(openStarted(PublishingSuccessActivity.class).findViewById(R.id.bt_send));
        // Leaving the success screen also finishes the company list that started the flow.
        assertTrue(companies.isFinishing());
    }

    @Test
    public void claimsATappedDiscountOfACompanyWithNoRating() {
        // The company's comment_by_company is null, to check that a row with no rating still
        // binds.
        List<CompanyBean> data = new Gson().fromJson("[{\"company_name\": \"济南安心家政有限公司\", \"comment_by_company\": null,"
                + " \"discount\": [{\"name\": \"新客券\", \"money\": \"20\"}]}]", new TypeToken<List<CompanyBean>>() {}.getType());
        PublishingBottomSheetAdapter adapter = new PublishingBottomSheetAdapter(data);
        List<CompanyBean.DiscountBean> claimed = new ArrayList<>();
        adapter.setOnLiJiLingQuClickListener(claimed::add);
        // A bare Activity hosts the list, so the adapter is tested apart from its bottom sheet.
        RecyclerView companies = new RecyclerView(open(Activity.class));
        companies.setLayoutManager(new LinearLayoutManager(companies.getContext()));
        ((Activity) companies.getContext()).setContentView(companies);
        adapter.bindToRecyclerView(companies);
        // Runs pending work so the nested discount list is laid out before its row is read.
        idle();
        RecyclerView discounts = row(companies, 0).findViewById(R.id.recycler_view);
        click(row(discounts, 0).findViewById(R.id.ll_item));
        // Tapping the discount hands the listener exactly the company's one discount.
        assertEquals(data.get(0).getDiscount(), claimed);
        // Rebinding keeps the claimed row enabled, so a tap does not disable it.
        discounts.getAdapter().notifyDataSetChanged();
        assertTrue(row(discounts, 0).findViewById(R.id.ll_item).isEnabled());
    }
}
