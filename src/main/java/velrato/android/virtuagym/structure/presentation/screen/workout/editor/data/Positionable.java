/*
 * A list item with an integer position, which LinkedActivityQuery uses as its grouping key.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import velrato.android.common.structure.presentation.adapter.ListItem;

public interface Positionable extends ListItem {
    int getPosition();
}
