/*
 * Drives the company profile form. A new account is registered by SMS code, and the app then leads
 * from HomeActivity to the form titled 完善资料. The form refuses each empty or malformed field in a
 * fixed order until the profile saves. Leaving that form offers to log out. The same form opened
 * with PAGE_WAN_SHAN for the logged-in seed account loads its profile and closes normally. An
 * image upload that fails offline keeps the form open to send again. pickImage stands in for the
 * gallery by writing the PNG constant to a file and returning it as an ImageItem result.
 */
package com.raldavex.app.ui.feature.companyDetailEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.lzy.imagepicker.bean.ImageItem;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.LoginActivity;
import com.raldavex.app.ui.feature.RegisterActivity;
import com.raldavex.app.ui.feature.companyDetail.CompanyDetailActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.app.ui.feature.selectService.SelectServiceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class EditCompanyDetailActivityTest extends ServerTest {

    /**
     * Base64 image bytes that pickImage writes out as the picked file.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR4nGN4tqCHKohh1KBRg0YNGjVo1KBRgwbeIABWhqi9W5trtwAAAABJRU5ErkJggg==";

    /** Registers a new company, which the app logs in and sends to the incomplete-profile form. */
    private EditCompanyDetailActivity registerAndOpenForm() {
        RegisterActivity register = open(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_number)).setText("13912345678");
        click(register.findViewById(R.id.tv_code));
        // The code field is filled from the server's SMS inbox for this number, so the test waits
        // until a code has arrived there.
        waitUntil(() -> server.smsInbox("13912345678") != null);
        ((EditText) register.findViewById(R.id.et_account)).setText("newshop");
        ((EditText) register.findViewById(R.id.et_code)).setText(server.smsInbox("13912345678"));
        ((EditText) register.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) register.findViewById(R.id.et_password_2)).setText("abc123");
        click(register.findViewById(R.id.bt_submit));
        // Submitting finishes the register screen and starts HomeActivity.
        waitUntil(register::isFinishing);
        openStarted(HomeActivity.class);
        // The home screen starts one more activity on its own; the test waits for that start
        // before taking it as the form.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        EditCompanyDetailActivity form = openStarted(EditCompanyDetailActivity.class);
        assertEquals("完善资料", ((TitleBar) form.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        return form;
    }

    private void pickImage(EditCompanyDetailActivity form, int slotId, String name) throws IOException {
        // Camera is granted first. The slot click then shows a dialog whose tv_select option
        // starts the gallery for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form.findViewById(slotId));
        click(shownDialog().findViewById(R.id.tv_select));
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The stream is closed even if the write fails, and any IOException goes to the calling
        // test.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the gallery request with code 1004 and an extra_result_items list holding one
        // ImageItem that points at the written file; idle lets the form handle it.
        shadowOf(form).receiveResult(gallery.intent, 1004, new Intent().putExtra("extra_result_items", items));
        idle();
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Asks for row 0 first, then searches only the attached children; text in a row not
        // attached is not found and ends in AssertionError.
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void type(EditCompanyDetailActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void refusedWith(EditCompanyDetailActivity form, String message) {
        // The toast names the first field that still fails the form's checks.
        click(form.findViewById(R.id.bt_send));
        assertEquals(message, lastToast());
    }

    @Test
    public void firstLoginFormRefusesEachMissingFieldThenSavesTheProfile() throws IOException {
        EditCompanyDetailActivity form = registerAndOpenForm();
        assertEquals("newshop", ((TextView) form.findViewById(R.id.tv_enterprise_account)).getText().toString());

        // Each refusal names the first field still missing; filling it moves the refusal to the
        // next field, which pins the order of the checks.
        refusedWith(form, "请输入企业名称");
        type(form, R.id.tv_company_name, "青岛新家政服务有限公司");
        refusedWith(form, "请输入企业法人");
        type(form, R.id.tv_corporate, "赵强");
        refusedWith(form, "请输入企业负责人");
        type(form, R.id.tv_ceo, "孙丽");
        refusedWith(form, "请输入企业负责人身份证");
        type(form, R.id.tv_ceo_id_card, "370202199001011234");
        refusedWith(form, "请选择身份证照片");
        pickImage(form, R.id.iv_id_card_photo, "idcard.png");
        refusedWith(form, "请输入企业负责人手机号码");
        // A seven-digit number is refused for its format rather than for being empty.
        type(form, R.id.tv_ceo_phone, "1391234");
        refusedWith(form, "输入的手机号格式不正确");
        type(form, R.id.tv_ceo_phone, "13912345678");
        refusedWith(form, "请输入社会组织信用代码");
        type(form, R.id.tv_credit_code, "91370202MA3C99999X");
        refusedWith(form, "请选择营业执照");
        pickImage(form, R.id.iv_business_license, "charter.png");
        refusedWith(form, "请输入企业电话");
        type(form, R.id.tv_business_phone, "053288881234");
        refusedWith(form, "请输入企业地址");
        type(form, R.id.tv_company_address, "青岛市市南区山东路1号");
        refusedWith(form, "请添加服务区域");

        // The service area comes from a province, city and district dialog. Two districts are
        // ticked, so the saved detail later shows 2 areas.
        click(row(form.findViewById(R.id.rv_service_city), 0).findViewById(R.id.tv_title));
        Dialog areas = shownDialog();
        RecyclerView areaList = areas.findViewById(R.id.recycler_view);
        click(rowWithText(areaList, "山东省"));
        click(rowWithText(areaList, "青岛市"));
        click(rowWithText(areaList, "市南区").findViewById(R.id.cb_select));
        click(rowWithText(areaList, "崂山区").findViewById(R.id.cb_select));
        click(areas.findViewById(R.id.iv_address_confirm));
        assertEquals("*服务区域   青岛市", ((TextView) form.findViewById(R.id.tv_left_service_city)).getText().toString());
        refusedWith(form, "请添加服务项目");

        click(row(form.findViewById(R.id.rv_service_items), 0).findViewById(R.id.tv_title));
        SelectServiceActivity services = openStarted(SelectServiceActivity.class);
        settle();
        click(services.findViewById(R.id.tv_confirm));
        // Confirming with no service selected is refused with this toast.
        assertEquals("请至少选择一个服务项目", lastToast());
        click(rowWithText(services.findViewById(R.id.recycler_view), "月嫂"));
        click(services.findViewById(R.id.tv_confirm));
        refusedWith(form, "请输入收款账号");
        type(form, R.id.tv_receiving_account, "6222021606009999999");
        refusedWith(form, "请输入收款企业");
        type(form, R.id.tv_collection_enterprise, "青岛新家政服务有限公司");
        refusedWith(form, "请输入开户行");
        type(form, R.id.tv_bank, "中国银行青岛分行");

        click(form.findViewById(R.id.bt_send));
        waitUntil(form::isFinishing);
        // After saving, the stored login data holds the new company name.
        assertEquals("青岛新家政服务有限公司", LoginHelper.getCompanyName());

        CompanyDetailActivity detail = open(CompanyDetailActivity.class);
        settle();
        assertEquals("青岛新家政服务有限公司", ((TextView) detail.findViewById(R.id.tv_company_name)).getText().toString());
        // Two districts ticked earlier and the one service 月嫂.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_service_city)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_service_items)).getAdapter().getItemCount());
        click(detail.findViewById(R.id.iv_id_card_photo));
        String key = openStarted(BigPhotoActivity.class).getIntent().getStringArrayListExtra("image_list").get(0);
        // The saved id-card image is a server key starting with upload/ and ending in .png, not
        // the local file path.
        assertTrue(key, key.startsWith("upload/") && key.endsWith(".png"));
    }

    @Test
    public void leavingTheFirstLoginFormLogsOut() {
        EditCompanyDetailActivity form = registerAndOpenForm();
        // Back on the first-login form shows a warning dialog; confirming it keeps the form open
        // and the user logged in.
        form.onBackPressed();
        Dialog dialog = shownDialog();
        assertEquals("完善资料后才可进行操作关闭页面会退出登录",
                ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_message_confirm));
        assertFalse(form.isFinishing());
        assertTrue(LoginHelper.isLogin());

        // The title bar's right button shows a dialog whose cancel button reads 退出. Tapping it
        // logs out and starts LoginActivity.
        click(((TitleBar) form.findViewById(R.id.toolbar)).getRightView());
        Dialog again = shownDialog();
        assertEquals("退出", ((TextView) again.findViewById(R.id.tv_message_cancel)).getText().toString());
        click(again.findViewById(R.id.tv_message_cancel));
        assertFalse(LoginHelper.isLogin());
        openStarted(LoginActivity.class);
    }

    @Test
    public void completeInfoFormLoadsTheProfileAndClosesLikeAnyScreen() {
        loginSeed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCompanyDetailActivity.class);
        // PAGE_WAN_SHAN gives the 完善资料 title, but for the seed account, which is already logged
        // in. The profile loads, and back simply finishes without logging out.
        intent.putExtra("intent_company_edit_page_model", EditCompanyDetailActivity.PAGE_WAN_SHAN);
        EditCompanyDetailActivity form = open(EditCompanyDetailActivity.class, intent);
        settle();
        assertEquals("完善资料", ((TitleBar) form.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        assertEquals("13806421234", ((TextView) form.findViewById(R.id.tv_ceo_phone)).getText().toString());
        assertEquals(4, ((RecyclerView) form.findViewById(R.id.rv_service_city)).getAdapter().getItemCount());
        form.onBackPressed();
        assertTrue(form.isFinishing());
        assertTrue(LoginHelper.isLogin());
    }

    @Test
    public void aPhotoThatFailsToUploadKeepsTheFormToSendAgain() throws IOException {
        loginSeed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCompanyDetailActivity.class);
        intent.putExtra("intent_company_edit_page_model", EditCompanyDetailActivity.PAGE_WAN_SHAN);
        EditCompanyDetailActivity form = open(EditCompanyDetailActivity.class, intent);
        settle();
        // Deletes the stored id-card photo and picks a new local one, so sending must upload it
        // first.
        click(form.findViewById(R.id.iv_delete_id_card_photo));
        pickImage(form, R.id.iv_id_card_photo, "idcard.png");
        // Sending offline makes the upload fail; the test waits for the toast inside the offline
        // block.
        offline(() -> {
            click(form.findViewById(R.id.bt_send));
            waitUntil(() -> lastToast() != null);
        });
        assertEquals("图片上传失败，请重试", lastToast());
        assertFalse(form.isFinishing());
        // Sending again online finishes the form, and the server's first company row now holds an
        // upload/ key in id_pic.
        click(form.findViewById(R.id.bt_send));
        waitUntil(form::isFinishing);
        assertTrue(serverRow("companies", 0).get("id_pic").getAsString().startsWith("upload/"));
    }
}
