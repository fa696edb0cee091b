/*
 * Lists the chronic conditions that can be recorded for a member. Each condition is paired with an
 * Android string resource for its displayed label and a fixed lowercase technical string. Both are
 * set once in the constructor and read only through the two getters.
 */
package velrato.android.virtuagym.structure.domain.model.medical;

import velrato.android.virtuagym.pro.vitpt.R;

public enum ChronicDisease {
    BURNOUT(R.string.chronic_disease_burnout, "burnout"),
    CFS(R.string.chronic_disease_cfs, "cfs"),
    CANCER(R.string.chronic_disease_cancer, "cancer"),
    CARDIOVASCULAR(R.string.chronic_disease_cardiovascular, "cardiovascular"),
    LUNGS(R.string.chronic_disease_lungs, "lungs"),
    BACK_SHOULDER_NECK(R.string.chronic_disease_back_shoulder_neck, "back_shoulder_neck"),
    DIABETES(R.string.chronic_disease_diabetes, "diabetes"),
    FIBROMYALGIA(R.string.chronic_disease_fibromyalgia, "fibromyalgia"),
    INSULIN_RESISTANCE(R.string.chronic_disease_insulin_resistance, "insulin_resistance"),
    METABOLIC_SYNDROME(R.string.chronic_disease_metabolic_syndrome, "metabolic_syndrome"),
    MSD(R.string.chronic_disease_msd, "msd"),
    OSTEOARTHRITIS(R.string.chronic_disease_osteoarthritis, "osteoarthritis"),
    OSTEOPOROSIS(R.string.chronic_disease_osteoporosis, "osteoporosis"),
    OBESITY(R.string.chronic_disease_obesity, "obesity"),
    ARTHRITIS(R.string.chronic_disease_arthritis, "arthritis");

    /**
     * Id from the generated R class; resolve it through a Context or Resources to get the
     * localized name.
     */
    private final int nameResId;

    /**
     * Identifier that does not depend on the display language; e.g. BACK_SHOULDER_NECK maps to
     * back_shoulder_neck.
     */
    private final String technicalValue;

    ChronicDisease(int nameResId, String technicalValue) {
        this.nameResId = nameResId;
        this.technicalValue = technicalValue;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }
}
