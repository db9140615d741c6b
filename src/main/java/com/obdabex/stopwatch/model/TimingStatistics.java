package com.obdabex.stopwatch.model;

import com.obdabex.stopwatch.util.WatchUtils;

import java.util.List;

/**
 * Holds average stage times and diagnosis counts for a set of records, plus the standard deviation of the
 * total elapsed time over a list of TimingRecord.
 */
public class TimingStatistics {

    private String averageTotalTime;
    private String averageBloodResultTime;
    private String averageNeedleTime;
    private String averageGroinTime;
    private String averageRecanalisationTime;
    private int diagnosisValueZeroCount;
    private int diagnosisValueOneCount;
    private String averageCtTime;
    /**
     * Boxed, so it is null until setTreatedCount is called.
     */
    private Integer treatedCount;
    private double standardDeviation;

    // Setter for averageTotalTime
    public void setAverageTotalTime(String averageTotalTime) {
        this.averageTotalTime = averageTotalTime;
    }

    // Method to get formatted standard deviation
    public String getFormattedStandardDeviation() {
        // The cast drops any fractional millisecond before formatting.
        return WatchUtils.formatDuration((long) standardDeviation);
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

    // Getter for averageCtTime
    public String getAverageCtTime() {
        return averageCtTime;
    }

    // Setter for averageCtTime
    public void setAverageCtTime(String averageCtTime) {
        this.averageCtTime = averageCtTime;
    }

    // Getter for diagnosisValueZeroCount
    public int getDiagnosisValueZeroCount() {
        return diagnosisValueZeroCount;
    }

    // Setter for diagnosisValueZeroCount
    public void setDiagnosisValueZeroCount(int diagnosisValueZeroCount) {
        this.diagnosisValueZeroCount = diagnosisValueZeroCount;
    }

    // Getter for diagnosisValueOneCount
    public int getDiagnosisValueOneCount() {
        return diagnosisValueOneCount;
    }

    // Setter for diagnosisValueOneCount
    public void setDiagnosisValueOneCount(int diagnosisValueOneCount) {
        this.diagnosisValueOneCount = diagnosisValueOneCount;
    }

    // Method to get total count
    public int getTotalCount() {
        return this.diagnosisValueZeroCount + this.diagnosisValueOneCount;
    }

    // Getter for treatedCount
    public Integer getTreatedCount() {
        return treatedCount;
    }

    // Setter for treatedCount
    public void setTreatedCount(Integer treatedCount) {
        this.treatedCount = treatedCount;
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

    // Getter for averageGroinTime
    public String getAverageGroinTime() {
        return averageGroinTime;
    }

    // Setter for averageGroinTime
    public void setAverageGroinTime(String averageGroinTime) {
        this.averageGroinTime = averageGroinTime;
    }

    // Getter for averageNeedleTime
    public String getAverageNeedleTime() {
        return averageNeedleTime;
    }

    // Setter for averageNeedleTime
    public void setAverageNeedleTime(String averageNeedleTime) {
        this.averageNeedleTime = averageNeedleTime;
    }

    // Getter for averageRecanalisationTime
    public String getAverageRecanalisationTime() {
        return averageRecanalisationTime;
    }

    // Setter for averageRecanalisationTime
    public void setAverageRecanalisationTime(String averageRecanalisationTime) {
        this.averageRecanalisationTime = averageRecanalisationTime;
    }

    // Getter for averageBloodResultTime
    public String getAverageBloodResultTime() {
        return averageBloodResultTime;
    }

    // Setter for averageBloodResultTime
    public void setAverageBloodResultTime(String averageBloodResultTime) {
        this.averageBloodResultTime = averageBloodResultTime;
    }
}
