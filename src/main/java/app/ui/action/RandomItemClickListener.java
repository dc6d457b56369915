package app.ui.action;

import android.view.View;

import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import java.util.List;

/**
 * Opens the market page for one entry of items chosen at random.
 */
public final class RandomItemClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final List items;

    public RandomItemClickListener(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        // The upper bound is exclusive, so every entry from 0 to size - 1 can be drawn.
        int until = this.items.size();
        // Chooses an index from 0 to until - 1.
        int index = kotlin.random.Random.Default.nextInt(0, until);
        HomeFragment.openStorePage(this.fragment, (String) this.items.get(index));
    }
}
