/*
 * Drives the detail screen of one schedule event through a passive ScheduleEventDetailView.
 * loadEvent builds an event-details request from a guid, parses the response, keeps the first
 * item, maps it through ScheduleEventMapFunc and FirstEventFunc, and hands the resulting
 * ScheduleEvent to a success callback. That callback stores the event, fills the text fields, and
 * then settles the book button's label, enabled state and the matching lastAction. The dependency
 * fields are public and are dereferenced without checks, so view, resourceRetriever, context and
 * the interactor must be assigned before loadEvent runs. The static helpers take the presenter as
 * an argument and act through the same view.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter;

import android.content.Context;
import android.text.format.DateFormat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery.FirstItemMapper;
import velrato.android.virtuagym.structure.domain.api.schedule.request.EventDetailsRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventDetailResponseSpec;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping.ScheduleDetailDependencies;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping.FirstEventFunc;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping.ScheduleEventMapFunc;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;

public final class ScheduleEventDetailPresenter {
    public ScheduleEventDetailView view;

    /**
     * Which request the book button stands for; loadEvent records the chosen value in lastAction.
     */
    public enum ScheduleEventAction {
        JOIN_EVENT,
        JOIN_WAITINGLIST,
        LEAVE_WAITINGLIST
    }

    /**
     * Each loadEvent call adds its subscription here, so all pending loads can be unsubscribed
     * together.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Null until the first successful load; each load resets it to JOIN_EVENT and switches it to a
     * waiting-list value only for full events.
     */
    public ScheduleEventAction lastAction;
    /**
     * Assigned before any view update in the success callback, so it always matches what the
     * screen shows after a load.
     */
    public ScheduleEvent event;
    public AnalyticsTracker dataStore;
    public ScheduleDetailDependencies scheduleEventRetrieveInteractor;
    public ResourceProvider resourceRetriever;
    public Context context;
    public ProfileHelper userDetails;
    public DateFormatter dateFormatter;
    public DialogFactory viewHelper;

    /**
     * Joins the names with a comma and newline, e.g. ["Ann","Bo"] gives "Ann,\nBo"; an empty list
     * leaves the participants container untouched.
     */
    final void setInstructorNames(ScheduleEvent scheduleEvent) {
        List<String> instructorNames = scheduleEvent.getInstructorNames();
        if (!instructorNames.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> it = instructorNames.iterator();
            while (it.hasNext()) {
                String name = it.next();
                // The separator depends on the text built so far, not the position, so ["", "Bo"]
                // yields "Bo" with no leading comma.
                if (sb.length() > 0) {
                    sb.append(",\n");
                }
                sb.append(name);
            }
            view.setParticipants(sb.toString());
            view.showParticipantsContainer();
        }
    }

    /**
     * Starts loading the event with the given guid and fills the whole screen from the first event
     * returned.
     */
    public final void loadEvent(String eventGuid) {
        // Both callbacks call hideLoading, so the indicator is cleared on success and on failure.
        view.showLoading();
        ScheduleDetailDependencies interactor = scheduleEventRetrieveInteractor;
        ScheduleQuery requester = interactor.apiSchedule;
        long clubId = ProfileHelper.getMemberId();
        // The member id from ProfileHelper is the first request argument; the two middle arguments
        // are left null.
        Single<ServerTimeApiResponse> responses = requester.execute(new EventDetailsRequest(clubId, null, null, eventGuid));
        ScheduleEventDetailResponseSpec parser = requester.eventDetailResponse;
        // ParseResponseFunc turns the raw response into parsed items, and FirstItemMapper keeps
        // only the first of them.
        Single parsedEvents = responses.map(new ParseResponseFunc(parser)).map(FirstItemMapper.INSTANCE);
        Single events = RxUtils.applySchedulers(parsedEvents)
                .flatMap(new ScheduleEventMapFunc(interactor))
                .map(FirstEventFunc.instance);
        Subscription subscription = RxUtils.applySchedulers(events).subscribe(new Action1<ScheduleEvent>() {
            @Override
            public final void call(ScheduleEvent scheduleEvent) {
                event = scheduleEvent;
                view.hideLoading();
                showEvent(scheduleEvent);
                view.showContent();
                // Spots appear only when the participant count is not hidden and a maximum exists,
                // e.g. 3 attendees of 10 gives "3 / 10"; a maximum of 0 shows nothing.
                if (!scheduleEvent.hidesParticipantAmount) {
                    if (scheduleEvent.maxAttendees > 0) {
                        view.showSpots();
                        view.setSpotsText(scheduleEvent.attendees + " / " + scheduleEvent.maxAttendees);
                    }
                }
                // Falls back to the stored primary club name, or the empty string if none is
                // stored; a non-empty class location replaces it.
                String clubName = VelratoAppBase.prefs.getString("primary_club.name", "");
                String classLocation = scheduleEvent.classLocation;
                if (classLocation != null && classLocation.length() > 0) {
                    clubName = classLocation;
                }
                view.setClubName(clubName);
                // A null or zero cost skips both the credits line and the cancel message, e.g.
                // cost 2 for service "Yoga" gives "2 Yoga " followed by the plural credit word for
                // 2.
                Integer serviceCost = scheduleEvent.serviceCost;
                if (serviceCost != null) {
                    int cost = serviceCost;
                    if (cost > 0) {
                        String credits = new StringBuilder()
                                .append(scheduleEvent.serviceCost)
                                .append(' ')
                                .append(scheduleEvent.serviceName)
                                .append(' ')
                                .append(resourceRetriever.getPluralString(R.plurals.schedule_credits, cost))
                                .toString();
                        view.setCredits(credits);
                        if (scheduleEvent.joined) {
                            String cancelTimeMsg = scheduleEvent.cancelTimeMsg;
                            // A duration of -1 means the event can never be cancelled for free
                            boolean neverFreeCancel = scheduleEvent.cancelBeforeDuration.getMillis() == -1L;
                            long now = Timestamp.now().getMillis();
                            // Example: an event at 18:00 with a two-hour cancel window stops free
                            // cancelling at 16:00, so at 16:30 this is true and the message is
                            // replaced.
                            boolean freeCancelPassed = now >= scheduleEvent.eventStart.getMillis() - scheduleEvent.cancelBeforeDuration.getMillis();
                            if (cancelTimeMsg != null && cancelTimeMsg.length() > 0 && (neverFreeCancel || freeCancelPassed)) {
                                cancelTimeMsg = resourceRetriever.getString(R.string.schedule_not_cancelable_for_free);
                            }
                            // A non-null but empty message is not replaced above and is still
                            // passed to showInfoMessage.
                            if (cancelTimeMsg != null) {
                                view.showInfoMessage(cancelTimeMsg);
                            }
                        }
                    }
                }
                String date = DateFormatter.INSTANCE.formatTimestampForDisplay(scheduleEvent.eventStart);
                // Produces text such as "09:00 - 10:00 \n" followed by the display date, with both
                // times in the device's time format.
                String dateTime = formatTime(scheduleEvent.eventStart) + " - " + formatTime(scheduleEvent.eventEnd) + " \n" + date;
                view.setDateTime(dateTime);
                setInstructorNames(scheduleEvent);
                String description = scheduleEvent.description;
                if (description != null && description.length() > 0) {
                    view.showNotes();
                }
                // The cancel option depends only on having joined, independent of the button logic
                // that follows.
                if (scheduleEvent.joined) {
                    view.showCancelOption();
                }
                // The book button is shown first and lastAction reset so each branch below starts
                // from the same state and only changes what applies.
                view.showBookButton();
                lastAction = ScheduleEventAction.JOIN_EVENT;
                // A non-joinable event gets the book button hidden, and no deadline, credit or
                // waiting list checks run.
                if (!scheduleEvent.joinable) {
                    view.hideBookButton();
                    return;
                }
                // When no value can be derived, a null isTooLate counts as too late.
                boolean tooLate;
                Integer bookableBeforeDuration = scheduleEvent.bookableBeforeDuration;
                if (bookableBeforeDuration != null) {
                    int duration = bookableBeforeDuration;
                    // Example: start 18:00 and a duration of 3600000 ms put the deadline at 17:00;
                    // at 17:30 with 4 attendees and the event not started, tooLate is false
                    // whatever isTooLate says.
                    long bookingDeadline = scheduleEvent.eventStart.getMillis() - duration;
                    boolean deadlinePassed = bookingDeadline < Timestamp.now().getMillis();
                    boolean started = Timestamp.now().getMillis() > scheduleEvent.eventStart.getMillis();
                    // Within the booking window of an event that already has attendees, booking stays open
                    if (duration > 0 && scheduleEvent.attendees > 0 && deadlinePassed && !started) {
                        tooLate = false;
                    } else {
                        Boolean isTooLate = scheduleEvent.isTooLate;
                        tooLate = isTooLate != null ? isTooLate : true;
                    }
                } else {
                    Boolean isTooLate = scheduleEvent.isTooLate;
                    tooLate = isTooLate != null ? isTooLate : true;
                }
                // Joined users skip this check so they still reach the cancel logic below.
                if (tooLate && !scheduleEvent.joined) {
                    view.disableBookButton();
                    view.setJoinButtonText(resourceRetriever.getString(R.string.schedule_too_late_to_book));
                    return;
                }
                if (scheduleEvent.joined) {
                    // Free events without refund and events past their cancel time cannot be cancelled
                    boolean canCancel = true;
                    if (!scheduleEvent.isRefundable && scheduleEvent.serviceCost == 0) {
                        canCancel = false;
                    } else if (scheduleEvent.isTooLate) {
                        canCancel = false;
                    }
                    // A cancelable booking swaps the book button for the cancel button; otherwise
                    // the book button stays visible but disabled with a not-cancelable label.
                    if (canCancel) {
                        view.showCancelButton();
                        view.hideBookButton();
                        return;
                    }
                    view.disableBookButton();
                    view.setJoinButtonText(resourceRetriever.getString(R.string.schedule_not_cancelable));
                    return;
                }
                // Only checked for users who have not joined, after the too-late check has passed.
                if (scheduleEvent.bookableFrom.isAfter(Timestamp.now())) {
                    view.disableBookButton();
                    view.setJoinButtonText(resourceRetriever.getString(R.string.schedule_too_early_to_book));
                    return;
                }
                if (scheduleEvent.isFull) {
                    // Joining the waiting list is offered when allowed; otherwise the user is
                    // treated as already on the waiting list and offered leaving it, with
                    // lastAction matching the label.
                    if (scheduleEvent.canJoinWaitingList) {
                        view.showInfoMessage(resourceRetriever.getString(R.string.schedule_event_fully_booked));
                        view.setJoinButtonText(resourceRetriever.getString(R.string.schedule_join_waiting_list));
                        lastAction = ScheduleEventAction.JOIN_WAITINGLIST;
                        return;
                    }
                    view.showInfoMessage(resourceRetriever.getString(R.string.schedule_joined_waiting_list));
                    view.setJoinButtonText(resourceRetriever.getString(R.string.schedule_leave_waiting_list));
                    lastAction = ScheduleEventAction.LEAVE_WAITINGLIST;
                    return;
                }
                // Reached only for open, not full events; the book button stays as reset earlier
                // when credits suffice.
                if (!scheduleEvent.enoughCredits) {
                    view.disableBookButton();
                    view.setJoinButtonText(resourceRetriever.getString(R.string.schedule_book_not_enough_credits));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                // The view's content is never shown on this path, since showContent is only called
                // after a successful load.
                String message = resourceRetriever.getString(R.string.schedule_event_details_loading_failed);
                String title = resourceRetriever.getString(R.string.error);
                view.showError(message, title);
                view.hideLoading();
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Android's DateFormat.getTimeFormat follows the user's 12- or 24-hour setting, so the context
     * field must be set before loading.
     */
    final String formatTime(Timestamp timestamp) {
        Context context = this.context;
        String format = DateFormat.getTimeFormat(context).format(timestamp.getDate());
        return format;
    }

    /**
     * With no thumbnail the event image shows the instructor picture folder, or the event's image
     * when there is no instructor picture; otherwise the thumbnail is shown as a YouTube video.
     */
    public final void showEvent(ScheduleEvent scheduleEvent) {
        view.setTitle(scheduleEvent.title);
        String thumbnailUrl = scheduleEvent.thumbnailUrl;
        if (thumbnailUrl == null || thumbnailUrl.length() == 0) {
            view.showEventImage(scheduleEvent.hasInstructorPic() ? scheduleEvent.getInstructorPicFolder() : scheduleEvent.imageUrl);
            return;
        }
        // The thumbnail value itself is passed to the view as the video id.
        view.showYoutubeVideo(String.valueOf(scheduleEvent.thumbnailUrl));
    }

    /**
     * Ends the screen by finishing the view held by the given presenter.
     */
    public static final void closeView(ScheduleEventDetailPresenter presenter) {
        presenter.view.finish();
    }

    /**
     * Starts a new load with the id of the event the view currently holds, then shows the
     * try-again error right away without waiting for that load to finish.
     */
    public static final void reload(ScheduleEventDetailPresenter presenter) {
        ScheduleEventDetailView scheduleEventDetailView = presenter.view;
        presenter.loadEvent(scheduleEventDetailView.getEvent().eventId);
        scheduleEventDetailView = presenter.view;
        ResourceProvider resourceProvider = presenter.resourceRetriever;
        String message = resourceProvider.getString(R.string.error_something_wrong_try_again);
        resourceProvider = presenter.resourceRetriever;
        String title = resourceProvider.getString(R.string.error);
        scheduleEventDetailView.showError(message, title);
    }

    /**
     * Passive screen contract: the presenter decides every visibility and label change, and
     * getEvent supplies the event that reload reloads.
     */
    public interface ScheduleEventDetailView {
        ScheduleEvent getEvent();

        void setTitle(String title);

        void showError(String message, String title);

        void showLoading();

        void showEventImage(String imageUrl);

        void hideLoading();

        void showYoutubeVideo(String youtubeId);

        void showContent();

        void setSpotsText(String text);

        void showSpots();

        void setClubName(String clubName);

        void showNotes();

        void setCredits(String credits);

        void finish();

        void showParticipantsContainer();

        void setParticipants(String participants);

        void showCancelOption();

        void setDateTime(String dateTime);

        void showBookButton();

        void showInfoMessage(String message);

        void hideBookButton();

        void setJoinButtonText(String text);

        void showCancelButton();

        void disableBookButton();

        void showCancelReasonPicker();
    }
}
