/*
 * Common shape of an analytics event: a key plus string properties.
 */
package velrato.android.common.structure.data.analytics2;

import java.util.Map;

public interface AnalyticsEvent {

    String getEventKey();

    Map<String, String> getProperties();
}
