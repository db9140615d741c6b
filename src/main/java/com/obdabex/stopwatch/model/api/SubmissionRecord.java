/*
 * Payload of one submission, serialized by Gson under the snake_case keys in the annotations and
 * parcelable for passing between components. fromModel builds it from a TimingRecord, copying the
 * identifiers and diagnosis value and taking the formatted time of five timeline stages, where a
 * stage formatted as "-" becomes null. writeToParcel fixes the parcel order and the Parcel
 * constructor reads it back in that same order.
 */
package com.obdabex.stopwatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.google.gson.annotations.SerializedName;

public class SubmissionRecord implements Parcelable {
    public static final Creator<SubmissionRecord> CREATOR = new Creator<SubmissionRecord>() {
        @Override
        public SubmissionRecord createFromParcel(Parcel in) {
            return new SubmissionRecord(in);
        }

        @Override
        public SubmissionRecord[] newArray(int size) {
            return new SubmissionRecord[size];
        }
    };
    @SerializedName("hospital_code")
    private String hospitalCode;
    @SerializedName("update_id")
    private String updateId;
    @SerializedName("diagnosis_id")
    private int diagnosisId;
    @SerializedName("ct_time")
    private String ctTime;
    @SerializedName("door_to_needle_time")
    private String doorToNeedleTime;
    @SerializedName("door_to_groin_time")
    private String doorToGroinTime;
    @SerializedName("recanalization_therapy_time")
    private String recanalizationTime;
    @SerializedName("blood_test_results_time")
    private String bloodTestTime;
    @SerializedName("procedure_id")
    private String procedureId;

    /**
     * Parameters are not in field order: uid goes to updateId, recan to recanalizationTime, and
     * bloodTestTime comes last, after recan.
     */
    public SubmissionRecord(String hospitalCode, String uid, String procedureId, int diagnosisId, String ctTime, String doorToNeedle, String doorToGroin, String recan, String bloodTestTime) {
        this.procedureId = procedureId;
        this.updateId = uid;
        this.hospitalCode = hospitalCode;
        this.diagnosisId = diagnosisId;
        this.ctTime = ctTime;
        this.doorToNeedleTime = doorToNeedle;
        this.doorToGroinTime = doorToGroin;
        this.bloodTestTime = bloodTestTime;
        this.recanalizationTime = recan;
    }

    /**
     * Mirrors writeToParcel: hospitalCode, updateId, diagnosisId as an int, the five stage times,
     * then procedureId last.
     */
    protected SubmissionRecord(Parcel in) {
        hospitalCode = in.readString();
        updateId = in.readString();
        diagnosisId = in.readInt();
        ctTime = in.readString();
        doorToNeedleTime = in.readString();
        doorToGroinTime = in.readString();
        recanalizationTime = in.readString();
        bloodTestTime = in.readString();
        procedureId = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hospitalCode);
        dest.writeString(updateId);
        dest.writeInt(diagnosisId);
        dest.writeString(ctTime);
        dest.writeString(doorToNeedleTime);
        dest.writeString(doorToGroinTime);
        dest.writeString(recanalizationTime);
        dest.writeString(bloodTestTime);
        dest.writeString(procedureId);
    }


    /**
     * Maps hospitalCode to hospitalCode, uniqueId to updateId, procedureId to procedureId and diagnosisValue to
     * diagnosisId.
     */
    public static SubmissionRecord fromModel(TimingRecord model) {

        // The five stage times are passed in the constructor's order (CT, door-to-needle,
        // door-to-groin, recanalization, blood test), so swapping two of these lines would put a
        // time under the wrong JSON key.
        return new SubmissionRecord(model.getHospitalCode(), model.getUniqueId(), model.getProcedureId(), model.getDiagnosisValue(),
                nullIfDash(model.getFormattedStageTime(TimelineEvent.CT_SCAN)),
                nullIfDash(model.getFormattedStageTime(TimelineEvent.NEDDLE)),
                nullIfDash(model.getFormattedStageTime(TimelineEvent.GROIN)),
                nullIfDash(model.getFormattedStageTime(TimelineEvent.RECANALIZATION)),
                nullIfDash(model.getFormattedStageTime(TimelineEvent.BLOOD_RESULT)));
    }

    /**
     * Turns the "-" placeholder into null and returns any other string unchanged; a null argument
     * throws NullPointerException because equals is called on it.
     */
    private static String nullIfDash(String timeString) {
        return timeString.equals("-") ? null : timeString;
    }

    public String getProcedureId() {
        return procedureId;
    }
}
