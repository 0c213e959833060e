/*
 * Tests the company part of the mine tab, which is the fourth bottom tab, against the seeded
 * server data. One test checks the header fields, the avatar opening a one-image viewer and the
 * name opening company details. The other fills the cache directory, clears it from the tab and
 * reads the version row and its toast. Every lookup goes through the MineFragment's own view.
 */
package com.raldavex.app.ui.fragment.minefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.companyDetail.CompanyDetailActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/** The mine tab's company centre: the header from COMPANY_CENTER, the cache and the version. */
public class MineFragmentCompanyTest extends ServerTest {

    private HomeActivity openMineTab() {
        HomeActivity home = openHome();
        // Tab indexes count from zero, so 3 is the fourth tab; settle lets the tab's server
        // requests finish before the caller reads any text.
        click(homeTab(home, 3));
        settle();
        return home;
    }

    /** The mine tab's own view: ids such as iv_photo recur in the other tabs. */
    private static View mine(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        // Reached when no attached fragment is a MineFragment, which fails the test at once
        // instead of with a later null view.
        throw new AssertionError("no mine tab");
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) mine(home).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCompanyCentreItsAvatarAndItsDetail() {
        HomeActivity home = openMineTab();
        assertEquals("青岛星河家政服务有限公司", text(home, R.id.tv_company_name));
        // The balance is shown with two decimals and a unit suffix, exactly as the seeded company
        // row holds it.
        assertEquals("13395.00元", text(home, R.id.tv_money));
        assertEquals("xinghe", text(home, R.id.tv_company_account));

        click(mine(home).findViewById(R.id.iv_photo));
        BigPhotoActivity photo = openStarted(BigPhotoActivity.class);
        // The viewer gets a one-item list with the seeded logo path, so its title reads position
        // over count: 1/1.
        assertEquals(Arrays.asList("seed/logo.png"), photo.getIntent().getStringArrayListExtra("image_list"));
        assertEquals("1/1", ((TitleBar) photo.findViewById(R.id.toolbar)).getTitleView().getText().toString());

        click(mine(home).findViewById(R.id.tv_company_name));
        openStarted(CompanyDetailActivity.class);
        settle();
    }

    @Test
    public void showsAndClearsTheCacheAndShowsTheVersion() throws IOException {
        HomeActivity home = openHome();
        // This file is written before switching to the tab, which is when the size label is first
        // read, so the label cannot start at 0K.
        File cached = new File(home.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 4096 zero bytes; only the size matters.
            out.write(new byte[4096]);
        }
        click(homeTab(home, 3));
        settle();
        assertNotEquals("0K", text(home, R.id.tv_memory));
        click(mine(home).findViewById(R.id.rl_clear));
        // Clearing updates the label at once and deletes the file itself, not just the label.
        assertEquals("0K", text(home, R.id.tv_memory));
        assertEquals("清除成功", lastToast());
        assertFalse(cached.exists());

        assertEquals("V2.0.1", text(home, R.id.tv_version));
        click(mine(home).findViewById(R.id.rl_dangqianbanben));
        assertEquals("V2.0.1", lastToast());
    }
}
