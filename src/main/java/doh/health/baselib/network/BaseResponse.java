/*
 * Wraps a server reply as a header (status, version, message) plus a body of type T. isSuccess
 * needs a non-null header with status 200 and logs the header before checking; a missing header
 * counts as failure, and responseNotNull checks the body on its own.
 */
package doh.health.baselib.network;

import android.util.Log;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private static final int CODE_SUCCESS = 200;
    public static class ResponseHeader implements Serializable{
        public int status;
        public String version;
        public String msg;
    }
    public ResponseHeader responseHeader;
    public T response;
    public boolean isSuccess(){
        if(responseHeader == null) return false;
        Log.i("status", responseHeader.status+"version"
                + responseHeader.version + "msg" + responseHeader.msg);
        return responseHeader.status == CODE_SUCCESS;
    }
    public boolean responseNotNull(){
        return response != null;
    }
}
