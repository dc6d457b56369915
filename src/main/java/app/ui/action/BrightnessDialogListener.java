/*
 * Click handler that opens a dialog for changing HomeFragment's screen brightness. The seek bar,
 * its text label and two arrow images come from an inflated layout. Each progress change writes
 * fragment.brightness and applies it at once through setBrightness. The arrows step the bar
 * through SeekStepListener, which runs the same change path. The value is saved to
 * SharedPreferences under "brightness" only when the dialog is cancelled.
 */
package app.ui.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BrightnessDialogListener implements View.OnClickListener {
    /**
     * Fragment whose brightness field, preferences and setBrightness the dialog reads and updates.
     */
    public final HomeFragment fragment;

    @Override
    public final void onClick(View it) {
        fragment.hideSystemUI();
        Activity activity = fragment.getActivity();
        // A fragment without an activity leaves inflater and dialogView null, and the checkNotNull
        // below then throws.
        LayoutInflater inflater = activity != null ? activity.getLayoutInflater() : null;
        View dialogView = inflater != null ? inflater.inflate(R.layout.alert_dialog_adjust, null) : null;
        Intrinsics.checkNotNull(dialogView);
        View seekBarView = dialogView.findViewById(R.id.seekBar);
        SeekBar seekBar = (SeekBar) seekBarView;
        View textSeekView = dialogView.findViewById(R.id.textSeek);
        TextView textSeek = (TextView) textSeekView;
        textSeek.setText(String.valueOf(fragment.brightness));
        // Progress 0..97 stands for brightness 3..100
        seekBar.setMax(97);
        // Converts brightness to bar position; for example brightness 50 puts the thumb at 47.
        seekBar.setProgress(fragment.brightness - 3);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle("\u062f\u0631\u062c\u0629 \u0633\u0637\u0648\u0639 \u0627\u0644\u0634\u0627\u0634\u0629");
        builder.setView(dialogView);
        // The dialog has no buttons, so cancelling it is the only path that persists the chosen
        // brightness.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                SharedPreferences preferences = fragment.preferences;
                Intrinsics.checkNotNull(preferences);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("brightness", fragment.brightness);
                editor.apply();
            }
        });
        Dialog dialog = builder.create();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Maps progress back to brightness, so progress 0 gives 3 and progress 97 gives
                // 100.
                int value = fragment.brightness = progress + 3;
                textSeek.setText(String.valueOf(value));
                HomeFragment current = fragment;
                // Applies the new value immediately, so the screen changes while the thumb moves.
                current.setBrightness(current.brightness);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        View leftSeekView = dialogView.findViewById(R.id.leftSeek);
        ImageView leftSeek = (ImageView) leftSeekView;

        View rightSeekView = dialogView.findViewById(R.id.rightSeek);
        ImageView rightSeek = (ImageView) rightSeekView;

        // Direction 0 lowers and 1 raises the bar by one step. SeekBar.setProgress notifies the
        // change listener above, so arrow taps also update the label and brightness.
        leftSeek.setOnClickListener(new SeekStepListener(0, seekBar));
        rightSeek.setOnClickListener(new SeekStepListener(1, seekBar));
        dialog.show();
    }

    public BrightnessDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
