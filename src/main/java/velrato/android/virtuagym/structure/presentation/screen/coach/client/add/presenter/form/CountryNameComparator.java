/*
 * Orders Locale objects by getDisplayCountry in natural String order. compareValues sorts a null
 * name first. Elements that are not Locale fail with ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CountryNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) ((Locale) a).getDisplayCountry(), (Comparable) ((Locale) b).getDisplayCountry());
    }
}
