/*
 * Holds a calorie calculator reference, plus a nested width-and-height pair used for dimensions.
 */
package velrato.android.ui.activity.presentation.screen.activity.list.details;

import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;

public final class ActivityDetails {
    public CalorieCalculator activityInfo;

    public static final class Dimensions {
        final int height;

        final int width;

        /**
         * Width comes first in the arguments, although height is the field declared first.
         */
        public Dimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
