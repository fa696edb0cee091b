/*
 * Shows an address form for the coach client being edited. It loads that client each time the
 * screen resumes and saves it when the toolbar save item is tapped. The activity serves as the
 * presenter's view and also drives the presenter's work: onCreate injects the presenter and points
 * presenter.view at this activity, onResume starts the load, and the save branch writes form
 * values into presenter.coachClient. Load and save subscriptions go into presenter.subscriptions,
 * which onPause clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientAddressPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientAddressPresenter.OnAddressLoaded;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientAddressPresenter.OnAddressSaved;

import java.util.HashMap;

import rx.Subscription;

public final class EditClientAddressActivity extends BaseActivity implements EditCoachClientAddressPresenter.AddressView {
    public static final Companion companion = new Companion((byte)0);
    /**
     * Assigned by the injection in onCreate; every other method dereferences it with no null
     * check.
     */
    public EditCoachClientAddressPresenter presenter;
    /**
     * Created on first use by findCachedView; maps a boxed view id to the View found for it.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the byte argument is not read.
         */
        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_edit_client_address);
        // The toolbar is requested three times, but findViewById runs only on the first request;
        // the later ones are served from viewCache.
        this.setSupportActionBar((BrandAwareToolbar)this.findCachedView(R.id.toolbar));
        this.displayCancel((BrandAwareToolbar)this.findCachedView(R.id.toolbar));
        BrandAwareToolbar toolbar = (BrandAwareToolbar)this.findCachedView(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.client_info_address));
        // Must come before the next lines, which read this.presenter and would throw
        // NullPointerException if it were still unset.
        ComponentFactory.createActivityComponent((FragmentActivity)this).inject(this);
        EditCoachClientAddressPresenter presenter = this.presenter;

        EditCoachClientAddressPresenter.AddressView view = this;
        presenter.view = view;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public final CoachClientAddressForm getAddressForm() {
        CoachClientAddressForm form = (CoachClientAddressForm)this.findCachedView(R.id.address_form);
        return form;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Makes the framework rebuild the options menu, so onCreateOptionsMenu inflates the save
        // item again after each resume.
        this.invalidateOptionsMenu();
        EditCoachClientAddressPresenter presenter = this.presenter;

        EditCoachClientInteractor interactor = presenter.editCoachClientInteractor;

        // Each resume starts a fresh load, and OnAddressLoaded handles the result inside the
        // presenter.
        Subscription subscription = RxUtils.subscribe(interactor.getSelectedCoachClient(), new OnAddressLoaded(presenter));
        presenter.subscriptions.add(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Empties the collection that onResume and save fill, so entries from one resumed period
        // are not kept into the next.
        this.presenter.subscriptions.clear();
    }

    /**
     * Save copies the form fields into the presenter's client and persists it; the client is null
     * until the load has completed, so saving before then is ignored.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_save) {
            EditCoachClientAddressPresenter presenter = this.presenter;

            EditCoachClientAddressPresenter.AddressView view = presenter.view;

            // presenter.view is this activity, so this returns the cached address_form view.
            CoachClientAddressForm addressForm = view.getAddressForm();
            Member coachClient = presenter.coachClient;
            if(coachClient == null) {
                return true;
            }

            coachClient.setStreet(addressForm.getStreetName());
            // Nothing between the setters reassigns presenter.coachClient, so each re-read yields
            // the same Member that was null-checked above.
            coachClient = presenter.coachClient;

            coachClient.setCity(addressForm.getStreetExtra());
            coachClient = presenter.coachClient;

            coachClient.setPostalCode(addressForm.getZipcode());
            coachClient = presenter.coachClient;

            coachClient.setNickname(addressForm.getCity());
            coachClient = presenter.coachClient;

            coachClient.setNotes(addressForm.getSelectedCountryCode());
            EditCoachClientInteractor interactor = presenter.editCoachClientInteractor;

            Member coachClient1 = presenter.coachClient;

            // Saving uses the same interactor as loading; OnAddressSaved handles the result, and
            // returning true consumes the menu event.
            Subscription subscription = RxUtils.subscribe(interactor.saveCoachClient(coachClient1), new OnAddressSaved(presenter));
            presenter.subscriptions.add(subscription);
            return true;
        } else {
            if(item.getItemId() == 16908332) {
                this.onBackPressed();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    // Caches views by id so repeated lookups skip findViewById.
    private View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(Integer.valueOf(viewId));
        View view = cachedView;
        if(cachedView == null) {
            view = this.findViewById(viewId);
            // A null lookup is cached too, but get still returns null for that id, so an id
            // missing from the layout triggers findViewById on every call.
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
