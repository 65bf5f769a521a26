// Stand-in for WDK's ArgumentList: named arguments of an action or component, which can be
// encoded into one argument and decoded again.
package com.documentum.web.common;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArgumentList
{
	private final Map<String, String> m_args = new LinkedHashMap<>();

	public void add(String name, String value)
	{
		// A repeated name replaces its value here; WDK's ArgumentList keeps every added pair.
		m_args.put(name, value);
	}

	public String get(String name)
	{
		return m_args.get(name);
	}

	public void remove(String name)
	{
		m_args.remove(name);
	}

	public String encode()
	{
		StringBuilder buf = new StringBuilder();
		for (Map.Entry<String, String> arg : m_args.entrySet())
		{
			buf.append(buf.length() == 0 ? "" : "&").append(URLEncoder.encode(arg.getKey(), StandardCharsets.UTF_8));
			buf.append('=').append(URLEncoder.encode(arg.getValue(), StandardCharsets.UTF_8));
		}
		return buf.toString();
	}

	public static ArgumentList decode(String encoded)
	{
		ArgumentList args = new ArgumentList();
		if (encoded != null && encoded.length() != 0)
		{
			for (String pair : encoded.split("&"))
			{
				int eq = pair.indexOf('=');
				args.add(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return args;
	}

	public String toString()
	{
		return m_args.toString();
	}
}
