/*
 * Declares TossData with no members; Toss keeps one under toss_data.
 */
package com.welvanex.hangtime.framework.toss;

public class TossData {

}
