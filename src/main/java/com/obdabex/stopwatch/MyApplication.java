/*
 * Sets up process-wide services when the Android application starts and hands them out to the rest
 * of the app. onCreate records this object as the shared instance, then configures crash
 * reporting, builds the HTTP stack and the remote procedure repository, installs the Realm
 * configuration with its schema migration, and finally opens the settings store. The settings and
 * repository getters return the fields set in onCreate, so they return null on an object whose
 * onCreate has not run. The analytics tracker is instead created lazily on first request.
 */
package com.obdabex.stopwatch;

import android.app.Application;

import com.obdabex.stopwatch.network.api.ProcedureApi;
import com.obdabex.stopwatch.network.headers.AuthHeaderInterceptor;
import com.obdabex.stopwatch.repository.RemoteProcedureRepository;
import com.obdabex.stopwatch.repository.SharedPrefsStopwatchStore;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends Application {
    /**
     * Set by onCreate to the framework-created application, replacing anything getInstance may
     * have created earlier.
     */
    private static MyApplication instance = null;
    private SharedPrefsStopwatchStore settings;

    private RemoteProcedureRepository repository;
    private Retrofit retrofit;

    private Tracker tracker;

    /**
     * Uses double-checked locking so that at most one fallback object is created when no
     * application has registered yet. Once onCreate has run, it returns that object without
     * locking.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls build only one tracker for this application object;
     * later calls return the cached one.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }

        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before the init calls, so code they trigger that calls
        // getInstance sees this object.
        instance = this;

        initCrashlytics();
        initRetrofit();
        initRealm();

        settings = new SharedPrefsStopwatchStore(getSharedPreferences(SharedPrefsStopwatchStore.PREFS_NAME, MODE_PRIVATE));
    }

    private void initCrashlytics() {
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();

        Fabric.with(this, crashlyticsKit);
    }

    /**
     * Each field is added only when the stored Procedure schema lacks it, so the migration ignores
     * oldVersion and newVersion. It gives the same result whichever older schema it starts from,
     * and running it again changes nothing.
     */
    private void initRealm() {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .migration((realm, oldVersion, newVersion) -> {
                    // Adds any Procedure fields that the stored schema does not have yet
                    RealmObjectSchema proceduleSchema = realm.getSchema().get("Procedure");
                    if (!proceduleSchema.hasField("timeInMillisBloodResult")) {
                        proceduleSchema.addField("timeInMillisBloodResult", long.class);
                    }
                    if (!proceduleSchema.hasField("timeInMillisNeddle")) {
                        proceduleSchema.addField("timeInMillisNeddle", long.class);
                    }
                    if (!proceduleSchema.hasField("timeInMillisGroin")) {
                        proceduleSchema.addField("timeInMillisGroin", long.class);
                    }
                    if (!proceduleSchema.hasField("timeInMillisRecanalisation")) {
                        proceduleSchema.addField("timeInMillisRecanalisation", long.class);
                    }
                    if (!proceduleSchema.hasField("bloodResultDate")) {
                        proceduleSchema.addField("bloodResultDate", long.class);
                    }
                    if (!proceduleSchema.hasField("needleDate")) {
                        proceduleSchema.addField("needleDate", long.class);
                    }
                    if (!proceduleSchema.hasField("groinDate")) {
                        proceduleSchema.addField("groinDate", long.class);
                    }
                    if (!proceduleSchema.hasField("recanalisationDate")) {
                        proceduleSchema.addField("recanalisationDate", long.class);
                    }
                    if (!proceduleSchema.hasField("uploaded")) {
                        proceduleSchema.addField("uploaded", boolean.class);
                    }
                    if (!proceduleSchema.hasField("hospitalCode")) {
                        proceduleSchema.addField("hospitalCode", String.class);
                    }
                    if (!proceduleSchema.hasField("procedureId")) {
                        proceduleSchema.addField("procedureId", String.class);
                    }
                    if (!proceduleSchema.hasField("resQId")) {
                        proceduleSchema.addField("resQId", String.class);
                    }
                })
                .build();

        // Later calls that ask for the default Realm use this configuration, including its
        // migration.
        Realm.setDefaultConfiguration(config);
    }

    private void initRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request and response bodies are only logged in debug builds
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor())
                .addInterceptor(logging)
                .build();

        // Retrofit rejects a base URL that does not end in "/". Relative paths in ProcedureApi
        // resolve under /api/. The registry.url setting (a system property) points the app at
        // another backend, such as the stand-in registry server on this machine.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("registry.url", "https://backend.example/api/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Retrofit builds the ProcedureApi implementation from its annotated interface; the
        // repository is the only holder of it here.
        ProcedureApi api = retrofit.create(ProcedureApi.class);
        repository = new RemoteProcedureRepository(api);
    }

    public SharedPrefsStopwatchStore getSettings() {
        return settings;
    }

    public RemoteProcedureRepository getRepository() {
        return repository;
    }
}
