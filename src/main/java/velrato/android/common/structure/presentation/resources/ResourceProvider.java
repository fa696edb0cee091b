/*
 * Defines resource lookups for code that must not touch an Android Context directly, such as
 * presenters. AndroidResourceProvider supplies the Context-based implementation.
 */
package velrato.android.common.structure.presentation.resources;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {
    int getColor(int resourceId);

    String getFormattedString(int stringResId, String replacement);

    /**
     * The one integer both chooses the plural form and fills the placeholder.
     */
    String getPluralString(int pluralRes, int integer);

    String getPluralStringWithArgs(int pluralRes, int quantity, Object integer);

    /**
     * Quantity chooses the plural form, and integer is the value written into the text.
     */
    String getPluralStringFormatted(int pluralRes, int quantity, int integer);

    String getFormattedLong(int stringResId, long replacement);

    String getString(int stringResId);

    String getFormattedInt(int stringResId, int replacement);

    Drawable getDrawable(int referenceImage);

    /**
     * Formats the upcoming and done counts into a single fixed string.
     */
    String getUpcomingActivitiesText(int upcoming_activities__today, int upcoming_activities__done);

    boolean getBoolean(int booleanResId);

    String[] getStringArray(int resourceId);

    Resources getResources();

    /**
     * The caller must recycle the returned TypedArray.
     */
    TypedArray getTypedArray(int array);
}
