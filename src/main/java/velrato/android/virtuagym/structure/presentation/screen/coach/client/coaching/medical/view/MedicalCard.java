/*
 * Shows a client's medical summary as a card: injuries and chronic diseases as chip views in
 * flexbox holders, their descriptions with a dash when empty, and the emergency contact with an
 * underlined phone that opens the dialer. The presenter is injected in initViews. onCardShown
 * inflates the content, binds the views through MedicalCard_ViewBinding and makes this card the
 * presenter's view, after which the presenter fills it through the MedicalInfoView callbacks. A
 * tap on the card or on its bottom action opens the edit screen, and removing any child view
 * clears the presenter's subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.widget.chip.AccentChipView;

public class MedicalCard extends BaseCardView implements View.OnClickListener, MedicalInfoPresenter.MedicalInfoView {
    @BindView(R.id.chronic_disease_description)
    TextView mChronicDiseaseDescription;
    @BindView(R.id.chronic_disease_holder)
    FlexboxLayout mChronicDiseaseHolder;
    @BindView(R.id.emergency_contact_name)
    TextView mEmergencyContactName;
    @BindView(R.id.emergency_contact_phone)
    TextView mEmergencyContactPhone;
    @BindView(R.id.injuries_description)
    TextView mInjuriesDescription;
    @BindView(R.id.injuries_holder)
    FlexboxLayout mInjuriesHolder;
    @BindView(R.id.no_emergency_contact)
    TextView mNoEmergenyContact;
    @BindView(R.id.no_emergency_phone)
    TextView mNoEmergenyPhone;
    @BindView(R.id.warning_icon)
    ImageView mWarningIcon;
    /**
     * Filled by initViews; onCardShown and the click handlers read it without a check, so
     * injection has to happen first.
     */
    public MedicalInfoPresenter presenter;

    public MedicalCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onCardShown() {
        // Content is built here, so the bound fields stay null until the card has been shown.
        setTitle(getResources().getString(R.string.card_medical_title));
        setContentView(View.inflate(getContext(), R.layout.widget_medical_card, null));
        // Fills the @BindView fields and the phone click handler through MedicalCard_ViewBinding,
        // looking the ids up from this card's view.
        ButterKnife.bind(this, this);
        setBottomAction(getResources().getString(R.string.card_medical_edit_medical), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MedicalCard.this.presenter.openEditScreen();
            }
        });
        setOnClickListener(this);
        // Sets the presenter's view field directly; from here on, presenter callbacks land on this
        // card.
        presenter.view = this;
    }

    @Override // android.view.ViewGroup
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        // onViewRemoved runs for every child removed from this ViewGroup, so removing any child
        // drops all of the presenter's subscriptions.
        presenter.subscriptions.clear();
    }

    @Override
    public void onClick(View view) {
        presenter.openEditScreen();
    }

    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final boolean hasCard() {
        return true;
    }

    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void refreshContent() {
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showInjuryType(String injuryString) {
        // Each call appends one chip; earlier chips go only through clearInjuries or
        // showNoInjuries, so a repeated load without a clear shows them twice.
        AccentChipView accentChipView = new AccentChipView(getContext());
        accentChipView.setText(injuryString);
        mInjuriesHolder.setDividerDrawableHorizontal(getResources().getDrawable(R.drawable.chip_divider));
        mInjuriesHolder.addView(accentChipView);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearInjuries() {
        mInjuriesHolder.removeAllViews();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public void setInjuriesDescription(String injuriesDescription) {
        // TextUtils.isEmpty treats null and "" alike, so both show a dash.
        if (TextUtils.isEmpty(injuriesDescription)) {
            injuriesDescription = "-";
        }
        mInjuriesDescription.setText(injuriesDescription);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showDiseaseType(String diseaseString) {
        AccentChipView accentChipView = new AccentChipView(getContext());
        accentChipView.setText(diseaseString);
        mChronicDiseaseHolder.addView(accentChipView);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public void setChronicDiseaseDescription(String description) {
        // Same fallback as the injuries description: null or empty text becomes a dash.
        if (TextUtils.isEmpty(description)) {
            description = "-";
        }
        mChronicDiseaseDescription.setText(description);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearDiseases() {
        mChronicDiseaseHolder.removeAllViews();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public void setEmergencyContact(String contact) {
        mEmergencyContactName.setText(contact);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public void setEmergencyContactPhone(String phoneNumber) {
        TextView phoneView = this.mEmergencyContactPhone;
        // Underlines the entire number, from index 0 to its length.
        SpannableString underlinedPhone = new SpannableString(phoneNumber);
        underlinedPhone.setSpan(new UnderlineSpan(), 0, underlinedPhone.length(), 0);
        phoneView.setText(underlinedPhone);
    }

    @OnClick(R.id.emergency_contact_phone)
    void onEmergencyPhoneClicked() {
        MedicalInfoPresenter medicalInfoPresenter = presenter;
        // Opens the dialer with the presenter's stored number. It reads emergencyPhone
        // without a null check.
        medicalInfoPresenter.tracker.dialPhone(medicalInfoPresenter.emergencyPhone.value);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void hideBottomAction() {
        // Contact fields are hidden and the red
        // warning with the missing-contact text is shown.
        mEmergencyContactName.setVisibility(View.GONE);
        mEmergencyContactPhone.setVisibility(View.GONE);
        mWarningIcon.setVisibility(View.VISIBLE);
        mNoEmergenyContact.setVisibility(View.VISIBLE);
        // The red tint is applied as a color filter; showMedicalInfo hides the icon again but does
        // not remove the filter.
        mWarningIcon.setColorFilter(getResources().getColor(R.color.red));
    }

    /**
     * Undoes hideBottomAction and clearEmergencyPhone by restoring the contact fields and hiding
     * all three warnings, then reloads so the callbacks refill the card.
     */
    public final void showMedicalInfo() {
        mEmergencyContactName.setVisibility(View.VISIBLE);
        mEmergencyContactPhone.setVisibility(View.VISIBLE);
        mWarningIcon.setVisibility(View.GONE);
        mNoEmergenyPhone.setVisibility(View.GONE);
        mNoEmergenyContact.setVisibility(View.GONE);
        presenter.loadMedicalInfo();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public Activity getActivity() {
        return null;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearEmergencyContact() {
        // A missing name shows a dash in place, while a missing phone shows the separate no-phone
        // text set in clearEmergencyPhone.
        mEmergencyContactName.setText("-");
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void clearEmergencyPhone() {
        mNoEmergenyPhone.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showNoInjuries() {
        // Same effect as clearInjuries: the holder is emptied and no placeholder chip is added.
        mInjuriesHolder.removeAllViews();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter.MedicalInfoView
    public final void showNoDiseases() {
        mChronicDiseaseHolder.removeAllViews();
    }
}
