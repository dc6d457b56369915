package app.ui.action;

/**
 * Empty type that ActionToPage accepts in a constructor and ignores.
 */
public class FragmentArgsEmpty {
}
