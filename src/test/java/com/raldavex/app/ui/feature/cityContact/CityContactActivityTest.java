/*
 * Robolectric tests for the city picker. The first test runs with location denied and checks the
 * fixed list, the A-Z side bar, search by pinyin and by characters, and picking a city into the
 * history. The second test grants location and drives a relocation through stub coordinates and
 * the shadow geocoder. The class-level Config installs YantaiGeocoder, so every
 * Geocoder.getFromLocation call in these tests answers from its one-place rule. The second test
 * sets two system properties and clears them in a finally block, so later tests in the same JVM
 * never see them.
 */
package com.raldavex.app.ui.feature.cityContact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.HistorySearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Registers YantaiGeocoder as the shadow for Geocoder in every test of this class, so reverse
 * geocoding answers from the rule below.
 */
@Config(shadows = CityContactActivityTest.YantaiGeocoder.class)
public class CityContactActivityTest extends ServerTest {

    /** A geocoder that knows one place: the centre of Yantai. */
    @Implements(Geocoder.class)
    public static class YantaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            // A point matches when both latitude and longitude lie within 0.1 degrees of 37.46,
            // 121.45. For example, 37.46, 121.45 gives differences of 0 and yields one Address
            // with locality 烟台市. Any other point yields an empty list, and the list never holds
            // more than one entry, whatever maxResults is.
            if (Math.abs(latitude - 37.46) < 0.1 && Math.abs(longitude - 121.45) < 0.1) {
                Address address = new Address(Locale.CHINA);
                address.setLocality("烟台市");
                found.add(address);
            }
            return found;
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    private static String cityOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void grantLocation() {
        // Grants both coarse and fine location on the application shadow, so the activity is
        // opened with location already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Presses the A-Z bar from top to bottom until the hint shows the letter. */
    private static void pressLetter(CityContactActivity activity, String letter) {
        View bar = activity.findViewById(R.id.index_bar);
        TextView hint = activity.findViewById(R.id.tv_side_bar_hint);
        // Every event shares one timestamp; only the action and y change.
        long t = SystemClock.uptimeMillis();
        // Steps down the bar 4 pixels at a time from y=1, sending DOWN first and MOVE after. It
        // stops once the hint shows the wanted letter or y reaches the bar's height; if the letter
        // never appears, the asserts below fail.
        for (int y = 1; y < bar.getHeight() && !letter.equals(hint.getText().toString()); y += 4) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(letter, hint.getText().toString());
        // Lifting the finger is expected to hide the hint again.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 1, 0));
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void listsSearchesAndPicksCitiesAndAsksForTheLocationPermission() {
        CityContactActivity activity = open(CityContactActivity.class);
        idle();
        // Without a grant, opening the activity makes it request location; the test answers that
        // exact request, using its own requestCode, by denying both permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请授予定位权限,否则应用无法正常使用", lastToast());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two header rows, current location at 0 and history at 1, followed by seven city rows.
        assertEquals(2 + 7, list.getAdapter().getItemCount());
        // With location denied, the current-city row shows 青岛市 instead of a located city.
        assertEquals("青岛市", cityOf(row(list, 0), R.id.tv_current_city));
        assertNull(withText(row(list, 0), "当前定位"));
        assertNull(withText(row(list, 1), "历史访问城市"));
        assertEquals("北京市", cityOf(row(list, 2), R.id.tv_city));
        assertEquals("济南市", cityOf(row(list, 4), R.id.tv_city));
        // Pressing Y and then B checks letters far apart; each press scans the bar again from the
        // top.
        pressLetter(activity, "Y");
        pressLetter(activity, "B");

        EditText search = activity.findViewById(R.id.et_search);
        RecyclerView results = activity.findViewById(R.id.recycler_view_search);
        // Typing hides the main frame and shows the search list. The query sh is expected to match
        // two cities, and the test waits for the adapter to hold them before asserting.
        search.setText("sh");
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.frame_content).getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        // Characters are matched too: 深 narrows the results to the single row 深圳市.
        search.setText("深");
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 1);
        assertEquals("深圳市", cityOf(row(results, 0), R.id.tv_city));
        // Clearing the query brings the main frame back.
        search.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_content).getVisibility());

        // Row 2 is 北京市. Picking it finishes with RESULT_OK and puts the city at the head of the
        // stored history.
        click(row(list, 2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京市", HistorySearchHelper.getHistorySearchListLocation().get(0).getName());
    }

    @Test
    public void locatesTheCityThroughTheLocationServiceAndTheGeocoder() {
        // Location is granted, but the stub coordinates are not set yet, so the first attempt
        // shows 定位失败.
        grantLocation();
        try {
            CityContactActivity activity = open(CityContactActivity.class);
            idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertEquals("定位失败", cityOf(row(list, 0), R.id.tv_current_city));

            // These coordinates fall inside the geocoder's match box, so tapping reset makes the
            // current-city row read 烟台市.
            System.setProperty("stub.location.lat", "37.46");
            System.setProperty("stub.location.lng", "121.45");
            click(row(list, 0).findViewById(R.id.tv_reset));
            idle();
            assertEquals("烟台市", cityOf(row(list, 0), R.id.tv_current_city));

            // Tapping the located city picks it just like a list row: the activity finishes and
            // the city heads the history.
            click(row(list, 0).findViewById(R.id.tv_current_city));
            assertTrue(activity.isFinishing());
            assertEquals("烟台市", HistorySearchHelper.getHistorySearchListLocation().get(0).getName());
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
    }
}
