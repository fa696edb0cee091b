/*
 * Android card that shows a body metric chart, a title and a metric type spinner, and passes user
 * input to ProgressCardPresenter. initViews injects the dependencies through ComponentFactory.
 * onCardShown inflates the layout, sets up the overflow menu and the click handling, and registers
 * the card as presenter.view; refreshContent needs that link. Picking a spinner entry stores the
 * definition through ProfileHelper, and picking a time frame updates the model's
 * timeFrameSelector; both then call loadData, and the presenter calls back into the
 * ProgressCardView methods here. findCachedView keeps child view lookups in a map keyed by id.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerLineGraph;
import velrato.android.common.structure.presentation.progresstracker.view.graph.TimeFrameDialog;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.spinner.SpinnerSelectSameItem;
import velrato.android.common.ui.dialog2.RadioListDialog.ItemSelectedListener;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter2.ProgressCardPresenter;

import java.util.HashMap;
import java.util.List;

public final class ProgressCard extends BaseCardView implements
        View.OnClickListener,
        ProgressCardView {

    /**
     * Converts a spinner position into an entry of the definitions list that setupTypeSpinner used
     * to build the adapter, so each position is within range of that list.
     */
    final class BodyMetricSpinnerListener implements AdapterView.OnItemSelectedListener {
        private final List<BodyMetricDefinition> definitions;

        @SuppressWarnings("unchecked")
        BodyMetricSpinnerListener(List<? extends BodyMetricDefinition> definitions) {
            // The unchecked cast is only ever read from, so widening the element type cannot put a
            // wrong type into the list.
            this.definitions = (List<BodyMetricDefinition>) definitions;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            // With a null list the selection is ignored; otherwise the chosen definition is stored
            // through ProfileHelper before loadData starts the reload.
            if (definitions != null) {
                BodyMetricDefinition selectedBodyMetricDefinition = definitions.get(position);

                ProgressCardPresenter presenter = getPresenter();
                ProfileHelper.setSelectedMetric(selectedBodyMetricDefinition);
                presenter.loadData();
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final Companion Companion = new Companion((byte) 0);

    public ProgressCardPresenter presenter;
    public ProfileHelper userDetails;
    public ClubFeatures clubFeatures;
    public Navigator navigator;

    /**
     * Created on first use by findCachedView; maps boxed view ids to views.
     */
    private HashMap _$_findViewCache;

    public final ProgressCardPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(ProgressCardPresenter presenter) {
        this.presenter = presenter;
    }

    public final ProfileHelper getUserDetails() {
        return userDetails;
    }

    public final void setUserDetails(ProfileHelper userDetails) {
        this.userDetails = userDetails;
    }

    public final ClubFeatures getClubFeatures() {
        return clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    public final Navigator getNavigator() {
        return navigator;
    }

    public final void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Only the first two overflow entries do anything: 0 opens the type spinner and 1 opens the
     * time-frame dialog with the current frame preselected; any other position does nothing.
     */
    private final MenuItemListener getOverflowOptionsOnItemSelectedListener() {
        return new MenuItemListener() {
            @Override
            public final void onItemSelected(int position) {
                if (position == 0) {
                    ProgressCardPresenter presenter = ProgressCard.this.getPresenter();
                    presenter.view.openTypeSpinner();
                } else if (position == 1) {
                    ProgressCardPresenter presenter = ProgressCard.this.getPresenter();
                    ProgressCardView cardView = presenter.view;
                    // The names and the selected index both come from the same timeFrameSelector,
                    // so the index points into this list.
                    List<String> options = presenter.model.timeFrameSelector.getTimeFrameNames();
                    int selectedIndex = presenter.model.timeFrameSelector.getSelectedIndex();
                    cardView.showTimeFrameDialog(options, selectedIndex);
                }
            }
        };
    }

    @Override
    public final void onCardShown() {
        // The layout is inflated each time the card is shown, and the title starts as the plain
        // tracker title until loadData replaces it.
        View view = View.inflate(this.getContext(), R.layout.widget_progress_card, null);
        setContentView(view);
        String string = this.getResources().getString(R.string.progress_tracker_title);
        setTitle(string);
        String[] overflowOptions = this.getResources().getStringArray(R.array.progress_card_overflow_options);
        MenuItemListener overflowListener = this.getOverflowOptionsOnItemSelectedListener();
        this.setOverflowMenu(overflowOptions, overflowListener);
        // A click on the whole card goes to onClick, which opens the tracker with both flags
        // false.
        this.setOnClickListener((View.OnClickListener) this);
        ProgressTrackerLineGraph chart = (ProgressTrackerLineGraph) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.chart);
        chart.setTouchEnabled(false);
        ProgressCardPresenter presenter = this.presenter;

        ProgressCardView cardView = (ProgressCardView) this;
        // refreshContent and the presenter's load callback both dereference presenter.view, so it
        // has to be set here before either one runs.
        presenter.view = cardView;
        // Coaching users get a log value link in the bottom action, while other members get the
        // raised button; loadData later toggles only the control chosen here.
        if (presenter.userDetails.hasCoachingFeatures()) {
            cardView.showLogValueLink();
            cardView.hideLogValueButton();
        } else {
            cardView.setupLogValueButton();
            cardView.hideBottomActionBar();
        }

    }

    public final void clearSubscriptions() {
        // CompositeSubscription.clear unsubscribes the pending loads but leaves the composite
        // open, so later loadData calls can still add to it.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final void showTimeFrameDialog(List<String> options, int selectedIndex) {
        ItemSelectedListener listener = new ItemSelectedListener() {
            @Override
            public final void onItemSelected(int position) {
                // The new index goes into timeFrameSelector before loadData, so the reload uses
                // the chosen frame.
                ProgressCardPresenter presenter = ProgressCard.this.getPresenter();
                presenter.model.timeFrameSelector.select(position);
                presenter.loadData();
            }
        };

        TimeFrameDialog dialog = new TimeFrameDialog(this.getContext(), options, listener, selectedIndex);
        dialog.show();
    }

    @Override
    public final void openTypeSpinner() {
        ((SpinnerSelectSameItem) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.type_spinner)).performClick();
    }

    @Override
    public final void initViews() {
        // Fills the injected fields; presenter, userDetails and clubFeatures are dereferenced
        // without null checks, so injection has to happen before those methods run.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final boolean hasCard() {
        // With no coach client selected, a user with coaching features gets no card. For example,
        // a coach with a client selected skips that early return, and like every other user falls
        // through to the club's progress tracker flag.
        boolean result = !ProfileHelper.hasSelectedCoachClientUser();
        if (result && this.userDetails.hasCoachingFeatures()) {
            return false;
        }

        return this.clubFeatures.isProgressTrackerEnabled();
    }

    @Override
    public final void refreshContent() {
        ProgressCardPresenter presenter = this.presenter;

        // The accent color is applied before the data loads, so the chart is drawn in that color
        // when entries arrive.
        presenter.view.setChartColor(presenter.accentColor.count());
        presenter.loadData();
    }

    @Override
    public final void setChartEntries(ChartData graphEntries, TimeFrame timeFrame) {
        ProgressTrackerLineGraph chart = (ProgressTrackerLineGraph) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.chart);
        chart.showData(graphEntries, timeFrame);
    }

    @Override
    public final void setCardTitle(String title) {
        this.setTitle(title);
    }

    @Override
    public final void setChartColor(int color) {
        // One color is used for the line, the fill and the points alike.
        ProgressTrackerLineGraph chart = (ProgressTrackerLineGraph) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.chart);
        chart.setLineColor(color);
        chart = (ProgressTrackerLineGraph) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.chart);
        chart.setFillColor(color);
        chart = (ProgressTrackerLineGraph) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.chart);
        chart.setPointColor(color);
    }

    @Override
    public final void onClick(View v) {
        this.presenter.navigator.openProgressTracker(false, false);
    }

    @Override
    public final void setupTypeSpinner(final List<? extends BodyMetricDefinition> options) {
        // titles keeps the order of options, so a spinner position selects the same index in
        // options inside BodyMetricSpinnerListener.
        String[] titles = new String[options.size()];
        int size = options.size();

        for (int i = 0; i < size; i++) {
            titles[i] = options.get(i).getTitle();
        }

        ArrayAdapter adapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, titles);
        SpinnerSelectSameItem typeSpinner = (SpinnerSelectSameItem) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.type_spinner);
        // Removing the old listener first stops a listener tied to the previous definitions list
        // from reacting while the adapter is replaced.
        typeSpinner.setOnItemSelectedListener(null);
        typeSpinner = (SpinnerSelectSameItem) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.type_spinner);
        typeSpinner.setAdapter((SpinnerAdapter) adapter);
        // The listener is attached after layout so setting the adapter does not trigger a selection
        ((SpinnerSelectSameItem) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.type_spinner)).post(new Runnable() {
            @Override
            public final void run() {
                SpinnerSelectSameItem typeSpinner = (SpinnerSelectSameItem) ProgressCard.this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.type_spinner);
                // Each new listener holds the list given here, so positions are resolved against
                // the titles just put into the adapter.
                typeSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) (new BodyMetricSpinnerListener(options)));
            }
        });
    }

    @Override
    public final void showLogValueLink() {
        String logValueText = this.getResources().getString(R.string.card_progress_log_value);

        // The link delegates to the presenter, which opens the tracker with the log value flag
        // set.
        this.setBottomAction(logValueText, (View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProgressCard.this.getPresenter().openLogValue();
            }
        }));
    }

    /**
     * GONE also frees the layout space.
     */
    @Override
    public final void showBottomActionBar() {
        TextView bottomActionBar = (TextView) this.findViewById(R.id.bottom_action_bar);
        bottomActionBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideBottomActionBar() {
        // Unlike most lookups here, this one uses findViewById directly rather than the
        // findCachedView map.
        TextView bottomActionBar = (TextView) this.findViewById(R.id.bottom_action_bar);
        bottomActionBar.setVisibility(View.GONE);
    }

    @Override
    public final void setupLogValueButton() {
        BrandAwareRaisedButton button = (BrandAwareRaisedButton) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.log_value_button);
        button.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProgressCard.this.getPresenter().openLogValue();
            }
        }));
    }

    @Override
    public final void showLogValueButton() {
        BrandAwareRaisedButton button = (BrandAwareRaisedButton) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.log_value_button);
        // RxUtils.show and hide do the visibility change for the button; which visibility values
        // they use is not visible here.
        RxUtils.show((View) button);
    }

    @Override
    public final void hideLogValueButton() {
        BrandAwareRaisedButton button = (BrandAwareRaisedButton) this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.log_value_button);
        RxUtils.hide((View) button);
    }

    public ProgressCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A missing view is stored as null, and a null entry counts as a miss, so an id that is not
     * found is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
