package com.ixranix.khaledhabbachi.quranhafs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager.widget.ViewPager;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher does, and reads the reader that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches MainActivity and returns the fragment the navigation host shows. */
    public static Fragment start() {
        // setup drives the activity through create, start, post-create and resume, so the
        // navigation host exists.
        return shown(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The fragment the activity's navigation host shows now, once pending work has run. */
    public static Fragment shown(FragmentActivity activity) {
        // Fragment transactions from navigation are posted; idling runs them before the lookup.
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        // The nav host's primary navigation fragment is the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks a view of the fragment shown now, and returns the fragment shown then. */
    public static Fragment click(FragmentActivity activity, int id) {
        shown(activity).requireView().findViewById(id).performClick();
        // Looked up again after the click, because navigation replaces the fragment that is shown.
        return shown(activity);
    }

    @Test
    public void startShowsTheReaderOnTheSavedPage() {
        Fragment shown = start();
        assertTrue(shown instanceof HomeFragment);
        ViewPager pager = shown.requireView().findViewById(R.id.viewPager);
        assertEquals(604, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // commit writes synchronously, so the next start reads 49.
        RuntimeEnvironment.getApplication().getSharedPreferences("settingsFile", Context.MODE_PRIVATE)
                .edit().putInt("currentItem", 49).commit();
        shown = start();
        pager = shown.requireView().findViewById(R.id.viewPager);
        // Item 49 shows page 50, since items count from 0.
        assertEquals(49, pager.getCurrentItem());
        assertEquals("آل عمران", ((TextView) shown.requireView().findViewById(R.id.nameSoura)).getText().toString());
        assertEquals("50", ((TextView) shown.requireView().findViewById(R.id.page)).getText().toString());
    }
}
