package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivity;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The second menu's bookmark and copyright jobs, run through MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkAndCopyrightTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own freshly set-up
     * activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment click(int id) {
        return MainActivityTest.click(activity, id);
    }

    /**
     * Looked up again on every call, because the shown fragment changes after clicks and back
     * navigation.
     */
    private ViewPager pager() {
        return MainActivityTest.shown(activity).requireView().findViewById(R.id.viewPager);
    }

    /**
     * Joins page, sura name and part with single spaces, giving strings such as "293 الكهف 15".
     */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.page)).getText() + " " + ((TextView) row.findViewById(R.id.nameSoura)).getText()
                + " " + ((TextView) row.findViewById(R.id.namePart)).getText();
    }

    @Test
    public void bookmarksAreAddedListedInOrderAndOpened() {
        // Pager index 292 is shown as page 293 in the mark list, and index 49 as page 50.
        pager().setCurrentItem(292, false);
        click(R.id.fabAddMark);
        assertEquals("تم حفظ علامة", ShadowToast.getTextOfLatestToast());
        pager().setCurrentItem(49, false);
        click(R.id.fabAddMark);
        ListView list = click(R.id.fabToMark).requireView().findViewById(R.id.listMark);
        // Runs queued main-thread work so the list has laid out its rows before they are counted
        // and read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getCount());
        // Rows come in the order the marks were added (292 before 49), not sorted by page.
        assertEquals("293 الكهف 15", row(list.getChildAt(0)));
        assertEquals("50 آل عمران 3", row(list.getChildAt(1)));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivityTest.shown(activity) instanceof HomeFragment);
        assertEquals(292, pager().getCurrentItem());
    }

    @Test
    public void noBookmarksGiveAnEmptyList() {
        ListView list = click(R.id.fabToMark).requireView().findViewById(R.id.listMark);
        // With no saved marks, the list opens with zero rows.
        assertEquals(0, list.getCount());
    }

    @Test
    public void copyrightShowsTheNameAndBackReturnsToTheReader() {
        Fragment copyright = click(R.id.fabCopyright);
        assertTrue(copyright instanceof CopyrightFragment);
        ViewGroup screen = (ViewGroup) copyright.requireView();
        assertEquals(activity.getString(R.string.app_name), ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.copyright), ((TextView) screen.getChildAt(1)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(MainActivityTest.shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }
}
