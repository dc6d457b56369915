package androidx.viewpager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The restoring flag is true only during onRestoreInstanceState.
 */
public final class MyViewPager extends ViewPager { public boolean restoring;
    // Page changes are ignored while the saved state is being restored.
    @Override public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        // Forwards with velocity 0 to the four-argument overload, which applies the same check.
        if (!restoring) setCurrentItemInternal(item, smoothScroll, always,0);
    }

    @Override public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always,int velocity) {
        if (!restoring)  super.setCurrentItemInternal(item, smoothScroll, always,velocity);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        // Set before the super call so page changes made while restoring the saved state are
        // dropped.
        restoring = true;
        super.onRestoreInstanceState(state);
        restoring = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the superclass is swallowed and the event reported as unhandled.
        // A failed touch is reported as unhandled instead of throwing.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }
}
