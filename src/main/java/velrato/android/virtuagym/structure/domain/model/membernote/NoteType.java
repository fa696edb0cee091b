/*
 * Defines the three categories a member note can have, each with a string resource for its label
 * and a lowercase technical string.
 */
package velrato.android.virtuagym.structure.domain.model.membernote;

import velrato.android.virtuagym.pro.vitpt.R;

public enum NoteType {
    GENERAL(R.string.note_type_general, "general"),
    COACHING(R.string.note_type_coaching, "coaching"),
    PRODUCTS(R.string.note_type_products, "products");

    private final int mNameResId;

    /**
     * For all three entries this equals the lowercase constant name.
     */
    private final String mTechnicalValue;

    NoteType(int nameResId, String technicalValue) {
        this.mNameResId = nameResId;
        this.mTechnicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return this.mTechnicalValue;
    }

    public final int getNameResId() {
        return this.mNameResId;
    }
}
