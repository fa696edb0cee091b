/*
 * Binds each ScheduleEvent of a submitted list into one row of a schedule day page: title,
 * instructor line, a joined check mark, a start–end time range, a thumbnail and a click handler.
 * The ListAdapter base holds the list and compares old and new lists through the EventDiffCallback
 * passed to it in the constructor. onCreateViewHolder builds an EventViewHolder, whose constructor
 * injects the image loader and resource provider that onBindViewHolder reads later. Rows for
 * events that are full and not joined, or that have already started, are faded through the
 * holder's setItemAlpha.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.ScheduleDayFragment.OnEventItemClickedListener;

import java.text.DateFormat;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are always EventViewHolder instances, because onCreateViewHolder creates no other kind and
 * onBindViewHolder casts to that type without a check.
 */
public final class EventAdapter extends ListAdapter<ScheduleEvent, RecyclerView.ViewHolder> {

    /**
     * Click target handed to every bound row. It may be null, and then tapping a row does nothing.
     */
    private final OnEventItemClickedListener listener;

    /**
     * Holds one row view and the helpers its binding needs. The injected fields are filled in the
     * constructor, so they are in place before any bind reads them.
     */
    public final class EventViewHolder extends RecyclerView.ViewHolder {
        @Inject
        public ImageLoader imageLoader;
        @Inject
        public ResourceProvider resourceRetriever;
        @Inject
        public DateFormatter dateFormatter;

        public EventViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Injection runs through a component built from the row's own view, so each holder
            // gets its helpers as soon as it exists.
            ComponentFactory.createViewComponent(itemView).inject(this);
        }

