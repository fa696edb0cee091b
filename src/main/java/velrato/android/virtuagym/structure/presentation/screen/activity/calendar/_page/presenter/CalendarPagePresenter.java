/*
 * Loads and shows one calendar month. bindView must run first: it builds the MonthState from the
 * view's selected date and hands it to the view. loadMonth needs progressView and monthMapper set
 * beforehand. It subscribes to CalendarPageBus to open the diary for published dates. It then
 * queries the user's non-deleted activity rows in the 42-day grid on an io thread, maps cursor to
 * day map to MonthState, and passes the result to view.showDayItems on the main thread. unbindView
 * cancels both subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthQuery;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthState;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.CalendarPageView;

import java.util.Calendar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter layer for 1 month of the calendar.
 */
public final class CalendarPagePresenter {
    CalendarPageView view;

    /**
     * Holds the bus and query subscriptions together. clear() unsubscribes them but leaves the
     * composite usable for a later loadMonth.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Used here only to call openDiary for dates that arrive on the bus.
     */
    public Navigator progressView;
    public CalendarPageBus pageBus;
    public MonthMapper monthMapper;

    private MonthState monthState;

    public final void bindView(CalendarPageView view) {
        this.view = view;

        // Create the state for this month
        Timestamp month = this.view.getSelectedDate();
        monthState = new MonthState(month);

        MonthState state = monthState;
        view.setupMonth(state);
    }

    public final void loadMonth() {
        // The bus is static, so every presenter that has loaded and not unbound receives each
        // published date.
        subscriptions.add(CalendarPageBus.subscribe(new Action1() {
            @Override
            public final void call(Object date) {
                Timestamp d = (Timestamp) date;
                progressView.openDiary(d, false);
            }
        }));
        // Without a prior bindView this is null and getGridStart below throws.
        MonthState state = monthState;
        Action1<Object> action = new Action1() {
            @Override
            public final void call(Object monthState) {
                MonthState s = (MonthState) monthState;
                view.showDayItems(s);
            }
        };
        MonthMapper mapper = monthMapper;
        MonthQuery query = mapper.monthQuery;
        Timestamp gridStart = state.getGridStart();
        // gridStart was already converted to a Timestamp, so moving c forward leaves it unchanged.
        Calendar c = state.getGridStartCalendar();
        // 42 is 6 weeks of 7 days. If the grid starts on day d, c lands on d+42, one day past the
        // last cell d+41, and toEndOfDay below keeps that extra day in range.
        c.add(Calendar.DAY_OF_MONTH, 42);
        Timestamp gridEnd = Timestamp.fromMillis(c.getTimeInMillis());

        // Starts the timer that CursorMapper reads, so its first log includes the query's
        // execution time.
        query.lastQueryTime = System.currentTimeMillis();
        // Clamping to midnight includes rows earlier in the first grid day than the time gridStart
        // carries.
        long gridStartMillis = gridStart.withTime(0, 0, 0).getMillis();
        long gridEndMillis = gridEnd.toEndOfDay().getMillis();

        String actInstTable = ActInstTable.getTableName();
        String actDefIdColumn = ActInstTable.getActDefIdColumn();
        String actDefTable = ActivityDefinitionTable.getTableName();
        // The join condition for the two-table FROM, matching each activity row to its definition.
        String join = actInstTable + "." + actDefIdColumn + "=" + actDefTable + "." + ActivityDefinitionTable.getIdColumn();
        QueryBuilder builder = new QueryBuilder();

        String[] qSelect = new String[]{ActInstTable.getTimestampColumn(), ActInstTable.getDoneColumn(), ActivityDefinitionTable.getActivityTypeColumn()};
        QueryBuilder select = builder.select(qSelect);
        String[] qFrom = new String[]{ActInstTable.getTableName(), ActivityDefinitionTable.getTableName()};
        QueryBuilder from = select.from(qFrom);
        QueryBuilder where = from.addClause("WHERE", join);
        QueryBuilder byUser = where.addClause("AND", ActInstTable.getUserIdColumn()).addArgument(Integer.valueOf(query.queryBuilder.getUserId()));
        QueryBuilder fromStart = byUser.addClause("AND", ActInstTable.getTimestampColumn()).isGreaterThanOrEqualTo(Long.valueOf(gridStartMillis));
        QueryBuilder untilEnd = fromStart.addClause("AND", ActInstTable.getTimestampColumn()).addUpperBound(Long.valueOf(gridEndMillis));
        // Keeps only rows whose deleted column is 0.
        QueryBuilder notDeleted = untilEnd.addClause("AND", ActInstTable.getDeletedColumn()).addArgument(Integer.valueOf(0));
        // Ascending timestamps fix the order in which CursorMapper adds icons within each day.
        String[] qOrder = new String[]{ActInstTable.getTimestampColumn() + " ASC"};
        QueryBuilder.BuiltQuery builtQuery = notDeleted.orderBy(qOrder).build();

        // The cursor is turned into a day map, which MonthResultMapper stores into this page's
        // MonthState. ErrorLogger receives any failure, and showDayItems is then not called.
        Subscription subscription = new SqlObjectQuery(builtQuery).execute().map(query.new CursorMapper()).map(mapper.new MonthResultMapper(state)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(action, new ErrorLogger());
        subscriptions.add(subscription);
    }

    public final void unbindView() {
        // Cancels the pending query and the bus subscription, so the view is not updated after it
        // is unbound.
        subscriptions.clear();
    }
}
