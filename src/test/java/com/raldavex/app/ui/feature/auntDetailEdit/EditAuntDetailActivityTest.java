/*
 * Drives the aunt form in its add and edit modes against the test server, including photo uploads.
 * Wheel pickers are turned through NumberPicker's private setter. Gallery picks are faked by
 * handing back an ImageItem result, so the form's own result handling runs. The add test fills
 * fields in the order the send button checks them, finds the new aunt at the top of the aunt list,
 * and checks her resume and that the uploaded bytes come back unchanged. The other tests cover an
 * aunt the form refuses to edit, a renamed aunt with a removed service, an upload that fails
 * offline and succeeds on retry, and a large photo under native graphics.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.raldavex.app.ui.fragment.auntfragment.AuntFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

public class EditAuntDetailActivityTest extends ServerTest {

    /**
     * Image bytes kept inline and written to a file for the gallery picks; the add test expects
     * the stored upload to equal them byte for byte.
     */
    private static final byte[] PHOTO = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR4"
            + "nGN4tqCHKohh1KBRg0YNGjVo1KBRgwbeIABWhqi9W5trtwAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * The form under test, replaced each time a test opens a new one; view, send, pick and
     * pickImage all act on it.
     */
    private EditAuntDetailActivity form;

    private View view(int id) {
        return form.findViewById(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each send is expected to be refused with the given toast, which is how the checks are walked
     * one field at a time.
     */
    private void send(String refusal) {
        click(view(R.id.bt_send));
        assertEquals(refusal, lastToast());
    }

    /**
     * Collects every NumberPicker under root depth-first into found, in tree order, which is the
     * order in which pick matches rows to wheels.
     */
    private static List<NumberPicker> wheels(View root, List<NumberPicker> found) {
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Turns the picker's wheels to these rows, as a finger would, then confirms. */
    private void pick(View opener, int... rows) throws ReflectiveOperationException {
        click(opener);
        Dialog picker = shownDialog();
        List<NumberPicker> columns = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // setValueInternal is private in NumberPicker. Calling it with notify set to true fires
        // the value-change listener as a scroll would, which the public setValue does not do.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Rows go to the first rows.length wheels in tree order, and a longer row list than there
        // are wheels fails with an index error. For the birth date, row 1985 - 1940 = 45 with rows
        // 5 and 14 gives 1985-06-15, because month and day rows count from zero.
        for (int i = 0; i < rows.length; i++) {
            turn.invoke(columns.get(i), rows[i], true);
        }
        View confirm = picker.findViewById(R.id.tv_finish);
        // Some pickers have a tv_finish button, and the others are confirmed through the view
        // showing 确定.
        click(confirm != null ? confirm : withText(picker.getWindow().getDecorView(), "确定"));
    }

    /** Picks the photo file from the gallery for the slot, the way ImageGridActivity hands it back. */
    private void pickImage(View slot, File photo) {
        click(slot);
        click(shownDialog().findViewById(R.id.tv_select));
        // The slot's dialog starts the image grid for a result. The test checks that target, then
        // answers with request code 1004 and one item under extra_result_items, as the grid would.
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), gallery.intent.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(form).receiveResult(gallery.intent, 1004, new Intent().putExtra("extra_result_items", items));
        // idle runs the queued result handling, so the slot holds the photo before the next step.
        idle();
    }

    @Test
    public void addsAnAuntThroughTheFormAndItsChecks() throws Exception {
        HomeActivity home = openHome();
        click(homeTab(home, 1));
        settle();
        RecyclerView list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuntFragment) {
                list = f.getView().findViewById(R.id.recycler_view);
            }
        }
        RecyclerView aunts = list;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(home.getFilesDir(), "aunt.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(PHOTO);
        }
        // Add mode takes no aunt id, passed as -1, plus the id-card number that the form then
        // displays.
        EditAuntDetailActivity.start(home, EditAuntDetailActivity.PAGE_ADD, -1, "370202199001011234");
        form = openStarted(EditAuntDetailActivity.class);
        settle();
        assertEquals("370202199001011234", text(form.getWindow().getDecorView(), R.id.tv_aunt_id));

        send("请输入阿姨姓名");
        ((EditText) view(R.id.et_aunt_name)).setText("赵新兰");
        send("请输入手机号");
        ((EditText) view(R.id.et_aunt_number)).setText("1391234");
        send("输入的手机号格式不正确");
        ((EditText) view(R.id.et_aunt_number)).setText("13912340099");
        send("请输入民族");
        ((EditText) view(R.id.et_aunt_minzu)).setText("汉族");
        send("请选择户籍");
        // Rows 0 and 1 of the region wheels give the province and city that the label then shows.
        pick(view(R.id.tv_aunt_huji), 0, 1);
        assertEquals("山东省青岛市", text(form.getWindow().getDecorView(), R.id.tv_aunt_huji));
        send("请输入从业年限");
        ((EditText) view(R.id.et_aunt_year)).setText("6");
        send("请选择身份证照片");
        pickImage(view(R.id.iv_id_card_photo), photo);
        assertEquals(View.VISIBLE, view(R.id.iv_delete_id_card_photo).getVisibility());
        send("请选择出生日期");
        pick(view(R.id.tv_aunt_birth), 1985 - 1940, 5, 14);
        assertEquals("1985-06-15", ((TextView) view(R.id.tv_aunt_birth)).getText().toString());
        send("请添加服务区域");

        RecyclerView areas = form.findViewById(R.id.rv_service_city);
        click(row(areas, 0).findViewById(R.id.tv_title));
        Dialog districts = shownDialog();
        // A district's checkbox is found through the parent row of its label text.
        click(((View) withText(districts.getWindow().getDecorView(), "市南区").getParent()).findViewById(R.id.cb_select));
        click(districts.findViewById(R.id.iv_address_confirm));
        assertEquals("市南区", text(row(areas, 0), R.id.tv_title));
        send("请添加服务项目");

        RecyclerView items = form.findViewById(R.id.rv_service_items);
        click(row(items, 0).findViewById(R.id.tv_title));
        SelectServiceAuntActivity services = openStarted(SelectServiceAuntActivity.class);
        settle();
        // Confirming with no service chosen is refused first.
        click(services.findViewById(R.id.tv_confirm));
        assertEquals("至少选则一个服务", lastToast());
        click(withText(services.getWindow().getDecorView(), "月嫂"));
        click(withText(services.getWindow().getDecorView(), "日常保洁"));
        click(services.findViewById(R.id.tv_confirm));
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("日常保洁", text(row(items, 1), R.id.tv_title));

        pick(view(R.id.tv_aunt_xueli), 3);
        assertEquals("大专", ((TextView) view(R.id.tv_aunt_xueli)).getText().toString());
        RecyclerView training = form.findViewById(R.id.recycler_view_undergo);
        click(row(training, 0).findViewById(R.id.tv_add_jingli));
        InputUndergoDialogActivity undergo = openStarted(InputUndergoDialogActivity.class);
        click(undergo.findViewById(R.id.tv_input_confirm));
        assertEquals("请输入培训项目", lastToast());
        ((EditText) undergo.findViewById(R.id.tv_input_message)).setText("育婴师培训");
        click(undergo.findViewById(R.id.tv_input_confirm));
        assertEquals("请选择培训时间", lastToast());
        // Row 2019 - 1940 picks the year, and rows 4 and 0 give the first of May, shown as
        // 2019-05-01 beside the course.
        pick(undergo.findViewById(R.id.tv_select_time), 2019 - 1940, 4, 0);
        click(undergo.findViewById(R.id.tv_input_confirm));
        assertTrue(undergo.isFinishing());
        assertEquals("2019-05-01,育婴师培训", text(row(training, 0), R.id.tv_jingli));
        pickImage(row(form.findViewById(R.id.recycler_view_fengcai), 0).findViewById(R.id.iv_photo), photo);

        click(view(R.id.bt_send));
        // Sending is asynchronous, so the test waits until the form has finished and the aunt list
        // behind it holds five rows with the new aunt at the top.
        waitUntil(() -> form.isFinishing() && aunts.getAdapter().getItemCount() == 5);
        View first = row(aunts, 0);
        assertEquals("赵新兰", text(first, R.id.tv_title));
        click(first);
        AuntDetailActivity detail = openStarted(AuntDetailActivity.class);
        settle();
        View resume = detail.getWindow().getDecorView();
        assertEquals("学历:大专", text(resume, R.id.tv_xueli));
        assertEquals("户籍:山东省青岛市", text(resume, R.id.tv_huji));
        // A newly added aunt shows as waiting for review.
        assertEquals("等待审核", text(resume, R.id.tv_review));
        assertEquals("2019-05-01,育婴师培训", text(row(resume.findViewById(R.id.recycler_view_undergo), 0), R.id.tv_jingli));
        assertEquals(2, ((RecyclerView) resume.findViewById(R.id.recycler_view_service)).getAdapter().getItemCount());
        assertEquals("共1张", text(resume, R.id.tv_image_count));
        click(resume.findViewById(R.id.tv_image_count));
        // The grid's photo-list extra carries the stored upload key, which is then fetched from
        // the test storage host and compared with PHOTO.
        String key = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayListExtra("intent_aunt_photo_list").get(0);
        try (okhttp3.Response image = new OkHttpClient().newCall(
                new Request.Builder().url("http://oss.example/" + key).build()).execute()) {
            assertArrayEquals(PHOTO, image.body().bytes());
        }
    }

    @Test
    public void editsAnAuntAndHerDetailShowsIt() {
        loginSeed();
        Activity from = open(Activity.class);
        EditAuntDetailActivity.start(from, EditAuntDetailActivity.PAGE_EDIT, 3, "");
        form = openStarted(EditAuntDetailActivity.class);
        settle();
        // Aunt 3's data is kept by the aunt herself, so the send is refused and the form stays
        // open.
        click(view(R.id.bt_send));
        waitUntil(() -> lastToast() != null);
        assertEquals("该阿姨资料由本人维护，不能编辑", lastToast());
        assertFalse(form.isFinishing());

        EditAuntDetailActivity.start(from, EditAuntDetailActivity.PAGE_EDIT, 2, "");
        form = openStarted(EditAuntDetailActivity.class);
        settle();
        assertEquals("李桂芳", ((EditText) view(R.id.et_aunt_name)).getText().toString());
        assertEquals("1980-07-20", ((TextView) view(R.id.tv_aunt_birth)).getText().toString());
        RecyclerView items = form.findViewById(R.id.rv_service_items);
        assertEquals("做饭保姆", text(row(items, 1), R.id.tv_title));
        ((EditText) view(R.id.et_aunt_name)).setText("李桂香");
        // Renaming her and deleting the second service row should leave the new name and a single
        // service in her resume.
        click(row(items, 1).findViewById(R.id.iv_delete));
        click(view(R.id.bt_send));
        waitUntil(form::isFinishing);
        settle();

        AuntDetailActivity.start(from, 2);
        AuntDetailActivity detail = openStarted(AuntDetailActivity.class);
        settle();
        View resume = detail.getWindow().getDecorView();
        assertEquals("李桂香", text(resume, R.id.tv_title));
        RecyclerView serve = resume.findViewById(R.id.recycler_view_service);
        assertEquals(1, serve.getAdapter().getItemCount());
        assertEquals("日常保洁", text(row(serve, 0), R.id.tv_jingli));
    }

    @Test
    public void aPhotoThatFailsToUploadKeepsTheFormToSendAgain() throws Exception {
        loginSeed();
        EditAuntDetailActivity.start(open(Activity.class), EditAuntDetailActivity.PAGE_EDIT, 2, "");
        form = openStarted(EditAuntDetailActivity.class);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(form.getFilesDir(), "aunt.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(PHOTO);
        }
        // The existing id-card photo is removed, so a new one must be picked and uploaded.
        click(view(R.id.iv_delete_id_card_photo));
        pickImage(view(R.id.iv_id_card_photo), photo);
        // Sending offline makes the upload fail with a retry toast while the form stays open. The
        // later online send then succeeds and stores an upload key on the server row.
        offline(() -> {
            click(view(R.id.bt_send));
            waitUntil(() -> lastToast() != null);
        });
        assertEquals("图片上传失败，请重试", lastToast());
        assertFalse(form.isFinishing());
        click(view(R.id.bt_send));
        waitUntil(form::isFinishing);
        assertTrue(serverRow("aunts", 1).get("id_pic").getAsString().startsWith("upload/"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadsAPhotoOverTheCompressionSizeUnderNativeGraphics() throws Exception {
        // Native graphics makes Bitmap encode and decode real pixels, which the size and width
        // checks depend on.
        loginSeed();
        EditAuntDetailActivity.start(open(Activity.class), EditAuntDetailActivity.PAGE_EDIT, 2, "");
        form = openStarted(EditAuntDetailActivity.class);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(form.getFilesDir(), "large.png");
        // Seeded random noise, forced opaque, barely compresses, so the 370 by 370 PNG exceeds the
        // 400 KB that the next assertion checks.
        int[] noise = new Random(1).ints(370 * 370).map(c -> c | 0xFF000000).toArray();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 370, 370, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(photo.length() > 400 * 1024);
        click(view(R.id.iv_delete_id_card_photo));
        pickImage(view(R.id.iv_id_card_photo), photo);
        click(view(R.id.bt_send));
        waitUntil(form::isFinishing);
        String key = serverRow("aunts", 1).get("id_pic").getAsString();
        try (okhttp3.Response image = new OkHttpClient().newCall(
                new Request.Builder().url("http://oss.example/" + key).build()).execute()) {
            byte[] bytes = image.body().bytes();
            // The stored image keeps its 370-pixel width, so whatever the upload does to the
            // oversized photo does not scale it down.
            assertEquals(370, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }
}
