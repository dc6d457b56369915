/*
 * Click handler that moves a SeekBar one step. Direction 0 decrements and direction 1 increments
 * the bar's progress.
 */
package app.ui.action;

import android.view.View;
import android.widget.SeekBar;

public final class SeekStepListener implements View.OnClickListener {
    public final int direction;
    /**
     * Held as Object and cast to SeekBar on every click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.direction) {
            case 0: {
                SeekBar seekBar = (SeekBar) this.target;
                // SeekBar clamps progress, so at 0 this leaves the bar at 0.
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            }
            case 1: {
                SeekBar seekBar = (SeekBar) this.target;
                // Clamped by the bar's max, so stepping past it has no effect.
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            }
            default:
                throw null;
        }
    }

    public SeekStepListener(int direction, Object target) {
        this.direction = direction;
        this.target = target;
    }
}
