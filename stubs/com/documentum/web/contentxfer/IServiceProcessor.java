// Stand-in for WDK's IServiceProcessor: processes one object of a content transfer.
package com.documentum.web.contentxfer;

public interface IServiceProcessor
{
}
