/*
 * Stores stopwatch procedures and the in-progress timer session in the local Realm database and
 * exposes reads, writes and statistics as RxJava streams. Procedure queries drop the id 0 row, and
 * completed lists and averages also drop diagnosis values 2 and 3. saveProcedure shifts end and
 * stage times by the target minutes, numbers the record by the current row count and deletes the
 * saved TimerRecord in the same transaction. getProcedureStats averages each stage over the last
 * idWindow ids up to the highest qualifying id. The three list reads return an empty list on any
 * failure, while saveProcedure, updateProcedure and markUploaded emit failures as errors.
 */
package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.util.WatchUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Most methods open a Realm with Realm.getDefaultInstance() inside the callable and let try-with-resources close it
 * on every path. getSummary alone uses the Realm passed to the constructor.
 */
public class RealmStopwatchRepository implements  StopwatchRepository {

    private static final String TAG = "b";

    /**
     * Held for the repository's lifetime and queried directly by getSummary on the calling thread,
     * so that method must run on the thread that owns this Realm.
     */
    private final Realm realm;

    /**
     * Size of the id window for the statistics: getProcedureStats and countEventsUpTo only look at
     * ids within idWindow of the highest one, and averageTime caps its divisor at this value. It
     * is static and non-final, so a change affects every instance.
     */
    static int idWindow = 30;

