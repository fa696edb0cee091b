// Stand-in for Google Fit's DataType (see com.google.android.gms.fitness.Fitness): the one type read.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType();

    private DataType() {
    }
}
