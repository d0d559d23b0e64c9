/*
 * Checks that the three tabs are wired to the pager, and provides startOnTab, the shared setup
 * that the three screen tests use.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity shows the three screens as tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity and shows the given tab, as the screen tests all begin. */
    static MainActivity startOnTab(int tab) {
        // setup() takes the activity through create, start and resume. The pager is then moved to
        // the tab and the main looper idled, so that page's fragment view is attached before
        // findViewById runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsWithTheThreeScreensAsTabs() {
        MainActivity activity = startOnTab(0);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Full Log", tabs.getTabAt(1).getText().toString());

        // One view id known to live on each page; finding it after selecting the tab shows that
        // the right fragment was loaded there.
        int[] views = {R.id.log10, R.id.full_mul, R.id.rg};
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertNotNull(activity.findViewById(views[tab]));
        }
    }
}
