/*
 * Unchecked exception that only carries a message, so callers need not declare it.
 */
package com.welvanex.hangtime.framework.plugin;

public class DuplicatePluginException extends RuntimeException
{
    public DuplicatePluginException(String msg)
    {
        super(msg);
    }
}
