/*
 * Reads the required int "selection" argument from a navigation Bundle. Unlike the other argument
 * readers it has no default and throws IllegalArgumentException when the key is missing.
 * ActionPart always puts that key into the arguments it sends. getSelection, equals, hashCode and
 * toString all use the stored value.
 */
package app.ui.action;

import android.os.Bundle;

import app.util.text.StringHelper;

import java.util.HashMap;

public class PartFragmentArgs {
    public final HashMap values = new HashMap();

    public static PartFragmentArgs fromBundle(Bundle bundle) {
        PartFragmentArgs __result = new PartFragmentArgs();
        // Sets the class loader on the Bundle before checking keys.
        bundle.setClassLoader(PartFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selection")) {
            __result.values.put("selection", Integer.valueOf(bundle.getInt("selection")));
            // The key exists, so it is stored and the result returned right away.
            return __result;
        }
        // Reached only when the Bundle lacks "selection"; no default is supplied.
        throw new IllegalArgumentException("Required argument \"selection\" is missing and does not have an android:defaultValue");
    }

    public int getSelection() {
        return ((Integer) this.values.get("selection")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PartFragmentArgs.class != object.getClass()) {
            return false;
        }
        PartFragmentArgs that = (PartFragmentArgs) object;
        if (this.values.containsKey("selection") != that.values.containsKey("selection") || getSelection() != that.getSelection()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Selection 3 hashes to 34.
        return 31 + getSelection();
    }

    @Override
    public String toString() {
        return StringHelper.startBuilder("PartFragmentArgs{selection=").append(getSelection()).append("}").toString();
    }
}
