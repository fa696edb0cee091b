/*
 * Runs the heart rate measuring screen for one activity: it builds the two pages, then hands
 * itself to MeasurePresenter, which drives it through the MeasureView calls. The single button
 * below the pages does whatever singleButtonAction holds, and the show and hide calls switch
 * between that button and the resume and end pair. Paging to the graph page sends a finish event
 * on HeartRateMeasureBus, and leaving it sends a cancel. On destroy it disconnects a connected
 * device, clears the presenter's subscriptions and unbinds the views.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.MeasurePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.OpenMeasurementListener;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.StopDialogListener;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.HeartRatePagerAdapter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;

/**
 * Measures the user's heart rate with a paired strap (NeoHealth Go or Pulse) for an activity: the
 * pages show the pulse and its graph, the bar below the time and calories, and the buttons start,
 * pause, resume and end the measuring. After the end the results screen opens.
 */
public class HeartRateMeasureActivity extends BaseActivity implements MeasureView {
    /**
     * Key of the long activity id in the launch intent; createIntent writes it and getActivityId
     * reads it.
     */
    private static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
    /**
     * Index of the graph page, matching the order in which the pages are added to the adapter
     * below: pulse at 0, graph at 1.
     */
    private static final int GRAPH_PAGE = 1;

    /**
     * What the single button below the pages does when tapped.
     */
    private enum SingleButtonAction {START, PAUSE, RESTART, RESULTS}

    @Inject
    public MeasurePresenter presenter;

    Toolbar mToolbar;
    ViewPager mPager;
    CirclePageIndicator mIndicator;
    TextView mTimer;
    TextView mCalories;
    ImageView mActivityThumbnail;
    TextView mActivityTitle;
    TextView mActivitySubtitle;
    View mMeasuringInfoContiner;
    View mActivityContainer;
    View mChevron;
    View mSingleButtonContainer;
    View mDoubleButtonContainer;
    BrandAwareRaisedButton mStartPauseButton;
    BrandAwareRaisedButton mResumeButton;
    BrandAwareRaisedButton mEndButton;
    HeartRateZoneInfoView mHeartRateZoneInfoView;

    private Unbinder unbinder;
    /**
     * showSingleButton is the only place that changes this, and onStartPauseClicked reads it on
     * every tap.
     */
    private SingleButtonAction singleButtonAction = SingleButtonAction.START;

    /**
     * Opens the screen for the activity with the given local id; 0 or less continues the latest
     * heart rate measurement.
     */
    public static Intent createIntent(Context context, long activityId) {
        Intent intent = new Intent(context, HeartRateMeasureActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_measure);
        // Views are bound before injection and attachView, so the presenter can call into bound
        // views as soon as it is attached.
        unbinder = ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);
        setSupportActionBar(mToolbar);
        displayBackArrow(mToolbar);

