/*
 * Filters inserted text character by character under the FilterType given at construction,
 * upper-casing letters for bank accounts and lower-casing them for email. filter walks the
 * inserted range, appends kept characters to a buffer and returns null when all were kept
 * unchanged, so the edit stands as typed; otherwise the buffer replaces the insertion.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InputFormatFilter implements InputFilter {

    private FilterType filterType;

    /**
     * Symbols allowed in email input besides ASCII letters and digits.
     */
    private final ArrayList<Character> emailChars = CollectionsKt.arrayListOf('!', '#', '$', '%', '&', '‘', '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|',
            '}', '~', '@');
    private final ArrayList<Character> businessChars = CollectionsKt.arrayListOf('!', '#', '$', '%', '&', '‘', '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|',
            '}', '~', '@', ':', ';', ',', '.', '\"', '\'', '(', ')', '£', '€');

    /**
     * Punctuation allowed in client names besides letters, digits and spaces.
     */
    private final ArrayList<Character> clientNameChars = CollectionsKt.arrayListOf('.', '-', '\'', '‘');

    private final int maxAsciiCode = 127;

    public InputFormatFilter(FilterType filterType) {
        Intrinsics.checkParameterIsNotNull(filterType, "filterType");
        this.filterType = filterType;
    }

    /**
     * True for any non-letter and for letters up to code 127, so 'é' (233) fails while '5' and '@'
     * pass.
     */
    private boolean isAllowedAscii(char charAt) {
        return !Character.isLetter(charAt) || charAt <= maxAsciiCode;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // Cleared by any dropped or case-changed character, which forces the rebuilt text to be
        // returned.
        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char sourceCur = source.charAt(i);
            boolean allowed;
            switch (filterType) {
                case ASCII:
                    allowed = isAllowedAscii(sourceCur);
                    break;
                // EMOJI shares the business rule; emoji surrogate halves are not letters, digits,
                // spaces or listed symbols, so they are dropped.
                case EMOJI:
                case BUSINESS:
                    allowed = Character.isLetterOrDigit(sourceCur)
                            || Character.isSpaceChar(sourceCur)
                            || businessChars.contains(sourceCur);
                    break;
                case EMAIL:
                    allowed = isAllowedAscii(sourceCur) &&
                            (Character.isLetterOrDigit(sourceCur) || emailChars.contains(sourceCur));
                    break;
                case BANK_ACCOUNT:
                    allowed = isAllowedAscii(sourceCur) && Character.isLetterOrDigit(sourceCur);
                    break;
                case BUSINESS_CLIENT_NAME:
                    allowed = Character.isLetterOrDigit(sourceCur)
                            || Character.isSpaceChar(sourceCur)
                            || clientNameChars.contains(sourceCur);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (allowed) {

                // Example: 'ab1' typed in a bank account field becomes 'AB1'; 'A@B' in an email
                // field becomes 'a@b'.
                if (filterType == FilterType.BANK_ACCOUNT && Character.isLowerCase(sourceCur)) {
                    sourceCur = Character.toUpperCase(sourceCur);
                    keepOriginal = false;
                }

                if (filterType == FilterType.EMAIL && Character.isUpperCase(sourceCur)) {
                    sourceCur = Character.toLowerCase(sourceCur);
                    keepOriginal = false;
                }

                sb.append(sourceCur);
            } else {
                keepOriginal = false;
            }
        }
        // Null tells the framework to accept the source unchanged.
        if (keepOriginal) {
            return null;
        } else {
            // Spanned sources get a SpannableString so styling spans can be copied onto the
            // result.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, (Spannable) sp, 0);
                return sp;
            } else {
                return sb;
            }
        }
    }
}
