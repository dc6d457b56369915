/*
 * Animator listener that, when the animation ends, reads the widget's reveal info, sets its radius
 * to the largest float and writes it back, so the view is left fully revealed.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;

    public RevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealView){
        this.revealView = revealView;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // Once the animation is over, the reveal radius is reset to its maximum.
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        // Float.MAX_VALUE covers any view size, so no part stays clipped by the reveal circle.
        revealInfo.radius = Float.MAX_VALUE;
        revealView.setRevealInfo(revealInfo);
    }
}
