package com.welvanex.kmsdkcorekit.sdkinternal.reports;

import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

/**
 * Where the player's reports go. The app registers no report consumer, so each report goes to
 * the log under the tag "ReportBus".
 */
public class ReportBus {

    private static final String TAG = "ReportBus";

    private static ReportBus gInstance;

    /** Only the first call has effect. */
    public static synchronized void initialize() {
        if (gInstance == null) {
            gInstance = new ReportBus();
        }
    }

    /** Reports dispatched before initialize() are dropped. */
    public static void dispatch(ReportBuilders.Report report) {
        ReportBus bus = gInstance;
        if (bus == null) {
            WelvanexLog.w(TAG, "(dispatch) not initialized, dropped " + report);
            return;
        }
        bus.post(report);
    }

    private void post(ReportBuilders.Report report) {
        WelvanexLog.d(TAG, report.toString());
    }
}
