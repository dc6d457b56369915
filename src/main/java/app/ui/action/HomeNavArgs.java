/*
 * Empty type that ActionFahrace, ActionPage and ActionPart accept but ignore.
 */
package app.ui.action;

public class HomeNavArgs {
}
