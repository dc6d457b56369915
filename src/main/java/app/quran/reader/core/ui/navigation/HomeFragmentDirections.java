/*
 * Static factories for the navigation actions out of the reader: three build action objects
 * carrying an int selection argument, and two return argument-free directions that only name a
 * destination action id.
 */
package app.quran.reader.core.ui.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.ui.action.ActionFahrace;
import app.ui.action.ActionPage;
import app.ui.action.ActionPart;

import com.ixranix.khaledhabbachi.quranhafs.R;

/**
 * The actions that leave the reader, each carrying what is being read.
 */
public class HomeFragmentDirections {

    public static ActionFahrace actionToFahrace(int selection) {
        ActionFahrace action = new ActionFahrace();
        // Overwrites the selection stored in the action's argument map; built without it,
        // ActionFahrace sends selection 1.
        action.arguments.put("selection", selection);
        return action;
    }

    public static ActionPage actionToPage(int selection) {
        return new ActionPage(selection, null);
    }

    public static ActionPart actionToPart(int selection) {
        return new ActionPart(selection, null);
    }

    public static NavDirections actionToMark() {
        return new ActionOnlyNavDirections(R.id.actionToMark);
    }

    public static NavDirections actionToCopy() {
        return new ActionOnlyNavDirections(R.id.actionToCopy);
    }
}
