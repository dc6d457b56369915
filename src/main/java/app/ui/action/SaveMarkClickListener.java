/*
 * Dialog button handler that stores HomeFragment's current view-pager page under the "mark" key in
 * SharedPreferences and then cancels the dialog. The write uses apply, so it completes
 * asynchronously.
 */
package app.ui.action;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.viewpager.widget.MyViewPager;
import androidx.viewpager.widget.ViewPager;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveMarkClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public SaveMarkClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = this.fragment.preferences;
        // Throws if the fragment has no preferences yet, so nothing is written.
        Intrinsics.checkNotNull(preferences);
        SharedPreferences.Editor editor = preferences.edit();
        // The viewPager view is expected to be a MyViewPager; another type fails the cast.
        ViewPager viewPager = (MyViewPager) this.fragment.findCachedViewById(R.id.viewPager);
        // Stores the zero-based index of the page shown at click time.
        editor.putInt("mark", viewPager.getCurrentItem());
        editor.apply();
        dialog.cancel();
    }
}
