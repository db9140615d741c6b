package com.obdabex.stopwatch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.util.WatchUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.m;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Realm-persisted timeline of one timed record. Each stage is kept twice: as an absolute
 * epoch-millisecond time (ctScanTime and the four after it) and as its offset from startTime
 * (timeInMillisCT and the four after it). recordStage and resetStage keep each pair in step, and 0
 * means the stage is not recorded.
 */
public class TimingRecord extends RealmObject implements Parcelable, m,
        Comparable{

    public static final String TAG = "b";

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
    private boolean uploaded; // Set once the procedure is uploaded (setBloodResultCompleted)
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
        // Realm requires a public no-argument constructor. The int literals select the int
        // overloads, so these set targetMinutes 0, lapCount 3, running false, priority 0 and
        // sequence 0. The long stage times that share the names g, h, j and k are not touched.
        g(0);
        h(3);
        f(false);
        j(0);
        k(0);
    }

    // Parcelable constructor used for parcelable implementation
    protected TimingRecord(Parcel in) {
        // These are the same defaults as the no-argument constructor; every field is then
        // overwritten from the parcel.
        g(0);
        h(3);
        f(false);
        j(0);
        k(0);

        // Reads must follow writeToParcel field for field and type for type. The type read also
        // picks the overload: g(in.readLong()) sets bloodResultTime, while g(in.readInt()) sets
        // targetMinutes. Swapping a readLong and a readInt silently fills a different field.
        setCreationTime(in.readLong());
        d(in.readString());
        e(in.readString());
        f(in.readLong());
        g(in.readLong());
        h(in.readLong());
        i(in.readLong());
        j(in.readLong());
        f(in.readString());
        k(in.readLong());
        l(in.readLong());
        m(in.readLong());
        n(in.readLong());
        o(in.readLong());
        p(in.readLong());
        q(in.readLong());
        r(in.readLong());
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        b(in.readByte() != 0);
        c(in.readByte() != 0);
        d(in.readByte() != 0);
        e(in.readByte() != 0);
        g(in.readInt());
        s(in.readLong());
        h(in.readInt());
        f(in.readByte() != 0);
        i(in.readInt());
        j(in.readInt());
        k(in.readInt());
        // sortIndex has no interface accessor and is assigned directly; it comes last in the
        // stream in both directions.
        sortIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // This write order is the format TimingRecord(Parcel) reads back; a new field must be
        // added at the same position in both.
        dest.writeLong(z());
        dest.writeString(A());
        dest.writeString(B());
        dest.writeLong(C());
        dest.writeLong(D());
        dest.writeLong(E());
        dest.writeLong(F());
        dest.writeLong(G());
        dest.writeString(H());
        dest.writeLong(I());
        dest.writeLong(J());
        dest.writeLong(K());
        dest.writeLong(L());
        dest.writeLong(M());
        dest.writeLong(N());
        dest.writeLong(O());
        dest.writeLong(P());
        dest.writeByte((byte) (Q() ? 1 : 0));
        dest.writeByte((byte) (R() ? 1 : 0));
        dest.writeByte((byte) (S() ? 1 : 0));
        dest.writeByte((byte) (T() ? 1 : 0));
        dest.writeInt(U());
        dest.writeLong(V());
        dest.writeInt(W());
        dest.writeByte((byte) (X() ? 1 : 0));
        dest.writeInt(Y());
        dest.writeInt(Z());
        dest.writeInt(aa());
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
        String android = "_android";
        String androidUniqueTimestamp = System.currentTimeMillis() + android;
        e(androidUniqueTimestamp);
    }

    public void setBloodResultCompleted(boolean completed) {
        c(completed);
    }

    public long getDurationMillis() {
        return V();
    }

    public long getEndTime() {
        return I();
    }

    public void setEndTime(long endTimes) {
        k(endTimes);
    }

    // Getters and setters

    public long getCtScanTime() {
        return C();
    }

    public long getBloodResultTime() {
        return D();
    }

    public long getNeedleTime() {
        return E();
    }

    public long getGroinTime() {
        return F();
    }

    public long getRecanalisationTime() {
        return G();
    }

    // This method stores the time of the given stage and the time that passed from the
    // start time to it. For END_TIME only the end time is stored.
    public void recordStage(TimelineEvent stage, long newTime) {
        // Offsets are taken from the current startTime, so startTime must be set before stages are
        // recorded. A newTime earlier than the start gives a negative offset. START_TIME and
        // DIAGNOSIS leave the record unchanged.
        long difference = newTime - J();
        switch (stage) {
            case CT_SCAN:
                f(newTime);
                n(difference);
                break;

            case BLOOD_RESULT:
                g(newTime);
                o(difference);
                break;

            case NEDDLE:
                h(newTime);
                p(difference);
                break;

            case GROIN:
                i(newTime);
                q(difference);
                break;

            case RECANALIZATION:
                j(newTime);
                r(difference);
                break;

            case END_TIME:
                // END_TIME has no offset field; getFormattedStageSpan derives the span from
                // endTime and startTime.
                k(newTime);
                break;

        }

    }

    // This method resets the stored values of the given stage.
    // DIAGNOSIS is reset to its default value of 3.
    public void resetStage(TimelineEvent stage) {
        switch (stage) {
            case CT_SCAN:
                f(0L);
                n(0L);
                break;

            case BLOOD_RESULT:
                g(0L);
                o(0L);
                break;

            case NEDDLE:
                h(0L);
                p(0L);
                break;

            case GROIN:
                i(0L);
                q(0L);
                break;

            case RECANALIZATION:
                j(0L);
                r(0L);
                break;

            case END_TIME:
                k(0L);
                break;

            case START_TIME:
                // Only the start is cleared; offsets already computed from it are left unchanged.
                l(0L);
                break;

            case DIAGNOSIS:
                // The int literal selects h(int), so this sets lapCount to 3; h(long) would clear
                // needleTime instead.
                h(3);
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
                out = L();
                break;

            case "timeInMillisBloodResult":
                out = M();
                break;

            case "timeInMillisNeddle":
                out = N();
                break;

            case "timeInMillisGroin":
                out = O();
                break;

            case "timeInMillisRecanalisation":
                out = P();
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
        return M() > 0 || L() > 0 || O() > 0 || N() > 0 || P() > 0;
    }

    public int getTargetMinutes() {
        return U();
    }

    public void setTargetMinutes(int targetMinutes) {
        g(targetMinutes);
        // For example, 60 minutes with totalElapsed 5,000 gives durationMillis 3,605,000.
        long targetTotalMillis = TimeUnit.MINUTES.toMillis(targetMinutes) + K();
        s(targetTotalMillis);
    }

    public String getLabel() {
        return H();
    }

    public void setLabel(String label) {
        f(label);
    }

    public int getLapCount() {
        return W();
    }

    public void setLapCount(int lapCount) {
        h(lapCount);
    }

    public String getFormattedStageSpan() {
        // With no end time recorded, endTime is 0 and the span is the negated start time.
        long stageSpan = I() - J();
        return WatchUtils.formatDuration(stageSpan);
    }

    public long getStartTime() {
        return J();
    }

    public void setStartTime(long startTime) {
        // Setting the start also replaces uniqueId with WatchUtils.toPaddedHex(startTime), so the
        // id follows the latest start time.
        String replaceZeroHex = WatchUtils.toPaddedHex(startTime);
        l(startTime);
        d(replaceZeroHex);
    }

    public long getTotalElapsed() {
        return K();
    }

    public void setTotalElapsed(long totalElapsed) {
        m(totalElapsed);
    }

    public int getProgressStage() {
        return Y();
    }

    public void setProgressStage(int stage) {
        i(stage);
    }

    public void setCreationTime(long creationTime) {
        e(creationTime);
    }

    public String getUniqueId() {
        return A();
    }

    // This method formats the total elapsed time.
    public String getFormattedTotalElapsed() {
        return WatchUtils.formatDuration(K());
    }

    // This method formats the duration of the timing session.
    public String getFormattedDuration() {
        return WatchUtils.formatDuration(V());
    }

    // This method formats the time taken by the CT scan stage.
    public String getFormattedCtScanTime() {
        // A zero CT time formats as a zero duration, unlike getFormattedStageTime, which gives
        // "-".
        if (C() > 0) {
            // Calculate the elapsed time by subtracting the start time from the CT scan time
            return WatchUtils.formatDuration(C() - J());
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
                    out = C() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(
                                    C() - J()
                            )
                    ) : "-";
                    break;
                case BLOOD_RESULT:
                    // Calculate and format time for blood result
                    out = D() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(D() - J())
                    ) : "-";
                    break;
                case NEDDLE:
                    // Calculate and format time for needle
                    out = E() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(E() - J())
                    ) : "-";
                    break;
                case GROIN:
                    // Calculate and format time for groin
                    out = F() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(F() - J())
                    ) : "-";
                    break;
                case RECANALIZATION:
                    // Calculate and format time for recanalization
                    out = G() > 0 ? WatchUtils.formatDuration(
                            WatchUtils.roundToSecond(G() - J())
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

    public int getPriority() {
        return Z();
    }

    public void setPriority(int priority) {
        j(priority);
    }

    public int getSequence() {
        return aa();
    }

    public void setSequence(int sequence) {
        k(sequence);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int newIndex) {
        sortIndex = newIndex;
    }

    public String getDescription() {
        return B();
    }

    // Compares the total elapsed time of this record with that of the other record.
    public int compareByTotalElapsed(TimingRecord other) {
        return Long.compare(K(), other.K());
    }

    // This method rolls stage times over to the next day if they are smaller than the start time.
    public void rollOverStagesToNextDay() {
        // A positive stage time earlier than startTime is taken to belong to the next day. For
        // example, with a start at 23:50 and CT stored as 00:10 the same day, CT moves forward one
        // day and its offset becomes 20 minutes. Each stage moves at most one day per call.
        for (TimelineEvent stageEnum : TimelineEvent.values()) {
            long stageValue = getStageTime(stageEnum);
            if (stageValue > 0 && stageValue < J()) {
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
                return C();

            case BLOOD_RESULT:
                return D();

            case NEDDLE:
                return E();

            case GROIN:
                return F();

            case RECANALIZATION:
                return G();

            case END_TIME:
                return I();

            default:
                // The -1 keeps START_TIME, DIAGNOSIS and any other stage out of the rollover,
                // which only acts on positive values.
                return -1;
        }
    }

    // Getter method for unique id
    @Override
    public String A() {
        return resQId;
    }

    // Getter method for description
    @Override
    public String B() {
        return procedureId;
    }

    // Getter method for ctScanTime
    @Override
    public long C() {
        return ctScanTime;
    }

    // Getter method for bloodResultTime
    @Override
    public long D() {
        return bloodResultTime;
    }

    // Getter method for needleTime
    @Override
    public long E() {
        return needleTime;
    }

    // Getter method for groinTime
    @Override
    public long F() {
        return groinTime;
    }

    // Getter method for recanalisationTime
    @Override
    public long G() {
        return recanalisationTime;
    }

    // Getter method for label
    @Override
    public String H() {
        return hospitalCode;
    }

    //Getter method for endTime
    @Override
    public long I() {
        return endTime;
    }

    // Getter method for startTime
    @Override
    public long J() {
        return startDate;
    }

    // Getter method for totalElapsed
    @Override
    public long K() {
        return timeInMillis;
    }

    // Getter method for ctTimeMillis
    @Override
    public long L() {
        return timeInMillisCT;
    }

    // Getter method for bloodResultTimeMillis
    @Override
    public long M() {
        return timeInMillisBloodResult;
    }

    // Getter method for needleTimeMillis
    @Override
    public long N() {
        return timeInMillisNeddle;
    }

    // Getter method for groinTimeMillis
    @Override
    public long O() {
        return timeInMillisGroin;
    }

    // Getter method for recanalisationTimeMillis
    @Override
    public long P() {
        return timeInMillisRecanalisation;
    }

    // Getter method for ctCompleted
    @Override
    public boolean Q() {
        return ctCompleted;
    }

    // Getter method for bloodResultCompleted
    @Override
    public boolean R() {
        return uploaded;
    }

    // Getter method for needleCompleted
    @Override
    public boolean S() {
        return needleCompleted;
    }

    // Getter method for groinCompleted
    @Override
    public boolean T() {
        return groinCompleted;
    }

    // Getter method for targetMinutes
    @Override
    public int U() {
        return targetMinutes;
    }

    // Getter method for durationMillis
    @Override
    public long V() {
        return durationMillis;
    }

    @Override
    public int W() {
        return diagnosisValue;
    }

    // Getter method for running
    @Override
    public boolean X() {
        return running;
    }

    // Getter method for progressStage
    @Override
    public int Y() {
        return progressStage;
    }

    @Override
    public int Z() {
        return badge;
    }

    @Override
    public int aa() {
        return sequence;
    }

    @Override
    public long z() {
        return id;
    }

    @Override
    public void d(String i) {
        resQId = i;
    }

    @Override
    public void e(String i) {
        procedureId = i;
    }

    @Override
    public void f(long i) {
        ctScanTime = i;
    }

    @Override
    public void g(long i) {
        bloodResultTime = i;
    }

    @Override
    public void h(long i) {
        needleTime = i;
    }

    @Override
    public void i(long i) {
        groinTime = i;
    }

    @Override
    public void j(long i) {
        recanalisationTime = i;
    }

    @Override
    public void f(String i) {
        hospitalCode = i;
    }

    @Override
    public void k(long i) {
        endTime = i;
    }

    @Override
    public void l(long i) {
        startDate = i;
    }

    @Override
    public void m(long i) {
        timeInMillis = i;
    }

    @Override
    public void n(long i) {
        timeInMillisCT = i;
    }

    @Override
    public void o(long i) {
        timeInMillisBloodResult = i;
    }

    @Override
    public void p(long i) {
        timeInMillisNeddle = i;
    }

    @Override
    public void q(long i) {
        timeInMillisGroin = i;
    }

    @Override
    public void r(long i) {
        timeInMillisRecanalisation = i;
    }

    @Override
    public void b(boolean i) {
        ctCompleted = i;
    }

    @Override
    public void c(boolean i) {
        uploaded = i;
    }

    @Override
    public void d(boolean i) {
        needleCompleted = i;
    }

    @Override
    public void e(boolean i) {
        groinCompleted = i;
    }

    @Override
    public void g(int i) {
        targetMinutes = i;
    }

    @Override
    public void s(long i) {
        durationMillis = i;
    }

    @Override
    public void h(int i) {
        diagnosisValue = i;
    }

    @Override
    public void f(boolean i) {
        running = i;
    }

    @Override
    public void i(int i) {
        progressStage = i;
    }

    @Override
    public void j(int i) {
        badge = i;
    }

    @Override
    public void k(int i) {
        sequence = i;
    }

    @Override
    public void e(long i) {
        id = i;
    }
}
