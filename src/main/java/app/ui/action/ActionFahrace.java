/*
 * Describes the navigation action R.id.actionFahrace, which carries one int argument named
 * "selection" in a HashMap. Both constructors leave the map empty. As a result, getArguments,
 * getSelection, equals, hashCode and toString all fall back to selection 1. That is the same
 * default FahraceFragmentArgs.fromBundle uses when the bundle has no "selection" key.
 */
package app.ui.action;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.HashMap;

public class ActionFahrace implements NavDirections {
    /**
     * Argument map keyed by name. Only "selection" is read, and nothing in this class writes it,
     * so it stays empty unless a caller fills it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Takes a HomeNavArgs but keeps nothing from it.
     */
    public ActionFahrace(HomeNavArgs directions) {
    }

    public ActionFahrace() {
    }

    @Override
    public int getActionId() {
        return R.id.actionFahrace;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // A selection is always sent, 1 when none is stored, so the receiving side always finds
        // the key.
        result.putInt("selection", this.arguments.containsKey("selection") ? ((Integer) this.arguments.get("selection")).intValue() : 1);
        return result;
    }

    public int getSelection() {
        // With no selection stored, the default that getArguments sends.
        return this.arguments.containsKey("selection") ? ((Integer) this.arguments.get("selection")).intValue() : 1;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionFahrace.class != object.getClass()) {
            return false;
        }
        ActionFahrace that = (ActionFahrace) object;
        // Instances are equal only if both have the key or both lack it, and their effective
        // selections agree.
        if (this.arguments.containsKey("selection") != that.arguments.containsKey("selection") || getSelection() != that.getSelection()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no stored selection this is (31 + 1) * 31 = 992 plus the action id.
        return ((31 + getSelection()) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionFahrace(actionId=" + getActionId() + "){selection=" + getSelection() + "}";
    }
}
