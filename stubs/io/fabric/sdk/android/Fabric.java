// Stand-in for Fabric, the host of the Crashlytics kit (a remote service that can't be had here):
// starting it with a kit sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
