package app.reveal;

import a.e.a.a.g.e.a_2;

/**
 * Adds no members; it extends a_2 under this name.
 */
public class FabRevealBehavior extends a_2 {
}
