package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.model.api.SubmissionRecord;

import io.b.l;

/**
 * Remote counterpart to StopwatchRepository, implemented over ProcedureApi by
 * RemoteProcedureRepository.
 */
public interface ProcedureRepository {

    /** Submits a single completed procedure to the remote backend. */
    l<SubmissionRecord[]> getProcedureInfo(SubmissionRecord record);

    /** Looks up the site with the supplied code. Returns the first match when present,
     *  otherwise emits an error (no rows). */
    l<LookupItem> getSiteInfo(String hospitalCode);
}
