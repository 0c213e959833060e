package com.raldavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.LoginActivity;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.HttpParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldavex.stub.pay.BillingStandIn;
import com.raldavex.stub.server.StubServer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against the backend stand-in: a fresh server with its seed for each test, reached
 * through the JVM's proxy setting, as a run of the app on this machine reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTest {

    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private boolean membershipPaid;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("sp_show_user_agreement", false);
    }

    @After
    public void stopServer() {
        settle();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        server.stop();
    }

    /** Creates, starts and resumes an activity, as Android would on the given intent. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        idle();
        return c.setup().get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the activity that the app last started, or fails if it started another. */
    protected <T extends Activity> T openStarted(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(cls.getName()));
        return open(cls, next);
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs run with the network down (no pooled connection, the proxy on a closed port), then waits. */
    protected void offline(Runnable run) {
        String port = System.getProperty("http.proxyPort");
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        System.setProperty("http.proxyPort", "1");
        try {
            run.run();
            settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** A load-more with the network down, then the list pulled back and loaded more again online. */
    protected void loadMoreAgainAfterAFailure(RecyclerView list) {
        offline(() -> list.scrollBy(0, 100000));
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        settle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request sent has been answered and its answer handled. */
    protected void settle() {
        waitUntil(() -> Request.inFlight() == 0);
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.isEnabled());
        view.performClick();
        idle();
    }

    /** The tab of HomeActivity's bottom bar at index (0 首页, 1 阿姨, 2 订单, 3 我的), to click. */
    protected static View homeTab(Activity home, int index) {
        // The pages hold tab_layout ids of their own, so look beside the pager only.
        ViewGroup root = (ViewGroup) home.findViewById(R.id.vp_home_pager).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof CommonTabLayout) {
                return ((ViewGroup) ((CommonTabLayout) root.getChildAt(i)).getChildAt(0)).getChildAt(index);
            }
        }
        throw new AssertionError("no tab bar");
    }

    /** The tab at index of a screen's tab bar (R.id.tab_layout, a CommonTabLayout), to click. */
    protected static View tab(Activity activity, int index) {
        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** Waits for the app's message dialog (MessageDialog, MessageDefaultDialog) and returns the latest shown. */
    protected Dialog messageDialog() {
        final Dialog[] found = {null};
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_message_message) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row at an adapter position of a list on screen, to read or click. */
    /** The row at a list position, scrolled into view first. */
    protected static View scrolledRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return row(list, position);
    }

    /** The titles (R.id.tv_title) of all of a list's rows. */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = scrolledRow(list, i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** The root view of the window shown last (a popup, a dialog, a screen). */
    protected static View latestWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** The first view under root that shows exactly this text (a button, a check box, a label). */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** Logs in with the seed account through the app's own request and storage. */
    protected void loginSeed() {
        HttpParams params = new HttpParams();
        params.put("account", server.seedAccount());
        params.put("password", com.blankj.utilcode.util.EncryptUtils
                .encryptMD5ToString(server.seedPassword()).toLowerCase());
        final boolean[] done = {false};
        Api.post(RuntimeEnvironment.getApplication(), ApiUrl.LOGIN, params, new MyCallback<LoginDTO>() {
            @Override
            public void onSuccess(LoginDTO result) {
                LoginActivity.setLoginData(result, server.seedAccount(), result.getData().getToken());
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    /** The dialog shown last, once it is showing. */
    protected Dialog shownDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in with the seed account and opens the tabs, past the WeChat binding notice. */
    protected HomeActivity openHome() {
        loginSeed();
        HomeActivity home = open(HomeActivity.class);
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        settle();
        return home;
    }

    /**
     * Adds count copies of the row at index from of one of the server's data lists (a list field
     * of its Store, e.g. "aunts", "binds", "comments"), each changed by edit (the copy as JSON,
     * and its number from 0), as if more data had been entered on the server.
     */
    @SuppressWarnings("unchecked")
    protected void addCopies(String list, int from, int count, BiConsumer<JsonObject, Integer> edit) {
        try {
            Field storeField = StubServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(server);
            Field listField = store.getClass().getDeclaredField(list);
            listField.setAccessible(true);
            synchronized (store) {
                List<Object> rows = (List<Object>) listField.get(store);
                Object row = rows.get(from);
                Gson gson = new Gson();
                for (int i = 0; i < count; i++) {
                    JsonObject copy = gson.toJsonTree(row).getAsJsonObject();
                    edit.accept(copy, i);
                    rows.add(gson.fromJson(copy, row.getClass()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Changes the row at index of one of the server's data lists (as for addCopies, e.g.
     * "orders", "companies") by edit on its JSON, as if the seed had held it so.
     */
    @SuppressWarnings("unchecked")
    protected void editRow(String list, int index, java.util.function.Consumer<JsonObject> edit) {
        try {
            Field storeField = StubServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(server);
            Field listField = store.getClass().getDeclaredField(list);
            listField.setAccessible(true);
            synchronized (store) {
                List<Object> rows = (List<Object>) listField.get(store);
                Gson gson = new Gson();
                JsonObject row = gson.toJsonTree(rows.get(index)).getAsJsonObject();
                edit.accept(row);
                rows.set(index, gson.fromJson(row, rows.get(index).getClass()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Makes the seed company a member the one way there is: pay makes the app send its membership
     * payment request (the pay sheet's button, or DialogHelper.postPayServerOrder as the sheet calls
     * it), the wallet answers paid (set so here), and the payment provider then tells the server
     * (completeLastPayment), before the app's screens hear of the payment and reload.
     */
    protected void payMembership(Runnable pay) {
        membershipPaid = false;
        EventBus.getDefault().register(this);
        try {
            setNextPayment(BillingStandIn.Result.PAID);
            pay.run();
            settle();
        } finally {
            EventBus.getDefault().unregister(this);
            setNextPayment(BillingStandIn.Result.CANCELLED);
        }
        assertTrue("no paid answer from the wallet", membershipPaid);
    }

    /** The wallet's answer to the next payment: only test code sets it. */
    private static void setNextPayment(BillingStandIn.Result result) {
        try {
            java.lang.reflect.Field next = BillingStandIn.class.getDeclaredField("nextResult");
            next.setAccessible(true);
            next.set(null, result);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The payment provider's side of a paid answer, ahead of the app's own subscribers. */
    @Subscribe(priority = 1)
    public void onMembershipPaid(PaySuccessEvent event) {
        server.completeLastPayment();
        membershipPaid = true;
    }

    /** Taps a button behind the membership gate, answers 立即交费 and pays with the sheet's default. */
    protected void payFromTheGate(View button) {
        click(button);
        Dialog gate = shownDialog();
        assertEquals("您还不是会员或者会员已经过期了，交费后才可进行操作。",
                ((TextView) gate.findViewById(R.id.tv_message_message)).getText().toString());
        click(gate.findViewById(R.id.tv_message_confirm));
        click(shownDialog().findViewById(R.id.bt_send));
    }

    /** The notice after a paid membership, with the end date that the server now holds. */
    protected String paidNotice() {
        long end = serverRow("companies", 0).get("member_date").getAsLong();
        return "交费成功，到期时间为" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000));
    }

    /** What the server now holds in the row at index of one of its data lists, as JSON. */
    protected JsonObject serverRow(String list, int index) {
        JsonObject[] row = {null};
        editRow(list, index, r -> row[0] = r);
        return row[0];
    }
}
