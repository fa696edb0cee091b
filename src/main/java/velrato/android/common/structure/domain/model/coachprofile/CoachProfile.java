/*
 * Holds a coach profile as one value object. The constructor takes thirteen inputs and rejects
 * null for firstName, lastName, jobTitle, gender, skills and products through Intrinsics checks.
 * It then derives fullName and the four has* flags once, so callers read them as plain fields.
 * equals, hashCode and toString cover exactly those thirteen inputs in the same order, and leave
 * out the derived fields because they follow from the inputs. All fields are final, but the two
 * lists are kept as the references passed in, so changing those lists changes the profile.
 */
package velrato.android.common.structure.domain.model.coachprofile;

import java.io.Serializable;
import java.util.List;

import velrato.android.common.structure.data.Gender;
import kotlin.jvm.internal.Intrinsics;

public final class CoachProfile implements Serializable {
    public final List<CoachSkill> skills;
    public final boolean hasContact;
    public final boolean hasPhone;
    public final boolean hasEmail;
    public final boolean hasLink;
    public final String jobTitle;
    public final String phone;
    public final String bio;
    public final String thumbId;
    public final long memberId;
    public final String lastName;
    public final String email;
    /**
     * firstName and lastName joined by one space, so "Ann" and "Lee" give "Ann Lee". It is
     * computed once and cannot drift, because both name fields are final.
     */
    public final String fullName;
    public final String firstName;
    public final long userId;
    public final Gender gender;
    public final String link;
    public final List<CoachProfileProduct> products;

    /**
     * The null checks run before any field is assigned, so a missing required value throws before
     * any field is set. thumbId, bio, phone, email and link may be null.
     */
    public CoachProfile(long userId, long memberId, String firstName, String lastName, String jobTitle, String thumbId, Gender gender, String bio, String phone, String email, String link, List<CoachSkill> skills, List<CoachProfileProduct> products) {
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(jobTitle, "jobTitle");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        Intrinsics.checkParameterIsNotNull(skills, "skills");
        Intrinsics.checkParameterIsNotNull(products, "products");
        this.userId = userId;
        this.memberId = memberId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.thumbId = thumbId;
        this.gender = gender;
        this.bio = bio;
        this.phone = phone;
        this.email = email;
        this.link = link;
        this.skills = skills;
        this.products = products;
        // Adding the char ' ' to a String appends it as text, so this is plain concatenation, not
        // arithmetic.
        this.fullName = this.firstName + ' ' + this.lastName;
        String phoneText = this.phone;
        // A contact value counts as present only when it is non-null and non-empty. A single space
        // still counts, since only the length is checked.
        this.hasPhone = !(phoneText == null || phoneText.length() == 0);
        String emailText = this.email;
        this.hasEmail = !(emailText == null || emailText.length() == 0);
        String linkText = this.link;
        this.hasLink = !(linkText == null || linkText.length() == 0);
        // This comes after the three flags it reads. A profile with only a link still gets
        // hasContact true.
        this.hasContact = this.hasPhone || this.hasEmail || this.hasLink;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise each constructor input must match, and
        // Intrinsics.areEqual treats two nulls as equal.
        if (this != obj) {
            if (!(obj instanceof CoachProfile)) {
                return false;
            }
            CoachProfile coachProfile = (CoachProfile) obj;
            if (!(this.userId == coachProfile.userId)) {
                return false;
            }
            if (!(this.memberId == coachProfile.memberId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.firstName, coachProfile.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, coachProfile.lastName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jobTitle, coachProfile.jobTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbId, coachProfile.thumbId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gender, coachProfile.gender)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bio, coachProfile.bio)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phone, coachProfile.phone)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, coachProfile.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.link, coachProfile.link)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.skills, coachProfile.skills)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.products, coachProfile.products)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long userId = this.userId;
        long memberId = this.memberId;
        String firstName = this.firstName;
        // Each step is the previous value * 31 plus the next field's hash, starting from userId. A
        // long is folded to an int by XOR-ing its high and low 32 bits, and a null field adds 0.
        // The field order matches equals, so equal profiles hash alike.
        int withFirstName = ((((((int) (userId ^ (userId >>> 32))) * 31) + ((int) (memberId ^ (memberId >>> 32)))) * 31) + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int withLastName = ((lastName != null ? lastName.hashCode() : 0) + withFirstName) * 31;
        String jobTitle = this.jobTitle;
        int withJobTitle = ((jobTitle != null ? jobTitle.hashCode() : 0) + withLastName) * 31;
        String thumbId = this.thumbId;
        int withThumbId = ((thumbId != null ? thumbId.hashCode() : 0) + withJobTitle) * 31;
        Gender gender = this.gender;
        int withGender = ((gender != null ? gender.hashCode() : 0) + withThumbId) * 31;
        String bio = this.bio;
        int withBio = ((bio != null ? bio.hashCode() : 0) + withGender) * 31;
        String phone = this.phone;
        int withPhone = ((phone != null ? phone.hashCode() : 0) + withBio) * 31;
        String email = this.email;
        int withEmail = ((email != null ? email.hashCode() : 0) + withPhone) * 31;
        String link = this.link;
        int withLink = ((link != null ? link.hashCode() : 0) + withEmail) * 31;
        List<CoachSkill> skills = this.skills;
        int withSkills = ((skills != null ? skills.hashCode() : 0) + withLink) * 31;
        List<CoachProfileProduct> products = this.products;
        // The last field is added without a trailing * 31.
        return withSkills + (products != null ? products.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every constructor input, including phone, email and bio, but none of the derived
        // fields.
        return "CoachProfile(userId=" + this.userId + ", memberId=" + this.memberId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", jobTitle=" + this.jobTitle + ", thumbId=" + this.thumbId + ", gender=" + this.gender + ", bio=" + this.bio + ", phone=" + this.phone + ", email=" + this.email + ", link=" + this.link + ", skills=" + this.skills + ", products=" + this.products + ")";
    }
}
