/*
 * Declares an export that writes timing records as CSV into a supplied file and emits that file.
 */
package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model.TimingRecord;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface CsvExporter {
    Observable<File> exportCsv(String[] procedureDescriptions,
                      String[] diagnosisDescription,
                      List<TimingRecord> records, File file);
}
