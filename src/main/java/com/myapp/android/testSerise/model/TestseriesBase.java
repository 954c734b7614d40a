package com.myapp.android.testSerise.model;

/**
 * The reply of test/get_test_data: the test's basics, its sections and its questions under "data".
 */
public class TestseriesBase {
    public String status;
    public String message;
    /**
     * The test itself, read through getData.
     */
    public Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }
}
