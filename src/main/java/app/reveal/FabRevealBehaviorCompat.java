package app.reveal;

import com.google.android.material.transformation.FabTransformationScrimBehavior;

/**
 * Adds no members; it extends FabTransformationScrimBehavior under this name.
 */
public class FabRevealBehaviorCompat extends FabTransformationScrimBehavior {
}
