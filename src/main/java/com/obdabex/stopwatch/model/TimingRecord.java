package com.obdabex.stopwatch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.util.WatchUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_obdabex_stopwatch_model_TimingRecordRealmProxyInterface;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Realm-persisted timeline of one timed record. Each stage is kept twice: as an absolute
 * epoch-millisecond time (ctScanTime and the four after it) and as its offset from startTime
 * (timeInMillisCT and the four after it). recordStage and resetStage keep each pair in step, and 0
 * means the stage is not recorded.
 */
public class TimingRecord extends RealmObject implements Parcelable,
        com_obdabex_stopwatch_model_TimingRecordRealmProxyInterface,
        Comparable{

    public static final String EXTRA_RECORD = "b";

    @PrimaryKey
    private long id;
    private String procedureId;
    private String hospitalCode;
    @Ignore
    private int sortIndex;
    private long startDate; // Start time
    private long endTime; // End time
    private long timeInMillis; // Total elapsed time
    /**
     * Offsets from startTime. They are negative when a stage time precedes startTime, until
     * rollOverStagesToNextDay moves that stage.
     */
    private long timeInMillisCT;
    private long timeInMillisBloodResult;
    private long timeInMillisNeddle;
    private long timeInMillisGroin;
    private long timeInMillisRecanalisation;
    /**
     * Absolute stage times in epoch milliseconds, as rollOverStagesToNextDay reads them through
     * Joda's DateTime(long).
     */
    private long ctScanTime;
    private long bloodResultTime;
    private long needleTime;
    private long groinTime;
    private long recanalisationTime;

    private boolean ctCompleted; // Completion status of the CT scan stage
    private boolean uploaded; // Set once the procedure is uploaded (setUploaded)
    private boolean needleCompleted; // Completion status of the needling stage
    private boolean groinCompleted; // Completion status of the groin stage

    private int progressStage;

    private String resQId;

    private int targetMinutes; // Target time in minutes
    /**
     * Set by setTargetMinutes to the target in milliseconds plus totalElapsed.
     */
    private long durationMillis;
    private int diagnosisValue;
    private boolean running; // Flag for running status
    private int badge;
    private int sequence;

    /**
     * Throws ClassCastException for anything that is not a TimingRecord and NullPointerException
     * for null. It compares this record's totalElapsed with the other's.
     */
    @Override
    public int compareTo(Object other) {
        TimingRecord otherRecord = (TimingRecord) other;
        return compareByTotalElapsed(otherRecord);
    }

    // Default constructor; sets the initial values
    public TimingRecord() {
        // Realm requires a public no-argument constructor. These set targetMinutes 0,
        // diagnosisValue 3, running false, badge 0 and sequence 0.
        realmSet$targetMinutes(0);
        realmSet$diagnosisValue(3);
        realmSet$running(false);
        realmSet$badge(0);
        realmSet$sequence(0);
    }

    // Parcelable constructor used for parcelable implementation
    protected TimingRecord(Parcel in) {
        // These are the same defaults as the no-argument constructor; every field is then
        // overwritten from the parcel.
        realmSet$targetMinutes(0);
        realmSet$diagnosisValue(3);
        realmSet$running(false);
        realmSet$badge(0);
        realmSet$sequence(0);

        // Reads must follow writeToParcel field for field and type for type.
        setId(in.readLong());
        realmSet$resQId(in.readString());
        realmSet$procedureId(in.readString());
        realmSet$ctScanTime(in.readLong());
        realmSet$bloodResultTime(in.readLong());
        realmSet$needleTime(in.readLong());
        realmSet$groinTime(in.readLong());
        realmSet$recanalisationTime(in.readLong());
        realmSet$hospitalCode(in.readString());
        realmSet$endTime(in.readLong());
        realmSet$startDate(in.readLong());
        realmSet$timeInMillis(in.readLong());
        realmSet$timeInMillisCT(in.readLong());
        realmSet$timeInMillisBloodResult(in.readLong());
        realmSet$timeInMillisNeddle(in.readLong());
        realmSet$timeInMillisGroin(in.readLong());
        realmSet$timeInMillisRecanalisation(in.readLong());
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        realmSet$ctCompleted(in.readByte() != 0);
        realmSet$uploaded(in.readByte() != 0);
        realmSet$needleCompleted(in.readByte() != 0);
        realmSet$groinCompleted(in.readByte() != 0);
        realmSet$targetMinutes(in.readInt());
        realmSet$durationMillis(in.readLong());
        realmSet$diagnosisValue(in.readInt());
        realmSet$running(in.readByte() != 0);
        realmSet$progressStage(in.readInt());
        realmSet$badge(in.readInt());
        realmSet$sequence(in.readInt());
        // sortIndex has no interface accessor and is assigned directly; it comes last in the
        // stream in both directions.
        sortIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // This write order is the format TimingRecord(Parcel) reads back; a new field must be
        // added at the same position in both.
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$resQId());
        dest.writeString(realmGet$procedureId());
        dest.writeLong(realmGet$ctScanTime());
        dest.writeLong(realmGet$bloodResultTime());
        dest.writeLong(realmGet$needleTime());
        dest.writeLong(realmGet$groinTime());
        dest.writeLong(realmGet$recanalisationTime());
        dest.writeString(realmGet$hospitalCode());
        dest.writeLong(realmGet$endTime());
        dest.writeLong(realmGet$startDate());
        dest.writeLong(realmGet$timeInMillis());
        dest.writeLong(realmGet$timeInMillisCT());
        dest.writeLong(realmGet$timeInMillisBloodResult());
        dest.writeLong(realmGet$timeInMillisNeddle());
        dest.writeLong(realmGet$timeInMillisGroin());
        dest.writeLong(realmGet$timeInMillisRecanalisation());
        dest.writeByte((byte) (realmGet$ctCompleted() ? 1 : 0));
        dest.writeByte((byte) (realmGet$uploaded() ? 1 : 0));
        dest.writeByte((byte) (realmGet$needleCompleted() ? 1 : 0));
        dest.writeByte((byte) (realmGet$groinCompleted() ? 1 : 0));
        dest.writeInt(realmGet$targetMinutes());
        dest.writeLong(realmGet$durationMillis());
        dest.writeInt(realmGet$diagnosisValue());
        dest.writeByte((byte) (realmGet$running() ? 1 : 0));
        dest.writeInt(realmGet$progressStage());
        dest.writeInt(realmGet$badge());
        dest.writeInt(realmGet$sequence());
        dest.writeInt(sortIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // CREATOR object for Parcelable interface
    public static final Creator<TimingRecord> CREATOR = new Creator<TimingRecord>() {

        @Override
        public TimingRecord createFromParcel(Parcel in) {
            return new TimingRecord(in);
        }

        @Override
        public TimingRecord[] newArray(int size) {
            return new TimingRecord[size];
        }
    };

    public void assignUniqueId() {
        realmSet$procedureId(System.currentTimeMillis() + "_android");
    }

    public void setUploaded(boolean uploaded) {
        realmSet$uploaded(uploaded);
    }

    public long getDurationMillis() {
        return realmGet$durationMillis();
    }

    public long getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(long endTimes) {
        realmSet$endTime(endTimes);
    }

    // Getters and setters

    public long getCtScanTime() {
        return realmGet$ctScanTime();
    }

    public long getBloodResultTime() {
        return realmGet$bloodResultTime();
    }

    public long getNeedleTime() {
        return realmGet$needleTime();
    }

    public long getGroinTime() {
        return realmGet$groinTime();
    }

    public long getRecanalisationTime() {
        return realmGet$recanalisationTime();
    }

    // This method stores the time of the given stage and the time that passed from the
    // start time to it. For END_TIME only the end time is stored.
    public void recordStage(TimelineEvent stage, long newTime) {
        // Offsets are taken from the current startTime, so startTime must be set before stages are
        // recorded. A newTime earlier than the start gives a negative offset. START_TIME and
        // DIAGNOSIS leave the record unchanged.
        long difference = newTime - realmGet$startDate();
        switch (stage) {
            case CT_SCAN:
                realmSet$ctScanTime(newTime);
                realmSet$timeInMillisCT(difference);
                break;

            case BLOOD_RESULT:
                realmSet$bloodResultTime(newTime);
                realmSet$timeInMillisBloodResult(difference);
                break;

            case NEDDLE:
                realmSet$needleTime(newTime);
                realmSet$timeInMillisNeddle(difference);
                break;

            case GROIN:
                realmSet$groinTime(newTime);
                realmSet$timeInMillisGroin(difference);
                break;

            case RECANALIZATION:
                realmSet$recanalisationTime(newTime);
                realmSet$timeInMillisRecanalisation(difference);
                break;

            case END_TIME:
                // END_TIME has no offset field; getFormattedStageSpan derives the span from
                // endTime and startTime.
                realmSet$endTime(newTime);
                break;

        }

    }

    // This method resets the stored values of the given stage.
    // DIAGNOSIS is reset to its default value of 3.
    public void resetStage(TimelineEvent stage) {
        switch (stage) {
            case CT_SCAN:
                realmSet$ctScanTime(0L);
                realmSet$timeInMillisCT(0L);
                break;

            case BLOOD_RESULT:
                realmSet$bloodResultTime(0L);
                realmSet$timeInMillisBloodResult(0L);
                break;

            case NEDDLE:
                realmSet$needleTime(0L);
                realmSet$timeInMillisNeddle(0L);
                break;

            case GROIN:
                realmSet$groinTime(0L);
                realmSet$timeInMillisGroin(0L);
                break;

            case RECANALIZATION:
                realmSet$recanalisationTime(0L);
                realmSet$timeInMillisRecanalisation(0L);
                break;

            case END_TIME:
                realmSet$endTime(0L);
                break;

            case START_TIME:
                // Only the start is cleared; offsets already computed from it are left unchanged.
                realmSet$startDate(0L);
                break;

            case DIAGNOSIS:
                // This sets diagnosisValue back to 3.
                realmSet$diagnosisValue(3);
                break;
        }

    }


    // This method retrieves time values for each stage based on the field name
    // or returns 0 if the field name is invalid.
    public long getStageTimeMillis(String fieldName) {
        long out = 0;
        // Switching on a String throws NullPointerException for a null fieldName. Keys must match
        // exactly, including the "Neddle" spelling.
        switch (fieldName) {
            case "timeInMillisCT":
                out = realmGet$timeInMillisCT();
                break;

            case "timeInMillisBloodResult":
                out = realmGet$timeInMillisBloodResult();
                break;

            case "timeInMillisNeddle":
                out = realmGet$timeInMillisNeddle();
                break;

            case "timeInMillisGroin":
                out = realmGet$timeInMillisGroin();
                break;

            case "timeInMillisRecanalisation":
                out = realmGet$timeInMillisRecanalisation();
                break;

        }
        return out;
    }


    // This method maps a fieldName to corresponding TimelineEvent, defaulting to CT_SCAN
    public TimelineEvent getStageByKey(String fieldName) {
        // Unknown keys give CT_SCAN, indistinguishable from "timeInMillisCT"; a null key throws
        // NullPointerException.
        TimelineEvent out = TimelineEvent.CT_SCAN;
        switch (fieldName) {
            case "timeInMillisCT":
                out = TimelineEvent.CT_SCAN;
                break;

            case "timeInMillisBloodResult":
                out = TimelineEvent.BLOOD_RESULT;
                break;

            case "timeInMillisNeddle":
                out = TimelineEvent.NEDDLE;
                break;

            case "timeInMillisGroin":
                out = TimelineEvent.GROIN;

                break;

            case "timeInMillisRecanalisation":
                out = TimelineEvent.RECANALIZATION;
                break;

        }
        return out;
    }


    // This method checks if any stage has a time value greater than 0.
    public boolean hasAnyStageTime() {
        // Only offsets are checked, and only positive ones, so a stage recorded before startTime
        // counts as having no time.
        return realmGet$timeInMillisBloodResult() > 0 || realmGet$timeInMillisCT() > 0 || realmGet$timeInMillisGroin() > 0 || realmGet$timeInMillisNeddle() > 0 || realmGet$timeInMillisRecanalisation() > 0;
    }

    public int getTargetMinutes() {
        return realmGet$targetMinutes();
    }

    public void setTargetMinutes(int targetMinutes) {
        realmSet$targetMinutes(targetMinutes);
        // For example, 60 minutes with totalElapsed 5,000 gives durationMillis 3,605,000.
        long targetTotalMillis = TimeUnit.MINUTES.toMillis(targetMinutes) + realmGet$timeInMillis();
        realmSet$durationMillis(targetTotalMillis);
    }

    public String getHospitalCode() {
        return realmGet$hospitalCode();
    }

    public void setHospitalCode(String hospitalCode) {
        realmSet$hospitalCode(hospitalCode);
    }

    public int getDiagnosisValue() {
        return realmGet$diagnosisValue();
    }

    public void setDiagnosisValue(int diagnosisValue) {
        realmSet$diagnosisValue(diagnosisValue);
    }

    public String getFormattedStageSpan() {
        // With no end time recorded, endTime is 0 and the span is the negated start time.
        long stageSpan = realmGet$endTime() - realmGet$startDate();
        return WatchUtils.formatDuration(stageSpan);
    }

    public long getStartTime() {
        return realmGet$startDate();
    }

    public void setStartTime(long startTime) {
        // Setting the start also replaces uniqueId with WatchUtils.toPaddedHex(startTime), so the
        // id follows the latest start time.
        String replaceZeroHex = WatchUtils.toPaddedHex(startTime);
        realmSet$startDate(startTime);
        realmSet$resQId(replaceZeroHex);
    }

    public long getTotalElapsed() {
        return realmGet$timeInMillis();
    }

    public void setTotalElapsed(long totalElapsed) {
        realmSet$timeInMillis(totalElapsed);
    }

    public int getProgressStage() {
        return realmGet$progressStage();
    }

    public void setProgressStage(int stage) {
        realmSet$progressStage(stage);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getUniqueId() {
        return realmGet$resQId();
    }

    // This method formats the total elapsed time.
    public String getFormattedTotalElapsed() {
        return WatchUtils.formatDuration(realmGet$timeInMillis());
    }

    // This method formats the duration of the timing session.
    public String getFormattedDuration() {
        return WatchUtils.formatDuration(realmGet$durationMillis());
    }

    // This method formats the time taken by the CT scan stage.
    public String getFormattedCtScanTime() {
        // A zero CT time formats as a zero duration, unlike getFormattedStageTime, which gives
        // "-".
        if (realmGet$ctScanTime() > 0) {
            // Calculate the elapsed time by subtracting the start time from the CT scan time
            return WatchUtils.formatDuration(realmGet$ctScanTime() - realmGet$startDate());
        } else {
            // Format and return zero duration
            return WatchUtils.formatDuration(0L);
        }
    }

    // This method formats the time from the start to the given stage.
    // It returns "-" if the time is not available and an empty string for a null stage.
    public String getFormattedStageTime(TimelineEvent stage) {
        // The formatted time for the stage or a default value
        String out = "";
        if (stage != null) {
            switch (stage) {
                case CT_SCAN:
                    // Calculate and format time for CT scan
                    out = realmGet$ctScanTime() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(
                                    realmGet$ctScanTime() - realmGet$startDate()
                            )
                    ) : "-";
                    break;
                case BLOOD_RESULT:
                    // Calculate and format time for blood result
                    out = realmGet$bloodResultTime() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(realmGet$bloodResultTime() - realmGet$startDate())
                    ) : "-";
                    break;
                case NEDDLE:
                    // Calculate and format time for needle
                    out = realmGet$needleTime() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(realmGet$needleTime() - realmGet$startDate())
                    ) : "-";
                    break;
                case GROIN:
                    // Calculate and format time for groin
                    out = realmGet$groinTime() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(realmGet$groinTime() - realmGet$startDate())
                    ) : "-";
                    break;
                case RECANALIZATION:
                    // Calculate and format time for recanalization
                    out = realmGet$recanalisationTime() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(realmGet$recanalisationTime() - realmGet$startDate())
                    ) : "-";
                    break;
                default:
                    // Set default value for other stages
                    out = "-";
                    break;
            }
        }
        return out;
    }

    public int getBadge() {
        return realmGet$badge();
    }

    public void setBadge(int badge) {
        realmSet$badge(badge);
    }

    public int getSequence() {
        return realmGet$sequence();
    }

    public void setSequence(int sequence) {
        realmSet$sequence(sequence);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int newIndex) {
        sortIndex = newIndex;
    }

    public String getProcedureId() {
        return realmGet$procedureId();
    }

    // Compares the total elapsed time of this record with that of the other record.
    public int compareByTotalElapsed(TimingRecord other) {
        return Long.compare(realmGet$timeInMillis(), other.realmGet$timeInMillis());
    }

    // This method rolls stage times over to the next day if they are smaller than the start time.
    public void rollOverStagesToNextDay() {
        // A positive stage time earlier than startTime is taken to belong to the next day. For
        // example, with a start at 23:50 and CT stored as 00:10 the same day, CT moves forward one
        // day and its offset becomes 20 minutes. Each stage moves at most one day per call.
        for (TimelineEvent stageEnum : TimelineEvent.values()) {
            long stageValue = getStageTime(stageEnum);
            if (stageValue > 0 && stageValue < realmGet$startDate()) {
                // plusDays keeps the local time of day in the default time zone, so across a
                // daylight-saving change the shift is 23 or 25 hours, not always 86,400,000 ms.
                long datetimeRollover = new DateTime(stageValue)
                        .plusDays(1)
                        .getMillis();

                // recordStage also recomputes the stored offset against startTime; for END_TIME
                // only endTime changes.
                recordStage(stageEnum, datetimeRollover);
            }
        }
    }

    // This method returns the value of the respective field based on the provided enum TimelineEvent,
    // or -1 if the stage is not recognized.
    private long getStageTime(TimelineEvent stageOfTimeline) {
        switch (stageOfTimeline) {
            case CT_SCAN:
                return realmGet$ctScanTime();

            case BLOOD_RESULT:
                return realmGet$bloodResultTime();

            case NEDDLE:
                return realmGet$needleTime();

            case GROIN:
                return realmGet$groinTime();

            case RECANALIZATION:
                return realmGet$recanalisationTime();

            case END_TIME:
                return realmGet$endTime();

            default:
                // The -1 keeps START_TIME, DIAGNOSIS and any other stage out of the rollover,
                // which only acts on positive values.
                return -1;
        }
    }

    // Getter method for unique id
    @Override
    public String realmGet$resQId() {
        return resQId;
    }

    // Getter method for procedureId
    @Override
    public String realmGet$procedureId() {
        return procedureId;
    }

    // Getter method for ctScanTime
    @Override
    public long realmGet$ctScanTime() {
        return ctScanTime;
    }

    // Getter method for bloodResultTime
    @Override
    public long realmGet$bloodResultTime() {
        return bloodResultTime;
    }

    // Getter method for needleTime
    @Override
    public long realmGet$needleTime() {
        return needleTime;
    }

    // Getter method for groinTime
    @Override
    public long realmGet$groinTime() {
        return groinTime;
    }

    // Getter method for recanalisationTime
    @Override
    public long realmGet$recanalisationTime() {
        return recanalisationTime;
    }

    // Getter method for hospitalCode
    @Override
    public String realmGet$hospitalCode() {
        return hospitalCode;
    }

    //Getter method for endTime
    @Override
    public long realmGet$endTime() {
        return endTime;
    }

    // Getter method for startTime
    @Override
    public long realmGet$startDate() {
        return startDate;
    }

    // Getter method for totalElapsed
    @Override
    public long realmGet$timeInMillis() {
        return timeInMillis;
    }

    // Getter method for ctTimeMillis
    @Override
    public long realmGet$timeInMillisCT() {
        return timeInMillisCT;
    }

    // Getter method for bloodResultTimeMillis
    @Override
    public long realmGet$timeInMillisBloodResult() {
        return timeInMillisBloodResult;
    }

    // Getter method for needleTimeMillis
    @Override
    public long realmGet$timeInMillisNeddle() {
        return timeInMillisNeddle;
    }

    // Getter method for groinTimeMillis
    @Override
    public long realmGet$timeInMillisGroin() {
        return timeInMillisGroin;
    }

    // Getter method for recanalisationTimeMillis
    @Override
    public long realmGet$timeInMillisRecanalisation() {
        return timeInMillisRecanalisation;
    }

    // Getter method for ctCompleted
    @Override
    public boolean realmGet$ctCompleted() {
        return ctCompleted;
    }

    // Getter method for uploaded
    @Override
    public boolean realmGet$uploaded() {
        return uploaded;
    }

    // Getter method for needleCompleted
    @Override
    public boolean realmGet$needleCompleted() {
        return needleCompleted;
    }

    // Getter method for groinCompleted
    @Override
    public boolean realmGet$groinCompleted() {
        return groinCompleted;
    }

    // Getter method for targetMinutes
    @Override
    public int realmGet$targetMinutes() {
        return targetMinutes;
    }

    // Getter method for durationMillis
    @Override
    public long realmGet$durationMillis() {
        return durationMillis;
    }

    @Override
    public int realmGet$diagnosisValue() {
        return diagnosisValue;
    }

    // Getter method for running
    @Override
    public boolean realmGet$running() {
        return running;
    }

    // Getter method for progressStage
    @Override
    public int realmGet$progressStage() {
        return progressStage;
    }

    @Override
    public int realmGet$badge() {
        return badge;
    }

    @Override
    public int realmGet$sequence() {
        return sequence;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$resQId(String value) {
        resQId = value;
    }

    @Override
    public void realmSet$procedureId(String value) {
        procedureId = value;
    }

    @Override
    public void realmSet$ctScanTime(long value) {
        ctScanTime = value;
    }

    @Override
    public void realmSet$bloodResultTime(long value) {
        bloodResultTime = value;
    }

    @Override
    public void realmSet$needleTime(long value) {
        needleTime = value;
    }

    @Override
    public void realmSet$groinTime(long value) {
        groinTime = value;
    }

    @Override
    public void realmSet$recanalisationTime(long value) {
        recanalisationTime = value;
    }

    @Override
    public void realmSet$hospitalCode(String value) {
        hospitalCode = value;
    }

    @Override
    public void realmSet$endTime(long value) {
        endTime = value;
    }

    @Override
    public void realmSet$startDate(long value) {
        startDate = value;
    }

    @Override
    public void realmSet$timeInMillis(long value) {
        timeInMillis = value;
    }

    @Override
    public void realmSet$timeInMillisCT(long value) {
        timeInMillisCT = value;
    }

    @Override
    public void realmSet$timeInMillisBloodResult(long value) {
        timeInMillisBloodResult = value;
    }

    @Override
    public void realmSet$timeInMillisNeddle(long value) {
        timeInMillisNeddle = value;
    }

    @Override
    public void realmSet$timeInMillisGroin(long value) {
        timeInMillisGroin = value;
    }

    @Override
    public void realmSet$timeInMillisRecanalisation(long value) {
        timeInMillisRecanalisation = value;
    }

    @Override
    public void realmSet$ctCompleted(boolean value) {
        ctCompleted = value;
    }

    @Override
    public void realmSet$uploaded(boolean value) {
        uploaded = value;
    }

    @Override
    public void realmSet$needleCompleted(boolean value) {
        needleCompleted = value;
    }

    @Override
    public void realmSet$groinCompleted(boolean value) {
        groinCompleted = value;
    }

    @Override
    public void realmSet$targetMinutes(int value) {
        targetMinutes = value;
    }

    @Override
    public void realmSet$durationMillis(long value) {
        durationMillis = value;
    }

    @Override
    public void realmSet$diagnosisValue(int value) {
        diagnosisValue = value;
    }

    @Override
    public void realmSet$running(boolean value) {
        running = value;
    }

    @Override
    public void realmSet$progressStage(int value) {
        progressStage = value;
    }

    @Override
    public void realmSet$badge(int value) {
        badge = value;
    }

    @Override
    public void realmSet$sequence(int value) {
        sequence = value;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }
}
