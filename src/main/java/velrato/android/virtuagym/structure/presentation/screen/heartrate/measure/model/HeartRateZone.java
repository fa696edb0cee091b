/*
 * Six training zones, each a percentage band of the maximum heart rate, with a name, range and
 * description string resource and a hex colour. The bands touch end to end, from REST at 0–50 % up
 * to MAX at 90–100 %. getRangeStartBPM and getRangeEndBPM turn a band into BPM for a given
 * maximum, and fromBPM does the reverse using the floored percentage.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import android.graphics.Color;

import velrato.android.virtuagym.pro.vitpt.R;

public enum HeartRateZone {
    /**
     * 00 is an octal literal, but its value is simply 0.
     */
    REST(R.string.heart_rate_zone_rest, R.string.heart_rate_zone_rest_range, R.string.heart_rate_zone_rest_description, 00, 50, "#06C6F9"),
    EASY(R.string.heart_rate_zone_easy, R.string.heart_rate_zone_easy_range, R.string.heart_rate_zone_easy_description, 50, 60, "#0078FF"),
    LIGHT(R.string.heart_rate_zone_light, R.string.heart_rate_zone_light_range, R.string.heart_rate_zone_light_description, 60, 70, "#00C623"),
    MODERATE(R.string.heart_rate_zone_moderate, R.string.heart_rate_zone_moderate_range, R.string.heart_rate_zone_moderate_description, 70, 80, "#F9AE13"),
    HIGH(R.string.heart_rate_zone_high, R.string.heart_rate_zone_high_range, R.string.heart_rate_zone_high_description, 80, 90, "#EA3F3F"),
    MAX(R.string.heart_rate_zone_max, R.string.heart_rate_zone_max_range, R.string.heart_rate_zone_max_description, 90, 100, "#C21963");

    private final int mNameResId;
    private final int mRangeResId;
    private final int mDescriptionResId;
    private final float mRangeStart;
    private final float mRangeEnd;
    private final String mHexColor;

    HeartRateZone(int nameResId, int rangeResId, int descriptionResId, float rangeStart, float rangeEnd, String hexColor) {
        mNameResId = nameResId;
        mRangeResId = rangeResId;
        mDescriptionResId = descriptionResId;
        mRangeStart = rangeStart;
        mRangeEnd = rangeEnd;
        mHexColor = hexColor;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public int getRangeResId() {
        return mRangeResId;
    }

    public int getDescriptionResId() {
        return mDescriptionResId;
    }

    /**
     * Parses the hex string on every call; Color.parseColor throws IllegalArgumentException on a
     * malformed string.
     */
    public int getColor() {
        return Color.parseColor(mHexColor);
    }

    /**
     * REST gives 50 and every other zone gives 10; a negative size would be clamped to 0.
     */
    public float getRangeSizePercentage() {
        float size = mRangeEnd - mRangeStart;
        if (size < 0) {
            return 0;
        }
        return size;
    }

    public int getRangeStartBPM(int maxHeartRate) {
        // Example: a max of 200 with HIGH gives 200 × 0.80 = 160. Math.round on a float returns an
        // int.
        return Math.round(maxHeartRate * (mRangeStart / 100));
    }

    public int getRangeEndBPM(int maxHeartRate) {
        return Math.round(maxHeartRate * (mRangeEnd / 100));
    }

    /**
     * The checks run from the top down, so a boundary value takes the higher zone: 90 % gives MAX
     * and 80 % gives HIGH. Example: 139 BPM with a max of 200 is 69.5 %, floored to 69, which
     * gives LIGHT. Anything below 50 % falls through to REST.
     */
    public static HeartRateZone fromBPM(int bpm, int maxHeartRate) {
        int maxHeartRatePercentage = getMaxHeartRatePercentageForHeartRate(bpm, maxHeartRate);

        if (maxHeartRatePercentage >= 90) {
            return MAX;
        } else if (maxHeartRatePercentage >= 80 && maxHeartRatePercentage <= 90) {
            return HIGH;
        } else if (maxHeartRatePercentage >= 70 && maxHeartRatePercentage <= 80) {
            return MODERATE;
        } else if (maxHeartRatePercentage >= 60 && maxHeartRatePercentage <= 70) {
            return LIGHT;
        } else if (maxHeartRatePercentage >= 50 && maxHeartRatePercentage <= 60) {
            return EASY;
        }

        return REST;
    }

    /**
     * A max of 0 makes the float division give Infinity, which casts to Integer.MAX_VALUE and maps
     * to MAX, or NaN when bpm is also 0, which casts to 0 and maps to REST.
     */
    private static int getMaxHeartRatePercentageForHeartRate(int bpm, int maxHeartRate) {
        // Floor, so that e.g. 69.6% of the max heart rate still counts as 69%.
        return (int) Math.floor(((float) bpm / maxHeartRate) * 100);
    }
}
