package app.ui.action;

import android.view.View;

import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import java.util.List;

/**
 * Opens the market page for one entry of items chosen at random.
 */
public final class RandomItemClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final List $items;

    public RandomItemClickListener(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.$items = list;
    }

    @Override
    public final void onClick(View $noName_0) {
        e.k.c_2.a_2 companion = e.k.c_2.b_3;
        // The upper bound is size - 1, so an empty list gives a range of 0..-1.
        int until = this.$items.size() - 1;
        // Chooses an index from 0 to until.
        int index = e.k.c_2.a.c(0, until);
        HomeFragment.openMarket(this.fragment, (String) this.$items.get(index));
    }
}
