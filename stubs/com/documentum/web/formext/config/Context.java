// Stand-in for WDK's config Context: the context an action or component runs in.
package com.documentum.web.formext.config;

public class Context
{
}
