/*
 * Edits a coach client's bank details with the same lifecycle as the address screen. onCreate
 * injects an EditCoachClientBankPresenter and sets its view to this activity. onResume loads the
 * selected client through the presenter's interactor. The save menu item copies the bank form's
 * four fields into presenter.coachClient and sends it back through the interactor. Both
 * subscriptions are collected in presenter.subscriptions, and onPause clears that collection.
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
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientBankPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientBankPresenter.OnBankLoaded;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientBankPresenter.OnBankSaved;

import java.util.HashMap;

import rx.Subscription;

public final class EditClientBankActivity extends BaseActivity implements EditCoachClientBankPresenter.BankView {
    public static final Companion companion = new Companion((byte)0);
    /**
     * Filled by the component injection in onCreate and used without null checks afterwards, so no
     * method may run before onCreate.
     */
    public EditCoachClientBankPresenter presenter;
    /**
     * Lazily created id-to-View map used only by findCachedViewById.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            // Only forwards to the private constructor and ignores the byte passed in.
            this();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_edit_client_bank);
        this.setSupportActionBar((BrandAwareToolbar)this.findCachedViewById(R.id.toolbar));
        this.displayCancel((BrandAwareToolbar)this.findCachedViewById(R.id.toolbar));
        BrandAwareToolbar toolbar = (BrandAwareToolbar)this.findCachedViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.client_info_bank_details));
        // Injection has to precede the next line, which reads this.presenter to hand it this
        // activity as its view.
        ComponentFactory.createActivityComponent((FragmentActivity)this).inject(this);
        EditCoachClientBankPresenter presenter = this.presenter;

        EditCoachClientBankPresenter.BankView view = this;
        presenter.view = view;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests a fresh onCreateOptionsMenu call so the save item is inflated again whenever
        // the screen returns.
        this.invalidateOptionsMenu();
        EditCoachClientBankPresenter presenter = this.presenter;

        EditCoachClientInteractor interactor = presenter.editCoachClientInteractor;

        // A new load starts on every resume; the OnBankLoaded callback, built around the
        // presenter, receives the client.
        Subscription subscription = RxUtils.subscribe(interactor.getSelectedCoachClient(), new OnBankLoaded(presenter));
        presenter.subscriptions.add(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing here pairs with the add calls in onResume and on save.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final CoachClientBankForm getBankForm() {
        CoachClientBankForm form = (CoachClientBankForm)this.findCachedViewById(R.id.bank_form);
        return form;
    }

    /**
     * Copies the four bank fields into the loaded client and saves it; presenter.coachClient is
     * null until the load has completed, so saving before then is ignored.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_save) {
            EditCoachClientBankPresenter presenter = this.presenter;

            EditCoachClientBankPresenter.BankView view = presenter.view;

            // Goes through presenter.view, which onCreate set to this activity, and so resolves to
            // the bank_form view.
            CoachClientBankForm bankForm = view.getBankForm();
            Member coachClient = presenter.coachClient;
            if(coachClient == null) {
                return true;
            }

            coachClient.setOccupation(bankForm.getAccountNumber());
            // Each re-read returns the same Member, because no setter call changes
            // presenter.coachClient.
            coachClient = presenter.coachClient;

            coachClient.setCountry(bankForm.getBicCode());
            coachClient = presenter.coachClient;

            coachClient.setHobby(bankForm.getAccountHolder());
            coachClient = presenter.coachClient;

            coachClient.setSocialSecurityNumber(bankForm.getHolderPlace());
            EditCoachClientInteractor interactor = presenter.editCoachClientInteractor;

            Member coachClient1 = presenter.coachClient;

            // The client edited in place is passed to saveCoachClient; OnBankSaved receives the
            // outcome.
            Subscription subscription = RxUtils.subscribe(interactor.saveCoachClient(coachClient1), new OnBankSaved(presenter));
            presenter.subscriptions.add(subscription);
            return true;
        } else {
            // After this check, every non-save item still reaches the base implementation.
            if(item.getItemId() == 16908332) {
                this.onBackPressed();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    // Caches views by id so repeated lookups skip findViewById.
    private View findCachedViewById(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(Integer.valueOf(viewId));
        View view = cachedView;
        if(cachedView == null) {
            view = this.findViewById(viewId);
            // Stores whatever findViewById returned, null included; a null entry reads back as a
            // miss, so the lookup is repeated next time.
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
