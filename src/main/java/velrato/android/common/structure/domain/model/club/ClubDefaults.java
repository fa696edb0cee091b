/*
 * Declares an empty final class with no fields or methods.
 */
package velrato.android.common.structure.domain.model.club;

public final class ClubDefaults {}
