/*
 * Displays the Quran pages in a mirrored image pager and keeps a title bar showing the surah and
 * part names for the page on screen. onActivityCreated loads the surah and part lists from
 * QuranDbHelper and wires two floating action menus to navigation, bookmarking, brightness,
 * rating, night-mode and app-link actions. It then opens the last saved page from the
 * "settingsFile" preferences, unless a "position" argument overrides it. onPageSelected sets
 * currentSurah and currentPart, which the part navigation and addMark later read, so those actions
 * follow the most recently selected page. onPause writes the current page back to preferences.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import app.ui.action.BrightnessDialogListener;
import app.ui.action.ActionFahrace;
import app.ui.action.ActionPage;
import app.ui.action.HomeFragmentArgs;
import app.quran.reader.core.ui.navigation.HomeFragmentDirections;
import app.ui.action.RandomItemClickListener;
import app.ui.action.RatingDialogListener;
import app.quran.reader.core.data.MyDataHelper;
import app.data.quran.Part;
import app.data.quran.QuranDbHelper;
import app.data.quran.Soura;
import app.quran.ui.ImagePagerAdapter;
import app.util.ToastHelperKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.MyViewPager;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends Fragment implements ImagePagerAdapter.OnItemClickListener {

    /**
     * Surah rows, searched in list order by start page in onPageSelected and indexed by souraId
     * minus one in addMark.
     */
    public List<Soura> surahs;
    /**
     * Part rows, eight per part, with the named row first; onPageSelected and addMark both depend
     * on that layout.
     */
    public List<Part> parts;
    /**
     * Starts at 1 until a page is selected; holds a one-based souraId.
     */
    public int currentSurah = 1;
    /**
     * Zero-based part index, taken as partId / 8 from a named part row.
     */
    public int currentPart;
    /**
     * Zero-based pager index, restored from preferences or from the navigation argument.
     */
    public int currentPosition;
    /**
     * Percentage from 0 to 100; setBrightness turns it into a window brightness fraction.
     */
    public int brightness;
    /**
     * Page image resources handed to the adapter; null when the fragment has no context.
     */
    public TypedArray imageArray;
    public ImagePagerAdapter adapter;
    public SharedPreferences preferences;
    /**
     * Maps a view id to its View so each id is looked up in the view tree only once per view
     * lifetime.
     */
    public HashMap viewCache;

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    /**
     * Tries the store app's market URI first; if no activity can handle it, the
     * ActivityNotFoundException switches to the web details page for the same package.
     */
    public static final void openStorePage(HomeFragment fragment, String packageName) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + packageName);
            fragment.startActivity(new Intent("android.intent.action.VIEW", marketUri));
        } catch (ActivityNotFoundException e) {
            Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            fragment.startActivity(new Intent("android.intent.action.VIEW", marketUri));
        }
    }

    /**
     * Static accessor for the adapter; it returns null until onActivityCreated has run.
     */
    public static final ImagePagerAdapter getAdapter(HomeFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The preferences may already be set by onPause or an earlier call; they are created here
        // only once and reused.
        if (preferences ==null){
            preferences = requireContext().getSharedPreferences("settingsFile", Context.MODE_PRIVATE);
        }

        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();

        // Back press closes the hosting activity
        class BackPressedHandler extends OnBackPressedCallback {
            BackPressedHandler() {
                super(true);
            }

            @Override
            public void handleOnBackPressed() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        // Passing the fragment as lifecycle owner means the callback only intercepts back presses
        // while the fragment is started, and it is removed when the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, new BackPressedHandler());
        Context context = getContext();
        Resources resources;
        imageArray = context != null && (resources = context.getResources()) != null
                ? resources.obtainTypedArray(R.array.list_img) : null;
        // Both lists are read once here and kept for the whole lifetime of the fragment.
        QuranDbHelper mydb = new QuranDbHelper(requireContext());
        surahs = mydb.getSouras();
        parts = mydb.getParts();

        ((FloatingActionMenu) findCachedViewById(R.id.fab)).showMenu(true);
        ((FloatingActionMenu) findCachedViewById(R.id.fabTools)).showMenu(true);
        ((FloatingActionMenu) findCachedViewById(R.id.fab)).setClosedOnTouchOutside(true);
        ((FloatingActionMenu) findCachedViewById(R.id.fabTools)).setClosedOnTouchOutside(true);

        ((FloatingActionButton) findCachedViewById(R.id.fabFahrace)).setOnClickListener(view -> actionToFahrace());
        ((FloatingActionButton) findCachedViewById(R.id.fabPage)).setOnClickListener(view -> actionToPage());
        ((FloatingActionButton) findCachedViewById(R.id.fabPart)).setOnClickListener(view -> actionToPart());
        ((FloatingActionButton) findCachedViewById(R.id.fabAddMark)).setOnClickListener(view -> addMark());
        ((FloatingActionButton) findCachedViewById(R.id.fabToMark)).setOnClickListener(view -> actionToMark());
        ((FloatingActionButton) findCachedViewById(R.id.fabCopyright)).setOnClickListener(view -> actionToCopy());
        ((FloatingActionButton) findCachedViewById(R.id.fabRate)).setOnClickListener(new RatingDialogListener(this));
        ((FloatingActionButton) findCachedViewById(R.id.fabBrightness)).setOnClickListener(new BrightnessDialogListener(this));
        ((FloatingActionButton) findCachedViewById(R.id.fabNightMode)).setOnClickListener(view -> actionNightMode());
        // Fixed-size list of 13 package names, several of them repeated, handed to the random item
        // listener.
        final List<String> listApp = Arrays.asList("com.example.apps.myqiblah","com.example.apps.myqiblah",
                "com.example.apps.gpsstatus","com.example.apps.myqiblah",
                "com.example.apps.gps","com.example.apps.myqiblah",
                "com.example.apps.quranwarsh","com.example.apps.myqiblah",
                "com.example.apps.myqiblah","com.example.apps.quranhafsstandard1",
                "com.example.apps.myqiblah","com.example.apps.quranhafswasat","com.example.apps.myqiblah");
        ((FloatingActionButton) findCachedViewById(R.id.fabMyApp)).setOnClickListener(new RandomItemClickListener(this, listApp));
        MyViewPager viewPager = (MyViewPager) findCachedViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            @SuppressLint("SetTextI18n")
            public void onPageSelected(int i) {
                // i is the zero-based pager index, but database pages are one-based, so page i + 1
                // is the page compared. psoura counts the surahs that start before this page.
                // Example: with surahs starting on pages 1, 2 and 50 and i = 10, the first two are
                // counted (psoura = 2), and the third, which starts later, selects surahs.get(1).
                // If no surah starts after the page, the loop ends without a match, leaving title1
                // empty and currentSurah unchanged.
                int psoura, ppart, startPage;
                ((TextView) findCachedViewById(R.id.page)).setText(String.valueOf(i+1));
                psoura = 0;
                String title1 = "";
                for (Soura soura : surahs){
                    if (i + 1 == soura.page){
                        currentSurah = soura.souraId;
                        title1 =  soura.name;
                        break;
                    }else if (i >= soura.page) {
                        psoura = psoura + 1;
                     }else {
                        currentSurah = surahs.get(psoura-1).souraId;
                        title1 =  surahs.get(psoura-1).name;
                        break;
                    }
                }
                startPage =i + 1;
                // Used when no part matches this page
                currentPart = 29;
                String title2 = "\ufc56";
                ppart = 0;
                // ppart counts the rows already passed, so that a later named row can step back to
                // the previous part.
                for (Part part : parts) {
                    if (startPage == part.page) {
                        int partId = part.partId;
                        // A part holds two hizbs of four quarters each. Example: partId 13 gives p
                        // = (13 / 8) * 2 = 2 and 13 % 8 = 5, so case 5 reports hizb p2 = 4. Cases
                        // 0 to 3 report hizb p1, and cases 4 to 7 report hizb p2.
                        int p = (partId / 8) * 2;
                        int p1 = p + 1;
                        int p2 = p + 2;
                        // Announce the hizb quarter that starts on this page
                        switch (partId%8){
                            case 0: ToastHelperKt.showTintedToast(requireContext(), "الحزب" + p1, -1); break;
                            case 1: ToastHelperKt.showTintedToast(requireContext(), "ربع الحزب" + p1, Color.parseColor("#FF5722")); break;
                            case 2: ToastHelperKt.showTintedToast(requireContext(), "نصف الحزب" + p1, Color.parseColor("#FF9800")); break;
                            case 3: ToastHelperKt.showTintedToast(requireContext(), "ثلاث أرباع الحزب" + p1, Color.YELLOW); break;
                            case 4: ToastHelperKt.showTintedToast(requireContext(), "الحزب" + p2, Color.parseColor("#D8FF01")); break;
                            case 5: ToastHelperKt.showTintedToast(requireContext(), "ربع الحزب" + p2, Color.GREEN);break;
                            case 6: ToastHelperKt.showTintedToast(requireContext(), "نصف الحزب" + p2, Color.parseColor("#00FFFF")); break;
                            case 7: ToastHelperKt.showTintedToast(requireContext(), "ثلاث أرباع الحزب" + p2, Color.parseColor("#2196F3")); break;
                       }

                        // Only a named row, the first of its part's eight, sets the title and
                        // currentPart. An unnamed quarter row on this page lets the scan continue.
                        if (part.name!=null) {
                            title2 =  part.name;
                            currentPart = part.partId/8;
                            break;
                        }

                    } else if (part.name!= null && i < part.page){
                        currentPart = parts.get(ppart-8).partId/8;
                        title2 =  String.valueOf(parts.get(ppart-8).name);
                        break;
                    }
                    ppart = ppart + 1;
                }
                ((TextView) findCachedViewById(R.id.nameSoura)).setText(title1);
                ((TextView) findCachedViewById(R.id.namePart)).setText("\ufc38"+title2);

            }

            @Override
            public void onPageScrollStateChanged(int i){ }

            @Override
            public void onPageScrolled(int i, float v, int i2){ }
        });
        // The transformer runs for each page while the pager scrolls, so a swipe hides the menus
        // and title bar whenever either menu is showing.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer(){
            @Override
            public final void transformPage(View view, float f) {
                if (!((FloatingActionMenu) findCachedViewById(R.id.fab)).isMenuHidden()
                        || !((FloatingActionMenu) findCachedViewById(R.id.fabTools)).isMenuHidden()) {
                    hideSystemUI();
                }
            }
        });

        boolean nightMode = preferences.getBoolean("nightMode", false);
        adapter = new ImagePagerAdapter(requireActivity(), getContext(), this, imageArray, nightMode);
        // Mirrors the pager horizontally, so swiping moves through the pages in the opposite
        // direction.
        viewPager.setRotationY(180);
        viewPager.setAdapter(adapter);
        currentPosition = preferences.getInt("currentItem",0);
        // A position of -1 means no request. Writing -1 back into the arguments consumes the
        // request, so recreating the view from the same arguments falls back to the saved page.
        if (getArguments() != null) {
            int position = (HomeFragmentArgs.fromBundle(requireArguments())).getPosition();
            if (position != -1) {
                currentPosition = position;
                requireArguments().putInt("position", -1);
            }
        }
        // Passing false jumps straight to the page without a smooth scroll.
        viewPager.setCurrentItem(currentPosition, false);
        // Defaults to 50, which is half brightness.
        brightness = preferences.getInt("brightness",50);
        setBrightness(brightness);
        }

    /**
     * Called by the adapter when the images scroll.
     */
    @Override
    public void onImagesScrolled() {
        FloatingActionMenu fab = (FloatingActionMenu) findCachedViewById(R.id.fab);
        FloatingActionMenu fabTools = (FloatingActionMenu) findCachedViewById(R.id.fabTools);
        // With ||, if only one menu lookup returned null, that menu's isMenuHidden() call throws.
        // Returns early when both menus are hidden; otherwise hides the menus and the title bar.
        if (fab!= null || fabTools!= null){
            if(fab.isMenuHidden() && fabTools.isMenuHidden()) {
                return;
            }else {
                hideSystemUI();
                return;
            }
        }
    }

    @Override
    public void onItemClick(int i) {
        FloatingActionMenu fab = (FloatingActionMenu) findCachedViewById(R.id.fab);
        // A tap when fab is hidden brings back both menus and the title bar; any other tap hides
        // them.
        if(fab.isMenuHidden()){
            fab.showMenu(true);
            ((FloatingActionMenu) findCachedViewById(R.id.fabTools)).showMenu(true);
            ((LinearLayout) findCachedViewById(R.id.title_bare)).setVisibility(View.VISIBLE);
        } else hideSystemUI();
    }

    /**
     * Affects only the fragment's own views: it animates both menus out and removes the title bar
     * from the layout with GONE. Window flags are not changed.
     */
    public final void hideSystemUI() {
        ((FloatingActionMenu) findCachedViewById(R.id.fab)).hideMenu(true);
        ((FloatingActionMenu) findCachedViewById(R.id.fabTools)).hideMenu(true);
        ((LinearLayout) findCachedViewById(R.id.title_bare)).setVisibility(View.GONE);
    }

    /**
     * Saves the zero-based current item under "currentItem", the key that onActivityCreated reads.
     * apply() writes the value asynchronously.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (preferences==null){
            preferences = requireContext().getSharedPreferences("settingsFile", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currentItem", ((MyViewPager) findCachedViewById(R.id.viewPager)).getCurrentItem());
        editor.apply();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so clearing the cache stops views from a destroyed
        // layout from being returned after the view is recreated.
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Creates the map on first use. It returns null without caching anything while the fragment
     * has no view. A cached null lookup is retried on the next call, because get returns null for
     * it.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Converts the percentage to a fraction and raises anything below 0.01 to 0.01. Example: 50
     * gives 0.5, and 0 gives 0.0, which is raised to 0.01. The value applies only to the hosting
     * activity's window.
     */
    public final void setBrightness(int progress) {
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        layoutParams.screenBrightness = (float)progress / (float) 100;
        if(layoutParams.screenBrightness < 0.01f) {
            layoutParams.screenBrightness = 0.01f;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Opens the index screen with the one-based currentSurah from the last page selection.
     */
    private void actionToFahrace(){
        ActionFahrace actionToFahrace = HomeFragmentDirections.actionToFahrace(currentSurah);
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(actionToFahrace);
        }
    }

    private void actionToPage() {
        // Passes the pager's zero-based current item.
        ActionPage actionToPage = HomeFragmentDirections.actionToPage(((MyViewPager) findCachedViewById(R.id.viewPager)).getCurrentItem());
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(actionToPage);
        }
    }

    private void actionToPart() {
        // Unlike the other navigation actions, requireView() throws when the view is gone instead
        // of doing nothing.
        Navigation.findNavController(requireView()).navigate(HomeFragmentDirections.actionToPart(currentPart));
    }

    private void addMark() {
        // Stored as a one-based page number, matching the numbers shown in the page text.
        int currentItem = ((MyViewPager) findCachedViewById(R.id.viewPager)).getCurrentItem() + 1;
        Context context = getContext();
        if (context != null) {
            MyDataHelper dataHelper = new MyDataHelper(context);
            // currentPart and currentSurah are whatever onPageSelected last set. A part's named row
            // is the first of its eight quarters; currentSurah is one-based, so it is reduced by
            // one to index the list.
            dataHelper.addNewMark(currentItem, parts.get(currentPart * 8).name, surahs.get(currentSurah-1).name);
            ToastHelperKt.showTintedToast(requireContext(), "تم حفظ علامة", Color.GREEN);
        }
    }

    private void actionToMark() {
        NavDirections actionToMark = HomeFragmentDirections.actionToMark();
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(actionToMark);
        }
    }

    /**
     * Flips the stored "nightMode" flag and shows a toast naming the new mode. The adapter
     * receives the value as it was before the flip.
     */
    private void actionNightMode(){
        boolean isNightMode = preferences.getBoolean("nightMode", false);
        SharedPreferences.Editor editor = preferences.edit();
        if (isNightMode){
            editor.putBoolean("nightMode", false);
            editor.apply();
            ToastHelperKt.showTintedToast(requireContext(), "ألوان المصحف النهارية", -1);
        }else {
            editor.putBoolean("nightMode", true);
            editor.apply();
            ToastHelperKt.showTintedToast(requireContext(),"ألوان المصحف الليلية", Color.parseColor("#FFFFC107"));
        }
        adapter.viewDrawable(isNightMode);
    }

    private void actionToCopy() {
        NavDirections actionToCopy = HomeFragmentDirections.actionToCopy();
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(actionToCopy);
        }
    }
}
