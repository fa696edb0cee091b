// Stand-in for Google Fit's Field (see com.google.android.gms.fitness.Fitness): the one field read.
package com.google.android.gms.fitness.data;

public class Field {
    public static final Field FIELD_ACTIVITY = new Field();

    private Field() {
    }
}
