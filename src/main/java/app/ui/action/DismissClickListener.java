package app.ui.action;

import android.content.DialogInterface;

/**
 * One shared instance; clicking cancels the owning dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
