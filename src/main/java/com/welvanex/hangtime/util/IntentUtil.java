package com.welvanex.hangtime.util;

import android.content.Intent;

/**
 * Builders for intents handed to other apps.
 */
public class IntentUtil {

    /**
     * A share sheet titled chooserTitle offering plain text with the given subject and text.
     */
    public static Intent createSharePlainTextIntent(String chooserTitle, String subject, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(sendIntent, chooserTitle);
    }
}
