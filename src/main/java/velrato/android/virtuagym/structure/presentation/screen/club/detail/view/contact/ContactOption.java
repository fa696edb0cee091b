/*
 * Lists the four contact actions, each paired with the string resource id the card uses as its
 * label in the options dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import velrato.android.virtuagym.pro.vitpt.R;

public enum ContactOption {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    WEBSITE(R.string.website),
    FACEBOOK(R.string.facebook);

    private final int nameResId;

    ContactOption(int nameResId) {
        this.nameResId = nameResId;
    }

    public final int getNameResId() {
        return nameResId;
    }
}
