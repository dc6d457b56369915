/*
 * Fragment on the fragment_fahrace layout that lists souras from QuranDbHelper in a ListView
 * through SouraAdapter. When arguments are present, it scrolls to and marks a one-based selection.
 * Row clicks go to a SouraClickListener that shares the same list. View lookups go through a
 * cache, and onDestroyView clears it so views from a destroyed hierarchy are not handed out.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.quran.QuranDbHelper;
import app.data.quran.Soura;
import app.quran.ui.SouraAdapter;
import app.ui.action.FahraceFragmentArgs;

import java.util.HashMap;
import java.util.List;

public final class FahraceFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Lets the base class finish its own setup before the views are used.
        super.onActivityCreated(savedInstanceState);
        Context context = this.requireContext();
        // The list is loaded on this callback's thread before the adapter is built.
        List<Soura> souras = (new QuranDbHelper(context)).getSouras();
        Context adapterContext = this.requireContext();
        SouraAdapter souraAdapter = new SouraAdapter(adapterContext, souras);
        ListView listView = (ListView)this.findCachedViewById(com.ixranix.khaledhabbachi.quranhafs.R.id.listSouar);
        listView.setAdapter(souraAdapter);
        // The saved selection is applied only when there are arguments.
        if (this.getArguments() != null) {
            // The selection is one-based: a selection of 5 scrolls row 4 to 333 pixels below the
            // list top, and the adapter marks row 4.
            FahraceFragmentArgs args = FahraceFragmentArgs.fromBundle(this.requireArguments());
            ((ListView)this.findCachedViewById(com.ixranix.khaledhabbachi.quranhafs.R.id.listSouar)).setSelectionFromTop(args.getSelection()-1, 333);
            souraAdapter.selectedPosition = args.getSelection() - 1;

        }

        ListView clickListView = (ListView)this.findCachedViewById(com.ixranix.khaledhabbachi.quranhafs.R.id.listSouar);
        clickListView.setOnItemClickListener(new SouraClickListener(souras));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to views of the destroyed hierarchy; a recreated view fills
        // the cache again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks up views by id through a cache; returns null while the fragment has no view.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are boxed view ids. A stored null also reads back as null, so an id that was not
        // found is searched for again next time.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public FahraceFragment() {
        // Passing the layout id makes the base Fragment inflate it as this fragment's view.
        super(com.ixranix.khaledhabbachi.quranhafs.R.layout.fragment_fahrace);
    }
}
