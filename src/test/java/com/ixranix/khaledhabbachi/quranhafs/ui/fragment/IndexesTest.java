/*
 * Each test sets the reader to an item, opens one index through the menu button that
 * MainActivityTest.click presses, and checks that the row for what is being read carries the
 * colorSelector background. It then clicks another row and checks the pager item the reader lands
 * on. The activity is built once per test instance in a field initializer, and every step that
 * triggers navigation is followed by a main-looper idle.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivity;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The three indexes, each opened from the reader's menu, bring the reader to the page chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment click(int id) {
        return MainActivityTest.click(activity, id);
    }

    private void readerAt(int item) {
        ((ViewPager) MainActivityTest.shown(activity).requireView().findViewById(R.id.viewPager)).setCurrentItem(item, false);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Highlighted means exactly a ColorDrawable background in colorSelector; any other background
     * counts as not highlighted.
     */
    private static boolean highlighted(View row) {
        int selector = RuntimeEnvironment.getApplication().getColor(R.color.colorSelector);
        return row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == selector;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so pending navigation finishes, then demands that the reader is what is shown.
     */
    private HomeFragment reader() {
        ShadowLooper.idleMainLooper();
        Fragment shown = MainActivityTest.shown(activity);
        assertTrue(shown instanceof HomeFragment);
        return (HomeFragment) shown;
    }

    private static String textOf(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void souraIndexShowsTheSouraReadAndOpensTheOneChosen() {
        // Item 49 shows the third soura, so row 2 is the highlighted one.
        readerAt(49);
        ListView list = click(R.id.fabFahrace).requireView().findViewById(R.id.listSouar);
        assertEquals(114, list.getCount());
        // getView with no convertView builds the row fresh, without it being on screen.
        View baqara = list.getAdapter().getView(1, null, list);
        assertEquals("2 البقرة مَدَنية 286 2", text(baqara, R.id.number) + " " + text(baqara, R.id.name) + " "
                + text(baqara, R.id.mkOrMd) + " " + text(baqara, R.id.verses) + " " + text(baqara, R.id.page));
        assertEquals("مَكيّة", text(list.getAdapter().getView(0, null, list), R.id.mkOrMd));
        assertTrue(highlighted(list.getAdapter().getView(2, null, list)));
        // Scrolling first gives row 17 a child view; ListView children cover only visible rows,
        // hence the index is offset by the first visible position.
        list.setSelection(17);
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(17 - list.getFirstVisiblePosition()), 17, 17);
        HomeFragment home = reader();
        // Row 17, the eighteenth soura, opens item 292.
        assertEquals(292, ((ViewPager) home.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("الكهف", textOf(home, R.id.nameSoura));

        list = click(R.id.fabFahrace).requireView().findViewById(R.id.listSouar);
        ShadowLooper.idleMainLooper();
        assertTrue(highlighted(list.getAdapter().getView(17, null, list)));
        // Reopened, the list highlights that soura and is scrolled so its row is visible.
        assertTrue(list.getFirstVisiblePosition() <= 17 && 17 <= list.getLastVisiblePosition());
    }

    @Test
    public void pageIndexShowsThePageReadAndOpensTheOneChosen() {
        readerAt(300);
        // The grid holds one cell per page, 604 in all, five to a row.
        RecyclerView grid = click(R.id.fabPage).requireView().findViewById(R.id.listPage);
        ShadowLooper.idleMainLooper();
        assertEquals(604, grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Non-null only if the grid has laid out item 300, the page it was opened on.
        RecyclerView.ViewHolder read = grid.findViewHolderForAdapterPosition(300);
        assertNotNull(read);
        assertEquals("301", text(read.itemView, R.id.txtPage));
        assertEquals("الكهف", text(read.itemView, R.id.txtSoura));
        assertTrue(highlighted(read.itemView.findViewById(R.id.routLayout)));
        // Cell 305 opens item 305, labelled page 306.
        grid.findViewHolderForAdapterPosition(305).itemView.performClick();
        HomeFragment home = reader();
        assertEquals(305, ((ViewPager) home.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("306", textOf(home, R.id.page));
    }

    @Test
    public void partIndexShowsThePartReadAndOpensTheQuarterChosen() {
        // Item 29 is in the second part, so row 1 is highlighted.
        readerAt(29);
        ListView list = click(R.id.fabPart).requireView().findViewById(R.id.listPart);
        ShadowLooper.idleMainLooper();
        assertEquals(30, list.getCount());
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertEquals("\ufc382 الحزب3 الحزب4", text(row, R.id.name) + " " + text(row, R.id.hizb1) + " " + text(row, R.id.hizb2));
        assertTrue(highlighted(row));
        row.findViewById(R.id.quarter_1).performClick();
        HomeFragment home = reader();
        // The third quarter after the part's start: quarter 11, page 29.
        assertEquals(28, ((ViewPager) home.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        list = click(R.id.fabPart).requireView().findViewById(R.id.listPart);
        ShadowLooper.idleMainLooper();
        // The name of row 0 opens the first part at item 0.
        list.getChildAt(0 - list.getFirstVisiblePosition()).findViewById(R.id.name).performClick();
        assertEquals(0, ((ViewPager) reader().requireView().findViewById(R.id.viewPager)).getCurrentItem());
    }
}
