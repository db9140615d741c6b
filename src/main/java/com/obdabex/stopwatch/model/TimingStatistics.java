package com.obdabex.stopwatch.model;

import com.obdabex.stopwatch.util.WatchUtils;

import java.util.List;

/**
 * Holds counts, labels, unit and maximum for a set of records, plus the standard deviation of the
 * total elapsed time over a list of TimingRecord.
 */
public class TimingStatistics {

    private String label;
    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;
    private String fourthLabel;
    private int successCount;
    private int failureCount;
    private String unit;
    /**
     * Boxed, so it is null until setMaxValue is called.
     */
    private Integer maxValue;
    private double standardDeviation;

    // Setter for label
    public void setLabel(String label) {
        this.label = label;
    }

    // Method to get formatted standard deviation
    public String getFormattedStandardDeviation() {
        // The cast drops any fractional millisecond before formatting.
        String duration = WatchUtils.formatDuration((long) standardDeviation);
        return duration;
    }

    // Method to calculate standard deviation
    public void calculateStandardDeviation(List<TimingRecord> listOfRecords) {
        // Population standard deviation of getTotalElapsed(): squared deviations from the truncated mean,
        // divided by n. An empty list throws ArithmeticException from meanOfValues.
        long mean = meanOfValues(listOfRecords);
        long sum = 0;
        for (TimingRecord currentObj: listOfRecords) {
            // Math.pow returns a double, and the compound assignment narrows it back to long,
            // dropping any fraction.
            sum += Math.pow(currentObj.getTotalElapsed() - mean,2);
        }
        // The sum is widened before dividing, so a sum of 10 over 4 records gives 2.5.
        double dividedValue = (double) sum / listOfRecords.size();
        standardDeviation = Math.sqrt(dividedValue);
    }

    // Getter for unit
    public String getUnit() {
        return unit;
    }

    // Setter for unit
    public void setUnit(String unit) {
        this.unit = unit;
    }

    // Getter for successCount
    public int getSuccessCount() {
        return successCount;
    }

    // Setter for successCount
    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    // Getter for failureCount
    public int getFailureCount() {
        return failureCount;
    }

    // Setter for failureCount
    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    // Method to get total count
    public int getTotalCount() {
        return this.successCount + this.failureCount;
    }

    // Getter for maxValue
    public Integer getMaxValue() {
        return maxValue;
    }

    // Setter for maxValue
    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    private long sumOfValues(List<TimingRecord> listOfRecords) {
        long sum = 0;
        int size = listOfRecords.size();
        // An empty list gives 0.
        if (size > 0 ) {
            for (TimingRecord currentObj : listOfRecords) {
                sum += currentObj.getTotalElapsed();
            }
            return sum;
        } else {
            return 0;
        }
    }

    private long meanOfValues(List<TimingRecord> listOfRecords) {
        long sum = sumOfValues(listOfRecords);
        // Integer division truncates toward zero, so values 1, 2 and 2 give 1. An empty list
        // throws ArithmeticException.
        return sum / listOfRecords.size();
    }

    // Getter for thirdLabel
    public String getThirdLabel() {
        return thirdLabel;
    }

    // Setter for thirdLabel
    public void setThirdLabel(String thirdLabel) {
        this.thirdLabel = thirdLabel;
    }

    // Getter for secondLabel
    public String getSecondLabel() {
        return secondLabel;
    }

    // Setter for secondLabel
    public void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
    }

    // Getter for fourthLabel
    public String getFourthLabel() {
        return fourthLabel;
    }

    // Setter for fourthLabel
    public void setFourthLabel(String fourthLabel) {
        this.fourthLabel = fourthLabel;
    }

    // Getter for firstLabel
    public String getFirstLabel() {
        return firstLabel;
    }

    // Setter for firstLabel
    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }
}
