/*
 * Groups what the equipment filter screen uses, as public fields set from outside. presenterModule
 * loads the choices, helper builds the result Intent, and dependency supplies the resources for
 * the toolbar title. The class holds no logic.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.FilterEquipmentHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.FilterPresenterModule;

/**
 * What the equipment filter screen works with: the loading of the choices, the result builder and
 * the resources for its title.
 */
public final class FilterEquipmentModule {
    public FilterPresenterModule presenterModule;
    public FilterEquipmentHelper helper;
    public ResourceProvider dependency;
}