        /**
         * Formats a timestamp with the device's time format taken from the row's context, which
         * follows the user's 12- or 24-hour setting. A null time throws a NullPointerException
         * instead of returning text.
         */
        final String formatTime(Timestamp time) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(view.getContext());
            if (time == null) {
                Intrinsics.throwNpe();
            }
            return timeFormat.format(time.toDate());
        }

        /**
         * Applies one alpha to the thumbnail, title, subtitle and time range. The done check mark
         * is not among them and keeps its own alpha.
         */
        final void setItemAlpha(float f) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.thumbnail);
            Intrinsics.checkExpressionValueIsNotNull(roundedImageView, "itemView.thumbnail");
            roundedImageView.setAlpha(f);
            View view2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            TextView textView = (TextView) view2.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
            textView.setAlpha(f);
            View view3 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            TextView textView2 = (TextView) view3.findViewById(R.id.subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.subtitle");
            textView2.setAlpha(f);
            View view4 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            TextView textView3 = (TextView) view4.findViewById(R.id.subtitle_right);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.subtitle_right");
            textView3.setAlpha(f);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Set to true by either fading rule below. It is read only at the end, so the two rules
        // combine as an OR.
        boolean dimmed = false;
        EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(eventViewHolder, "holder");
        Object item = getItem(i);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        ScheduleEvent scheduleEvent = (ScheduleEvent) item;
        OnEventItemClickedListener onEventItemClickedListener = this.listener;
        Intrinsics.checkParameterIsNotNull(scheduleEvent, "event");
        View view = eventViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        TextView textView = (TextView) view.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
        textView.setText(scheduleEvent.title);
        View view2 = eventViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        TextView textView2 = (TextView) view2.findViewById(R.id.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.subtitle");
        textView2.setText(scheduleEvent.instructorName);
        // The subtitle first holds the main instructor. When a non-empty second instructor name
        // exists, it is replaced: with a count string if the main name is also non-empty,
        // otherwise with the second name alone.
        String str = scheduleEvent.secondInstructorName;
        if (str != null && str.length() > 0) {
            String instructorName = scheduleEvent.instructorName;
            // A second instructor together with a null main instructor throws here rather than
            // falling back to the second name.
            if (instructorName == null) {
                Intrinsics.throwNpe();
            }
            if (instructorName.length() > 0) {
                View view4 = eventViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                TextView textView4 = (TextView) view4.findViewById(R.id.subtitle);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.subtitle");
                ResourceProvider resourceProvider = eventViewHolder.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // The number shown comes from getInstructorNames().size(), not from a fixed count
                // of two.
                textView4.setText(resourceProvider.getFormattedInt(R.string.multiple_instructors, scheduleEvent.getInstructorNames().size()));
            } else {
                View view3 = eventViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                TextView textView3 = (TextView) view3.findViewById(R.id.subtitle);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.subtitle");
                // With a main instructor of "" and a second instructor of "Sam", the subtitle
                // reads "Sam" instead of an empty line.
                textView3.setText(str);
            }
        }
        View view5 = eventViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
        ImageView imageView = (ImageView) view5.findViewById(R.id.done);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.done");
        // The check mark shows only for joined events.
        imageView.setVisibility(scheduleEvent.joined ? View.VISIBLE : View.GONE);
        String startTime = eventViewHolder.formatTime(scheduleEvent.eventStart);
        String endTime = eventViewHolder.formatTime(scheduleEvent.eventEnd);
        View view6 = eventViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
        TextView textView5 = (TextView) view6.findViewById(R.id.subtitle_right);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "itemView.subtitle_right");
        // For example, with a 24-hour format an event from 9:00 to 10:00 shows "09:00 - 10:00".
        textView5.setText(startTime + " - " + endTime);
        // The lambda captures the event bound at this moment. Because each bind installs a new
        // click handler, a recycled row always reports the event it currently shows.
        eventViewHolder.itemView.setOnClickListener(v -> {
            if (onEventItemClickedListener != null) {
                onEventItemClickedListener.onEventClicked(scheduleEvent);
            }
        });
        ImageLoader imageLoader = eventViewHolder.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // The instructor's picture folder is used when the event has one; otherwise the event's
        // subtitle is used as the image source. If loading fails, the placeholder drawable
        // appears.
        ImageRequestBuilder centerCrop = imageLoader.loadThumbnail(scheduleEvent.hasInstructorPic() ? scheduleEvent.getInstructorPicFolder() : scheduleEvent.subtitle, ThumbnailSize.SCHEDULE_THUMB_1024_1024).centerCrop().errorResource(R.drawable.event_image_placeholder);
        View view7 = eventViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
        centerCrop.into((RoundedImageView) view7.findViewById(R.id.thumbnail));
        // Dim events that are fully booked (and not joined) or have already started
        if (!scheduleEvent.joined) {
            Integer num = scheduleEvent.maxAttendees;
            int attendees = scheduleEvent.attendees;
            // Full means attendees equal the maximum. For example, maxAttendees 20 with 20
            // attendees fades the row, while a maximum of 0 with 0 attendees does not, because of
            // the check for a maximum above zero.
            if (num != null && num.intValue() == attendees && scheduleEvent.maxAttendees != null) {
                Integer num2 = scheduleEvent.maxAttendees;
                if (num2 == null) {
                    Intrinsics.throwNpe();
                }
                if (num2.intValue() > 0) {
                    dimmed = true;
                }
            }
        }
        long startMillis = scheduleEvent.eventStart.toMillis();
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        // This rule fades a started event even if it was joined. For example, an event that began
        // one minute ago fades, while one starting in a minute does not.
        if (startMillis < now.toMillis()) {
            dimmed = true;
        }
        // Both alphas are set explicitly, so a recycled row that was faded before returns to full
        // opacity.
        if (dimmed) {
            eventViewHolder.setItemAlpha(0.3f);
        } else {
            eventViewHolder.setItemAlpha(1.0f);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new EventViewHolder(RxUtils.inflate(viewGroup, R.layout.list_schedule_day_event_item));
    }

    /**
     * The listener is stored once, so rows keep the instance given at construction.
     */
    public EventAdapter(OnEventItemClickedListener onEventItemClickedListener) {
        super(new EventDiffCallback());
        this.listener = onEventItemClickedListener;
    }
}
