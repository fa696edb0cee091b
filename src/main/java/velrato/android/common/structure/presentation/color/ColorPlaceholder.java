/*
 * Declares an empty final class with no fields or methods.
 */
package velrato.android.common.structure.presentation.color;

public final class ColorPlaceholder {
}
