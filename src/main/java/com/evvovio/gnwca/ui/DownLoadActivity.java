package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwca.util.Utils;
import com.evvovio.gnwcczwl.R;

/**
 * Opens the new version's package address (Bundle "bd", key "url") in a WebView; a download the page
 * starts is handed to the system.
 */
public class DownLoadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.down_progress);
        WebView web = (WebView) findViewById(R.id.download_web);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        // A package name without a scheme lies in the server's download folder.
        String url = getIntent().getBundleExtra("bd").getString("url");
        if (!url.contains("://")) {
            url = Utils.appendUrl(GrobalVar.APP_DOWNLOAD_PATH, url);
        }
        web.loadUrl(url);
    }
}
