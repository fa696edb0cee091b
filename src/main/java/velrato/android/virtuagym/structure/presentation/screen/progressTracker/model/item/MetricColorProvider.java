/*
 * Maps body metric keys to display colors, resolving the four body composition keys to app color
 * resources and every other key to a fixed black.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item;

import android.content.Context;

import javax.inject.Inject;

import velrato.android.virtuagym.pro.vitpt.R;

public class MetricColorProvider {
    @Inject
    public Context context;

    // Body composition metrics have their own color, all others are black
    protected final int getColorForKey(String key) {
        switch (key.hashCode()) {
            case 101145:
                if (key.equals("fat")) {
                    return resolveColor(R.color.fat);
                }
                // -16777216 is 0xFF000000, fully opaque black as an ARGB int.
                return -16777216;
            case 1274626229:
                if (key.equals("bodywater")) {
                    return resolveColor(R.color.bodywater);
                }
                return -16777216;
            case -726882060:
                if (key.equals("muscle_perc")) {
                    return resolveColor(R.color.muscle);
                }
                return -16777216;
            case -468249922:
                if (key.equals("bonemass_percent")) {
                    return resolveColor(R.color.bonemass);
                }
                return -16777216;
            default:
                return -16777216;
        }
    }

    /**
     * Resources.getColor(int) looks the color up in the injected context's current resources.
     */
    private int resolveColor(int colorResId) {
        return this.context.getResources().getColor(colorResId);
    }
}
