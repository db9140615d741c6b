package com.obdabex.stopwatch.util2;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.os.Bundle;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of TaskStackBuilder.startActivities: on SDK 35 it goes through
 * Context.startActivitiesAsUser, which Robolectric neither starts nor records. This starts the
 * stack through the source context's startActivities, which Robolectric records in order.
 */
@Implements(TaskStackBuilder.class)
public class ShadowTaskStackBuilder {

    @RealObject
    private TaskStackBuilder builder;

    @Implementation
    protected int startActivities(Bundle options, UserHandle userHandle) {
        Context context = ReflectionHelpers.getField(builder, "mSourceContext");
        context.startActivities(builder.getIntents(), options);
        return 0;
    }
}
