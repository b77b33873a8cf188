/*
 * Pairs a sensor's display name with its tag for the sensor picker.
 */
package com.zaldefen;

public class SensorTypeStruct {
    String sensorName;
    String tag;

    public SensorTypeStruct(String sensorName, String tag) {
        this.sensorName = sensorName;
        this.tag = tag;
    }
}
