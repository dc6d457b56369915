/*
 * Empty type that ActionToSoura accepts in a constructor and ignores.
 */
package app.ui.action;

public class FragmentArgsBase {
}
