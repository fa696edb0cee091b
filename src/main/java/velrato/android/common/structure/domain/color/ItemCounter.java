/*
 * Countable subtype adding no members; its only method is count().
 */
package velrato.android.common.structure.domain.color;

public interface ItemCounter extends Countable {}
