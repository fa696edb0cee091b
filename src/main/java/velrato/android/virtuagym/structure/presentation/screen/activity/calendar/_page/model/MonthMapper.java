package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import rx.functions.Func1;

import java.util.HashMap;

/**
 * Responsible for mapping one object to another in the chain of loading data for a CalendarPageView.
 */
public final class MonthMapper {
    public MonthQuery monthQuery;

    /**
     * This attaches the loaded days to the current MonthState
     */
    public final class MonthResultMapper implements Func1<Object, Object> {
        private MonthState state;

        @Override
        public final Object call(Object dayMap) {
            HashMap<String, DayCell> map = (HashMap<String, DayCell>) dayMap;
            state.days = map;

            return state;
        }

        public MonthResultMapper(MonthState state) {
            this.state = state;
        }
    }
}
