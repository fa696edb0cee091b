/*
 * Hosts the screen that edits a coach client's basic details. The activity builds a
 * BasicInfoFragment and hands it to the injected EditCoachClientBasicInfoPresenter as that
 * presenter's view, then drives the presenter by reaching into its public fields. On each resume
 * it subscribes OnBasicInfoLoaded to the interactor's selected-client Single so the view gets
 * filled, and on pause it clears the presenter's subscriptions. Tapping save copies the view's
 * values into the loaded Member and passes it to the interactor, whose result reaches
 * OnBasicInfoSaved. The order matters: createFragment must run before onCreate wires the view, and
 * a load must finish before save has a client to write.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.data.Language;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.KeyboardAdjuster;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.activity.SingleFragmentActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientBasicInfoPresenter;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

/**
 * Despite the name this is an activity subclass; its one fragment comes from createFragment, and
 * the activity keeps a typed reference to it.
 */
public final class EditCoachClientBasicInfoFragment extends SingleFragmentActivity {
    /**
     * Empty holder with no members besides its constructors.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Public so the inject call in onCreate can fill it; every method below checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public EditCoachClientBasicInfoPresenter presenter;
    /**
     * Set only in createFragment and kept so onCreate can pass that same instance to the presenter
     * as its view.
     */
    private BasicInfoFragment clientBasicInfoFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardAdjuster.attach(this);
        // Injection has to come before any presenter access further down, because until then
        // presenter is null and those checks would throw.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        displayCancel(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // An activity without a support action bar fails here with a NullPointerException instead
        // of skipping the title.
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "supportActionBar!!");
        supportActionBar.setTitle(getString(R.string.client_info_general_info));
        EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter = this.presenter;
        if (editCoachClientBasicInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // createFragment must already have run by this point, or this throws
        // UninitializedPropertyAccessException.
        BasicInfoFragment basicInfoFragment = this.clientBasicInfoFragment;
        if (basicInfoFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clientBasicInfoFragment");
        }
        // The fragment must implement EditCoachClientBasicInfoView or this cast throws
        // ClassCastException; from here on the presenter talks to the fragment only through that
        // interface.
        EditCoachClientBasicInfoView basicInfoView = (EditCoachClientBasicInfoView) basicInfoFragment;
        Intrinsics.checkParameterIsNotNull(basicInfoView, "view");
        // The view is wired here, before onResume starts the load, so OnBasicInfoLoaded has
        // something to write into; a callback that arrived while view was still null would throw.
        editCoachClientBasicInfoPresenter.view = basicInfoView;
    }

    @Override
    public final Fragment createFragment() {
        // Each call makes a new fragment and replaces the stored reference, so onCreate wires
        // whichever instance was created last.
        this.clientBasicInfoFragment = new BasicInfoFragment();
        BasicInfoFragment basicInfoFragment = this.clientBasicInfoFragment;
        if (basicInfoFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clientBasicInfoFragment");
        }
        return basicInfoFragment;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        // Inflates the menu holding menu_save, which onOptionsItemSelected handles; returning true
        // makes the menu show.
        getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Invalidating on every resume makes Android call onCreateOptionsMenu again to rebuild the
        // menu.
        invalidateOptionsMenu();
        EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter = this.presenter;
        if (editCoachClientBasicInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        EditCoachClientInteractor editCoachClientInteractor = editCoachClientBasicInfoPresenter.editCoachClientInteractor;
        if (editCoachClientInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editCoachClientInteractor");
        }
        // Starts a fresh load of the selected client on every resume; when it arrives,
        // OnBasicInfoLoaded stores it as the presenter's coachClient and writes its values into
        // the view, replacing what the fields showed before.
        Subscription subscription = RxUtils.subscribe(editCoachClientInteractor.getSelectedCoachClient(), new EditCoachClientBasicInfoPresenter.OnBasicInfoLoaded(editCoachClientBasicInfoPresenter));
        // Kept in the presenter's CompositeSubscription so onPause can cancel it.
        editCoachClientBasicInfoPresenter.subscriptions.add(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter = this.presenter;
        if (editCoachClientBasicInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // clear() unsubscribes the load and any pending save but, unlike unsubscribe(), leaves the
        // composite usable so the next onResume can add to it again; a save cleared here never
        // delivers OnBasicInfoSaved.
        editCoachClientBasicInfoPresenter.subscriptions.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == R.id.menu_save) {
            EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter = this.presenter;
            if (editCoachClientBasicInfoPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            EditCoachClientBasicInfoView editCoachClientBasicInfoView = editCoachClientBasicInfoPresenter.view;
            if (editCoachClientBasicInfoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Edits are applied and saved only when the view's verifyStep() returns null; otherwise
            // nothing is written and the menu item is still consumed.
            if (editCoachClientBasicInfoView.verifyStep() == null) {
                // coachClient stays null until the first load completes, so a save tapped before
                // then passes verification yet writes nothing.
                Member member = editCoachClientBasicInfoPresenter.coachClient;
                if (member == null) {
                    return true;
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView2 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Each view value overwrites the matching field of the loaded Member in place, and
                // that same object is what gets passed to saveCoachClient.
                member.gender = editCoachClientBasicInfoView2.getGender();
                Member member2 = editCoachClientBasicInfoPresenter.coachClient;
                if (member2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView3 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                String firstName = editCoachClientBasicInfoView3.getFirstName();
                // A null first or last name from the view throws here, before any save starts, and
                // the Member keeps the fields already overwritten above.
                Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");
                member2.firstName = firstName;
                Member member3 = editCoachClientBasicInfoPresenter.coachClient;
                if (member3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView4 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                String lastName = editCoachClientBasicInfoView4.getLastName();
                Intrinsics.checkParameterIsNotNull(lastName, "<set-?>");
                member3.lastName = lastName;
                EditCoachClientBasicInfoView editCoachClientBasicInfoView5 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // A null birthday leaves str null, so null is what reaches setDateOfBirth.
                // Otherwise the presenter's dateFormatter must be set or this throws; for example,
                // a picked Date whose getTime() is 0 becomes Timestamp.fromMillis(0) and is
                // formatted with the _01_01_1970_HYPHENATED pattern in the supported device
                // locale.
                Date birthday = editCoachClientBasicInfoView5.getBirthday();
                String str = null;
                if (birthday != null) {
                    if (editCoachClientBasicInfoPresenter.dateFormatter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatter");
                    }
                    DateFormatter.DateFormatPattern dateFormatPattern = DateFormatter.DateFormatPattern._01_01_1970_HYPHENATED;
                    Timestamp timestamp = Timestamp.fromMillis(birthday.getTime());
                    Intrinsics.checkExpressionValueIsNotNull(timestamp, "Timestamp.fromMillis(birthdayDate.time)");
                    Locale supportedDeviceLocale = Language.getSupportedDeviceLocale();
                    Intrinsics.checkExpressionValueIsNotNull(supportedDeviceLocale, "Language.getSupportedDeviceLocale()");
                    str = DateFormatter.INSTANCE.formatTimestampInLocale(dateFormatPattern, timestamp, supportedDeviceLocale);
                }
                Member member4 = editCoachClientBasicInfoPresenter.coachClient;
                if (member4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                member4.setDateOfBirth(str);
                Member member5 = editCoachClientBasicInfoPresenter.coachClient;
                if (member5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView6 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                member5.phone = editCoachClientBasicInfoView6.getPhoneNumber();
                Member member6 = editCoachClientBasicInfoPresenter.coachClient;
                if (member6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView7 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                member6.email = editCoachClientBasicInfoView7.getEmail();
                Member member7 = editCoachClientBasicInfoPresenter.coachClient;
                if (member7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView8 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                member7.setThumbnailUrl(editCoachClientBasicInfoView8.getLocale().getLanguage());
                EditCoachClientInteractor editCoachClientInteractor = editCoachClientBasicInfoPresenter.editCoachClientInteractor;
                if (editCoachClientInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editCoachClientInteractor");
                }
                Member member8 = editCoachClientBasicInfoPresenter.coachClient;
                if (member8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }
                // Starts the write. On success OnBasicInfoSaved calls the view's showSaveSuccess,
                // and the subscription joins the composite so onPause can cancel it.
                Subscription subscription = RxUtils.subscribe(editCoachClientInteractor.saveCoachClient(member8), new EditCoachClientBasicInfoPresenter.OnBasicInfoSaved(editCoachClientBasicInfoPresenter));
                editCoachClientBasicInfoPresenter.subscriptions.add(subscription);
            }
            return true;
        }
        // The toolbar's home button goes back, and the item still falls through to the superclass
        // handler below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this only delegates to the private constructor.
         */
        public Companion(byte b) {
            this();
        }
    }
}
