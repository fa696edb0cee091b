/*
 * Connects MedicalCard's annotated fields to views in a given layout and routes taps on the
 * emergency phone to onEmergencyPhoneClicked. The constructor looks up and assigns each id. unbind
 * reverses every assignment and detaches the click listener, after which the object cannot be
 * unbound again.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.virtuagym.pro.vitpt.R;

public class MedicalCard_ViewBinding implements Unbinder {
    private MedicalCard target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View emergencyPhoneView;

    @UiThread
    public MedicalCard_ViewBinding(final MedicalCard medicalCard, View view) {
        this.target = medicalCard;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        medicalCard.mInjuriesHolder = Utils.findRequiredViewAsType(view, R.id.injuries_holder, "field 'mInjuriesHolder'", FlexboxLayout.class);
        medicalCard.mInjuriesDescription = Utils.findRequiredViewAsType(view, R.id.injuries_description, "field 'mInjuriesDescription'", TextView.class);
        medicalCard.mChronicDiseaseHolder = Utils.findRequiredViewAsType(view, R.id.chronic_disease_holder, "field 'mChronicDiseaseHolder'", FlexboxLayout.class);
        medicalCard.mChronicDiseaseDescription = Utils.findRequiredViewAsType(view, R.id.chronic_disease_description, "field 'mChronicDiseaseDescription'", TextView.class);
        medicalCard.mEmergencyContactName = Utils.findRequiredViewAsType(view, R.id.emergency_contact_name, "field 'mEmergencyContactName'", TextView.class);
        // Looked up once without a type so the same view serves as the field, cast to TextView,
        // and as the click target.
        View findRequiredView = Utils.findRequiredView(view, R.id.emergency_contact_phone, "field 'mEmergencyContactPhone' and method 'onEmergencyPhoneClicked'");
        medicalCard.mEmergencyContactPhone = Utils.castView(findRequiredView, R.id.emergency_contact_phone, "field 'mEmergencyContactPhone'", TextView.class);
        this.emergencyPhoneView = findRequiredView;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // makes one dial request.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                medicalCard.onEmergencyPhoneClicked();
            }
        });
        medicalCard.mWarningIcon = Utils.findRequiredViewAsType(view, R.id.warning_icon, "field 'mWarningIcon'", ImageView.class);
        medicalCard.mNoEmergenyContact = Utils.findRequiredViewAsType(view, R.id.no_emergency_contact, "field 'mNoEmergenyContact'", TextView.class);
        medicalCard.mNoEmergenyPhone = Utils.findRequiredViewAsType(view, R.id.no_emergency_phone, "field 'mNoEmergenyPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind reaches the exception below.
        MedicalCard medicalCard = this.target;
        if (medicalCard != null) {
            this.target = null;
            medicalCard.mInjuriesHolder = null;
            medicalCard.mInjuriesDescription = null;
            medicalCard.mChronicDiseaseHolder = null;
            medicalCard.mChronicDiseaseDescription = null;
            medicalCard.mEmergencyContactName = null;
            medicalCard.mEmergencyContactPhone = null;
            medicalCard.mWarningIcon = null;
            medicalCard.mNoEmergenyContact = null;
            medicalCard.mNoEmergenyPhone = null;
            // Removing the listener drops the view's reference back to the card.
            this.emergencyPhoneView.setOnClickListener(null);
            this.emergencyPhoneView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
