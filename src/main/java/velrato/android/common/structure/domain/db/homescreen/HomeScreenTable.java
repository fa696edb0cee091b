/*
 * Empty class that declares no members and extends no other class.
 */
package velrato.android.common.structure.domain.db.homescreen;

public final class HomeScreenTable {
}
