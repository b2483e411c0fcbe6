/*
 * Runs one package download per thread. run fetches the URL over HTTP and streams the body into a
 * file inside dir, named after the URL's last path segment. It then posts a single message to the
 * handler, so the result arrives on the handler's thread.
 */
package com.evvovio.gnwca.service;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app package into a folder on its own thread, then reports to the handler: what 1
 * with the saved file's path, or what 0 with a message to show.
 */
public class DownLoadAppFile extends Thread {
    private String url;
    private String dir;
    private Handler handler;

    public DownLoadAppFile(String url, String dir, Handler handler) {
        this.url = url;
        this.dir = dir;
        this.handler = handler;
    }

    @Override
    public void run() {
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status other than 200, redirects included, goes to the failure branch as an
            // IOException.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            handler.obtainMessage(1, file.getAbsolutePath()).sendToTarget();
        } catch (IOException e) {
            // Removes a partial or empty file, so a failed download does not leave a broken
            // package in dir.
            file.delete();
            handler.obtainMessage(0, "下载失败: " + e.getMessage()).sendToTarget();
        }
    }
}
