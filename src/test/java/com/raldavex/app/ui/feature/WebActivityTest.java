/*
 * Checks that the agreement row on the mine tab opens the web screen on the agreement URL. The
 * test then fetches that URL through the app's own OkHttp client and checks that the page contains
 * the user-agreement heading.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;

public class WebActivityTest extends ServerTest {

    @Test
    public void theMineTabOpensTheUserAgreement() throws IOException {
        HomeActivity home = openHome();
        click(homeTab(home, 3));
        click(home.findViewById(R.id.rl_xieyi));
        WebActivity web = openStarted(WebActivity.class);
        assertEquals(ApiUrl.AGREEMENT, shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        settle();
        // The page is fetched separately because Robolectric's shadow WebView only records the
        // loaded URL and renders nothing.
        try (okhttp3.Response page = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(ApiUrl.AGREEMENT).build()).execute()) {
            assertTrue(page.body().string().contains("用户协议"));
        }
    }
}
