/*
 * Lets a coach edit a client's medical information through two multi-select spinners and four text
 * fields, while MedicalInfoPresenter does the loading and saving. onCreate builds the spinner
 * items from the Injury and ChronicDisease enum values and wires every widget to a small listener
 * class that forwards each change to the presenter. It then attaches this activity as the
 * presenter's view and asks it to load. Loaded data comes back through the MedicalInfoView
 * callbacks, which fill the fields and rebuild the spinner selections from the selected-name
 * lists; the toolbar save item calls saveMedicalInfo.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.medical.ChronicDisease;
import velrato.android.virtuagym.structure.domain.model.medical.Injury;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts both as the screen and as the presenter's view, so after attachView in onCreate the
 * presenter calls back into the MedicalInfoView methods below.
 */
public final class EditMedicalInfoActivity extends BaseActivity implements MedicalInfoPresenter.MedicalInfoView {
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Filled by the component's inject call in onCreate and null until then; every read goes
     * through a check that throws, so nothing may touch it before injection.
     */
    public MedicalInfoPresenter mPresenter;
    /**
     * Display names in Injury.values() order, so position i in the spinner is the name of
     * Injury.values()[i]; this keeps the indices sent to setInjuryTypes lined up with the enum.
     */
    private final ArrayList<String> injuryNames = new ArrayList<>();
    /**
     * Names the presenter has reported as selected; the whole list is handed to the spinner on
     * each addition and emptied only by clearInjuries.
     */
    private final ArrayList<String> selectedInjuries = new ArrayList<>();
    /**
     * Same ordering rule as injuryNames, built from ChronicDisease.values() for the disease
     * spinner.
     */
    private final ArrayList<String> chronicDiseaseNames = new ArrayList<>();
    /**
     * Accumulated disease selection, grown by showDiseaseType and emptied by clearDiseases.
     */
    private final ArrayList<String> selectedChronicDiseases = new ArrayList<>();
    /**
     * Untyped map from view id to the View found for it, created on first use by
     * findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * Forwards injury spinner changes to the presenter by index; the string list given to
     * onSelectionChanged is only null-checked and otherwise ignored.
     */
    public static final class InjuriesSelectionListener implements MultiSelectSpinner.SelectionListener {

        final EditMedicalInfoActivity activity;

        InjuriesSelectionListener(EditMedicalInfoActivity editMedicalInfoActivity) {
            this.activity = editMedicalInfoActivity;
        }

        @Override // velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner.SelectionListener
        public final void onSelectionChanged(List<String> list) {
            Intrinsics.checkParameterIsNotNull(list, "strings");
        }

        @Override // velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner.SelectionListener
        public final void onItemsSelected(List<Integer> list) {
            Intrinsics.checkParameterIsNotNull(list, "indices");
            // Indices are positions in injuryNames, and so positions in Injury.values().
            this.activity.getPresenter().setInjuryTypes(list);
        }

        @Override // velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner.SelectionListener
        public final void onSelectionEmpty() {
            // An empty selection goes to its own presenter call instead of reaching setInjuryTypes
            // as an empty list.
            this.activity.getPresenter().handleEmptyInjuries();
        }
    }

