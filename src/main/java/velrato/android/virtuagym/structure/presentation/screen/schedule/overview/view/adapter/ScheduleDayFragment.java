/*
 * One page of the schedule that lists the events of a single day. newInstance packs the day,
 * schedule id and a flag into arguments, and onCreate injects the presenter and unpacks them.
 * onViewCreated builds the list with an EventAdapter and registers the fragment as the presenter's
 * view. The presenter then calls showEvents, showLoading, hideLoading, showMessage and
 * clearEvents, and reads getDay and getTimestamp. Loading starts on each resume only when the flag
 * is set; otherwise reloadEvents has to be called. The host context must implement
 * OnEventItemClickedListener, or attaching throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDayFragment extends Fragment implements SchedulePresenter.ScheduleView {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Argument keys shared by newInstance, onCreate and the public getters below.
     */
    private static String argDay = "day";
    private static String argScheduleId = "schedule_id";
    private static String argStartLoading = "start_loading";
    /**
     * Caches views by id for _$_findCachedViewById. It is emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    public EventAdapter adapter;
    /**
     * Set in onAttach and passed to the adapter in onViewCreated, so it must be set before the
     * view is created.
     */
    private OnEventItemClickedListener listener;
    @Inject
    public SchedulePresenter presenter;
    private long scheduleId;
    public Timestamp selectedDay;
    private boolean startLoading;

    public interface OnEventItemClickedListener {
        void onEventClicked(ScheduleEvent scheduleEvent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final String getArgDay() {
        return argDay;
    }

    public static final String getArgScheduleId() {
        return argScheduleId;
    }

    public static final String getArgStartLoading() {
        return argStartLoading;
    }

    /**
     * A day page of the given schedule; the day is passed in seconds, as onCreate reads it.
     */
    public static ScheduleDayFragment newInstance(Timestamp day, long scheduleId, boolean startLoading) {
        // startLoading decides whether onResume loads on its own; with false, events appear only
        // after reloadEvents.
        Bundle arguments = new Bundle();
        arguments.putLong(argDay, day.getSeconds());
        arguments.putLong(argScheduleId, scheduleId);
        arguments.putBoolean(argStartLoading, startLoading);
        ScheduleDayFragment fragment = new ScheduleDayFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs before anything reads the presenter, and every later lifecycle method
        // depends on it.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
        Bundle arguments = getArguments();
        // Without arguments, selectedDay stays unset, scheduleId stays 0 and startLoading stays
        // false. getDay then throws when called.
        if (arguments != null) {
            Timestamp fromSeconds = Timestamp.fromSeconds(arguments.getLong(argDay));
            Intrinsics.checkExpressionValueIsNotNull(fromSeconds, "Timestamp.fromSeconds(it.getLong(ARG_DAY))");
            this.selectedDay = fromSeconds;
            this.scheduleId = arguments.getLong(argScheduleId);
            this.startLoading = arguments.getBoolean(argStartLoading);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_schedule_day, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is rebuilt each time a view is created, so it takes whatever listener is set
        // at that time.
        this.adapter = new EventAdapter(this.listener);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "list");
        EventAdapter eventAdapter = this.adapter;
        if (eventAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView2.setAdapter(eventAdapter);
        SchedulePresenter schedulePresenter = this.presenter;
        if (schedulePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(this, "view");
        // Registering here, after the adapter exists, means presenter calls to showEvents find an
        // adapter in place.
        schedulePresenter.view = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SchedulePresenter schedulePresenter = this.presenter;
        if (schedulePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Subscriptions are cleared both here and in onPause, so the presenter holds none after
        // the fragment is destroyed.
        schedulePresenter.subscriptions.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SchedulePresenter schedulePresenter = this.presenter;
        if (schedulePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        schedulePresenter.subscriptions.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because onPause clears the subscriptions, each pause and resume of a page with
        // startLoading set calls loadEvents again.
        if (this.startLoading) {
            SchedulePresenter schedulePresenter = this.presenter;
            if (schedulePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            schedulePresenter.loadEvents();
        }
    }

    /**
     * Entry point for loading when startLoading was false, and for refreshing a page on demand.
     * The presenter must be injected first, that is, after onCreate.
     */
    public final void reloadEvents() {
        SchedulePresenter schedulePresenter = this.presenter;
        if (schedulePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        schedulePresenter.loadEvents();
    }

    @Override
    public final void showEvents(List<ScheduleEvent> list) {
        Intrinsics.checkParameterIsNotNull(list, "events");
        EventAdapter eventAdapter = this.adapter;
        if (eventAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // submitList hands the new list to the adapter, which diffs it through EventDiffCallback.
        eventAdapter.submitList(list);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with onDetach, which sets the listener back to null.
        if (context instanceof OnEventItemClickedListener) {
            this.listener = (OnEventItemClickedListener) context;
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // A null context throws a NullPointerException here; any other context that lacks the
        // interface gets a RuntimeException naming it.
        throw new RuntimeException(builder.append(context.toString()).append(" must implement OnEventItemClickedListener").toString());
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public final void showLoading() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) _$_findCachedViewById(R.id.event_loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "event_loader");
        brandAwareLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) _$_findCachedViewById(R.id.event_loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "event_loader");
        brandAwareLoader.setVisibility(View.GONE);
    }

    @Override
    public final long getTimestamp() {
        // Returns the schedule id read from the arguments, not a time value.
        return this.scheduleId;
    }

    @Override
    public final Timestamp getDay() {
        Timestamp timestamp = this.selectedDay;
        if (timestamp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedDay");
        }
        return timestamp;
    }

    @Override
    public final void showMessage(String message) {
        // The error text replaces the list; clearEvents switches the two back.
        Intrinsics.checkParameterIsNotNull(message, "message");
        TextView textView = (TextView) _$_findCachedViewById(R.id.events_error_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "events_error_text");
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.events_error_text);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "events_error_text");
        textView2.setText(message);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void clearEvents() {
        // Only visibility is switched back; the adapter keeps whatever list it last received.
        TextView textView = (TextView) _$_findCachedViewById(R.id.events_error_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "events_error_text");
        textView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing them means the next view is
        // looked up again rather than served stale views.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Looks a view up once and caches it by id. It returns null when the fragment has no view. A
     * miss is stored as null, so it is looked up again on the next call.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
