/*
 * Describes the navigation action R.id.actionToPart, which carries an int "position" argument.
 * Neither constructor stores one, so getArguments, getPosition, equals, hashCode and toString all
 * use the fallback -1. That is the same value HomeFragmentArgs.fromBundle assumes when "position"
 * is absent. Any caller wanting another position must put it in the public map first.
 */
package app.ui.action;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.HashMap;

public class ActionToPart implements NavDirections {
    /**
     * Map of argument values; only "position" is read from it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Accepts a PartArgsEmpty but stores nothing from it.
     */
    public ActionToPart(PartArgsEmpty directions) {
    }

    public ActionToPart() {
    }

    @Override
    public int getActionId() {
        return R.id.actionToPart;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Always writes "position", using -1 when none is stored.
        result.putInt("position", this.arguments.containsKey("position") ? ((Integer) this.arguments.get("position")).intValue() : -1);
        return result;
    }

    public int getPosition() {
        // With no position stored, the default that getArguments sends.
        return this.arguments.containsKey("position") ? ((Integer) this.arguments.get("position")).intValue() : -1;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionToPart.class != object.getClass()) {
            return false;
        }
        ActionToPart that = (ActionToPart) object;
        if (this.arguments.containsKey("position") != that.arguments.containsKey("position") || getPosition() != that.getPosition()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Default -1 gives (31 - 1) * 31 = 930 plus the action id.
        return ((31 + getPosition()) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionToPart(actionId=" + getActionId() + "){position=" + getPosition() + "}";
    }
}
