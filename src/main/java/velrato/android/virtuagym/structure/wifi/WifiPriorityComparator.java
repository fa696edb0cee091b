/*
 * Orders WifiConfiguration objects by ascending priority by subtracting the values, so priorities
 * 4 and 9 compare as -5; reprioritizeNetworks sorts with it before renumbering.
 */
package velrato.android.virtuagym.structure.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

final class WifiPriorityComparator<T> implements Comparator {
    public static final WifiPriorityComparator INSTANCE = new WifiPriorityComparator();

    @Override
    public final int compare(Object first, Object second) {
        WifiConfiguration firstConfig = (WifiConfiguration)first;
        WifiConfiguration secondConfig = (WifiConfiguration)second;
        return firstConfig.priority - secondConfig.priority;
    }

    WifiPriorityComparator() {
    }


}
