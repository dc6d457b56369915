/*
 * Reads the int "selection" argument out of a navigation Bundle into a HashMap, substituting 1
 * when the key is absent. That is the same default ActionFahrace sends. After fromBundle,
 * getSelection can always unbox the value. equals, hashCode and toString all derive from that
 * selection.
 */
package app.ui.action;

import android.os.Bundle;

import app.util.text.StringHelper;

import java.util.HashMap;

public class FahraceFragmentArgs {
    public final HashMap values = new HashMap();

    public static FahraceFragmentArgs fromBundle(Bundle bundle) {
        FahraceFragmentArgs __result = new FahraceFragmentArgs();
        // Sets the class loader on the Bundle before reading from it.
        bundle.setClassLoader(FahraceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selection")) {
            __result.values.put("selection", Integer.valueOf(bundle.getInt("selection")));
        } else {
            // A missing key becomes 1, so the map always holds "selection" after fromBundle.
            __result.values.put("selection", Integer.valueOf(1));
        }
        return __result;
    }

    public int getSelection() {
        // Safe to unbox only on instances built by fromBundle, which always stores the key.
        return ((Integer) this.values.get("selection")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FahraceFragmentArgs.class != object.getClass()) {
            return false;
        }
        FahraceFragmentArgs that = (FahraceFragmentArgs) object;
        if (this.values.containsKey("selection") != that.values.containsKey("selection") || getSelection() != that.getSelection()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Selection 1 hashes to 32.
        return 31 + getSelection();
    }

    @Override
    public String toString() {
        return StringHelper.startBuilder("FahraceFragmentArgs{selection=").append(getSelection()).append("}").toString();
    }
}
