package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.api.schedule.request.EventDetailsRequest;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;

import java.util.List;

import rx.Single;

/**
 * Business model class for communicating with the API.
 */
public final class ScheduleOverviewInteractor {

    /**
     * The user's details.
     */
    public ProfileHelper userDetails;

    /**
     * Used to request the schedule.
     */
    public ScheduleQuery scheduleRequester;

    /**
     * Used to map raw api model objects to display-representations.
     */
    public ScheduleEventMapper scheduleEventMapper;

    /**
     * Gets the events of a day, filtered and mapped for display.
     * @param day the day for which the events should be loaded
     * @return the mapped events
     */
    public Single<List<ScheduleEvent>> getEvents(Timestamp day, long timestamp) {
        // The request carries the current club, the selected day and the schedule id, and its raw
        // response is parsed with the requester's event parser before anything else runs.
        Single response = scheduleRequester
                .execute(new EventDetailsRequest(ProfileHelper.getCurrentClubId(), day, timestamp))
                .map(new ParseResponseFunc((ResponseParser) scheduleRequester.eventResponse));
        // Filtering and mapping are chained after the scheduler switch, so they run on whichever
        // thread applySchedulers assigns rather than on the caller's.
        return RxUtils.applySchedulers(response)
                .flatMap(new MapFilteredEvents(this));
    }
}
