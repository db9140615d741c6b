// Stand-in for the Crashlytics crash reporting kit (a remote service that can't be had here):
// only the members the app calls; it reports nothing.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    public static class Builder {

        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
