/*
 * Describes the navigation action R.id.actionPage with an int "selection" argument, which the
 * constructor always stores. getArguments copies the value into a new Bundle under the same key.
 * equals, hashCode and toString are all built from that one value, so two instances with the same
 * selection compare equal.
 */
package app.ui.action;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.HashMap;

public class ActionPage implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The HomeNavArgs argument is ignored; only the selection is put in the map.
     */
    public ActionPage(int selection, HomeNavArgs directions) {
        this.arguments.put("selection", Integer.valueOf(selection));
    }

    @Override
    public int getActionId() {
        return R.id.actionPage;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The key is present for any instance made by the constructor, so the Bundle normally
        // carries it.
        if (this.arguments.containsKey("selection")) {
            result.putInt("selection", (Integer) this.arguments.get("selection"));
        }
        return result;
    }

    public int getSelection() {
        // Unboxes the stored Integer; the constructor guarantees the key exists.
        return ((Integer) this.arguments.get("selection")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionPage.class != object.getClass()) {
            return false;
        }
        ActionPage that = (ActionPage) object;
        // Checks key presence first, then compares the int values.
        if (this.arguments.containsKey("selection") != that.arguments.containsKey("selection") || getSelection() != that.getSelection()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For selection 5 this is (31 + 5) * 31 = 1116 plus the action id.
        return ((31 + getSelection()) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionPage(actionId=" + getActionId() + "){selection=" + getSelection() + "}";
    }
}
