/*
 * Checks how NutritionHistoryPresenter's load actions drive its view, through a hand-written view
 * that only records the state its calls leave behind. Each test builds a presenter with
 * presenter(view) and wraps it in a LoadHistoryErrorAction or a LoadHistorySuccessAction. It then
 * calls that action directly with an ApiException or a list of days, and reads back the recorded
 * flags and items.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.http.ApiResult;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel;

/**
 * The nutrition history card: a 420 answer (no nutrition data) shows an empty week, any other
 * failure shows the no-internet text.
 */
public class NutritionHistoryPresenterTest {

    /**
     * Each show/hide pair writes one boolean, so a flag holds whichever of the two calls came
     * last. The showValues argument and hideBottomAction are dropped, so these tests cannot see
     * them.
     */
    static final class RecordingView implements NutritionHistoryPresenter.NutritionHistoryView {
        /**
         * Stays null until setItems runs, which is why the 599 test does not read it.
         */
        List<NutritionHistoryItemJsonModel> items;
        boolean noInternetShown;
        boolean dataErrorShown;

        @Override public void hideNoInternet() { noInternetShown = false; }
        @Override public void showNoInternet() { noInternetShown = true; }
        @Override public void showDataError() { dataErrorShown = true; }
        @Override public void hideDataError() { dataErrorShown = false; }
        @Override public void setItems(List<NutritionHistoryItemJsonModel> items, boolean showValues) { this.items = items; }
        @Override public void hideBottomAction() { }
    }

    /**
     * Sets the view and dateFormatter fields directly rather than through any injection; this
     * needs the test to sit in the presenter's package.
     */
    private static NutritionHistoryPresenter presenter(RecordingView view) {
        NutritionHistoryPresenter presenter = new NutritionHistoryPresenter();
        presenter.view = view;
        presenter.dateFormatter = DateFormatter.INSTANCE;
        return presenter;
    }

    @Test
    public void noNutritionDataShowsSevenEmptyDaysStartingToday() {
        RecordingView view = new RecordingView();

        new NutritionHistoryPresenter.LoadHistoryErrorAction(presenter(view))
                .call(new ApiException(new ApiResult(420, "no data", "", "", "")));

        // Checks only the count and the first day's calories; the order of the days and their
        // dates are left unchecked.
        assertEquals(7, view.items.size());
        assertEquals(0, view.items.get(0).calories);
        assertTrue(view.dataErrorShown);
        // On a fresh view this means showNoInternet was never called, or hideNoInternet ran after
        // it.
        assertFalse(view.noInternetShown);
    }

    @Test
    public void otherFailureShowsNoInternet() {
        RecordingView view = new RecordingView();

        new NutritionHistoryPresenter.LoadHistoryErrorAction(presenter(view))
                .call(new ApiException(new ApiResult(599, "offline", "", "", "")));

        assertTrue(view.noInternetShown);
        assertFalse(view.dataErrorShown);
    }

    @Test
    public void loadedDaysWithValuesAreShownWithoutTheNoInternetText() {
        RecordingView view = new RecordingView();
        // Starts as true so that the later assertFalse proves the success action hides the text,
        // rather than passing on the field's default of false.
        view.noInternetShown = true;
        List<NutritionHistoryItemJsonModel> days = new ArrayList<>();
        NutritionHistoryItemJsonModel day = new NutritionHistoryItemJsonModel();
        day.calories = 1800;
        days.add(day);

        new NutritionHistoryPresenter.LoadHistorySuccessAction(presenter(view)).call(days);

        assertEquals(days, view.items);
        assertFalse(view.noInternetShown);
    }
}
