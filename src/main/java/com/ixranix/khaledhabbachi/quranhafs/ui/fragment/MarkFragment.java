/*
 * Shows every stored bookmark in a ListView: a SimpleCursorAdapter maps the page, soura and part
 * columns of MyDataHelper's cursor onto each row, and a tap navigates to the reader with that page
 * as a zero-based position. The cursor opened in onActivityCreated stays in use by the adapter
 * until onDestroyView closes it, reached through the cached ListView. View lookups go through
 * viewCache, which is cleared when the view is destroyed.
 */
package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import app.quran.reader.core.data.MyDataHelper;
import app.ui.action.ActionToPage;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.HashMap;

/**
 * The stored bookmarks, each with its page, soura and part; tapping one opens the reader there.
 */
public final class MarkFragment extends Fragment {

    public MarkFragment() {
        super(R.layout.fragment_mark);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Cursor marks = new MyDataHelper(requireContext()).getMarks();
        ListView listMark = (ListView) findCachedViewById(R.id.listMark);
        // With flags 0 the adapter watches nothing, so the list keeps the rows read here until the
        // view is built again.
        listMark.setAdapter(new SimpleCursorAdapter(requireContext(), R.layout.row_mark, marks,
                new String[]{"page", "soura", "part"}, new int[]{R.id.page, R.id.nameSoura, R.id.namePart}, 0));
        listMark.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter returns its own cursor, already moved to the tapped row, so no new query
            // is needed.
            Cursor mark = (Cursor) parent.getItemAtPosition(position);
            ActionToPage actionToPage = new ActionToPage();
            // The reader's position is zero-based, the stored page one-based.
            actionToPage.arguments.put("position", mark.getInt(mark.getColumnIndexOrThrow("page")) - 1);
            Navigation.findNavController(view).navigate(actionToPage);
        });
    }

    public HashMap viewCache;

    /**
     * Closes the one cursor the adapter holds before super tears the view down; each new view
     * opens a fresh one in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        ((SimpleCursorAdapter) ((ListView) findCachedViewById(R.id.listMark)).getAdapter()).getCursor().close();
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * A miss while the fragment has no view returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cache = (View) this.viewCache.get(id);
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
