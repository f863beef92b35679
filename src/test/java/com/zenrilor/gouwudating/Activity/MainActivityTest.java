/*
 * Exercises MainActivity's bottom tabs, fragment reuse across recreation, the double-back exit,
 * and the entries of the home and mine tabs. shown() finds the single visible fragment in the
 * content container and fails if two are visible, so every tab check also guards against
 * duplicates. tab() clicks and then idles the main looper, so fragment transactions have run
 * before shown() reads the fragments.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.await;
import static com.zenrilor.gouwudating.TestSupport.clickItem;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static com.zenrilor.gouwudating.TestSupport.startedActivity;
import static com.zenrilor.gouwudating.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.zenrilor.gouwudating.Fragment.ClassifyFragment;
import com.zenrilor.gouwudating.Fragment.HomeFragment;
import com.zenrilor.gouwudating.Fragment.MineFragment;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.TestSupport;
import com.zenrilor.gouwudating.View.RGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        TestSupport.startBackend();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Returns null when no fragment in fl_content is visible; the assertion inside the loop fails
     * as soon as a second visible one turns up.
     */
    private Fragment shown() {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && fragment.isVisible()) {
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowOneFragmentAtATimeAndReuseIt() {
        Fragment home = shown();
        assertTrue(home instanceof HomeFragment);
        tab(R.id.rbClassify);
        assertTrue(shown() instanceof ClassifyFragment);
        tab(R.id.rbMine);
        assertTrue(shown() instanceof MineFragment);
        tab(R.id.rbHome);
        // The check is for the same instance, not an equal one: returning to a tab must reuse its
        // fragment rather than build a new one.
        assertSame(home, shown());
    }

    @Test
    public void recreatingKeepsOneFragmentATab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tab(R.id.rbClassify);
        // Recreation restores the fragments from saved state. If fresh ones were added as well,
        // two would be visible and shown() would fail.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ClassifyFragment);
        tab(R.id.rbHome);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit hint. The second follows at once, well inside
        // the two-second window, and finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTheServersEntriesAndOpensTheirLinks() throws Exception {
        final RGridView malls = (RGridView) activity.findViewById(R.id.gvMall);
        final RGridView links = (RGridView) activity.findViewById(R.id.gvLink);
        // Both grids fill from the backend, so the test waits for four malls and two links.
        await(() -> malls.getCount() == 4 && links.getCount() == 2);
        assertEquals("淘宝", ((TextView) malls.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Clicks the third mall and checks the address that click opens.
        clickItem(malls, malls.getItemAtPosition(2));
        assertEquals("https://m.jd.com/", openedUrl());

        RollPagerView banner = (RollPagerView) activity.findViewById(R.id.banner);
        // A tap on the banner opens the link of the page the banner is showing.
        tap(banner);
        assertEquals("https://m.tmall.com/", openedUrl());

        activity.findViewById(R.id.search).performClick();
        assertEquals(KeyWordsActivity.class.getName(), startedActivity());
    }

    @Test
    public void mineEntriesOpenTheirScreensAndLogOut() throws Exception {
        tab(R.id.rbMine);
        // entries[i] must open screens[i], so both arrays must keep the same length and order.
        int[] entries = {R.id.mine_login, R.id.mine_order, R.id.mine_history, R.id.mine_cart, R.id.mine_faq};
        Class<?>[] screens = {LoginActivity.class, OrderActivity.class, BrowsingRecordActivity.class, CartActivity.class, ProblemActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), startedActivity());
        }
        activity.findViewById(R.id.mine_logout).performClick();
        // Logging out is reported through a toast that may arrive later, so the test waits for it.
        await(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
