/*
 * An immutable value holding what coach sign-up collects: name, gender, business details,
 * credentials and survey answers. Its fields are final and the constructor refuses null for every
 * argument through Kotlin parameter checks. equals, hashCode and toString follow the Kotlin
 * data-class pattern over all nine fields in constructor order, so two instances built from equal
 * arguments are equal and hash alike.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.signup;

import velrato.android.common.structure.data.Gender;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Structure for the sign up process
 */
public final class SignUpData {
    public final String businessPhone;
    public final String businessName;
    public final Gender gender;
    public final List<String> surveyGoals;
    public final String surveyClientAmount;
    public final String password;
    public final String email;
    public final String firstName;
    public final String lastName;

    /**
     * Argument order differs from the field declaration order, so callers must pass first name,
     * last name, gender, business name, business phone, email, password, client amount, then
     * goals.
     */
    public SignUpData(String firstName, String lastName, Gender gender, String businessName, String businessPhone, String email,
            String password, String surveyClientAmount, List<String> surveyGoals) {
        // Each check throws as soon as its argument is null and names that parameter, so no
        // instance is built with a missing value.
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        Intrinsics.checkParameterIsNotNull(businessName, "businessName");
        Intrinsics.checkParameterIsNotNull(businessPhone, "businessPhone");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(surveyClientAmount, "surveyClientAmount");
        Intrinsics.checkParameterIsNotNull(surveyGoals, "surveyGoals");
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.businessName = businessName;
        this.businessPhone = businessPhone;
        this.email = email;
        this.password = password;
        this.surveyClientAmount = surveyClientAmount;
        this.surveyGoals = surveyGoals;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the other object must be a SignUpData
        // whose nine fields all match by null-safe equality, with the goals list compared through
        // its own equals.
        if (this != obj) {
            if (obj instanceof SignUpData) {
                SignUpData signUpData = (SignUpData) obj;
                if (Intrinsics.areEqual((Object) this.firstName, (Object) signUpData.firstName) && Intrinsics.areEqual((Object) this.lastName, (Object) signUpData.lastName) && Intrinsics.areEqual((Object) this.gender, (Object) signUpData.gender) && Intrinsics.areEqual((Object) this.businessName, (Object) signUpData.businessName) && Intrinsics.areEqual((Object) this.businessPhone, (Object) signUpData.businessPhone) && Intrinsics.areEqual((Object) this.email, (Object) signUpData.email) && Intrinsics.areEqual((Object) this.password, (Object) signUpData.password) && Intrinsics.areEqual((Object) this.surveyClientAmount, (Object) signUpData.surveyClientAmount) && Intrinsics.areEqual((Object) this.surveyGoals, (Object) signUpData.surveyGoals)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String firstName = this.firstName;
        // Starts at 0 so that a null goals list adds nothing.
        int surveyGoalsHash = 0;
        // Each field's hash is added to the running total, which is then multiplied by 31, and
        // null counts as 0. If only firstName hashes to h and every other field hashes to 0, the
        // result is h times 31 to the eighth power, wrapping on int overflow.
        int firstNameHash = (firstName != null ? firstName.hashCode() : 0) * 31;
        String lastName = this.lastName;
        int lastNameHash = (firstNameHash + (lastName != null ? lastName.hashCode() : 0)) * 31;
        Gender gender = this.gender;
        int genderHash = (lastNameHash + (gender != null ? gender.hashCode() : 0)) * 31;
        String businessName = this.businessName;
        int businessNameHash = (genderHash + (businessName != null ? businessName.hashCode() : 0)) * 31;
        String businessPhone = this.businessPhone;
        int businessPhoneHash = (businessNameHash + (businessPhone != null ? businessPhone.hashCode() : 0)) * 31;
        String email = this.email;
        int emailHash = (businessPhoneHash + (email != null ? email.hashCode() : 0)) * 31;
        String password = this.password;
        int passwordHash = (emailHash + (password != null ? password.hashCode() : 0)) * 31;
        String surveyClientAmount = this.surveyClientAmount;
        int surveyClientAmountHash = (passwordHash + (surveyClientAmount != null ? surveyClientAmount.hashCode() : 0)) * 31;
        List<String> surveyGoals = this.surveyGoals;
        if (surveyGoals != null) {
            surveyGoalsHash = surveyGoals.hashCode();
        }
        // The goals hash is added last without a further multiply, which completes the data-class
        // formula.
        return surveyClientAmountHash + surveyGoalsHash;
    }

    @Override
    public final String toString() {
        // Output uses the label FreemiumCoachSignUp, not the class name, and lists fields in
        // constructor order, for example FreemiumCoachSignUp(firstName=..., ...,
        // surveyGoals=[...]).
        StringBuilder sb = new StringBuilder("FreemiumCoachSignUp(firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", businessName=");
        sb.append(this.businessName);
        sb.append(", businessPhone=");
        sb.append(this.businessPhone);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", surveyClientAmount=");
        sb.append(this.surveyClientAmount);
        sb.append(", surveyGoals=");
        sb.append(this.surveyGoals);
        sb.append(")");
        return sb.toString();
    }
}
