/*
 * Lists the parts from QuranDbHelper in a ListView through PartAdapter. If a "selection" argument
 * is present, that row is scrolled into place and recorded as the adapter's selectedPosition. View
 * lookups use an id cache, which onDestroyView clears.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import app.ui.action.PartFragmentArgs;
import app.data.quran.QuranDbHelper;
import app.quran.ui.PartAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.HashMap;

public final class PartFragment extends Fragment {

    public PartFragment() {
        super(R.layout.fragment_part);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PartAdapter adapter = new PartAdapter(requireContext(), new QuranDbHelper(requireContext()).getParts());
        ((ListView)this.findCachedViewById(R.id.listPart)).setAdapter(adapter);
        if (getArguments() != null) {
            int selection = PartFragmentArgs.fromBundle(requireArguments()).getSelection();
            ((ListView)this.findCachedViewById(R.id.listPart)).setSelectionFromTop(selection, 333);
            adapter.selectedPosition = selection;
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

    /**
     * Creates the map lazily, returns null while there is no view, and otherwise looks up each id
     * only once.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cache = (View)this.viewCache.get(id);
        if (cache == null) {
            View view = getView();
            if (view == null) {
                return null;
            }

            cache = view.findViewById(id);
            this.viewCache.put(id, cache);
        }

        return cache;
    }
}
