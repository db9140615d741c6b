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
 * Most methods open a Realm with Realm.l() inside the callable and let try-with-resources close it
 * on every path. getSummary alone uses the Realm passed to the constructor.
 */
public class RealmStopwatchRepository implements  StopwatchRepository {

    private static final String TAG = "b";

    private final Realm realm;

    /**
     * Statistics cover only ids within this distance below maxId, and averageTime caps its divisor
     * at this value. Not final, so changing it moves every window at once.
     */
    static int idWindow = 30;

    public RealmStopwatchRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public Observable<List<TimingRecord>> getCompletedProcedures() {
        // Any failure yields an empty list instead of an error, so a failed read looks like an
        // empty store. getAllProcedures and getUnuploadedProcedures behave the same way.
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                // The diagnosisValue 2 and 3 filter recurs in getSummary, countEventsUpTo and
                // getProcedureStats. Keep all copies in step.
                return realm.a(
                         realm.a(TimingRecord.class)
                             .b("diagnosisValue", Integer.valueOf(2))
                             .b("diagnosisValue", Integer.valueOf(3))
                             .b("id", Integer.valueOf(0)).a("startDate", Sort.DESCENDING)
                );
            } catch (Throwable t) {
                return new ArrayList<TimingRecord>();
            }

        });
    }

    @Override
    public Observable<List<TimingRecord>> getAllProcedures() {

        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                return realm.a(realm.a(TimingRecord.class).a("id", Sort.DESCENDING));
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
            Measurement m = new Measurement(
                    this.realm.a(TimingRecord.class).b("diagnosisValue", Integer.valueOf(2))
                            .b("diagnosisValue", Integer.valueOf(3)).e("timeInMillis").longValue(),
                    this.realm.a(TimingRecord.class).b("diagnosisValue", Integer.valueOf(2))
                            .b("diagnosisValue", Integer.valueOf(3)).b(eventType, Integer.valueOf(0)).d(eventType)
            );
            return Observable.just(m);
        } catch (NullPointerException e) {
            return Observable.error(e);
        }
    }

    @Override
    public l saveProcedure(TimingRecord record) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                // The end time and each stage time are moved forward by targetMinutes. For
                // example, targetMinutes 5 adds 300000 ms, so an end time of 600000 becomes
                // 900000.
                record.setEndTime(record.getEndTime() + TimeUnit.MINUTES.toMillis(record.getTargetMinutes()));
                // Stages with a time of 0 or below are left unrecorded and receive no offset.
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
                // This must follow the shift above so the total includes the added minutes. With
                // start 0 and a shifted end of 900000, the total is 900000.
                record.setTotalElapsed(record.getEndTime() - record.getStartTime());
                // Read before the record is written below.
                record.setCreationTime(realm.a(TimingRecord.class).d());
                record.assignUniqueId();
                realm.b();
                realm.b(TimerRecord.class);
                realm.a(record);
                realm.c();
                return Observable.just(true);
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });

    }

    @Override
    public l updateProcedure(TimingRecord record) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                realm.b();
                realm.b(record);
                realm.c();
                return Observable.just(true);
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });

    }

    @Override
    public l markUploaded(List<String> uniqueIds) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                realm.b();
                for (String id : uniqueIds) {
                    // An exception for any id skips realm.c() and leaves the remaining ids
                    // unprocessed.
                    TimingRecord record = realm.c(realm.a(TimingRecord.class).a("procedureId", id).f());
                    record.setBloodResultCompleted(true);
                    realm.b(record);
                }
                realm.c();
                return Observable.just(true);
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });
    }

    @Override
    public Observable<List<TimingRecord>> getUnuploadedProcedures() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                return realm.a(realm
                        .a(TimingRecord.class)
                        .a("procedureId").b("hospitalCode")
                        .a("uploaded", Boolean.valueOf(false)).e()
                );
            } catch (Throwable t) {
                return new ArrayList<TimingRecord>();
            }
        });
    }

    /**
     * The lower bound is maxId - idWindow, clamped at 0. With a window of 30, maxId 45 gives 15
     * and maxId 20 gives 0.
     */
    private long countEventsUpTo(Realm realm, String field, long maxId) {
        RealmQuery calc = realm.a(TimingRecord.class);
        if (field == "timeInMillis") {
            calc = calc.b("id", maxId > idWindow ? maxId - idWindow : 0);
        } else {
            calc = calc.a("id", maxId > idWindow ? maxId - idWindow : 0);
        }

                return calc.a("id", 0).c("id", maxId).b("diagnosisValue", Integer.valueOf(2))
                .b("diagnosisValue", Integer.valueOf(3)).b(field, Integer.valueOf(0)).d();
    }

    @Override
    public Observable<TimingStatistics> getProcedureStats() {
        return Observable.fromCallable(() -> {
            TimingStatistics stat = new TimingStatistics();
            try (Realm realm = Realm.l()) {
                // Every average below uses this window. Each one divides a sum over the window by
                // countEventsUpTo for the same field.
                long maxId = realm.a(TimingRecord.class).a("id", 0).b("diagnosisValue", Integer.valueOf(2))
                                     .b("diagnosisValue", Integer.valueOf(3))
                                     .d();
                stat.setAverageTotalTime(
                        WatchUtils.formatTime(
                        averageTime(
                                (Long) realm.a(TimingRecord.class)
                                        .a("id", 0).b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3))
                                        .a("id", maxId > idWindow ? maxId - idWindow : 0).c("id", maxId)
                                        .c("timeInMillis"), countEventsUpTo(realm, "timeInMillis", maxId)
                            )
                        )
                );
                // Each stage average repeats the window and diagnosisValue filters. Its field name
                // must match exactly in the filter, the sum and countEventsUpTo.
                stat.setAverageCtTime(
                        WatchUtils.formatTime(averageTime((Long) realm.a(TimingRecord.class)
                                .a("id", 0).a("id", maxId > idWindow ? maxId - idWindow : 0).c("id", maxId)
                                .b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3)).b("timeInMillisCT", Integer.valueOf(0))
                                .c("timeInMillisCT"), countEventsUpTo(realm, "timeInMillisCT", maxId))
                        )
                );
                stat.setAverageBloodResultTime(
                        WatchUtils.formatTime(averageTime((Long) realm.a(TimingRecord.class)
                                .a("id", 0).a("id", maxId > idWindow ? maxId - idWindow : 0).c("id", maxId)
                                .b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3)).b("timeInMillisBloodResult", Integer.valueOf(0))
                                .c("timeInMillisBloodResult"), countEventsUpTo(realm, "timeInMillisBloodResult", maxId))
                        )
                );
                stat.setAverageNeedleTime(
                        WatchUtils.formatTime(averageTime((Long) realm.a(TimingRecord.class)
                                .a("id", 0).a("id", maxId > idWindow ? maxId - idWindow : 0).c("id", maxId)
                                .b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3))
                                .b("timeInMillisNeddle", Integer.valueOf(0)).c("timeInMillisNeddle"), countEventsUpTo(realm, "timeInMillisNeddle", maxId))
                        )
                );
                stat.setAverageGroinTime(
                        WatchUtils.formatTime(averageTime((Long) realm.a(TimingRecord.class)
                                .a("id", 0).a("id", maxId > idWindow ? maxId - idWindow : 0).c("id", maxId)
                                .b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3))
                                .b("timeInMillisGroin", Integer.valueOf(0)).c("timeInMillisGroin"), countEventsUpTo(realm, "timeInMillisGroin", maxId))
                        )
                );
                stat.setAverageRecanalisationTime(
                        WatchUtils.formatTime(averageTime((Long) realm.a(TimingRecord.class)
                                .a("id", 0).a("id", maxId > idWindow ? maxId - idWindow : 0).c("id", maxId)
                                .b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3))
                                .b("timeInMillisRecanalisation", Integer.valueOf(0)).c("timeInMillisRecanalisation"), countEventsUpTo(realm, "timeInMillisRecanalisation", maxId))
                        )
                );
                stat.setDiagnosisValueZeroCount((int) realm.a(TimingRecord.class).a("diagnosisValue", Integer.valueOf(0)).d());
                stat.setDiagnosisValueOneCount((int) realm.a(TimingRecord.class).a("diagnosisValue", Integer.valueOf(1)).d());
                stat.setTreatedCount(
                        (int) realm.a(TimingRecord.class).a("diagnosisValue", Integer.valueOf(1))
                                .a().a("timeInMillisGroin", 0).c().a("timeInMillisNeddle", 0).b().d()
                );
                stat.setProcedures(realm.a(
                        realm.a(TimingRecord.class).b("diagnosisValue", Integer.valueOf(2)).b("diagnosisValue", Integer.valueOf(3))
                                .a("timeInMillis", Sort.ASCENDING)
                        )
                );
            } catch (Throwable t) {
                // the statistics gathered so far are returned
            }
            // Failures inside the try are never turned into an error. Setters that did not run
            // leave their TimingStatistics defaults.
            return stat;
        });

    }

    /**
     * The divisor is capped at idWindow and raised to 1 when zero, so an empty window gives 0
     * rather than a division error. For example, sum 900000 over 45 events divides by 30 and gives
     * 30000 before rounding. Integer division truncates before roundMillis.
     */
    private long averageTime(long eventSum, long eventThreshold) {
        if (eventThreshold > idWindow) {
            eventThreshold = idWindow;
        }
        eventThreshold = eventThreshold == 0 ? 1: eventThreshold;
        return WatchUtils.roundMillis(eventSum / eventThreshold);
    }

    @Override
    public Completable saveSession(TimerRecord session) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.l()) {
                realm.b();
                realm.b(session);
                realm.c();
            } catch (Throwable t) {
                Completable.error(t);
            }
        });
    }

    @Override
    public Observable<TimerRecord> getCurrentSession() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.l()) {
                // A failure returns null from the callable instead of an error.
                return realm.c(realm.a(TimerRecord.class).f());
            } catch (Throwable t) {
                return null;
            }
        });
    }

    @Override
    public Completable resetBadges() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.l()) {
                RealmResults records = realm
                        .a(TimingRecord.class)
                        .a("badge", Integer.valueOf(AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue()))
                        .e();
                // realm.b() and realm.c() still run when no record matches.
                realm.b();
                for (TimingRecord record : (RealmResults<TimingRecord>) records) {
                    record.setPriority(AwardType.TYPE_LEVEL_NONE.getValue());
                    realm.b(record);
                }
                realm.c();
            } catch (Throwable t) {
                Completable.error(t);
            }
        });
    }

}
