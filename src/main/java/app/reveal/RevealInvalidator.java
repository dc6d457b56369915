/*
 * Update listener that invalidates the given view on each animation frame, so it redraws with the
 * current animated values.
 */
package app.reveal;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealInvalidator implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public RevealInvalidator(FabTransformationBehavior behavior, View view) {
        this.view = view;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }


}
