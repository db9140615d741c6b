package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.model.api.SubmissionRecord;

import io.reactivex.Observable;

/**
 * Remote counterpart to StopwatchRepository, implemented over ProcedureApi by
 * RemoteProcedureRepository.
 */
public interface ProcedureRepository {

    /** Submits a single completed procedure to the remote backend. */
    Observable<SubmissionRecord[]> submitProcedure(SubmissionRecord record);

    /** Looks up the site with the supplied code. Returns the first match when present,
     *  otherwise emits an error (no rows). */
    Observable<LookupItem> getSiteInfo(String hospitalCode);
}
