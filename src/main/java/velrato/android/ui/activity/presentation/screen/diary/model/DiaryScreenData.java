/*
 * Adds no members of its own; all behavior comes from CursorMapper.
 */
package velrato.android.ui.activity.presentation.screen.diary.model;

import velrato.android.common.structure.data.CursorMapper;

public final class DiaryScreenData extends CursorMapper {
}
