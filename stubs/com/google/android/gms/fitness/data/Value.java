// Stand-in for Google Fit's Value (see com.google.android.gms.fitness.Fitness): an integer field value.
package com.google.android.gms.fitness.data;

public class Value {
    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
