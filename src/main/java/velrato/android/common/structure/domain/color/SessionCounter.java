/*
 * Countable subtype without own members; count() comes from Countable.
 */
package velrato.android.common.structure.domain.color;

public interface SessionCounter extends Countable {}
