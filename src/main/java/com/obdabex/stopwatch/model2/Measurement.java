/*
 * A double value paired with a long timestamp; the timestamp is fixed at construction, while
 * setValue can replace the value.
 */
package com.obdabex.stopwatch.model2;

public class Measurement {
    private long timestamp;
    private double value;

    public Measurement(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
