/*
 * Countable subtype with no members of its own; count() is inherited.
 */
package velrato.android.common.structure.domain.color;

public interface ActivityCounter extends Countable {}
