/*
 * GET request parameters: each constructor passes method 0 to HttpParam, which may rewrite the URL
 * through getCapiUrl, and then sets flags, byte range and redirect or retry limits. Values added
 * through put collect in a map that getUrl turns into a query string on every call.
 */
package com.ellaria.framework.net;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpGetParam<T> extends HttpParam implements Serializable
{
	/**
	 * Query values keyed by name; put stores null as "", so no value here is null.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();

	public HttpGetParam(String url)
	{
		super(url, 0);
	}

    public HttpGetParam(String url, long startOffset, long expectedLength, int flags, boolean isUseCapi)
	{
		super(url, 0, isUseCapi);
		setFlags(flags);
		setStartOffset(startOffset);
		setExpectedLength(expectedLength);
	}

	public HttpGetParam(String userDefinedApiUrl, int flags)
	{
		super(userDefinedApiUrl, 0);
		setFlags(flags);
	}

	public HttpGetParam(String url, long startOffset, long expectedLength, int flags)
	{
		super(url, 0);
		setFlags(flags);
		setStartOffset(startOffset);
		setExpectedLength(expectedLength);
	}

	public HttpGetParam(String url, long startOffset, long expectedLength, int flags, int maxRedirect, int maxRetry, boolean isUseCapi)
	{
        super(url, 0, isUseCapi);
		setFlags(flags);
		setStartOffset(startOffset);
		setExpectedLength(expectedLength);

		setMaxRedirect(maxRedirect);
		setMaxRetry(maxRetry);
	}

	public HttpGetParam(String url, long startOffset, long expectedLength, int flags, int maxRedirect, int maxRetry)
	{
        super(url, 0);
        setFlags(flags);
        setStartOffset(startOffset);
        setExpectedLength(expectedLength);

        setMaxRedirect(maxRedirect);
        setMaxRetry(maxRetry);
	}
	
	@Override
	public String getUrl()
	{
		StringBuilder parms = new StringBuilder();
		int i = 0;
		for(Map.Entry<String, Object> param : params.entrySet())
		{
			if(i++ > 0)
				parms.append("&");
			parms.append(String.format("%s=%s", param.getKey(), param.getValue()));
		}
		
		// With no parameters the stored url comes back unchanged, with no trailing "?".
		if(parms.length() > 0)
			return String.format("%s?%s", url, parms.toString());
		else
			return url;
	}


	@Override
	public void put(String key, Object value)
	{
		// Rejects JSON objects and arrays with IllegalArgumentException; any other object reaches
		// the query through its string form.
		if(value!=null && (value instanceof JSONObject||value instanceof JSONArray)) {
			throw new IllegalArgumentException("param can not be org.json.JSONObject，org.json.JSONArray");
		}

		if(value == null)
			params.put(key, "");
		else
		    params.put(key, value);
	}
}
