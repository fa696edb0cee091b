/*
 * Empty subclass of the data-layer BaseTable class, adding no members.
 */
package velrato.android.common.structure.domain.db.achievementinstance;

import velrato.android.common.structure.data.db.BaseTable;

public final class AchievementInstanceTableHelper extends BaseTable {

}
