package velrato.android.common.structure.presentation.widget.edittext;

/**
 * A collection of FilterType, these control what input is allowed through the InputFormatFilter.
 */
public enum FilterType {
    /**
     * EMOJI is filtered the same way as BUSINESS.
     */
    EMOJI, EMAIL, BUSINESS, BANK_ACCOUNT, BUSINESS_CLIENT_NAME, ASCII
}
