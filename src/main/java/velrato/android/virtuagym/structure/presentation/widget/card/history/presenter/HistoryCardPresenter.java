/*
 * Loads the user's history entries for the saved period and turns each entry into a bar inside the
 * card's container. It also routes item taps and the bottom action to the calendar or diary.
 * Loading runs on a new thread and delivers results on the Android main thread. Every subscription
 * goes into one CompositeSubscription, which stop() empties. A result touches the views through
 * `card`, so setCard must have run before one arrives.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.presenter;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardEvents;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntry;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryLoader;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemContainer;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.schedulers.Schedulers;

public final class HistoryCardPresenter {
    /**
     * The card whose cached container view receives the bars; it is null until setCard is called.
     */
    HistoryCard card;

    public HistoryLoader periodSettings;
    public HistoryCardEvents historyRepository;
    public Navigator calendarNavigator;

    /**
     * Holds the load and tap subscriptions so stop() can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public final void setCard(HistoryCard card) {
        this.card = card;
    }

    public final void stop() {
        // clear() unsubscribes but leaves the CompositeSubscription usable, so start() can add new
        // subscriptions after a stop.
        subscriptions.clear();
    }

    private void loadHistory(final boolean animate) {
        // The saved option decides the source, so a period chosen earlier is used again when the
        // card next starts.
        Single<List<HistoryEntry>> observable = isFourWeeksSelected() ? periodSettings.loadLastFourWeeks() : periodSettings.loadLastSevenDays();

        Action1 action = new Action1() {
            @Override
            public final void call(Object o) {
                List<HistoryEntry> items = (List<HistoryEntry>) o;

                Intrinsics.checkParameterIsNotNull(items, "items");
                HistoryCardItemContainer container = (HistoryCardItemContainer) card.findCachedView(R.id.container);

                // Removing the old bars first makes a reload replace them rather than add to them.
                container.removeAllViews();
                // Each item view has weight 1, so a sum equal to the item count gives every bar an
                // equal share of the width; 7 entries get one seventh each.
                container.setWeightSum(items.size());

                // The largest kcalTotal is the 100% mark each bar is scaled against.
                int maxValue = HistoryCardItemContainer.findHighestValue(items);

                for (HistoryEntry item : items) {
                    HistoryCardItemView itemView = new HistoryCardItemView(container.getContext(), item, maxValue, animate);
                    container.addView(itemView);
                }
            }
        };

        // The load runs off the main thread, but results come back on the main thread because the
        // action changes views; errors go to ErrorLogger instead of the action.
        Subscription subscription = observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new ErrorLogger());

        subscriptions.add(subscription);
    }

    /**
     * Reads the persisted option each time, so the last selection counts even across presenter
     * instances.
     */
    static boolean isFourWeeksSelected() {
        return HistoryLoader.loadSavedOption() == HistoryLoader.HistoryCardOption.OPTION_4_WEEKS;
    }

    public final void selectSevenDays() {
        HistoryLoader.saveOption(HistoryLoader.HistoryCardOption.OPTION_7_DAYS);
        // A user-chosen period change animates the bars; the initial load in start() does not.
        loadHistory(true);
    }

    public final void selectFourWeeks() {
        HistoryLoader.saveOption(HistoryLoader.HistoryCardOption.OPTION_4_WEEKS);
        loadHistory(true);
    }

    public final void openActivityCalendar() {
        calendarNavigator.openCalendar(Timestamp.now(), false);
    }

    public final void start() {
        // An entry received here opens the calendar at today when four weeks are selected, and
        // otherwise opens the diary at the entry's start date; item views publish their entry to
        // HistoryCardEvents when tapped.
        subscriptions.add(HistoryCardEvents.subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                HistoryEntry entry = (HistoryEntry) o;
                if (isFourWeeksSelected()) {
                    calendarNavigator.openCalendar(Timestamp.now(), false);
                } else {
                    calendarNavigator.openDiary(entry.startDate, false);
                }
            }
        }));

        // The first load draws the bars at full height with no animation.
        loadHistory(false);
    }

}
