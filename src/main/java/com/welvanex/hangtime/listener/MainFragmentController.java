package com.welvanex.hangtime.listener;

/**
 * A page of the main screens that its host can drive: tell it that it became visible, ask it to
 * load its data again, or scroll it back to its first item.
 */
public interface MainFragmentController {

    void onVisible();

    void reload();

    void scrollToHome();
}
