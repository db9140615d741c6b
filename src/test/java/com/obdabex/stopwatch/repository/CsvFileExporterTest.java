/*
 * Exports TimingRecords to CSV through CsvFileExporter and reads the file back line by line. The
 * cases cover one line per record under a fixed header, overwriting on a second export, and an
 * unwritable path ending the stream with an error.
 */
package com.obdabex.stopwatch.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsvFileExporterTest {
    private static final String[] YES_NO = {"Yes", "No"};
    /**
     * Indexed by diagnosis value: 1 gives Ischemic stroke, and a new record's value 3 gives No
     * diagnosis.
     */
    private static final String[] DIAGNOSES = {"Hemorrhagic stroke", "Ischemic stroke", "Not a stroke", "No diagnosis"};
    /**
     * The header separates its columns with a comma and a space, while data lines use bare commas.
     */
    private static final String HEADER = "Unique ID, Total Time, of which added manually, Diagnosis Value, Diagnosis description, "
            + "Brain (CT) Time, Blood Time, Needle Time, Groin Time, Recanalisation time, resQID";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachProcedureIsOneLineUnderTheHeaderWithItsStageTimesAndDiagnosis() throws Exception {
        TimingRecord saved = new TimingRecord();
        saved.setStartTime(1_000_000);
        saved.recordStage(TimelineEvent.CT_SCAN, 1_000_000 + 12 * 60_000);
        // Stage times print as offsets from the start in h:mm:ss: 12 minutes is 0:12:00, and 61
        // minutes 400 ms is 1:01:00 with the milliseconds dropped.
        saved.recordStage(TimelineEvent.GROIN, 1_000_000 + 61 * 60_000 + 400);
        saved.setTotalElapsed(90 * 60_000);
        // The 5 target minutes appear in the "of which added manually" column.
        saved.setTargetMinutes(5);
        saved.setDiagnosisValue(1);
        saved.realmSet$procedureId("1765000000000_android"); // the procedure id saving assigns
        // Never saved or started: no procedure id, no ResQ id, no CT time, no diagnosis yet.
        TimingRecord blank = new TimingRecord();
        File file = folder.newFile("Export_2026_12_16.csv");

        File exported = new CsvFileExporter().exportCsv(YES_NO, DIAGNOSES, Arrays.asList(saved, blank), file).blockingFirst();

        // exportCsv emits the same File it was given.
        assertSame(file, exported);
        assertEquals(Arrays.asList(HEADER,
                "1765000000000_android,1:30:00,5,1,Ischemic stroke,0:12:00,-,-,1:01:00,-," + saved.getUniqueId(),
                "N/A,0:00:00,0,3,No diagnosis,0:00:00,-,-,-,-,N/A"), lines(file));
    }

    @Test
    public void aSecondExportToTheSameDaysFileReplacesTheFirst() throws Exception {
        File file = folder.newFile("Export_2026_12_16.csv");
        CsvFileExporter exporter = new CsvFileExporter();
        exporter.exportCsv(YES_NO, DIAGNOSES, Arrays.asList(new TimingRecord(), new TimingRecord()), file).blockingFirst();

        // An empty list leaves only the header, so the two earlier lines were overwritten, not
        // appended to.
        exporter.exportCsv(YES_NO, DIAGNOSES, Collections.emptyList(), file).blockingFirst();

        assertEquals(Arrays.asList(HEADER), lines(file));
    }

    @Test
    public void aFileThatCannotBeWrittenEndsTheExportWithItsErrorAndNoFile() {
        // The missing directory is never created, so opening the file fails; the stream emits
        // nothing, and its error carries the FileNotFoundException as cause.
        File file = new File(folder.getRoot(), "missing/Export_2026_12_16.csv");

        new CsvFileExporter().exportCsv(YES_NO, DIAGNOSES, Collections.singletonList(new TimingRecord()), file).test()
                .assertNoValues()
                .assertError(e -> e.getCause() instanceof FileNotFoundException);
    }

    private static List<String> lines(File file) throws Exception {
        return Files.readAllLines(file.toPath());
    }
}
