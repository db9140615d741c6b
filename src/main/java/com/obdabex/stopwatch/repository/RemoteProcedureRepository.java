/*
 * Fetches and submits procedure data through the REST API and logs each submitted procedure id.
 * getSiteInfo prefixes the code with eq. as the query filter and maps the returned list to its
 * first element; an empty list becomes an error carrying ERROR_HOSPITAL_CODE.
 */
package com.obdabex.stopwatch.repository;

import android.util.Log;

import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.model.api.SubmissionRecord;
import com.obdabex.stopwatch.network.api.ProcedureApi;

import io.reactivex.Observable;

public class RemoteProcedureRepository implements ProcedureRepository {

    private static final String TAG = "p";

    private final ProcedureApi api;

    public RemoteProcedureRepository(ProcedureApi api) {
        this.api = api;
    }

    @Override
    public Observable<SubmissionRecord[]> submitProcedure(SubmissionRecord record) {
        Log.d(TAG, "ProcedureId - " + record.getProcedureId());
        return api.postProcedure(record);
    }

    @Override
    public Observable<LookupItem> getSiteInfo(String hospitalCode) {
        // With code ABC the request sends code=eq.ABC; an exception thrown inside map reaches
        // subscribers as onError.
        return api.getSiteInformation("eq." + hospitalCode).map(items -> {
            if (items.size() == 0) {
                throw new Exception("ERROR_HOSPITAL_CODE");
            }
            return items.get(0);
        });
    }
}
