/*
 * Drives the five-page onboarding pager by clicking the buttons inside each page's fragment and
 * checking the current page after each click. It also checks that next on the last page, or skip
 * on any page, starts HomeActivity and finishes onboarding. The pager is reached through the
 * static Onboarding.viewPager field.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.adapters.StatePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: five pages walked with next/back/skip/begin, then home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static void click(Onboarding activity, int page, int id) {
        // The click goes to the view of the fragment the adapter holds for that page. The main
        // looper is then idled so the page change is applied before the caller asserts.
        StatePagerAdapter adapter = (StatePagerAdapter) Onboarding.viewPager.getAdapter();
        ((Fragment) adapter.fragments.get(page)).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertWentHome(Onboarding activity) {
        // The next started intent must target HomeActivity, and onboarding must be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextAndBackWalkTheFivePagesAndBeginGoesHome() {
        Onboarding activity = Robolectric.buildActivity(Onboarding.class).setup().get();
        assertEquals(5, Onboarding.viewPager.getAdapter().getCount());
        assertEquals(5, activity.tabLayout.getTabCount());

        // Next on pages 0 to 3 moves one page each time, ending on page 4.
        for (int page = 0; page < 4; page++) {
            click(activity, page, R.id.nextPage);
            assertEquals(page + 1, Onboarding.viewPager.getCurrentItem());
        }
        click(activity, 4, R.id.back);
        assertEquals(3, Onboarding.viewPager.getCurrentItem());
        click(activity, 3, R.id.nextPage);

        // Next on the last page leaves the pager and goes home.
        click(activity, 4, R.id.nextPage);
        assertWentHome(activity);
    }

    @Test
    public void backStopsAtTheFirstPageAndSkipGoesHome() {
        Onboarding activity = Robolectric.buildActivity(Onboarding.class).setup().get();
        // Back on page 0 has no earlier page and leaves the pager where it is.
        click(activity, 0, R.id.back);
        assertEquals(0, Onboarding.viewPager.getCurrentItem());

        click(activity, 0, R.id.skip);
        assertWentHome(activity);
    }
}
