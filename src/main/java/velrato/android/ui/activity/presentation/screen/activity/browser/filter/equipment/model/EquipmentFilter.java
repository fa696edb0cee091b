/*
 * Immutable pair: the key is compared with the selected key and carried back in the result, and
 * the name is shown in the row and also returned.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

/**
 * One choice of the equipment filter: the key the activity search filters on and the name shown.
 */
public final class EquipmentFilter {
    public final String key;
    public final String name;

    public EquipmentFilter(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
