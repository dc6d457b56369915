/*
 * Drives the reader as a user would: each test launches MainActivity through Robolectric, takes
 * the HomeFragment its navigation host shows, then turns the pager, clicks views or dialog buttons
 * and idles the main looper so posted work runs before asserting. Settings that outlive a screen
 * are checked in the "settingsFile" preferences, and calling open again relaunches the activity to
 * see that they were read back.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivity;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivityTest;
import com.ixranix.khaledhabbachi.quranhafs.utel.MyImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader's jobs, run through MainActivity as the user would.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file name the reader writes; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences preferences = app.getSharedPreferences("settingsFile", 0);
    /**
     * Kept so tests can pause and resume the activity and read its window attributes.
     */
    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    /**
     * Each call builds a fresh activity and replaces home with the fragment it shows.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) MainActivityTest.shown(controller.get());
    }

    private <T extends View> T view(int id) {
        return home.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * No smooth scroll, then an idle, so the page-change handling has updated the labels and shown
     * its toast before any assertion.
     */
    private void turnTo(int item) {
        ((ViewPager) view(R.id.viewPager)).setCurrentItem(item, false);
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageChangeShowsSouraPartAndQuarter() {
        open();
        turnTo(4);
        // Pager item 4 is page 5: the page label is the item index plus one.
        assertEquals("5", text(R.id.page));
        assertEquals("البقرة", text(R.id.nameSoura));
        assertEquals("\ufc381", text(R.id.namePart));
        assertEquals("ربع الحزب1", ShadowToast.getTextOfLatestToast());
        // Item 292 falls in soura 18, which home.currentSurah also holds.
        turnTo(292);
        assertEquals("الكهف", text(R.id.nameSoura));
        assertEquals(18, home.currentSurah);
        assertEquals("\ufc3815", text(R.id.namePart));
        // Item 599 leaves currentPart at 29.
        turnTo(599);
        assertEquals("القارعة", text(R.id.nameSoura));
        assertEquals("\ufc38\ufc56", text(R.id.namePart));
        assertEquals(29, home.currentPart);
    }

    @Test
    public void tapTogglesMenusAndTitleAndSwipeHidesThem() {
        open();
        FloatingActionMenu fab = view(R.id.fab);
        FloatingActionMenu tools = view(R.id.fabTools);
        // The first layout of the pager counts as a swipe: the reader opens with them hidden.
        assertTrue(fab.isMenuHidden() && tools.isMenuHidden());
        // A tap on the page shows both menus and the title bar; the next tap hides all three.
        click(R.id.imageView);
        assertFalse(fab.isMenuHidden() || tools.isMenuHidden());
        assertEquals(View.VISIBLE, view(R.id.title_bare).getVisibility());
        click(R.id.imageView);
        assertTrue(fab.isMenuHidden() && tools.isMenuHidden());
        assertEquals(View.GONE, view(R.id.title_bare).getVisibility());
        // Shown once more, then hidden by the page turn alone.
        click(R.id.imageView);
        turnTo(1);
        assertTrue(fab.isMenuHidden() && tools.isMenuHidden());
        assertEquals(View.GONE, view(R.id.title_bare).getVisibility());
    }

    @Test
    public void nightModeInvertsPagesAndIsKept() {
        open();
        assertNull(((MyImageView) view(R.id.imageView)).getColorFilter());
        // The toggle stores nightMode and puts a colour filter on the page view at once.
        click(R.id.fabNightMode);
        assertTrue(preferences.getBoolean("nightMode", false));
        assertEquals("ألوان المصحف الليلية", ShadowToast.getTextOfLatestToast());
        assertNotNull(((MyImageView) view(R.id.imageView)).getColorFilter());
        // Relaunching reads nightMode back, so the filter is there from the start.
        open();
        assertNotNull(((MyImageView) view(R.id.imageView)).getColorFilter());
        click(R.id.fabNightMode);
        assertFalse(preferences.getBoolean("nightMode", true));
        assertEquals("ألوان المصحف النهارية", ShadowToast.getTextOfLatestToast());
        assertNull(((MyImageView) view(R.id.imageView)).getColorFilter());
    }

    @Test
    public void brightnessDialogSetsTheWindowAndSavesOnCancel() {
        open();
        click(R.id.fabBrightness);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView textSeek = dialog.findViewById(R.id.textSeek);
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);
        // Progress 47 of 97 shows 50: the label is progress plus 3, covering 3 to 100.
        assertEquals("50", textSeek.getText().toString());
        assertEquals(47, seekBar.getProgress());
        assertEquals(97, seekBar.getMax());
        // Progress 77 shows 80, and the window brightness is that label over 100, so 0.8.
        seekBar.setProgress(77);
        assertEquals("80", textSeek.getText().toString());
        assertEquals(0.8f, controller.get().getWindow().getAttributes().screenBrightness, 1e-6);
        // Two steps left and one right: 80 - 1 - 1 + 1 = 79.
        dialog.findViewById(R.id.leftSeek).performClick();
        dialog.findViewById(R.id.leftSeek).performClick();
        dialog.findViewById(R.id.rightSeek).performClick();
        assertEquals("79", textSeek.getText().toString());
        assertEquals(0.79f, controller.get().getWindow().getAttributes().screenBrightness, 1e-6);
        // The label value 79 is stored under brightness when the dialog is cancelled and the
        // looper has run.
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(79, preferences.getInt("brightness", 0));
        open();
        assertEquals(0.79f, controller.get().getWindow().getAttributes().screenBrightness, 1e-6);
        // A stored 0 is applied as 0.01, not 0.
        preferences.edit().putInt("brightness", 0).commit();
        open();
        assertEquals(0.01f, controller.get().getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void rateOpensTheStorePageOrTheWebListing() {
        open();
        // With no activity check on, the first choice, the store's market URI, is started.
        click(R.id.fabRate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rating), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.text_rating), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The web listing is made resolvable and checkActivities is turned on, so starting the
        // market URI now fails and the web listing is opened instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        click(R.id.fabRate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void myAppsOpensTheStorePageOfAListedApp() {
        open();
        click(R.id.fabMyApp);
        // Only the store-page prefix is checked, not which app was chosen.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.apps."));
    }

    @Test
    public void backFinishesTheActivity() {
        open();
        // The reader is the first screen, so back leaves the activity.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pageIsSavedOnPauseAndPositionArgumentWins() {
        open();
        turnTo(30);
        MainActivityTest.click(controller.get(), R.id.fabCopyright);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        home = (HomeFragment) MainActivityTest.shown(controller.get());
        assertEquals(30, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
        turnTo(40);
        // Pausing writes the current item under currentItem, which the next launch opens on.
        controller.pause();
        assertEquals(40, preferences.getInt("currentItem", 0));
        controller.resume();
        open();
        assertEquals(40, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
        Bundle position = new Bundle();
        position.putInt("position", 100);
        // A position argument of 100 wins over the saved item, and the fragment then sets the
        // argument to -1.
        NavHostFragment.findNavController(home).navigate(R.id.home, position);
        home = (HomeFragment) MainActivityTest.shown(controller.get());
        assertEquals(100, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
        assertEquals(-1, home.requireArguments().getInt("position"));
    }
}
