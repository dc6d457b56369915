/*
 * Static helpers for a tinted short toast, case-aware char comparison, single-element char arrays,
 * mapping Kotlin classes to boxed Java classes, and sizing hash maps. The methods share no state
 * and can be called independently.
 */
package app.util;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import java.util.NoSuchElementException;

public final class ToastHelperKt {
    /**
     * Shows a short toast, tinting its background when color is not -1.
     */
    public static final void showTintedToast(Context context, String message, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // -1 means no tint
        if (color != -1) {
            String str = "HomeFragment";
            // Android Q and later use BlendModeColorFilter with SRC_ATOP; older versions use the
            // PorterDuff SRC_IN overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Without a toast view the tint is skipped but the toast is still shown.
                if (view != null) {
                    BlendModeColorFilter blendModeColorFilter = new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
                    Drawable background = view.getBackground();
                    // On this path a null background throws instead of being skipped.
                    Intrinsics.checkNotNullExpressionValue(background, "view.background");
                    background.setColorFilter(blendModeColorFilter);
                }
                Log.i(str, "setToastPart (line 229): aaaaa");
            } else {
                if (view != null) {
                    Drawable background2 = view.getBackground();
                    // On older versions a missing background simply skips the tint.
                    if (background2 != null) {
                        background2.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    }
                }
                Log.i(str, "setToastPart (line 229): bbbbb");
            }

        }
        toast.show();
    }

    /**
     * Returns true when the chars match, with an optional case-insensitive check.
     */
    public static final boolean charsEqual(char c, char other, boolean ignoreCase) {
        boolean match = true;
        if (!ignoreCase) {
            // Without ignoreCase only an exact char match counts.
            return c == other;
        } else if (Character.toUpperCase(c) == Character.toUpperCase(other)) {
            return match;
        } else {
            // If the upper-case forms differ, the lower-case forms are compared as a second
            // chance.
            return Character.toLowerCase(c) == Character.toLowerCase(other) ? match : false;
        }
    }

    /**
     * Returns the only element of a one-element array.
     */
    public static final char single(char[] chars) {
        Intrinsics.checkNotNullParameter(chars, "chars");
        byte index = 0;
        switch (chars.length) {
            case 0:
                // An empty array throws NoSuchElementException.
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return chars[index];
            default:
                // Two or more elements throw IllegalArgumentException.
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    // Boxed class for a primitive class, the class itself otherwise
    public static final <T> Class<T> toJavaClass(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        // Takes the underlying Java class from the KClass, which must be a
        // ClassBasedDeclarationContainer.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        } else {
            String name = javaClass.getName();
            // Primitive class names are mapped to their wrappers; for example int becomes
            // Integer.class.
            switch (name) {
                case "void":
                    javaClass = Void.class;
                    break;
                case "double":
                    javaClass = Double.class;
                    break;
                case "long":
                    javaClass = Long.class;
                    break;
                case "char":
                    javaClass = Character.class;
                    break;
                case "float":
                    javaClass = Float.class;
                    break;
                case "boolean":
                    javaClass = Boolean.class;
                    break;
                case "int":
                    javaClass = Integer.class;
                    break;
                case "short":
                    javaClass = Short.class;
                    break;
                case "byte":
                    javaClass = Byte.class;
                    break;
                default:
                    break;
            }

            return javaClass;
        }
    }

    // Hash map capacity that holds the given number of entries at load factor 0.75
    public static final int nextCapacity(int count) {
        // Negative counts are returned unchanged.
        if (count < 0) {
            return count;
        } else {
            // Counts 0 to 2 give count + 1. A count of 12 gives 12 / 0.75 + 1 = 17. Counts of 2^30
            // or more return Integer.MAX_VALUE.
            return count < 3 ? count + 1 : (count < 1073741824 ? (int) ((float) count / 0.75F + 1.0F) : Integer.MAX_VALUE);
        }
    }
}
