/*
 * Renders the home screen's content type filter row, a header plus a spinner of audience options.
 * createViewHolder inflates the row, and the holder injects its dependencies, tints the spinner,
 * fills it from a string array and attaches a selection listener. bindViewHolder moves the spinner
 * to the item's content type. When the user picks a different option, the holder publishes the
 * matching UpdateAudience on SocialUpdateStream. Spinner positions map to UpdateAudience by
 * ordinal, so the string array and the enum must list options in the same order.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.delegate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService.UpdateAudience;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.home.community.SocialUpdateStream;
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.contract.ContentTypeFilterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.item.ContentTypeFilterItem;

/**
 * The adapter delegate that handles layout of the content type filter for the home page
 */
public final class ContentTypeFilterDelegate implements AdapterDelegate {

    public ContentTypeFilterDelegate() {
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ContentTypeFilterViewHolder(RxUtils.inflate(parent, R.layout.view_holder_home_community_stream_filter));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        ContentTypeFilterViewHolder viewHolder = (ContentTypeFilterViewHolder) holder;
        ContentTypeFilterItem filterItem = (ContentTypeFilterItem) item;
        ContentTypeFilterPresenter.ContentTypeFilterView view = viewHolder;

        // Select the spinner position that matches the item's content type.
        UpdateAudience selectedType = filterItem.contentType;
        // The loop finds the ordinal of the item's type: with values A, B, C and type C it calls
        // setSelection(2). A null type matches nothing, so the spinner keeps its current position.
        UpdateAudience[] types = UpdateAudience.values();
        int index = 0;
        for (UpdateAudience type : types) {
            int nextIndex = index + 1;
            if (type == selectedType) {
                view.setSelection(index);
            }
            index = nextIndex;
        }
    }

    /**
     * Holder that handles the UI state of the filters
     */
    public static final class ContentTypeFilterViewHolder extends RecyclerView.ViewHolder implements ContentTypeFilterPresenter.ContentTypeFilterView {

        public ContentTypeFilterPresenter presenter;
        public ActivityCounter accentColor;

        /**
         * Last position set by bind or chosen by the user; callbacks reporting this same position
         * are ignored. It starts at 0.
         */
        int selectedIndex;

        /**
         * Default constructor for a ViewHolder
         *
         * @param itemView a view containing a ConstraintLayout header and a Spinner
         */
        public ContentTypeFilterViewHolder(View itemView) {
            super(itemView);

            // Injection has to run first, because accentColor is read a few lines below.
            ComponentFactory.createViewComponent(itemView).inject(this);

            // Pass click events from the header to the spinner to open it.
            itemView.findViewById(R.id.stream_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    itemView.findViewById(R.id.content_type_selector).performClick();
                }
            });

            // Tints the spinner background with the accent color; SRC_ATOP draws the color only
            // over the background's existing pixels.
            itemView.findViewById(R.id.content_type_selector).getBackground().setColorFilter(accentColor.count(), PorterDuff.Mode.SRC_ATOP);

            ((AppCompatSpinner) itemView.findViewById(R.id.content_type_selector)).setOnItemSelectedListener(null);

            // The order of this array defines the spinner positions, which are later used directly
            // as indexes into UpdateAudience.values().
            String[] filterOptions = itemView.getResources().getStringArray(R.array.view_holder_home_community_stream_filter_options);
            AppCompatSpinner spinner = itemView.findViewById(R.id.content_type_selector);
            Context context = itemView.getContext();

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.view_holder_spinner_item_right, filterOptions);
            spinner.setAdapter(arrayAdapter);

            // The listener is attached only after the adapter is set.
            listenForSelection();
        }

        /**
         * The listener is detached while the spinner is moved, so this programmatic change cannot
         * publish. selectedIndex is updated so a late callback for the same position is ignored,
         * and then the listener is reattached.
         */
        @Override
        public final void setSelection(int selection) {
            ((AppCompatSpinner) itemView.findViewById(R.id.content_type_selector)).setOnItemSelectedListener(null);
            ((AppCompatSpinner) itemView.findViewById(R.id.content_type_selector)).setSelection(selection);
            selectedIndex = selection;
            listenForSelection();
        }

        private final void listenForSelection() {
            // Attaching in a posted runnable defers it until the spinner's queued work has run,
            // and the selectedIndex check still filters any callback for the current position.
            itemView.findViewById(R.id.content_type_selector).post((Runnable) new Runnable() {
                @Override
                public final void run() {
                    View itemView = ContentTypeFilterViewHolder.this.itemView;
                    ((AppCompatSpinner) itemView.findViewById(R.id.content_type_selector)).setOnItemSelectedListener((AdapterView.OnItemSelectedListener) new AdapterView.OnItemSelectedListener() {
                        @Override
                        public final void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                            // Only a change publishes: with selectedIndex 1, position 1 does
                            // nothing, while position 2 publishes values()[2] and stores 2.
                            if (selectedIndex != position) {
                                SocialUpdateStream.publish(UpdateAudience.values()[position]);
                                selectedIndex = position;
                            }
                        }

                        @Override
                        public final void onNothingSelected(AdapterView<?> adapter) {
                        }
                    });
                }
            });
        }
    }
}
