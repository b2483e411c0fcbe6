// Stand-in for the maker's HTTP framework, which can't be had here: a real HTTP request whose
// JSON answer Gson reads into the given class, reported to the handler on the main thread.
package com.evvovio.framework.net.http;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * execute(url, method, params, unused, resultClass): the params go into the query string; a
 * network error, a status other than 200, an empty body or a body that is not JSON of that class
 * ends in onFailure with a message, anything else in onSucess with the parsed object.
 */
public class HttpAnsyncTask extends AsyncTask<Object, Integer, Object> {
    private final String type;
    private final HttpReqCallBackHandler handler;
    private String error;

    public HttpAnsyncTask(String type, HttpReqCallBackHandler handler) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.onBegin();
    }

    @Override
    protected Object doInBackground(Object... args) {
        try {
            StringBuilder url = new StringBuilder((String) args[0]);
            Map<?, ?> params = (Map<?, ?>) args[2];
            if (params != null) {
                char separator = url.indexOf("?") < 0 ? '?' : '&';
                for (Map.Entry<?, ?> param : params.entrySet()) {
                    url.append(separator).append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    separator = '&';
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setRequestMethod((String) args[1]);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + conn.getResponseCode();
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            Object result = new Gson().fromJson(body.toString("UTF-8"), (Class<?>) args[4]);
            if (result == null) {
                error = "empty " + type + " answer";
            }
            return result;
        } catch (IOException | JsonParseException e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (error != null) {
            handler.onFailure(error);
        } else {
            handler.onSucess(result);
        }
    }
}
