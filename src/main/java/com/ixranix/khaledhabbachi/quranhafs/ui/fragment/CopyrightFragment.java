package com.ixranix.khaledhabbachi.quranhafs.ui.fragment;

import androidx.fragment.app.Fragment;

import com.ixranix.khaledhabbachi.quranhafs.R;

/**
 * The app's name and its copyright line.
 */
public final class CopyrightFragment extends Fragment {

    /**
     * Passing the layout to the super constructor lets Fragment inflate it, so no onCreateView is
     * needed.
     */
    public CopyrightFragment() {
        super(R.layout.fragment_copyright);
    }
}
