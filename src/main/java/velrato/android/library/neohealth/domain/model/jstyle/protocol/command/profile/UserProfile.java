/*
 * Holds a user's gender, weight, height and age, and works out the stride from the height when
 * built.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.profile;

import velrato.android.common.structure.data.Gender;

public final class UserProfile {
    public Gender gender;
    public int weight;
    public int height;
    public int age;
    public int stride;

    public UserProfile(Gender gender, int weight, int height, int age) {
        this.gender = gender;
        this.weight = weight;
        this.height = height;
        this.age = age;

        // Stride length is derived from the height, with a different factor per gender
        if (this.gender == Gender.MALE) {
            // The result is rounded to a whole number: height 180 gives 74.7, stored as 75.
            this.stride = Math.round(this.height * 0.415f);
        } else {
            // Any gender other than MALE, null included, uses 0.413; height 180 gives 74.34,
            // stored as 74.
            this.stride = Math.round(this.height * 0.413f);
        }
    }
}
