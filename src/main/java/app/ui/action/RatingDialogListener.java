package app.ui.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import e.j.c.f_2;

/**
 * Hides the menus, then asks the user to rate the app, with one button opening the market.
 */
public final class RatingDialogListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View it) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.DEFAULT_VALUE;
        // Menus are closed before the dialog opens over them.
        homeFragment.hideMenus();
        d.b.c.g.a_2 builder = new d.b.c.g.a_2(this.fragment.j0());
        String title = this.fragment.z(R.string.rating);
        AlertController.b params = builder.a;
        params.e = title;
        // params.c holds the dialog icon resource.
        params.c = R.drawable.ic_favorite_red;
        String message = this.fragment.z(R.string.text_rating);
        builder.a.g = message;
        builder.b(R.string.rating, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // The dialog is cancelled before the market page opens, so it is gone on return.
                dialogInterface.cancel();
                HomeFragment target = RatingDialogListener.this.fragment;
                Context context = target.j0();
                f_2.d(context, "requireContext()");
                // The app's own package name picks which market page opens.
                String packageName = context.getPackageName();
                f_2.d(packageName, "requireContext().packageName");
                HomeFragment.openMarket(target, packageName);
            }
        });

        Dialog dialog = builder.a();
        f_2.d(dialog, "builder.create()");
        dialog.show();
    }

    public RatingDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
