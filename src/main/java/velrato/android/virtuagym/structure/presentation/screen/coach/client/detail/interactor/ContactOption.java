/*
 * Lists the ways of contacting a client, each tied to the string resource id of its display label,
 * read back through getNameResId.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor;

import velrato.android.virtuagym.pro.vitpt.R;

public enum ContactOption {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    TEXT(R.string.message_option_text),
    WHATSAPP(R.string.message_option_whatsapp);
    
    private final int mNameResId;

    private ContactOption(int i) {
        this.mNameResId = i;
    }

    public final int getNameResId() {
        return this.mNameResId;
    }
}
