package app.reveal;

import com.google.android.material.transformation.FabTransformationSheetBehavior;

/**
 * Adds no members; it extends FabTransformationSheetBehavior under this name.
 */
public class FabRevealBehavior extends FabTransformationSheetBehavior {
}
