/*
 * Declares a realmGet$ and realmSet$ pair for each stored field, but the Realm stub shown here
 * never calls them, since it reads and writes fields by reflection.
 */
package io.realm;

/**
 * Stands in for the proxy interface that Realm's annotation processor generates for
 * com.obdabex.stopwatch.model.TimingRecord: one getter and one setter for each stored field.
 */
public interface com_obdabex_stopwatch_model_TimingRecordRealmProxyInterface {
    String realmGet$resQId();
    String realmGet$procedureId();
    long realmGet$ctScanTime();
    long realmGet$bloodResultTime();
    long realmGet$needleTime();
    long realmGet$groinTime();
    long realmGet$recanalisationTime();
    String realmGet$hospitalCode();
    long realmGet$endTime();
    long realmGet$startDate();
    long realmGet$timeInMillis();
    long realmGet$timeInMillisCT();
    long realmGet$timeInMillisBloodResult();
    long realmGet$timeInMillisNeddle();
    long realmGet$timeInMillisGroin();
    long realmGet$timeInMillisRecanalisation();
    boolean realmGet$ctCompleted();
    boolean realmGet$uploaded();
    boolean realmGet$needleCompleted();
    boolean realmGet$groinCompleted();
    int realmGet$targetMinutes();
    long realmGet$durationMillis();
    int realmGet$diagnosisValue();
    boolean realmGet$running();
    int realmGet$progressStage();
    int realmGet$badge();
    int realmGet$sequence();
    long realmGet$id();
    void realmSet$resQId(String value);
    void realmSet$procedureId(String value);
    void realmSet$ctScanTime(long value);
    void realmSet$bloodResultTime(long value);
    void realmSet$needleTime(long value);
    void realmSet$groinTime(long value);
    void realmSet$recanalisationTime(long value);
    void realmSet$hospitalCode(String value);
    void realmSet$endTime(long value);
    void realmSet$startDate(long value);
    void realmSet$timeInMillis(long value);
    void realmSet$timeInMillisCT(long value);
    void realmSet$timeInMillisBloodResult(long value);
    void realmSet$timeInMillisNeddle(long value);
    void realmSet$timeInMillisGroin(long value);
    void realmSet$timeInMillisRecanalisation(long value);
    void realmSet$ctCompleted(boolean value);
    void realmSet$uploaded(boolean value);
    void realmSet$needleCompleted(boolean value);
    void realmSet$groinCompleted(boolean value);
    void realmSet$targetMinutes(int value);
    void realmSet$durationMillis(long value);
    void realmSet$diagnosisValue(int value);
    void realmSet$running(boolean value);
    void realmSet$progressStage(int value);
    void realmSet$badge(int value);
    void realmSet$sequence(int value);
    void realmSet$id(long value);
}
