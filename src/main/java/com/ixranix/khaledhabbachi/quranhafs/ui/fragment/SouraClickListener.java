/*
 * Click listener that takes the clicked row's soura, turns its one-based page into a zero-based
 * "position" argument and navigates with the NavController found from the clicked view.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import app.data.quran.Soura;
import app.ui.action.ActionToSoura;

import android.view.View;
import android.widget.AdapterView;

import androidx.navigation.Navigation;

import java.util.List;

public final class SouraClickListener implements AdapterView.OnItemClickListener {
    public final List souras;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionToSoura action = new ActionToSoura(null);
        // Page 3 becomes position 2.
        int page = ((Soura) souras.get(position)).page - 1;
        action.arguments.put("position", page);
        // Navigates to the selected soura from the clicked row.
        if (view != null) {
            Navigation.findNavController(view).navigate(action);
        }
    }

    public SouraClickListener(List souras) {
        this.souras = souras;
    }
}
