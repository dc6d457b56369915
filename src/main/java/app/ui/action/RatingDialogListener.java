/*
 * Click handler that shows a rating dialog over HomeFragment, with a title, a heart icon and a
 * message taken from string resources. The single positive button cancels the dialog. It then
 * calls HomeFragment.openStorePage with the app's own package name from the fragment's context.
 * System UI is hidden before the dialog is built.
 */
package app.ui.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;


public final class RatingDialogListener implements View.OnClickListener {
    /**
     * Fragment that supplies the context and strings and opens the store page.
     */
    public final HomeFragment fragment;

    @Override
    public final void onClick(View it) {
        this.fragment.hideSystemUI();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
        builder.setTitle(this.fragment.getString(R.string.rating));
        builder.setIcon(R.drawable.ic_favorite_red);
        builder.setMessage(this.fragment.getString(R.string.text_rating));
        // The positive button shares the rating string with the title. No negative button is
        // added, so the dialog otherwise closes by cancelling.
        builder.setPositiveButton(R.string.rating, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // Closes the dialog before leaving for the store page.
                dialogInterface.cancel();
                HomeFragment target = RatingDialogListener.this.fragment;
                Context context = target.requireContext();
                // The running app's package name selects which store page opens.
                String packageName = context.getPackageName();
                HomeFragment.openStorePage(target, packageName);
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    public RatingDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
