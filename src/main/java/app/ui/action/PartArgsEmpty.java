package app.ui.action;

/**
 * Empty type that ActionToPart accepts in a constructor and ignores.
 */
public class PartArgsEmpty {
}
