package velrato.android.common.structure.presentation.progresstracker.view;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.Comparator;
import java.util.Set;

/**
 * Compare 2 BodyMetric items
 * > First order by: subscribed > available (not subscribed)
 * > Available (not subscribed) items: order by isEditable (free > pro)
 * > Within above cases: order by sortOrder property of BodyMetric
 */
public final class BodyMetricComparator implements Comparator {

    /**
     * Subscribed metrics come first, then free before editable, then ascending sortOrder.
     */
    private int lessResult = -1;
    private int greaterResult = 1;
    private final Set<String> selectedKeys;

    public BodyMetricComparator(Set<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        BodyMetricDefinition metric1 = (BodyMetricDefinition) o1;
        BodyMetricDefinition metric2 = (BodyMetricDefinition) o2;

        boolean mIsSubscribed = selectedKeys.contains(metric1.name);
        boolean metric2IsSubscribed = selectedKeys.contains(metric2.name);

        boolean bothSubscribed = mIsSubscribed && metric2IsSubscribed;
        boolean bothEditable = metric1.isEditable && metric2.isEditable;

        // Reached with at most one subscribed; if exactly one is, it wins regardless of the other
        // fields.
        if (!bothSubscribed) {
            // One of them is subscribed, put that on top
            if (mIsSubscribed) {
                return lessResult;
            } else if (metric2IsSubscribed) {
                return greaterResult;
            }
            // Neither one is subscribed, then we sort on isEditable
            if (!bothEditable) {
                // One of them is isEditable (pro), put that at the bottom
                if (metric1.isEditable) {
                    return greaterResult;
                } else if (metric2.isEditable) {
                    return lessResult;
                }
            }
        }

        /**
         * This point is only reached when:
         *  - Both are subscribed
         *  - Neither of them is subscribed and both or neither of them are isEditable (pro)
         * Then we sort based on the normal BodyMetric property: sortOrder
         */
        if (metric1.sortOrder < metric2.sortOrder) {
            return lessResult;
        } else if (metric1.sortOrder > metric2.sortOrder) {
            return greaterResult;
        } else {
            return 0;
        }
    }

}
