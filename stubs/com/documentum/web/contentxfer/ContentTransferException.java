// Stand-in for WDK's ContentTransferException: a content transfer failed.
package com.documentum.web.contentxfer;

public class ContentTransferException extends Exception
{
}
