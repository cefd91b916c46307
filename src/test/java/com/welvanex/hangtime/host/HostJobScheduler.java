package com.welvanex.hangtime.host;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's job scheduler as the host runs it: work enqueued for a job service (what
 * JobIntentService.enqueueWork does) is kept, so that the host can hand it to the service as the
 * system would (robolectric.properties names this shadow).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** One piece of enqueued work: the job's service and the work's intent. */
    static final class Work {
        final ComponentName service;
        final Intent intent;

        Work(ComponentName service, Intent intent) {
            this.service = service;
            this.intent = intent;
        }
    }

    private static final List<Work> sWork = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (sWork) {
            sWork.add(new Work(job.getService(), work.getIntent()));
        }
        return super.enqueue(job, work);
    }

    /** The work enqueued since the last call, oldest first. */
    static List<Work> take() {
        synchronized (sWork) {
            List<Work> taken = new ArrayList<>(sWork);
            sWork.clear();
            return taken;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (sWork) {
            sWork.clear();
        }
    }
}
