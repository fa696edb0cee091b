/*
 * Named format patterns for durations; the one constant takes four zero-padded integers.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

public enum DurationFormat {

    H_M_S_HS("%02d:%02d:%02d.%02d");

    private String mFormat;

    DurationFormat(String format) {
        mFormat = format;
    }

    public final String getFormat() {
        return mFormat;
    }
}
