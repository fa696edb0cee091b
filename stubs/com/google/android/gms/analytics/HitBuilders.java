// Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics): builds a hit's parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public final T set(String key, String value) {
            // A null key is stored as is here, whereas the Analytics library logs a warning and
            // drops it.
            values.put(key, value);
            return (T) this;
        }

        public T setCustomMetric(int index, float metric) {
            return set("&cm" + index, Float.toString(metric));
        }

        public Map<String, String> build() {
            return new HashMap<>(values);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }
    }
}
