package app.reveal;

import a.e.a.a.g.b;

/**
 * Adds no members; it extends b under this name.
 */
public class FabRevealBehaviorCompat extends b {
}
