/*
 * Implements ResourceProvider by reading strings, plurals, colours, drawables and arrays from the
 * held Context's Resources. Every method fetches context.getResources() again rather than caching
 * it. The formatted-string helpers use Locale.ENGLISH, so number output does not depend on the
 * device locale.
 */
package velrato.android.common.structure.presentation.resources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Arrays;
import java.util.Locale;

public final class AndroidResourceProvider implements ResourceProvider {

	// Constructors
    public AndroidResourceProvider(Context context) {
        // Every lookup goes through this context for the provider's whole lifetime.
        this.context = context;
    }

	// Methods

    @Override
    public final int getColor(int colorResId) {
        Resources r = this.context.getResources();
        // Resolves the colour through Resources.getColor, which applies no theme.
        return r.getColor(colorResId);
    }

    @Override
    public final String getFormattedString(int stringResId, String arg) {
        // The argument is wrapped in a one-element array, and Arrays.copyOf passes a same-length
        // copy as the varargs. For a resource "Hello %s" and "Ann", the result is "Hello Ann".
        Object[] src = new Object[]{arg};
        Resources r = this.context.getResources();
        String stringResource = r.getString(stringResId);
        // Locale.ENGLISH keeps digits and separators the same on every device.
        return String.format(Locale.ENGLISH, stringResource, Arrays.copyOf(src, src.length));
    }

    @Override
    public final String getString(int stringResId) {
        Resources r = this.context.getResources();
        return r.getString(stringResId);
    }

    @Override
    public final String getPluralString(int pluralRes, int integer) {
        Resources r = this.context.getResources();
        // The same number picks the plural form and fills the placeholder; for 1 with "%d
        // item"/"%d items" the result is "1 item".
        return r.getQuantityString(pluralRes, integer, integer);
    }

    @Override
    public final String getPluralStringWithArgs(int pluralRes, int quantity, Object integer) {
        Resources r = this.context.getResources();
        // Here quantity only chooses the form, and integer, which may be any object, fills the
        // placeholder.
        return r.getQuantityString(pluralRes, quantity, new Object[]{integer});
    }

    @Override
    public final String getFormattedLong(int stringResId, long arg) {
        // The long is boxed into the array and formatted in English like getFormattedString, so
        // 1500 with "%d" gives "1500".
        Object[] src = new Object[]{arg};
        Resources r = this.context.getResources();
        String stringResource = r.getString(stringResId);
        return String.format(Locale.ENGLISH, stringResource, Arrays.copyOf(src, src.length));
    }

    @Override
    public final String getFormattedInt(int stringResId, int arg) {
        // Same path as getFormattedLong, with an int argument.
        Object[] src = new Object[]{arg};
        Resources r = this.context.getResources();
        String stringResource = r.getString(stringResId);
        return String.format(Locale.ENGLISH, stringResource, Arrays.copyOf(src, src.length));
    }

    @Override
    public final Drawable getDrawable(int referenceImage) {
        Resources r = this.context.getResources();
        return r.getDrawable(referenceImage);
    }

    @Override
    public final String getUpcomingActivitiesText(int today, int done) {
        Resources r = this.context.getResources();
        // Today and done fill the two placeholders of the fixed upcoming-activities string in that
        // order. No locale is passed, unlike the helpers above.
        return r.getString(R.string.upcoming_activities_card_done_activities, today, done);
    }

    @Override
    public final boolean getBoolean(int booleanResId) {
        Resources r = this.context.getResources();
        return r.getBoolean(booleanResId);
    }

    @Override
    public final Resources getResources() {
        return this.context.getResources();
    }

    @Override
    public final String getPluralStringFormatted(int pluralRes, int quantity, int integer) {
        Resources r = this.context.getResources();
        // Quantity picks the form and integer is formatted; quantity 1 and integer 5 use the
        // singular form with 5 inserted.
        return r.getQuantityString(pluralRes, quantity, integer);
    }

    @Override
    public final String[] getStringArray(int resourceId) {
        Resources r = this.context.getResources();
        return r.getStringArray(resourceId);
    }

    @Override
    public final TypedArray getTypedArray(int array) {
        Resources r = this.context.getResources();
        // The returned TypedArray belongs to the caller, which must call recycle() on it when
        // done.
        return r.obtainTypedArray(array);
    }

	// Fields
    private final Context context;

}
