/*
 * Immutable snapshot of one club's contact data. It turns a null name or image URL into an empty
 * string and works out, once at construction, which contact options the card offers. An option is
 * included only when its field is non-empty by TextUtils.isEmpty, which treats null and "" alike.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ClubContactItem {
    public final int id;
    final String email;
    final String website;
    final String phone;
    final String facebook;
    public final boolean isEnabled;

    public final String name;
    public final String imageUrl;
    final List<ContactOption> options;

    public ClubContactItem(String name, String imageUrl, int id, String email, String website, String phone,
                           String facebook, boolean isEnabled) {
        this.id = id;
        this.email = email;
        this.website = website;
        this.phone = phone;
        this.facebook = facebook;
        this.isEnabled = isEnabled;
        this.name = name == null ? "" : name;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        // The has-checks read fields assigned above, so they must stay after those assignments.
        // The order is fixed: phone "1", email null and website "x" give [CALL, WEBSITE].
        List<ContactOption> options = new ArrayList<>();
        if (hasPhone()) {
            options.add(ContactOption.CALL);
        }
        if (hasEmail()) {
            options.add(ContactOption.EMAIL);
        }
        if (hasWebsite()) {
            options.add(ContactOption.WEBSITE);
        }
        if (hasFacebook()) {
            options.add(ContactOption.FACEBOOK);
        }
        this.options = options;
    }

    public final boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    public final boolean hasWebsite() {
        return !TextUtils.isEmpty(website);
    }

    public final boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }

    public final boolean hasFacebook() {
        return !TextUtils.isEmpty(facebook);
    }
}
