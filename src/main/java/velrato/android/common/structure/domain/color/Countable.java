/*
 * Anything able to report an integer count through count().
 */
package velrato.android.common.structure.domain.color;

public interface Countable {
    public int count();
}
