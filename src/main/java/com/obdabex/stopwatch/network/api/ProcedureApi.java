package com.obdabex.stopwatch.network.api;

import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.model.api.SubmissionRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative and resolve against the base URL of the client that builds this interface.
 * Query values go out as given, so callers supply any operator prefix.
 */
public interface ProcedureApi {

    /** POST a single completed procedure. The response is an array of records. */
    @POST("procedure_information")
    Observable<SubmissionRecord[]> postProcedure(@Body SubmissionRecord record);

    /** GET sites matching the given code filter. Result is an array; the repository
     *  takes the first element when present. */
    @GET("site_information")
    Observable<List<LookupItem>> getSiteInformation(@Query("code") String hospitalCode);
}
