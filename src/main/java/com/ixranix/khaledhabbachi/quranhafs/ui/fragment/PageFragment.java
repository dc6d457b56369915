/*
 * Shows the surahs in a five-column grid and, when an item is tapped, navigates with actionToPage,
 * putting the tapped index under "position". HomeFragment reads that key to pick its page. If a
 * "selection" argument is present, the adapter's selectedIndex is set to it and the grid scrolls
 * to that entry. View lookups use an id cache, which onDestroyView clears.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import app.ui.action.FahraceFragmentArgs;
import app.quran.reader.core.ui.navigation.PageFragmentDirections;
import app.ui.action.ActionToPage;
import app.data.quran.QuranDbHelper;
import app.data.quran.Soura;
import app.quran.ui.SouraAdapter2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.HashMap;
import java.util.List;

public final class PageFragment extends Fragment implements SouraAdapter2.OnItemClickListener {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((RecyclerView)findCachedViewById(R.id.listPage)).setHasFixedSize(true);
        List<Soura> mySouras = new QuranDbHelper(requireContext()).getSouras();
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(getContext(),5 );
        RecyclerView listPage = (RecyclerView) findCachedViewById(R.id.listPage);
        listPage.setLayoutManager(gridLayoutManager);
        SouraAdapter2 mSouraAdapter2 = new SouraAdapter2(requireContext(), mySouras, this);
        RecyclerView listPageView = (RecyclerView) findCachedViewById(R.id.listPage);
        listPageView.setAdapter(mSouraAdapter2);
        if (getArguments() != null) {
            int selection = (FahraceFragmentArgs.fromBundle(requireArguments())).getSelection();
            // selectedIndex is set before scrolling, so the entry scrolled into view is bound with
            // its selection already known.
            mSouraAdapter2.selectedIndex = selection;
             ((RecyclerView) findCachedViewById(R.id.listPage)).scrollToPosition(selection);
        }
    }

    @Override
    public void onItemClick(int i) {
        ActionToPage actionToPage = PageFragmentDirections.actionToPage();
        // The index is put as given, with no offset; HomeFragment passes it to setCurrentItem as a
        // zero-based pager index.
        actionToPage.arguments.put("position", i);
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(actionToPage);
        }
    }

    /**
     * Maps a view id to its View and is cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public PageFragment() {
        super(R.layout.fragment_page);
    }

    /**
     * Creates the map lazily, returns null while there is no view, and otherwise looks up each id
     * only once.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View view = getView();
            if (view == null) {
                return null;
            }

            cached = view.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }
}