    /**
     * Returns the injected presenter, throwing the Kotlin uninitialized-property exception if
     * injection has not run yet; the listener classes reach the presenter only through here.
     */
    public final MedicalInfoPresenter getPresenter() {
        MedicalInfoPresenter medicalInfoPresenter = this.mPresenter;
        if (medicalInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return medicalInfoPresenter;
    }

    /**
     * Disease counterpart of InjuriesSelectionListener: indices go to setDiseaseTypes and an empty
     * selection goes to handleEmptyDiseases.
     */
    public static final class ChronicDiseaseSelectionListener implements MultiSelectSpinner.SelectionListener {

        final EditMedicalInfoActivity activity;

        ChronicDiseaseSelectionListener(EditMedicalInfoActivity editMedicalInfoActivity) {
            this.activity = editMedicalInfoActivity;
        }

        @Override // velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner.SelectionListener
        public final void onSelectionChanged(List<String> list) {
            Intrinsics.checkParameterIsNotNull(list, "strings");
        }

        @Override // velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner.SelectionListener
        public final void onItemsSelected(List<Integer> list) {
            Intrinsics.checkParameterIsNotNull(list, "indices");
            this.activity.getPresenter().setDiseaseTypes(list);
        }

        @Override // velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner.SelectionListener
        public final void onSelectionEmpty() {
            this.activity.getPresenter().handleEmptyDiseases();
        }
    }

    /**
     * Pushes the injuries description to the presenter after every edit; only afterTextChanged
     * acts, and the other two callbacks just reject null.
     */
    public static final class InjuriesDescriptionWatcher implements TextWatcher {

        final EditMedicalInfoActivity activity;

        InjuriesDescriptionWatcher(EditMedicalInfoActivity editMedicalInfoActivity) {
            this.activity = editMedicalInfoActivity;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            Intrinsics.checkParameterIsNotNull(editable, "s");
            // Sends the whole current text, not the changed range, so the presenter holds the full
            // description after each keystroke.
            this.activity.getPresenter().addInjuryType(editable.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    /**
     * Same pattern as InjuriesDescriptionWatcher for the disease description field, sending each
     * full text to addDiseaseType.
     */
    public static final class DiseaseDescriptionWatcher implements TextWatcher {

        final EditMedicalInfoActivity activity;

        DiseaseDescriptionWatcher(EditMedicalInfoActivity editMedicalInfoActivity) {
            this.activity = editMedicalInfoActivity;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
            this.activity.getPresenter().addDiseaseType(editable.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    /**
     * Sends the emergency contact name to the presenter after each edit, including text written
     * into the field by setEmergencyContact.
     */
    public static final class EmergencyContactWatcher implements TextWatcher {

        final EditMedicalInfoActivity activity;

        EmergencyContactWatcher(EditMedicalInfoActivity editMedicalInfoActivity) {
            this.activity = editMedicalInfoActivity;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
            this.activity.getPresenter().setEmergencyContactName(editable.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    /**
     * Sends the emergency phone text to the presenter after each edit, passed on exactly as it
     * stands in the field.
     */
    public static final class EmergencyPhoneWatcher implements TextWatcher {

        final EditMedicalInfoActivity activity;

        EmergencyPhoneWatcher(EditMedicalInfoActivity editMedicalInfoActivity) {
            this.activity = editMedicalInfoActivity;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            Intrinsics.checkParameterIsNotNull(editable, "editable");
            this.activity.getPresenter().setEmergencyPhoneNumber(editable.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MedicalInfoPresenter medicalInfoPresenter = this.mPresenter;
        if (medicalInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // The presenter is torn down on destroy, not on pause, so it stays attached while the
        // screen is in the background.
        medicalInfoPresenter.onDestroy();
    }

    /**
     * Inflates the edit-data menu whose save item is handled in onOptionsItemSelected; returning
     * true lets the menu be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both invalidate calls make the framework rebuild the options menu each time the screen
        // returns to the foreground.
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Save is consumed here by returning true; the save itself runs in the presenter.
        if (menuItem.getItemId() == R.id.menu_save) {
            MedicalInfoPresenter medicalInfoPresenter = this.mPresenter;
            if (medicalInfoPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            medicalInfoPresenter.saveMedicalInfo();
            return true;
        }
        // The up arrow starts back navigation and then still falls through to the superclass
        // handler, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final Activity getActivity() {
        return this;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearInjuries() {
        // Only empties the backing list; the spinner keeps showing its current selection until the
        // next showInjuryType or showNoInjuries call sets a new one.
        this.selectedInjuries.clear();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void hideBottomAction() {
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearEmergencyContact() {
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearEmergencyPhone() {
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearDiseases() {
        this.selectedChronicDiseases.clear();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showInjuryType(String injuryString) {
        Intrinsics.checkParameterIsNotNull(injuryString, "string");
        // Selection accumulates: after clearInjuries, calls with "Knee" then "Back" hand ["Knee"]
        // and then ["Knee", "Back"] to the spinner, and a name sent twice appears twice.
        this.selectedInjuries.add(injuryString);
        ((MultiSelectSpinner) findCachedViewById(R.id.injuries_spinner)).setSelection((List) this.selectedInjuries);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showDiseaseType(String diseaseString) {
        Intrinsics.checkParameterIsNotNull(diseaseString, "information");
        // Same accumulation as showInjuryType, against the disease list and spinner.
        this.selectedChronicDiseases.add(diseaseString);
        ((MultiSelectSpinner) findCachedViewById(R.id.chronic_disease_spinner)).setSelection((List) this.selectedChronicDiseases);
    }

    /**
     * Setting the text fires InjuriesDescriptionWatcher, so the presenter receives this value back
     * through addInjuryType.
     */
    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void setInjuriesDescription(String injuriesDescription) {
        ((BrandAwareEditText) findCachedViewById(R.id.edit_injuries_description)).setText(injuriesDescription);
    }

    /**
     * As with the injuries field, this setText triggers DiseaseDescriptionWatcher and echoes the
     * text to addDiseaseType.
     */
    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void setChronicDiseaseDescription(String description) {
        ((BrandAwareEditText) findCachedViewById(R.id.edit_disease_description)).setText(description);
    }

    /**
     * Passes a fresh empty list, leaving selectedChronicDiseases as it is.
     */
    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showNoDiseases() {
        ((MultiSelectSpinner) findCachedViewById(R.id.chronic_disease_spinner)).setSelection((List) new ArrayList());
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void setEmergencyContact(String contact) {
        // Null is rejected before the field is touched; writing the text triggers
        // EmergencyContactWatcher, which sends it back to setEmergencyContactName.
        Intrinsics.checkParameterIsNotNull(contact, "emergencyContact");
        ((BrandAwareEditText) findCachedViewById(R.id.edit_emergency_contact)).setText(contact);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void setEmergencyContactPhone(String phoneNumber) {
        // Null is rejected first; the write triggers EmergencyPhoneWatcher, which sends the number
        // back to setEmergencyPhoneNumber.
        Intrinsics.checkParameterIsNotNull(phoneNumber, "emergencyContactPhone");
        ((BrandAwareEditText) findCachedViewById(R.id.edit_emergency_phone)).setText(phoneNumber);
    }

    /**
     * Clears the spinner's selection with a new empty list; selectedInjuries is not changed here.
     */
    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showNoInjuries() {
        ((MultiSelectSpinner) findCachedViewById(R.id.injuries_spinner)).setSelection((List) new ArrayList());
    }

    // Looks a view up once and keeps it for later calls.
    private View findCachedViewById(int id) {
        // The map is created lazily, on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result from findViewById is stored too, but because get then returns null, that
        // id is looked up again on every later call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Order matters: the layout must be set before any view lookup, and injection must precede
     * every presenter access further down.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_medical_info);
        // Fills mPresenter; the presenter checks below would throw if this line moved after them.
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);
        setSupportActionBar((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        displayCancel((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        ((BrandAwareToolbar) findCachedViewById(R.id.toolbar)).setTitle(R.string.card_medical_edit_medical);
        // One display name per enum constant, read from its string resource, in declaration order.
        for (Injury injury : Injury.values()) {
            this.injuryNames.add(getResources().getString(injury.getNameResId()));
        }
        ((MultiSelectSpinner) findCachedViewById(R.id.injuries_spinner)).setItems((List) this.injuryNames);
        ((MultiSelectSpinner) findCachedViewById(R.id.injuries_spinner)).setListener(new InjuriesSelectionListener(this));
        ((MultiSelectSpinner) findCachedViewById(R.id.injuries_spinner)).setEmptyText(getResources().getString(R.string.no_injuries));
        // Disease names are built the same way, from ChronicDisease.values() in declaration order.
        for (ChronicDisease chronicDisease : ChronicDisease.values()) {
            this.chronicDiseaseNames.add(getResources().getString(chronicDisease.getNameResId()));
        }
        ((MultiSelectSpinner) findCachedViewById(R.id.chronic_disease_spinner)).setItems((List) this.chronicDiseaseNames);
        ((MultiSelectSpinner) findCachedViewById(R.id.chronic_disease_spinner)).setListener(new ChronicDiseaseSelectionListener(this));
        ((MultiSelectSpinner) findCachedViewById(R.id.chronic_disease_spinner)).setEmptyText(getResources().getString(R.string.no_chronic_diseases));
        ((BrandAwareEditText) findCachedViewById(R.id.edit_injuries_description)).addTextChangedListener(new InjuriesDescriptionWatcher(this));
        ((BrandAwareEditText) findCachedViewById(R.id.edit_disease_description)).addTextChangedListener(new DiseaseDescriptionWatcher(this));
        ((BrandAwareEditText) findCachedViewById(R.id.edit_emergency_contact)).addTextChangedListener(new EmergencyContactWatcher(this));
        ((BrandAwareEditText) findCachedViewById(R.id.edit_emergency_phone)).addTextChangedListener(new EmergencyPhoneWatcher(this));
        MedicalInfoPresenter medicalInfoPresenter = this.mPresenter;
        if (medicalInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // attachView must come before loadMedicalInfo so the callbacks triggered by loading land
        // on this activity; all listeners are already registered, so loaded text also flows back
        // into the presenter.
        medicalInfoPresenter.attachView(this);
        MedicalInfoPresenter loadingPresenter = this.mPresenter;
        if (loadingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        loadingPresenter.loadMedicalInfo();
    }
}
