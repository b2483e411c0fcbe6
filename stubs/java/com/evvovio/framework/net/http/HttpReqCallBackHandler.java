// Stand-in for the maker's HTTP framework, which can't be had here: the callbacks of one request.
package com.evvovio.framework.net.http;

public interface HttpReqCallBackHandler {
    void onBegin();

    void onSucess(Object result);

    void onFailure(String strMsg);

    void onProgressUpdate(Integer values);
}
