/*
 * Maps the equipment cursor from FilterDataModule into EquipmentFilter choices with
 * EquipmentFilterMapper. The mapper gets the context, ActivityDefinitionTable's equipment column
 * and equipment keys column, and two true flags. Nothing runs until the returned Single is
 * subscribed, and dataModule must be set first.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import android.content.Context;

import java.util.List;

import rx.Single;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.ui.activity.filter.equipment.EquipmentFilterMapper;

/**
 * Turns the equipment rows into the filter choices: "all", "without equipment", then each piece
 * of equipment by name.
 */
public final class FilterPresenterModule {
    public FilterDataModule dataModule;
    public ResourceProvider dependency;

    public final Single<List<EquipmentFilter>> loadFilters(Context context) {
        return dataModule.queryEquipment().map(new EquipmentFilterMapper(context,
                ActivityDefinitionTable.getEquipmentColumn(), ActivityDefinitionTable.getEquipmentKeysColumn(), true, true));
    }
}
