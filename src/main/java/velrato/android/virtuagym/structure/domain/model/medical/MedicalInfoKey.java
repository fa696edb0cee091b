/*
 * Names the kinds of medical entries by a lowercase technical string; toString returns that
 * string, so a key can be used directly wherever its string form is needed.
 */
package velrato.android.virtuagym.structure.domain.model.medical;

public enum MedicalInfoKey {
    MAIN_GOAL("main_goal"),
    MAIN_GOAL_EXTRA_INFO("main_goal_extra_info"),
    INJURY_EXTRA_INFO("injury_extra_info"),
    INJURY("injury"),
    EMERGENCY_CONTACT_NAME("emergency_contact_name"),
    EMERGENCY_PHONE_NUMBER("emergency_phone_number"),
    DISEASE("disease"),
    DISEASE_EXTRA_INFO("disease_extra_info"),
    /**
     * Here the technical value differs from the constant name: MANDATORY_INTAKE is written as
     * parq.
     */
    MANDATORY_INTAKE("parq");

    private final String technicalValue;

    MedicalInfoKey(String technicalValue) {
        this.technicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }

    @Override
    public final String toString() {
        return this.technicalValue;
    }
}