        // The order of these adds fixes the page indices, so GRAPH_PAGE has to follow it.
        HeartRatePagerAdapter adapter = new HeartRatePagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new HeartRatePulsePageFragment());
        adapter.fragments.add(new HeartRateGraphPageFragment());
        mPager.setAdapter(adapter);
        mIndicator.setViewPager(mPager);
        // The graph page draws the samples only while it is the page shown.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager calls onPageSelected only on a change, so the first page shown sends
                // neither event until the user swipes.
                if (position == GRAPH_PAGE) {
                    HeartRateMeasureBus.sendFinish();
                } else {
                    HeartRateMeasureBus.sendCancel();
                }
            }
        });

        // The screen starts with the measuring info and zones hidden and the start button
        // disabled; showConnected is what enables the button.
        mMeasuringInfoContiner.setVisibility(View.GONE);
        mHeartRateZoneInfoView.setVisibility(View.GONE);
        mStartPauseButton.setEnabled(false);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The disconnect runs only when the presenter reports a live connection.
        if (presenter.isConnected) {
            presenter.disconnect();
        }
        presenter.subscriptions.clear();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Shows or hides the heart rate zones below the activity.
     */
    void onActivityClicked() {
        // Each call flips the zone panel; the chevron is turned 180 degrees while the panel is
        // open and back to 0 when it is closed.
        boolean show = mHeartRateZoneInfoView.getVisibility() != View.VISIBLE;
        mHeartRateZoneInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
        mChevron.setRotation(show ? 180f : 0f);
    }

    void onStartPauseClicked() {
        // START and RESTART both start measuring. PAUSE is set by both hideStartButton and
        // showResumeButton, so the same tap pauses. RESULTS disconnects and hands an
        // OpenMeasurementListener to the presenter.
        switch (singleButtonAction) {
            case START:
            case RESTART:
                presenter.startMeasuring();
                break;
            case PAUSE:
                presenter.togglePause();
                break;
            case RESULTS:
                presenter.disconnect(new OpenMeasurementListener(presenter));
                break;
        }
    }

    void onResumeClicked() {
        // Resume makes the same togglePause call as the PAUSE branch above, so the presenter's own
        // state decides which way it toggles.
        presenter.togglePause();
    }

    /**
     * Asks before the measuring stops.
     */
    void onEndClicked() {
        ConfirmDialog dialog = presenter.dialogFactory.createCancelableDialogRes(R.string.heart_rate_tracking, R.string.heart_rate_stop_confirmation);
        dialog.setListener(new StopDialogListener(presenter));
        dialog.show();
    }

    @Override
    public Long getActivityId() {
        // A missing extra reads as 0: no extra or -1 gives null, and 42 gives 42.
        long activityId = getIntent().getLongExtra(EXTRA_ACTIVITY_ID, 0L);
        return activityId > 0L ? activityId : null;
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the container's space in the layout, so the page does not jump when
        // hideLoading shows it again.
        mActivityContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        mActivityContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        mActivityTitle.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        mActivitySubtitle.setText(subtitle);
    }

    /**
     * The activity's own duration shows in the timer until measuring starts.
     */
    @Override
    public void setDuration(String duration) {
        // Writes the same timer text that setTime writes, so whichever of the two is called last
        // is what shows.
        mTimer.setText(duration);
    }

    @Override
    public void setTime(String time) {
        mTimer.setText(time);
    }

    @Override
    public void setEffort(int effort) {
        mCalories.setText(String.valueOf(effort));
    }

    @Override
    public void setZone(HeartRateZone zone) {
        // A null zone leaves the zone shown before in place.
        if (zone != null) {
            mHeartRateZoneInfoView.setCurrentZone(zone);
        }
    }

    @Override
    public void showConnected() {
        // Makes the activity container visible, as hideLoading does, and enables the start button
        // that onCreate disabled.
        mActivityContainer.setVisibility(View.VISIBLE);
        mStartPauseButton.setEnabled(true);
    }

    @Override
    public void showMeasuringState() {
        mMeasuringInfoContiner.setVisibility(View.VISIBLE);
    }

    @Override
    public void keepScreenOn() {
        // The flag is cleared again in updateNotificationState.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Once measuring starts the start button becomes the pause button.
     */
    @Override
    public void hideStartButton() {
        showSingleButton(SingleButtonAction.PAUSE, R.string.heart_rate_pause);
    }

    /**
     * Once measuring stops neither pause nor resume and end are offered any more.
     */
    @Override
    public void hideStopButton() {
        // Leaves no button at all below the pages.
        mDoubleButtonContainer.setVisibility(View.GONE);
        mSingleButtonContainer.setVisibility(View.GONE);
    }

    @Override
    public void showPauseButton() {
        mSingleButtonContainer.setVisibility(View.GONE);
        // Swaps the single button for the resume and end pair; singleButtonAction keeps its value.
        mDoubleButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResumeButton() {
        showSingleButton(SingleButtonAction.PAUSE, R.string.heart_rate_pause);
    }

    @Override
    public void showRestartButton() {
        showSingleButton(SingleButtonAction.RESTART, R.string.heart_rate_restart);
    }

    @Override
    public void showResultsButton() {
        showSingleButton(SingleButtonAction.RESULTS, R.string.heart_rate_show_results);
    }

    /**
     * The device is disconnected: the screen may turn off again.
     */
    @Override
    public void updateNotificationState() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The action is stored along with the label, so the next tap already follows the new label;
     * the resume and end pair is hidden.
     */
    private void showSingleButton(SingleButtonAction action, int textResId) {
        singleButtonAction = action;
        mStartPauseButton.setText(textResId);
        mDoubleButtonContainer.setVisibility(View.GONE);
        mSingleButtonContainer.setVisibility(View.VISIBLE);
    }
}
