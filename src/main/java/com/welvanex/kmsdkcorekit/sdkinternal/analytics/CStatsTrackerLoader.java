/*
 * Applies tracker settings read from an XML resource to a CStatsTracker. The public load opens the
 * resource and hands the parser to the private load, which walks the events, checks each start
 * tag's name attribute against its tag name as the expected type, and passes the following text to
 * processProperty. processProperty parses the text and calls the matching tracker setter. Five
 * property names are recognised, three boolean and two integer; any other tag is logged and
 * skipped.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;

import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CStatsTrackerLoader {
    private static final String TAG = "CStatsTrackerLoader";

    private static final String PROPERTY_AUTO_SAMPLING =
            "autoSampling";
    private static final String PROPERTY_AUTO_SAMPLE_PERIOD =
            "autoSamplePeriod";
    private static final String PROPERTY_AUTO_DISPATCH =
            "autoDispatch";
    private static final String PROPERTY_AUTO_DISPATCH_PERIOD =
            "autoDispatchPeriod";
    private static final String PROPERTY_DRY_RUN_MODE =
            "dryRunMode";

    private static final String PROPERTY_TYPE_BOOLEAN = "bool";
    private static final String PROPERTY_TYPE_INTEGER = "integer";

    private static final String PROPERTY_ATTR_ID_NAME = "name";

    /**
     * Only the resources are kept from the context; they open the configuration XML on each load
     * call.
     */
    private final Resources mResources;

    public CStatsTrackerLoader(Context context) {
        mResources = context.getResources();
    }

    /**
     * Returns true once the whole document has been walked and false on a parse or read error;
     * settings applied before the error stay on the tracker. A missing resource makes getXml throw
     * NotFoundException, which is not caught here and leaves xmlParser null, so the finally block
     * skips close.
     */
    public boolean load(@NonNull final CStatsTracker tracker, @XmlRes final int propertiesResource)
            throws Resources.NotFoundException {
        XmlResourceParser xmlParser = null;
        try {
            xmlParser = mResources.getXml(propertiesResource);
            load(tracker, xmlParser);
            return true;
        } catch (XmlPullParserException e) {
            WelvanexLog.e(TAG, "Failed to parse tracker configuration!", e);
        } catch (IOException e) {
            WelvanexLog.e(TAG, "Failed to read tracker configuration!", e);
        } finally {
            if (null != xmlParser) {
                xmlParser.close();
            }
        }

        return false;
    }

    private void load(@NonNull final CStatsTracker tracker,
                      @NonNull final XmlResourceParser propertiesXml)
            throws XmlPullParserException, IOException {
        // Set by a valid start tag and consumed by the next TEXT event, e.g. <integer
        // name="autoSamplePeriod">30</integer> sets this to autoSamplePeriod and then passes "30"
        // on.
        String currentProperty = null;
        boolean processing = true;

        while (processing) {
            // End tags and other event types are ignored; the loop runs until the parser reports
            // the end of the document.
            switch (propertiesXml.next()) {
                case XmlPullParser.START_TAG:
                    currentProperty = propertiesXml.getAttributeValue(null, PROPERTY_ATTR_ID_NAME);

                    // The tag name serves as the value type, so <bool name="autoSamplePeriod"> is
                    // rejected; a root element or any tag without a name attribute also reaches
                    // this branch and logs a warning.
                    if (!isValidProperty(currentProperty, propertiesXml.getName())) {
                        WelvanexLog.w(TAG, "(load) Invalid property encountered!");
                        currentProperty = null;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (null != currentProperty) {
                        processProperty(tracker, currentProperty, propertiesXml.getText());
                    }
                    // Cleared after every text event, so only the first text chunk after a start
                    // tag is applied.
                    currentProperty = null;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    processing = false;
                    break;
            }
        }
    }

    private boolean isValidProperty(@Nullable final String propertyName,
                                    @Nullable final String propertyType) {
        if (null == propertyName
                || null == propertyType) {
            return false;
        }

        boolean isValidProperty = false;

        // Unknown names leave the flag false, so they are rejected whatever their type.
        switch (propertyName) {
            case PROPERTY_AUTO_SAMPLING:
            case PROPERTY_AUTO_DISPATCH:
            case PROPERTY_DRY_RUN_MODE:
                isValidProperty = PROPERTY_TYPE_BOOLEAN.equals(propertyType);
                break;

            case PROPERTY_AUTO_SAMPLE_PERIOD:
            case PROPERTY_AUTO_DISPATCH_PERIOD:
                isValidProperty = PROPERTY_TYPE_INTEGER.equals(propertyType);
                break;
        }

        return isValidProperty;
    }

    private void processProperty(@NonNull final CStatsTracker tracker,
                                 @NonNull final String property,
                                 @Nullable final String rawPropertyValue) {
        if (null == rawPropertyValue) {
            return;
        }

        // Trimming lets values written across lines, such as "\n  30\n", still parse.
        String propertyValue = rawPropertyValue.trim();

        try {
            switch (property) {
                case PROPERTY_AUTO_SAMPLING:
                    // parseBoolean accepts only "true" in any letter case; any other text, e.g.
                    // "yes" or "1", turns the setting off rather than failing.
                    tracker.setAutoSamplingEnabled(Boolean.parseBoolean(propertyValue));
                    break;
                case PROPERTY_AUTO_SAMPLE_PERIOD:
                    tracker.setAutoSamplePeriod(Integer.parseInt(propertyValue));
                    break;
                case PROPERTY_AUTO_DISPATCH:
                    tracker.setAutoDispatchEnabled(Boolean.parseBoolean(propertyValue));
                    break;
                case PROPERTY_AUTO_DISPATCH_PERIOD:
                    tracker.setAutoDispatchPeriod(Integer.parseInt(propertyValue));
                    break;
                case PROPERTY_DRY_RUN_MODE:
                    tracker.setDryRunModeEnabled(Boolean.parseBoolean(propertyValue));
                    break;
            }
        } catch (NumberFormatException e) {
            // Only the integer cases can throw here; the setter is then not called, so the tracker
            // keeps its previous period.
            WelvanexLog.e(TAG, "Failed to parse integer tracker property value ("
                    + property + ")!", e);
        }
    }
}
