/*
 * POST request parameters: postType chooses which body source is used, whether a plain string,
 * JSON, a key/value map, a byte range, a file path or bytes sent as a form, and the static
 * factories set that type together with its matching fields, content type, flags and limits. Every
 * constructor passes method 1 to HttpParam. put builds a Gson JsonObject that wins over a JSON
 * string body when the body is read. Java serialization stores the transient JsonObject as its
 * JSON text and rebuilds it on read.
 */
package com.ellaria.framework.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class HttpPostParam extends HttpParam implements Serializable
{
	/**
	 * Kept out of default serialization: writeObject writes its JSON text and readObject parses it
	 * back with Gson, with null staying null.
	 */
	private transient JsonObject jsonData = null;
	
	private String jsonBody;

	/**
	 * Writes the default fields first, then the JSON text, and readObject reads them back in that
	 * same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		out.writeObject(jsonData == null ? null : jsonData.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		String json = (String) in.readObject();
		jsonData = json == null ? null : new Gson().fromJson(json, JsonObject.class);
	}
	
	
	Map<String, String> postMap;
	String postDataFinal;
	String postBody;
	byte [] postBytes = null;
	int postByteOffset;
	int postByteLen;
	String filePath = null;
	String fileName = null;
    String postContentType = null;
    /**
     * Stays -1 unless setPostFileLen is called, which only the file and form factories do.
     */
    long postFileDataLen = -1; 

    int postType;

    public HttpPostParam(String url, int type)
    {
    	super(url, 1);
    	this.postType  = type;
    }

    public HttpPostParam(String url, int type, boolean isUseCapi)
    {
        super(url, 1, isUseCapi);
        this.postType  = type;
    }

    /**
     * this(url, postStringBody) resolves to the (String, int) constructor, so this builds a
     * string-body param with the capi rewrite on and then stores postData and flags.
     */
    public HttpPostParam(String url, String postData, int flags)
    {
        this(url, postStringBody);
        setPostBody(postData);
        setFlags(flags);
    }

    /**
     * Uses 3 redirects, 1 retry and the capi rewrite, the same numbers as the HttpParam defaults.
     */
    public static HttpPostParam forSimpleString(String url, String postData, int flags)
    {
    	return forSimpleString(url, postData, flags, 3, 1);
    }
    
    public static HttpPostParam forSimpleString(String url, String postData, int flags, boolean isUseCapi)
    {
    	return forSimpleString(url, postData, flags, 3, 1, isUseCapi);
    }
    
    public static HttpPostParam forSimpleString(String url, String postData, int flags, int maxRedirect, int maxRetry)
    {
       	return forSimpleString(url, postData, flags, maxRedirect, maxRetry, true);
    }


	public static HttpPostParam forSimpleString(String url, String postData, int flags, int maxRedirect, int maxRetry, boolean isUseCapi)
	{
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postStringBody, isUseCapi);
		param.setPostBody(postData);
		param.setFlags(flags);
		param.setMaxRedirect(maxRedirect);
    	param.setMaxRetry(maxRetry);
		return param;
	}
	
    public static HttpPostParam forJsonBody(String url, String jsonBody, int flags)
    {
    	return forJsonBody(url, jsonBody, flags, 3, 1);
    }

	public static HttpPostParam forJsonBody(String url, String jsonBody, int flags, boolean isUseCapi)
	{
		return forJsonBody(url, jsonBody, flags, 3, 1, isUseCapi);
	}
    
    public static HttpPostParam forJsonBody(String url, String jsonBody, int flags, int maxRedirect, int maxRetry)
    {
        return  forJsonBody(url, jsonBody, flags, maxRedirect, maxRetry, true);
    }

	public static HttpPostParam forJsonBody(String url, String jsonBody, int flags, int maxRedirect, int maxRetry, boolean isUseCapi)
	{
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postJsonBody, isUseCapi);
        param.setJsonBody(jsonBody);
        param.setFlags(flags);
        // Content type is set to JSON here, whereas forSimpleString leaves it null.
        param.setPostContentType("application/json");
        param.setMaxRedirect(maxRedirect);
        param.setMaxRetry(maxRetry);
        return param;
	}
	
	public static HttpPostParam forJsonData(String url, JsonObject jsondata, int flags)
	{
		return forJsonData(url, jsondata, flags, true);
	}
	
	/**
	 * Leaves redirect and retry at the HttpParam defaults of 3 and 1, as do forBigData,
	 * forMultipleKV and both forms of forBigDataForm.
	 */
	public static HttpPostParam forJsonData(String url, JsonObject jsondata, int flags, boolean isUseCapi)
	{
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postJsonBody, isUseCapi);
        param.setJsonData(jsondata);
        param.setFlags(flags);
        param.setPostContentType("application/json");
        return param;
	}
	
	public static HttpPostParam forBigData(String url, String filePath, String mimeType, long length, int flags)
	{
		return forBigData(url, filePath, mimeType, length, flags, true);
	}
	
	public static HttpPostParam forBigData(String url, String filePath, String mimeType, long length, int flags, boolean isUseCapi)
	{
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postBigData, isUseCapi);
        param.setFilePath(filePath);
        param.setPostFileLen(length);
        param.setPostContentType(mimeType);
        param.setFlags(flags);
        return param;
	}
	
	public static HttpPostParam forMultipleKV(String url, Map<String, String> map, int flags)
	{
		return forMultipleKV(url, map, flags, true);
	}
	
	public static HttpPostParam forMultipleKV(String url, Map<String, String> map, int flags, boolean isUseCapi)
	{
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postMapKV, isUseCapi);
		param.setPostMap(map);
		param.setFlags(flags);
		return param;
	}

    public static HttpPostParam forBigDataForm(String url, String filePath, String mimeType, long length, int flags)
    {
    	return forBigDataForm(url, filePath, mimeType, length, flags, true);
    }
    
    public static HttpPostParam forBigDataForm(String url, String filePath, String mimeType, long length, int flags, boolean isUseCapi)
    {
        HttpPostParam param = new HttpPostParam(url, HttpPostParam.postBigDataForm, isUseCapi);
        param.setFilePath(filePath);
        param.setPostFileLen(length);
        param.setPostContentType(mimeType);
        param.setFlags(flags);
        return param;
    }

	public static HttpPostParam forBigDataForm(String url, byte[] data, String fileName, String postContentType, long fileLen, int flags)
	{
		return forBigDataForm(url, data, fileName, postContentType, fileLen, flags, true);
	}

	public static HttpPostParam forBigDataForm(String url, byte[] data, String fileName, String postContentType, long fileLen, int flags, boolean isUseCapi)
	{
		// setPostBytesForm also sets postType to postBytesForm and resets the offset to 0 and the
		// length to data.length, so data must not be null; fileLen is kept separately in
		// postFileDataLen.
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postBytesForm, isUseCapi);
		param.setPostBytesForm(data);
		param.setFileName(fileName);
		param.setPostFileLen(fileLen);
		param.setPostContentType(postContentType);
		param.setFlags(flags);
		return param;
	}

    /**
     * Sends the whole array; a null postData throws NullPointerException when its length is read.
     */
    public static HttpPostParam forBytes(String url, byte[] postData, String postContentType, int flags)
    {
    	return forBytes(url, postData, 0, postData.length, postContentType, flags);
    }
    
    public static HttpPostParam forBytes(String url, byte[] postData, String postContentType, int flags, boolean isUseCapi)
    {
    	return forBytes(url, postData, 0, postData.length, postContentType, flags, isUseCapi);
    }

    public static HttpPostParam forBytes(String url, byte[] postData, int offset, int len, String postContentType, int flags)
    {
    	return forBytes(url, postData, offset, len, postContentType, flags, 3, 1);
    }
    
    public static HttpPostParam forBytes(String url, byte[] postData, int offset, int len, String postContentType, int flags, boolean isUseCapi)
    {
        return forBytes(url, postData, offset, len, postContentType, flags, 3, 1, isUseCapi);
    }

    public static HttpPostParam forBytes(String url, byte[] postData, int offset, int len, String postContentType, int flags, int maxRedirect, int maxRetry)
    {
        return forBytes(url, postData, offset, len, postContentType, flags, maxRedirect, maxRetry, true);
    }

    public static HttpPostParam forBytes(String url, byte[] postData, int offset, int len, String postContentType, int flags, int maxRedirect, int maxRetry, boolean isUseCapi)
	{
		HttpPostParam param = new HttpPostParam(url, HttpPostParam.postBodyBytes, isUseCapi);
		// setPostBytes must come before the offset and length setters, since it resets them to 0
		// and the array length; with 10 bytes of data, offset 2 and len 5 survive only in this
		// order.
		param.setPostBytes(postData);
		param.setPostByteOffset(offset);
		param.setPostByteLen(len);
		param.setPostContentType(postContentType);
		param.setFlags(flags);
		param.setMaxRedirect(maxRedirect);
		param.setMaxRetry(maxRetry);
		return param;
	}

    /**
     * Values of postType: getPostData returns body text only for 1 and 2, and
     * generatePostBufferForKV reads the map that type 3 carries.
     */
    final public static int postStringBody 		= 1;
	final public static int postJsonBody 		= 2;
	final public static int postMapKV			= 3;
	final public static int postBodyBytes 		= 4;
	final public static int postBigData 		= 5;
	final public static int postBigDataForm 	= 6;
	final public static int postBytesForm		= 7;

	/**
	 * Builds a multipart body with a fixed boundary, one part per map entry followed by the
	 * closing boundary, and caches it in postDataFinal, so later changes to postMap are not seen.
	 * Map {a=1} gives the boundary line, a Content-Disposition line naming "a", a blank line, "1",
	 * then the closing boundary. postMap must be set first or this throws NullPointerException.
	 */
	public String generatePostBufferForKV()
	{
		if(postDataFinal==null) {

			StringBuilder sb = new StringBuilder();

			Iterator<Map.Entry<String, String>> it = postMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				sb.append("-----------7d4a6d158c9\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
				sb.append("\r\n");
				sb.append(entry.getValue());
				sb.append("\r\n");
			}

			sb.append("-----------7d4a6d158c9--");
			postDataFinal = sb.toString();
		}

        return postDataFinal;
	}

	public JsonObject getJsonData() 
	{
		return jsonData;
	}

	public void setJsonData(JsonObject jsonData)
	{
		this.jsonData = jsonData;
	}

	public String getPostContentType() 
	{
		return postContentType;
	}

	public void setPostContentType(String postContentType) 
	{
		this.postContentType = postContentType;
	}

	public void setPostBody(String postBody)
	{
		this.postBody = postBody;
	}

	/**
	 * Replaces postType with postBodyBytes and resets the range to the whole array; a null array
	 * throws NullPointerException.
	 */
	public void setPostBytes(byte[] postBytes)
	{
		this.postType = postBodyBytes;
		this.postBytes = postBytes;
		postByteOffset = 0;
		postByteLen = postBytes.length;
	}

	public void setPostBytesForm(byte[] postBytes)
	{
		this.postType = postBytesForm;
		this.postBytes = postBytes;
		postByteOffset = 0;
		postByteLen = postBytes.length;
	}
	
	public byte[] getPostBytes()
	{
		return postBytes;
	}

	public int getPostByteOffset()
	{
		return postByteOffset;
	}

	public void setPostByteOffset(int postByteOffset)
	{
		this.postByteOffset = postByteOffset;
	}

	public int getPostByteLen()
	{
		return postByteLen;
	}

	public void setPostByteLen(int postByteLen)
	{
		this.postByteLen = postByteLen;
	}

	/**
	 * Types other than string and JSON bodies give "" here rather than null, since their content
	 * lives in the map, byte or file fields.
	 */
	public String getPostData()
	{
		if(this.getPostType() == HttpPostParam.postJsonBody)
			return getPostJsonData();
		else if(this.getPostType() == HttpPostParam.postStringBody)
		    return postBody;
		else
			return "";
	}
	
	public String getPostBody()
	{
		return postBody;
	}
	
	/**
	 * A non-null jsonData, for example one filled through put, is used before jsonBody; with
	 * neither set this returns "".
	 */
	public String getPostJsonData() 
	{
		if(jsonData!=null)
		    return jsonData.toString();
		else
			return jsonBody == null ? "" : jsonBody;
	}

	public String getJsonBody()
	{
		return jsonBody;
	}

	public void setJsonBody(String jsonBody)
	{
		this.jsonBody = jsonBody;
	}

	public int getPostType()
	{
		return postType;
	}
	
	public void setPostType(int postType)
	{
		this.postType = postType;
	}


	public Map<String, String> getPostMap() 
	{
		return postMap;
	}

	public void setPostMap(Map<String, String> postMap)
	{
		this.postMap = postMap;
	}

	public long getPostFileLen() 
	{
		return postFileDataLen;
	}

	public void setPostFileLen(long postFileDataLen)
	{
		this.postFileDataLen = postFileDataLen;
	}
	
	public String getFileName() 
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getFilePath() 
	{
		return filePath;
	}

	public void setFilePath(String filePath) 
	{
		this.filePath = filePath;
	}

	/**
	 * Creates jsonData on first use. Strings, numbers, characters and booleans are added as JSON
	 * primitives and null as "", while values of any other type are dropped without error. A
	 * repeated key replaces the earlier value.
	 */
	@Override
    public void put(String key, Object value)
    {
        if(jsonData == null)
        	jsonData = new JsonObject();

        if(value instanceof String)
        {
        	jsonData.addProperty(key, value.toString());
        }else if(value instanceof Number)
        	jsonData.addProperty(key, (Number) value);
        else if(value instanceof Character)
        	jsonData.addProperty(key, (Character) value);
        else if(value instanceof Boolean)
        	jsonData.addProperty(key, (Boolean) value);
        else if(value == null)
        	jsonData.addProperty(key, "");
    }
}
