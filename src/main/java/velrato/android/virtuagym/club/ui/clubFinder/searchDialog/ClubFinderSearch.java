/*
 * A dialog that takes a search term and a set of ticked club services, then posts both as a
 * SearchEvent on the event bus. Building the dialog starts a fetch of the primary club's services.
 * The reply comes back as a bus event, which replaces the list, pre-ticks the ids passed to
 * newInstance and sizes the list view. Each row's check box reports changes through a bus event,
 * and the handler writes the change into the shared list. Bus registration in onCreate and removal
 * in onDestroy bracket delivery of both events.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.mapper.ClubServicesMapper;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.List;

public class ClubFinderSearch extends DialogFragment {

    @BindView(R.id.club_services_list)
    RecyclerView mServiceList;

    @BindView(R.id.search_field)
    EditText mEditText;

    private ClubServiceAdapter adapter;
    /**
     * This is the list shown by the adapter and read for selected ids. It stays empty until the
     * service reply replaces it.
     */
    private List<ClubServiceItem> services = new ArrayList<>();

    public ClubFinderSearch() {
    }

    /**
     * serviceIds holds service ids to pre-tick. The list is read from the arguments when
     * services arrive, so it must not be null.
     */
    public static ClubFinderSearch newInstance(ArrayList<String> serviceIds) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_service_positions", serviceIds);

        ClubFinderSearch fragment = new ClubFinderSearch();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, which runs before onCreateDialog starts the fetch, so
        // the service reply has a subscriber when it arrives.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_club_finder_search, null);
        // This must run before the next lines, because it is what fills mServiceList and
        // mEditText.
        ButterKnife.bind(this, view);

        // The adapter starts with the still-empty list. Real rows arrive through setItems in
        // onServiceResponse.
        adapter = new ClubServiceAdapter(services);
        mServiceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mServiceList.setAdapter(adapter);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action is routed to a click on the positive button, so it
                // follows the same SearchClickListener path. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AlertDialog alertDialog = (AlertDialog) getDialog();
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.performClick();
                    return true;
                }
                return false;
            }
        });

        //Get services from server
        long clubId = Virtuagym.prefs.getPrimaryClub();
        // The result does not come back from this call. It arrives later on the bus and is handled
        // by onServiceResponse.
        new ClubServicesMapper().fetch(clubId);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.club_services_dialog)
                .setView(view)
                .setPositiveButton(getString(R.string.search), new SearchClickListener())
                .setNegativeButton(getString(R.string.dialog_button_cancel), null)
                .create();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        }

        return dialog;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onServiceResponse(ClubServicesMapper.ClubServicesPresentation event) {
        // Replacing the list drops any ticks made earlier, and only the ids from the arguments are
        // re-applied below.
        services = event.services;

        //Select already selected services
        ArrayList<String> selectString = getArguments().getStringArrayList("selected_service_positions");
        // Each preset id is compared with every service id. Ids that match nothing are ignored and
        // duplicates are harmless. For example, presets "3","7" against services 1, 3 and 5 tick
        // only 3.
        for (int i = 0; i < selectString.size(); i++) {
            String serviceID = selectString.get(i);
            for (int j = 0; j < services.size(); j++) {
                ClubServiceItem item = services.get(j);
                if (item.id.equals(serviceID)) {
                    item.selected = true;
                }
            }
        }

        adapter.setItems(services);

        //Resize if more than a few items
        if (!(services.size() < 5)) {
            int dp = 340;
            int heightInPixels = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
            ViewGroup.LayoutParams layoutParams = mServiceList.getLayoutParams();
            layoutParams.height = heightInPixels;
            mServiceList.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mServiceList.setLayoutParams(layoutParams);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onServiceCheckChanged(ClubFinderSearchServiceItemViewHolder.CheckChangedEvent event) {
        // The position comes from the row's adapter position, which indexes this same list because
        // it was handed to the adapter. Calling setItems then rebinds every row.
        services.get(event.position).selected = event.checked;
        adapter.setItems(services);
    }

    /**
     * The payload of a search. serviceIds is empty when nothing is ticked. As a non-static inner
     * class it needs a ClubFinderSearch instance to be created.
     */
    public final class SearchEvent {
        public final String text;
        public ArrayList<String> serviceIds;

        public SearchEvent(String text, ArrayList<String> serviceIds) {
            this.text = text;
            this.serviceIds = serviceIds;
        }
    }

    final class SearchClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            String searchTerm = mEditText.getText().toString();
            BusProvider.getBus().post(new SearchEvent(searchTerm, getSelectedServiceIds()));
        }
    }

    /**
     * The ids of the selected services in list order; an empty list means nothing is ticked.
     */
    public final ArrayList<String> getSelectedServiceIds() {
        ArrayList<String> selectedItems = new ArrayList<>();
        // Only the selected flag decides inclusion, so the order follows the service list, not the
        // order of ticking.
        for (int i = 0; i < services.size(); i++) {
            ClubServiceItem item = services.get(i);
            if (item.selected) {
                selectedItems.add(item.id);
            }
        }
        return selectedItems;
    }
}