    public RealmStopwatchRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public Observable<List<TimingRecord>> getCompletedProcedures() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Diagnosis values 2 and 3 and the id 0 row are excluded, newest start date first;
                // copyFromRealm detaches the rows so they stay usable after the try block closes
                // the Realm.
                return realm.copyFromRealm(
                         realm.where(TimingRecord.class)
                             .notEqualTo("diagnosisValue", 2)
                             .notEqualTo("diagnosisValue", 3)
                             .notEqualTo("id", 0).findAllSorted("startDate", Sort.DESCENDING)
                );
            } catch (Throwable t) {
                // Any failure, including a query error, yields an empty list instead of an error
                // emission.
                return new ArrayList<TimingRecord>();
            }

        });
    }

    @Override
    public Observable<List<TimingRecord>> getAllProcedures() {

        // Sorting by id descending lists the most recently saved first, since saveProcedure
        // assigns ids from the growing row count.
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Id 0 is the record of the saved session, not a procedure.
                return realm.copyFromRealm(realm.where(TimingRecord.class).notEqualTo("id", 0).findAllSorted("id", Sort.DESCENDING));
            } catch (Throwable t) {
                return new ArrayList<TimingRecord>();
            }
        });
    }

    @Override
    public Observable<Measurement> getSummary(String eventType, TimelineEvent timelineEvent) {
        // Runs when called, not when subscribed. Only a NullPointerException becomes Observable.error, and
        // any other exception reaches the caller directly.
        try {
            // First argument is the longest total time (max of timeInMillis) over qualifying
            // records; second is the average of eventType over those where it is non-zero, so
            // unrecorded stages do not pull the average down. eventType must name a numeric
            // TimingRecord field.
            Measurement m = new Measurement(
                    this.realm.where(TimingRecord.class).notEqualTo("id", 0).notEqualTo("diagnosisValue", 2)
                            .notEqualTo("diagnosisValue", 3).max("timeInMillis").longValue(),
                    this.realm.where(TimingRecord.class).notEqualTo("id", 0).notEqualTo("diagnosisValue", 2)
                            .notEqualTo("diagnosisValue", 3).notEqualTo(eventType, 0).average(eventType)
            );
            return Observable.just(m);
        } catch (NullPointerException e) {
            // With no qualifying rows, max returns null and longValue throws the
            // NullPointerException caught here.
            return Observable.error(e);
        }
    }

    @Override
    public Observable saveProcedure(TimingRecord record) {
        // defer runs the body on each subscription, and the body changes the passed record itself,
        // so each subscription adds the target minutes again.
        return Observable.defer(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // End time moves later by the target minutes: with targetMinutes 5, 300000 ms are
                // added; the same offset is applied to each recorded stage below.
                record.setEndTime(record.getEndTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                // Only stages already recorded (time above 0) are shifted, so unrecorded stages
                // stay 0 and remain excluded by the non-zero filters in the statistics.
                if (record.getCtScanTime() > 0) {
                    record.recordStage(TimelineEvent.CT_SCAN,
                            record.getCtScanTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                }
                if (record.getBloodResultTime() > 0) {
                    record.recordStage(TimelineEvent.BLOOD_RESULT,
                            record.getBloodResultTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                }
                if (record.getNeedleTime() > 0) {
                    record.recordStage(TimelineEvent.NEDDLE,
                            record.getNeedleTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                }
                if (record.getGroinTime() > 0) {
                    record.recordStage(TimelineEvent.GROIN,
                            record.getGroinTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                }
                if (record.getRecanalisationTime() > 0) {
                    record.recordStage(TimelineEvent.RECANALIZATION,
                            record.getRecanalisationTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                }
                // Computed after the end-time shift, so the total includes the target minutes:
                // start 1000, end 61000 and target 1 give 121000 - 1000 = 120000.
                record.setTotalElapsed(record.getEndTime() - record.getStartTime());
                // The id equals the number of TimingRecord rows before this insert: with 5 stored
                // rows the record gets id 5.
                record.setId(realm.where(TimingRecord.class).count());
                record.assignUniqueId();
                realm.beginTransaction();
                // Deleting all TimerRecord rows in the same transaction as the insert clears the
                // saved session only when the procedure is stored.
                realm.delete(TimerRecord.class);
                realm.copyToRealm(record);
                realm.commitTransaction();
                return Observable.just(true);
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });

    }

    @Override
    public Observable updateProcedure(TimingRecord record) {
        return Observable.defer(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                // copyToRealmOrUpdate inserts the record or overwrites the stored row with the
                // same primary key.
                realm.copyToRealmOrUpdate(record);
                realm.commitTransaction();
                return Observable.just(true);
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });

    }

    @Override
    public Observable markUploaded(List<String> uniqueIds) {
        // Each entry is matched against procedureId; the first matching row is detached, flagged
        // and written back, all inside one transaction.
        return Observable.defer(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                for (String id : uniqueIds) {
                    // An exception for any id skips realm.commitTransaction() and leaves the remaining ids
                    // unprocessed.
                    TimingRecord record = realm.copyFromRealm(realm.where(TimingRecord.class).equalTo("procedureId", id).findFirst());
                    record.setUploaded(true);
                    realm.copyToRealmOrUpdate(record);
                }
                realm.commitTransaction();
                return Observable.just(true);
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });
    }

    @Override
    public Observable<List<TimingRecord>> getUnuploadedProcedures() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Selects records that have a procedure id and a non-empty hospital code and are
                // not yet flagged uploaded, which is the set markUploaded later flags; no sort
                // order is applied.
                return realm.copyFromRealm(realm
                        .where(TimingRecord.class)
                        .isNotNull("procedureId").isNotEmpty("hospitalCode")
                        .equalTo("uploaded", false).findAll()
                );
            } catch (Throwable t) {
                return new ArrayList<TimingRecord>();
            }
        });
    }

    /**
     * Counts qualifying records in the window ending at maxId that have a non-zero value in field;
     * this gives averageTime its divisor.
     */
    private long countEventsUpTo(Realm realm, String field, long maxId) {
        RealmQuery<TimingRecord> calc = realm.where(TimingRecord.class);
        if (field == "timeInMillis") {
            // For timeInMillis the lower id bound is inclusive, for other fields exclusive: with
            // maxId 50 and idWindow 30 that is ids 20 to 50 versus 21 to 50.
            calc = calc.greaterThanOrEqualTo("id", maxId > idWindow ? maxId - idWindow : 0);
        } else {
            calc = calc.greaterThan("id", maxId > idWindow ? maxId - idWindow : 0);
        }

                // greaterThan("id", 0) drops the id 0 row even when maxId is 30 or less and the
                // window starts at 0.
                return calc.greaterThan("id", 0).lessThanOrEqualTo("id", maxId).notEqualTo("diagnosisValue", 2)
                .notEqualTo("diagnosisValue", 3).notEqualTo(field, 0).count();
    }

    @Override
    public Observable<TimingStatistics> getProcedureStats() {
        return Observable.fromCallable(() -> {
            TimingStatistics stat = new TimingStatistics();
            try (Realm realm = Realm.getDefaultInstance()) {
                // The highest id among qualifying records anchors every window below; with no
                // qualifying record max returns null, longValue throws, and the catch returns the
                // still empty stat.
                long maxId = realm.where(TimingRecord.class).greaterThan("id", 0).notEqualTo("diagnosisValue", 2)
                                     .notEqualTo("diagnosisValue", 3)
                                     .max("id").longValue();
                // Sum of timeInMillis over ids above maxId - idWindow up to maxId, divided by the
                // count from countEventsUpTo, then formatted; with maxId 50 the sum covers ids 21
                // to 50.
                stat.setAverageTotalTime(
                        WatchUtils.formatDuration(
                        averageTime(
                                (Long) realm.where(TimingRecord.class)
                                        .greaterThan("id", 0).notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3)
                                        .greaterThan("id", maxId > idWindow ? maxId - idWindow : 0).lessThanOrEqualTo("id", maxId)
                                        .sum("timeInMillis"), countEventsUpTo(realm, "timeInMillis", maxId)
                            )
                        )
                );
                // Each stage average repeats this pattern for its own field and skips records
                // where the stage is 0, so the divisor counts only records that reached the stage.
                stat.setAverageCtTime(
                        WatchUtils.formatDuration(averageTime((Long) realm.where(TimingRecord.class)
                                .greaterThan("id", 0).greaterThan("id", maxId > idWindow ? maxId - idWindow : 0).lessThanOrEqualTo("id", maxId)
                                .notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3).notEqualTo("timeInMillisCT", 0)
                                .sum("timeInMillisCT"), countEventsUpTo(realm, "timeInMillisCT", maxId))
                        )
                );
                stat.setAverageBloodResultTime(
                        WatchUtils.formatDuration(averageTime((Long) realm.where(TimingRecord.class)
                                .greaterThan("id", 0).greaterThan("id", maxId > idWindow ? maxId - idWindow : 0).lessThanOrEqualTo("id", maxId)
                                .notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3).notEqualTo("timeInMillisBloodResult", 0)
                                .sum("timeInMillisBloodResult"), countEventsUpTo(realm, "timeInMillisBloodResult", maxId))
                        )
                );
                stat.setAverageNeedleTime(
                        WatchUtils.formatDuration(averageTime((Long) realm.where(TimingRecord.class)
                                .greaterThan("id", 0).greaterThan("id", maxId > idWindow ? maxId - idWindow : 0).lessThanOrEqualTo("id", maxId)
                                .notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3)
                                .notEqualTo("timeInMillisNeddle", 0).sum("timeInMillisNeddle"), countEventsUpTo(realm, "timeInMillisNeddle", maxId))
                        )
                );
                stat.setAverageGroinTime(
                        WatchUtils.formatDuration(averageTime((Long) realm.where(TimingRecord.class)
                                .greaterThan("id", 0).greaterThan("id", maxId > idWindow ? maxId - idWindow : 0).lessThanOrEqualTo("id", maxId)
                                .notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3)
                                .notEqualTo("timeInMillisGroin", 0).sum("timeInMillisGroin"), countEventsUpTo(realm, "timeInMillisGroin", maxId))
                        )
                );
                stat.setAverageRecanalisationTime(
                        WatchUtils.formatDuration(averageTime((Long) realm.where(TimingRecord.class)
                                .greaterThan("id", 0).greaterThan("id", maxId > idWindow ? maxId - idWindow : 0).lessThanOrEqualTo("id", maxId)
                                .notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3)
                                .notEqualTo("timeInMillisRecanalisation", 0).sum("timeInMillisRecanalisation"), countEventsUpTo(realm, "timeInMillisRecanalisation", maxId))
                        )
                );
                // The diagnosis counts cover all procedure rows, not only the id window.
                stat.setDiagnosisValueZeroCount((int) realm.where(TimingRecord.class).greaterThan("id", 0).equalTo("diagnosisValue", 0).count());
                stat.setDiagnosisValueOneCount((int) realm.where(TimingRecord.class).greaterThan("id", 0).equalTo("diagnosisValue", 1).count());
                // Treated means diagnosis value 1 with a recorded groin or needle time.
                stat.setTreatedCount(
                        (int) realm.where(TimingRecord.class).greaterThan("id", 0).equalTo("diagnosisValue", 1)
                                .beginGroup().greaterThan("timeInMillisGroin", 0).or().greaterThan("timeInMillisNeddle", 0).endGroup().count()
                );
                // The standard deviation gets every qualifying record sorted by total time, again
                // not limited to the window.
                stat.calculateStandardDeviation(realm.copyFromRealm(
                        realm.where(TimingRecord.class).greaterThan("id", 0).notEqualTo("diagnosisValue", 2).notEqualTo("diagnosisValue", 3)
                                .findAllSorted("timeInMillis", Sort.ASCENDING)
                        )
                );
            } catch (Throwable t) {
                // the statistics gathered so far are returned
            }
            return stat;
        });

    }

    /**
     * Divides a sum by a count capped at idWindow and raised to at least 1, then rounds to the
     * second: a sum of 600000 over 4 records gives 150000, and a count of 0 divides by 1.
     */
    private long averageTime(long eventSum, long eventThreshold) {
        if (eventThreshold > idWindow) {
            eventThreshold = idWindow;
        }
        eventThreshold = eventThreshold == 0 ? 1: eventThreshold;
        return WatchUtils.roundToSecond(eventSum / eventThreshold);
    }

    @Override
    public Completable saveSession(TimerRecord session) {
        // Inserts or overwrites the session by primary key; the catch rethrows, so a failure
        // reaches subscribers as onError.
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(session);
                realm.commitTransaction();
            } catch (Throwable t) {
                throw t;
            }
        });
    }

    @Override
    public Observable<TimerRecord> getCurrentSession() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Reads the first TimerRecord, the row saveProcedure deletes; with none stored the
                // catch returns null, which RxJava 2 turns from fromCallable into a
                // NullPointerException error, so an absent session arrives as onError rather than
                // an item.
                return realm.copyFromRealm(realm.where(TimerRecord.class).findFirst());
            } catch (Throwable t) {
                return null;
            }
        });
    }

    @Override
    public Completable resetBadges() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The query runs before beginTransaction, and its results are live objects, so the
                // loop changes the stored badge values in place from beat-best-time to none.
                RealmResults<TimingRecord> records = realm
                        .where(TimingRecord.class)
                        .equalTo("badge", AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue())
                        .findAll();
                // realm.beginTransaction() and realm.commitTransaction() still run when no record matches.
                realm.beginTransaction();
                for (TimingRecord record : records) {
                    record.setBadge(AwardType.TYPE_LEVEL_NONE.getValue());
                    realm.copyToRealmOrUpdate(record);
                }
                realm.commitTransaction();
            } catch (Throwable t) {
                Completable.error(t);
            }
        });
    }

}
