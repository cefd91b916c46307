/*
 * Gives YouTube tosses their own TossData subtype, with no added fields.
 */
package com.welvanex.hangtime.plugins.youtube.toss;

import com.welvanex.hangtime.framework.toss.TossData;

public class YoutubeTossData extends TossData {
}
