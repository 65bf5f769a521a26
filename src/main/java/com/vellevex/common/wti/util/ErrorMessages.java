package com.vellevex.common.wti.util;

import com.documentum.nls.NlsResourceBundle;
import com.documentum.web.common.LocaleService;

/**
* This is a utility class that is used so that we can get the
* NLS error or internal error string from the properties file.
*/
public class ErrorMessages
{

    public static String bundleLocation = "com.vellevex.common.wti.VelleVexMessagesNlsProp";
    public ErrorMessages()
    {
    }

    /**
     * A new bundle is built on every call, and the id is looked up for the locale of the current
     * request.
     */
    public static String getMessage(String messageId)
    {
    	return new NlsResourceBundle(bundleLocation).getString(messageId,LocaleService.getLocale());
    }

    /**
     * This returns a fresh bundle for the same location and leaves the choice of locale to the
     * caller.
     */
    public static NlsResourceBundle getBundle()
    {
    	return new NlsResourceBundle(bundleLocation);

    }
}
