/*
 * Reads the int "position" argument from a navigation Bundle, defaulting to -1 when the key is
 * missing. ActionToPage, ActionToPart and ActionToSoura send the same -1 when they hold no
 * position. Because fromBundle always fills the map, getPosition, equals, hashCode and toString
 * can unbox the value without a check.
 */
package app.ui.action;

import android.os.Bundle;

import app.util.text.StringHelper;

import java.util.HashMap;

public class HomeFragmentArgs {
    public final HashMap values = new HashMap();

    public static HomeFragmentArgs fromBundle(Bundle bundle) {
        HomeFragmentArgs __result = new HomeFragmentArgs();
        // Sets the Bundle's class loader before any read.
        bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("position")) {
            __result.values.put("position", Integer.valueOf(bundle.getInt("position")));
        } else {
            // A missing key becomes -1, so the map always holds "position".
            __result.values.put("position", Integer.valueOf(-1));
        }
        return __result;
    }

    public int getPosition() {
        return ((Integer) this.values.get("position")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || HomeFragmentArgs.class != object.getClass()) {
            return false;
        }
        HomeFragmentArgs that = (HomeFragmentArgs) object;
        if (this.values.containsKey("position") != that.values.containsKey("position") || getPosition() != that.getPosition()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Position -1 hashes to 30; position 4 hashes to 35.
        return 31 + getPosition();
    }

    @Override
    public String toString() {
        return StringHelper.startBuilder("HomeFragmentArgs{position=").append(getPosition()).append("}").toString();
    }
}
