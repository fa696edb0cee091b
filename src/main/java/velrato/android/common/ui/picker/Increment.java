package velrato.android.common.ui.picker;

public final class Increment {

    public float step;
    public String format;

    private Increment(float step, String format) {
        this.step = step;
        this.format = format;
    }

    /**
     * Creates the default increment of 0.1.
     */
    public static Increment createDefault() {
        // Gives the format "%.1f".
        return Increment.create(.1f);
    }

    /**
     * Creates a new Increment using the float value and calculates the corresponding string format
     */
    public static Increment create(float step) {
        // Builds a format with as many decimals as the step, e.g. 0.25 gives "%.2f" and 2 gives
        // "%.0f".
        String format = "%." + countDecimals(step) + "f";
        return new Increment(step, format);
    }

    /**
     * Calculates the number of decimal places in the string representation of this float.
     * Whole numbers have none.
     */
    private static int countDecimals(float increment) {
        boolean isWholeNumber = (increment == (long) increment);

        if (isWholeNumber) {
            return 0;
        }

        // Any non-whole number values will always have a dot character in its string representation
        String[] parts = String.valueOf(increment).split("\\.");
        return parts[1].length();
    }
}
