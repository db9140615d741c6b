/*
 * Turns a list of timing records into a CSV file on disk. exportCsv wraps the write in a lazy
 * Observable, so nothing touches the file until subscription. writeCsv then emits a fixed header
 * and one eleven-column line per record, looking up each diagnosis text by the record's diagnosis
 * value. The stream emits the same File it was given once the writer has been flushed and closed,
 * and an IOException reaches subscribers as a RuntimeException.
 */
package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class CsvFileExporter implements CsvExporter {

    /**
     * Writes one header line, then one line per record with eleven comma-separated values, each
     * line ending in \n. A failed write throws, after the file is closed.
     */
    private static FileWriter writeCsv(String[] procedureDescriptions,
                                       String[] diagnosisDescription, File file, String headerLine,
                                       List<TimingRecord> records) {
        // Declared outside the try so the finally block can close it; it stays null if the
        // FileWriter constructor fails, which the null check below covers.
        FileWriter fileWriter = null;
        try {
            // new FileWriter(file) truncates an existing file, so each export replaces earlier
            // contents rather than appending to them.
            fileWriter = new FileWriter(file);
            fileWriter.append(headerLine);
            fileWriter.append("\n");
            for (TimingRecord timingRecord : records) {
                // Each record's line is built in full before it is appended to the writer.
                StringBuffer buffer = new StringBuffer();
                // A null procedure id is written as N/A, so the first column is never empty.
                buffer.append(timingRecord.getProcedureId() != null ? timingRecord.getProcedureId()  : "N/A");
                buffer.append(",");
                buffer.append(timingRecord.getFormattedTotalElapsed());
                buffer.append(",");
                buffer.append(timingRecord.getTargetMinutes());
                buffer.append(",");
                // The diagnosis value is written twice: as the raw number here and as its text
                // from diagnosisDescription in the next field.
                buffer.append(timingRecord.getDiagnosisValue());
                buffer.append(",");
                // getDiagnosisValue() must be a valid index into diagnosisDescription. Otherwise the
                // ArrayIndexOutOfBoundsException escapes the IOException handler, after the
                // finally block closes the file.
                buffer.append(diagnosisDescription[timingRecord.getDiagnosisValue()]);
                buffer.append(",");
                // The CT column comes from its own getter, while the four stage columns after it
                // go through getFormattedStageTime.
                buffer.append(timingRecord.getFormattedCtScanTime());
                buffer.append(",");
                // The stage columns follow the header order Blood, Needle, Groin, Recanalisation;
                // reordering these calls without the header shifts the columns.
                buffer.append(timingRecord.getFormattedStageTime(TimelineEvent.BLOOD_RESULT));
                buffer.append(",");
                buffer.append(timingRecord.getFormattedStageTime(TimelineEvent.NEDDLE));
                buffer.append(",");
                buffer.append(timingRecord.getFormattedStageTime(TimelineEvent.GROIN));
                buffer.append(",");
                buffer.append(timingRecord.getFormattedStageTime(TimelineEvent.RECANALIZATION));
                buffer.append(",");
                // The eleventh value, under resQID, falls back to N/A when the record has no
                // unique id.
                buffer.append(timingRecord.getUniqueId() != null ?
                        timingRecord.getUniqueId() : "N/A");
                buffer.append("\n");
                fileWriter.append(buffer.toString());
            }
            // Flushed here, before the finally block closes the writer.
            fileWriter.flush();
        } catch (IOException t) {
            // Rethrown unchecked; inside exportCsv's fromCallable it becomes the subscriber's
            // onError.
            throw new RuntimeException(t);
        } finally {
            if (fileWriter != null) {
                try {
                    // A failure while closing is only printed, so it neither replaces an exception
                    // already thrown nor fails a write that succeeded.
                    fileWriter.close();
                } catch (IOException t) {
                    t.printStackTrace();
                }
            }
        }
        return fileWriter;
    }

    @Override
    public Observable<File> exportCsv(String[] procedureDescriptions, String[] diagnosisDescription, List<TimingRecord> records, File file) {
        // The eleven header names match the eleven values writeCsv writes per line, in the same
        // order.
        String headerLine = "Unique ID, Total Time, of which added manually, Diagnosis Value, Diagnosis description, Brain (CT) Time, Blood Time, Needle Time, Groin Time, Recanalisation time, resQID";
        // fromCallable defers the write until subscription and emits the file after writeCsv
        // returns, so each subscription rewrites the file.
        return Observable.fromCallable(() -> {
            writeCsv(procedureDescriptions, diagnosisDescription, file, headerLine, records);
            return file;
        });
    }
}
