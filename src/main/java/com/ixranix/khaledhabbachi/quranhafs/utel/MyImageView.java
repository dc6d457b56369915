package com.ixranix.khaledhabbachi.quranhafs.utel;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The page's image view: in night mode it shows the page with its colours inverted.
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Night inverts each colour channel c to offset - c; otherwise the page is drawn as it is.
     */
    public void setDisplayMode(boolean night, int offset) {
        if (night) {
            // With offset 255, white (255) becomes 0 and black becomes 255; alpha is kept as it
            // is.
            setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, offset,
                    0, -1, 0, 0, offset,
                    0, 0, -1, 0, offset,
                    0, 0, 0, 1, 0})));
        } else {
            // Removes any earlier filter, so leaving night mode shows the page as drawn.
            clearColorFilter();
        }
    }
}
