// Stand-in for Google Fit's DataReadRequest (see com.google.android.gms.fitness.Fitness): the data
// type and the time range of a history read.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public class DataReadRequest {
    private final long startMillis;
    private final long endMillis;

    DataReadRequest(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private long startMillis;
        private long endMillis;

        /**
         * The data type is dropped; the real builder keeps it, and its build rejects a request
         * missing a type or time range.
         */
        public Builder read(DataType dataType) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(startMillis, endMillis);
        }
    }
}
