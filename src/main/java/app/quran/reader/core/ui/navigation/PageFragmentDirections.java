package app.quran.reader.core.ui.navigation;

import app.ui.action.ActionToPage;

/**
 * The action that leaves the page index for the reader.
 */
public class PageFragmentDirections {

    /**
     * Sends position -1 unless a caller puts a position into its arguments.
     */
    public static ActionToPage actionToPage() {
        return new ActionToPage();
    }
}
