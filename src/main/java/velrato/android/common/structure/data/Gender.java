/*
 * Lists the two genders, each paired with a name string resource, a lowercase one-letter initial
 * and an icon drawable. from turns stored text into a constant, and null or empty text gives null.
 */
package velrato.android.common.structure.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

import velrato.android.library.core.R;

/**
 * Gender of a member.
 */
public enum Gender {
    /**
     * Male gender.
     */
    MALE(R.string.male, "m", R.drawable.gender_icon_male),

    /**
     * Female gender.
     */
    FEMALE(R.string.female, "f", R.drawable.gender_icon_female);

    private int mNameResId;
    private String mInitial;
    private int mDrawableResId;

    Gender(int nameResId, String initial, int drawableResId) {
        mNameResId = nameResId;
        mInitial = initial;
        mDrawableResId = drawableResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public String getInitial() {
        return mInitial;
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    @Nullable
    public static Gender from(@Nullable String gender) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the toLowerCase call
        // below.
        if (!TextUtils.isEmpty(gender)) {
            // The input is lowercased with the English locale before it is compared, so "F" and
            // "f" both give FEMALE, and the result does not depend on the device language.
            if (FEMALE.getInitial().equals(gender.toLowerCase(Locale.ENGLISH))) {
                return FEMALE;
            } else {
                // Any value other than the female initial is treated as male.
                return MALE;
            }
        } else {
            return null;
        }
    }
}
