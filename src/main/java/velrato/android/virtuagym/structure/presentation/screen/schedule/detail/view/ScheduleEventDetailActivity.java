/*
 * Shows one schedule event and acts as the presenter's view for booking and cancelling it. The
 * event arrives in the launching intent as a JSON string, which getEvent parses with Gson on every
 * call. onCreate injects dependencies, wires the two button listeners, makes itself the
 * presenter's view, shows the parsed event and tracks a screen analytics event. onResume reloads
 * the event by id, and onPause clears the presenter's subscriptions. The presenter calls back the
 * view methods here to fill texts and toggle containers, the loader and the buttons, and each view
 * lookup goes through a per-activity cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;

import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.api.schedule.request.LeaveEventRequest;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping.ScheduleDetailDependencies;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.LeaveEventErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.LeaveEventFinishAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter.ScheduleEventDetailView;
import velrato.android.common.structure.presentation.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.Single;

public final class ScheduleEventDetailActivity extends BaseActivity implements ScheduleEventDetailView {

    /**
     * The same key is used by createIntent to store the event and by getEvent to read it, so both
     * sides always agree.
     */
    private static String extraEventKey = "extra_event";
    /**
     * Companion has only a private constructor and no members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Filled by the injection in onCreate, then read by the click listeners through getPresenter.
     */
    @Inject
    public ScheduleEventDetailPresenter presenter;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public DialogFactory dialogFactory;

    /**
     * Stays false until showNotes, and onPrepareOptionsMenu applies it to the description item.
     */
    private boolean descriptionMenuVisible;
    private HashMap<Integer, View> findViewCache;

    public static String getExtraEventKey() {
        return extraEventKey;
    }

    /**
     * serializedEvent must be JSON that Gson can map to ScheduleEvent, because getEvent parses it
     * on every call.
     */
    public static Intent createIntent(Context context, String serializedEvent) {
        return new Intent(context, ScheduleEventDetailActivity.class).putExtra(extraEventKey, serializedEvent);
    }

    public ScheduleEventDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_event_detail);
        // Injection must come before the first use of presenter below, and after setContentView so
        // later lookups find the inflated views.
        ComponentFactory
                .createActivityComponent(this)
                .inject(this);

        setSupportActionBar((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        displayBackArrow((BrandAwareToolbar) findCachedViewById(R.id.toolbar));

        // Register button handlers
        ((BrandAwareRaisedButton) findCachedViewById(R.id.book_button)).setOnClickListener(new BookButtonClickListener(this));
        ((AppCompatButton) findCachedViewById(R.id.cancel_button)).setOnClickListener(new CancelButtonClickListener(this));

        ((ImageView) findCachedViewById(R.id.location_icon)).setColorFilter(Color.BLACK);
        ((ImageView) findCachedViewById(R.id.time_icon)).setColorFilter(Color.BLACK);
        ((ImageView) findCachedViewById(R.id.members_icon)).setColorFilter(Color.BLACK);
        ((ImageView) findCachedViewById(R.id.coach_icon)).setColorFilter(Color.BLACK);

        // This is set before showEvent and before any click, because the listeners and onResume
        // reach the view through presenter.view.
        presenter.view = this;
        // If the intent has no event extra, Gson returns null and reading eventId on the next
        // lines throws.
        ScheduleEvent event = getEvent();
        presenter.showEvent(event);
        presenter.dataStore.track(new ScreenAnalyticsEvent(ScreenEvent.CLASS_DETAIL, event.eventId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate too, so the screen first shows the intent's copy and then
        // whatever the reload returns, and it reloads again each time the screen comes back.
        presenter.loadEvent(presenter.view.getEvent().eventId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing also takes in the book and leave requests the listeners added to the same set.
        presenter.subscriptions.clear();
    }

    @Override
    public void setTitle(String title) {
        ((BrandAwareToolbar) findCachedViewById(R.id.toolbar)).setTitle(title);
    }

    /**
     * Loads the event image into event_image with a placeholder.
     */
    @Override
    public void showEventImage(String imageUrl) {
        imageLoader.loadThumbnail(imageUrl, ThumbnailSize.SCHEDULE_THUMB_500_500)
                .placeholder(R.drawable.event_image_placeholder)
                .into((ImageView) findCachedViewById(R.id.event_image));
    }

    @Override
    public void showYoutubeVideo(String activityYoutubeId) {
        ((YoutubeVideoView) findCachedViewById(R.id.youtube_video_view)).setVideo(activityYoutubeId);
        RxUtils.show(findCachedViewById(R.id.youtube_video_view));
    }

    @Override
    public ScheduleEvent getEvent() {
        // Every call parses a new object, so changes made to one result are not seen by later
        // callers, and the intent's copy is never updated by a reload.
        String scheduleEvent = getIntent().getStringExtra(extraEventKey);
        return new Gson().fromJson(scheduleEvent, ScheduleEvent.class);
    }


    @Override
    public void showError(String message, String title) {
        // The title comes second in this method's signature but first in createAlertDialog, so the
        // arguments are swapped on purpose.
        dialogFactory.createAlertDialog(title, message).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule_event_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_item_description);
        // This runs again after each invalidateOptionsMenu, so the item's visibility follows
        // descriptionMenuVisible.
        item.setVisible(descriptionMenuVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_description) {
            // The description comes from presenter.event rather than getEvent and is shown through
            // the same alert dialog used for errors.
            presenter.view.showError(presenter.event.description, presenter.resourceRetriever.getString(R.string.description));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        ((BrandAwareLoader) findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ((BrandAwareLoader) findCachedViewById(R.id.loader)).setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        ((LinearLayout) findCachedViewById(R.id.time_container)).setVisibility(View.VISIBLE);
        ((LinearLayout) findCachedViewById(R.id.location_container)).setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpots() {
        ((LinearLayout) findCachedViewById(R.id.participants_holder)).setVisibility(View.VISIBLE);
    }

    @Override
    public void setSpotsText(String participants) {
        ((TextView) findCachedViewById(R.id.participants_text)).setText(participants);
    }

    @Override
    public void setClubName(String location) {
        ((TextView) findCachedViewById(R.id.location_text)).setText(location);
    }

    @Override
    public void setCredits(String creditText) {
        ((TextView) findCachedViewById(R.id.credits_text)).setText(creditText);
    }

    @Override
    public void showNotes() {
        descriptionMenuVisible = true;
        // The call makes onPrepareOptionsMenu run again, which is where the flag set above takes
        // effect.
        invalidateOptionsMenu(); // Used to redraw the action items
    }

    /**
     * Despite the method name, this makes the instructor holder visible.
     */
    @Override
    public void showParticipantsContainer() {
        ((LinearLayout) findCachedViewById(R.id.instructor_holder)).setVisibility(View.VISIBLE);
    }

    @Override
    public void setParticipants(String instructorText) {
        ((TextView) findCachedViewById(R.id.instructor_text)).setText(instructorText);
    }

    @Override
    public void setDateTime(String time) {
        ((TextView) findCachedViewById(R.id.time_text)).setText(time);
    }

    /**
     * Only the booked text is made visible; the cancel button is shown separately by
     * showCancelButton.
     */
    @Override
    public void showCancelOption() {
        ((TextView) findCachedViewById(R.id.booked_text)).setVisibility(View.VISIBLE);
    }

    /**
     * This sets only the text and leaves the view's visibility as it is.
     */
    @Override
    public void showInfoMessage(String explanation) {
        ((TextView) findCachedViewById(R.id.book_button_explain_text)).setText(explanation);
    }

    @Override
    public void showBookButton() {
        RxUtils.show(findCachedViewById(R.id.book_button));
    }

    /**
     * The book click listener calls this first.
     */
    @Override
    public void hideBookButton() {
        RxUtils.hide(findCachedViewById(R.id.book_button));
    }

    @Override
    public void showCancelButton() {
        RxUtils.show(findCachedViewById(R.id.cancel_button));
    }

    /**
     * Leaves the button visible but disables it and dims it to 30% alpha.
     */
    @Override
    public void disableBookButton() {
        ((BrandAwareRaisedButton) findCachedViewById(R.id.book_button)).setClickable(false);
        ((BrandAwareRaisedButton) findCachedViewById(R.id.book_button)).setAlpha(0.3f);
    }

    @Override
    public void setJoinButtonText(String text) {
        ((BrandAwareRaisedButton) findCachedViewById(R.id.book_button)).setText(text);
    }

    /**
     * A pick in the cancel reason picker sends a leave event request.
     */
    @Override
    public void showCancelReasonPicker() {
        // The user picks from the readable reasons, and the same position indexes the technical
        // array, so both arrays must keep the same order.
        List<String> reasons = kotlin.collections.ArraysKt.toList(getResources().getStringArray(R.array.schedule_event_cancel_reasons));
        final List<String> technicalOptions = kotlin.collections.ArraysKt.toList(getResources().getStringArray(R.array.schedule_event_cancel_reasons_technical));
        dialogFactory.createTitledListDialog(reasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The dialog is dismissed before the request is built, so it closes even if
                // building the request throws.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Leave the event with the technical reason matching the picked option
                ScheduleEventDetailPresenter eventPresenter = getPresenter();
                // Picking the second reason (position 1) sends technicalOptions.get(1); a
                // technical array shorter than the readable one throws IndexOutOfBoundsException.
                String reason = technicalOptions.get(position);
                String eventGuid = eventPresenter.view.getEvent().eventId;
                ScheduleDetailDependencies interactor = eventPresenter.scheduleEventRetrieveInteractor;
                ScheduleQuery requester = interactor.apiSchedule;
                long clubId = ProfileHelper.getMemberId();
                // Unlike the book requests, this one carries the chosen technical reason inside
                // ScheduleNotificationParams.
                Single<ServerTimeApiResponse> response = requester.execute(new LeaveEventRequest(eventGuid, clubId, new ScheduleNotificationParams(reason)));
                Subscription subscription = RxUtils.applySchedulers(response).subscribe(new LeaveEventFinishAction(eventPresenter), new LeaveEventErrorAction(eventPresenter));
                // The subscription joins the presenter's set, so onPause clears it together with
                // the book requests.
                eventPresenter.subscriptions.add(subscription);
            }
        }, getResources().getString(R.string.schedule_event_pick_reason)).show();
    }

    /**
     * Every call to finish plays the slide-to-the-right exit animation.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    // Caches looked-up views by their id
    private View findCachedViewById(int id) {
        // The map is created on the first lookup.
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        // A missing id is stored as null, so each later call finds null in the map and calls
        // findViewById again.
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Callers can refer to Companion, but it cannot be created outside this class and offers
     * nothing to call.
     */
    final static public class Companion {
        private Companion() {
        }
    }


}
