// Stand-in for Google Fit's DataReadResponse (see com.google.android.gms.fitness.Fitness): the data
// set a history read returns.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

public class DataReadResponse {
    private final DataSet dataSet;

    public DataReadResponse(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public DataSet getDataSet(DataType dataType) {
        // The type is ignored, unlike the real response.
        return dataSet;
    }
}
