package app.ui.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the menus, then asks the user to rate the app, with one button opening the market.
 */
public final class RatingDialogListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View it) {
        // Menus are closed before the dialog opens over them.
        this.fragment.hideSystemUI();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
        String title = this.fragment.getString(R.string.rating);
        builder.setTitle(title);
        // The dialog icon resource.
        builder.setIcon(R.drawable.ic_favorite_red);
        String message = this.fragment.getString(R.string.text_rating);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.rating, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // The dialog is cancelled before the market page opens, so it is gone on return.
                dialogInterface.cancel();
                HomeFragment target = RatingDialogListener.this.fragment;
                Context context = target.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The app's own package name picks which market page opens.
                String packageName = context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
                HomeFragment.openStorePage(target, packageName);
            }
        });

        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }

    public RatingDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
