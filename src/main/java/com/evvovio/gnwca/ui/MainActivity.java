/*
 * Checks the network, asks a server whether a newer app version exists, and then either downloads
 * and installs the update or sends a login request. On every resume, CheckThread tests Wi-Fi and
 * mobile connectivity and posts its outcome to mCheckHandler. With no network, a blocking dialog
 * offers the Wi-Fi settings or exit. With a network, a version request goes out, and onSucess
 * compares the server version with the installed one. When the server version is newer,
 * DownLoadAppFile fetches the package and reports to mHandler, which installs it only if its
 * package name and signatures match this app, then closes the activity.
 */
package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.gnwca.bean.CompanyResult;
import com.evvovio.gnwca.bean.VersionResult;
import com.evvovio.gnwca.callback.LoginCallBack;
import com.evvovio.gnwca.service.DownLoadAppFile;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwca.util.Utils;
import com.evvovio.gnwcczwl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MainActivity extends Activity implements HttpReqCallBackHandler {
    /**
     * The two MSG_ values are the what codes CheckThread sends to mCheckHandler, and
     * DIALOG_NET_UNCONNECTED is the id that showDialog passes to onCreateDialog.
     */
    private static final int MSG_LOAD_UTIL_CONTINUE = 1;
    private static final int DIALOG_NET_UNCONNECTED = 2;
    private static final int MSG_NET_UNCONNECTED = 3;

    ProgressBar loading;
    ProgressDialog progressDialog;
    AlertDialog.Builder dialog;

    /**
     * Held so that previewCheck can tell whether a check is still running before it starts
     * another.
     */
    private CheckThread mCheckThread = null;

    /**
     * Ids of dialogs shown by mCheckHandler; in this activity they are only ever added.
     */
    private ArrayList<Integer> mDialogListIds = new ArrayList<Integer>();

    /**
     * Built with the no-argument Handler constructor while the activity is created on the main
     * thread, so CheckThread's messages run on the UI thread, where findViewById and showDialog
     * may be called.
     */
    private Handler mCheckHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_UTIL_CONTINUE:
                    // The update dialog's click later hides this view, so that path relies on this
                    // message having run first; it has, because the version request that leads
                    // there is sent just below.
                    MainActivity.this.loading = (ProgressBar) findViewById(R.id.loading);

                    HashMap<String, String> params = new HashMap<String, String>();
                    // The company code read here was stored by onCreate, which always runs before
                    // onResume starts the check.
                    params.put("id", BaseApplication.getInstance().getCompanyCode());
                    // The reply is parsed as VersionResult and delivered to this activity's
                    // onSucess or onFailure.
                    new HttpAnsyncTask("JSON", MainActivity.this).execute(Utils.appendUrl("/api/version.php", "?temp=1"), "GET", params, null,
                            VersionResult.class);
                    break;
                case MSG_NET_UNCONNECTED:
                    // showDialog reuses the dialog created by onCreateDialog, so a post from a later
                    // check does not stack a new dialog; the id is still added to mDialogListIds.
                    if (!MainActivity.this.isFinishing()) {
                        showDialog(DIALOG_NET_UNCONNECTED);
                        mDialogListIds.add(DIALOG_NET_UNCONNECTED);
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Receives DownLoadAppFile's outcome: what 0 carries an error text to show, and what 1 carries
     * the downloaded file path. Both cases dismiss the progress dialog and finish the activity,
     * and nothing is done once the activity is already finishing.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    case 0:
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        // 如果下载失败
                        Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case 1:
                        // 如果下载成功
                        if (isOwnPackageArchive((String) msg.obj)) {
                            Utils.installApk(MainActivity.this, (String) msg.obj);
                        }
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
    };

    /**
     * Reads the signatures of both the archive and the installed app. It returns false for a null
     * path, an unparsable archive, an archive with no signatures, a different package name, or a
     * lookup failure. Arrays.equals compares the arrays element by element in order, so the same
     * signatures in a different order also give false.
     */
    private boolean isOwnPackageArchive(String archivePath) {
        if (archivePath == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Wi-Fi info and mobile info are both checked for null because a device may have no Wi-Fi or
     * no mobile network.
     */
    private boolean ConnectionCheck() {
        // Only Wi-Fi and mobile are tested, Wi-Fi first; a device connected solely through some
        // other network type is treated as unconnected.
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && NetworkInfo.State.CONNECTED == connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()) {
            return true;
        } else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && NetworkInfo.State.CONNECTED == connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A one-shot check: each run sends exactly one message, either unconnected or continue, and
     * then ends.
     */
    private class CheckThread extends Thread {

        private boolean mRunning = false;

        private Handler mHandler;

        public CheckThread(Handler handler) {
            mRunning = true;
            mHandler = handler;
        }

        @Override
        public void run() {
            // With no network up it posts MSG_NET_UNCONNECTED once and ends; onResume starts a new
            // check, for example on the return from the Wi-Fi settings.
            while (mRunning) {
                if (!ConnectionCheck()) {
                    mHandler.sendEmptyMessage(MSG_NET_UNCONNECTED);
                    break;
                }

                // Clearing the flag before sending means the loop ends after this pass, so the
                // version request is triggered only once per check.
                setRunning(false);
                mHandler.sendEmptyMessage(MSG_LOAD_UTIL_CONTINUE);
            }

        }

        public void setRunning(boolean running) {
            mRunning = running;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These three resource strings must be in the application singleton before onResume's
        // check sends the version request, which reads the company code.
        BaseApplication.getInstance().setFilePath(this.getString(R.string.file_path));

        BaseApplication.getInstance().setGnwHttpUrl(this.getString(R.string.gnw_url));

        BaseApplication.getInstance().setCompanyCode(this.getString(R.string.company_code));

        // The cache directory is derived from the file path set above, so that setter must come
        // first.
        BaseApplication.getInstance().setCacheDir(Utils.filePathAppend(GrobalVar.cachePath, BaseApplication.getInstance().getFilePath()));

        // Look up the installed app version.
        Utils.getVersionByPackage(this.getApplicationContext(), this.getPackageName());
    }

    private void getData() {
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case DIALOG_NET_UNCONNECTED:
                // Made non-cancelable, so Back cannot dismiss it. The user either opens the Wi-Fi
                // settings, and onResume runs a new check on return, or presses cancel, which
                // closes the activity.
                dialog = new AlertDialog.Builder(this)
                        .setIcon(R.drawable.dialog_warn_icon)
                        .setTitle(R.string.dialog_network_unconnected_title)
                        .setMessage(R.string.dialog_network_unconnected_msg)
                        .setPositiveButton(R.string.dialog_setup,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setCancelable(false).create();
                break;

            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {

        previewCheck();

        super.onResume();
    }

    private void previewCheck() {
        // A thread that is still running is left alone; a finished one is replaced, so each resume
        // after a completed check runs a fresh check.
        if (mCheckThread == null || !mCheckThread.isAlive()) {
            mCheckThread = new CheckThread(mCheckHandler);
            mCheckThread.start();
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSucess(Object result) {
        // Only the version request reports here; the login request is answered through
        // LoginCallBack instead.
        final VersionResult versionResult = (VersionResult) result;
        if (versionResult != null) {
            if (isFinishing()) {
                return;
            }

            // A result value of 1 is handled as success; any other value shows the server's error
            // text and stops.
            if (versionResult.getResult() == 1) {
                // For example, installed 3 and server 4 prompt for the update, while installed 4
                // with server 4 goes straight to login.
                if (BaseApplication.getInstance().getVersionCode() < versionResult.getVersion()) {
                    // The builder has only a positive button and keeps the default cancelability,
                    // so dismissing it with Back starts neither the download nor the login.
                    dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.found_newapp_update);
                    dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                            loading.setVisibility(View.GONE);
                            progressDialog = new ProgressDialog(MainActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setTitle(android.R.string.dialog_alert_title);
                            progressDialog.setIcon(R.drawable.ic_launcher);
                            progressDialog.setMessage(getString(R.string.the_newest_downloading));
                            progressDialog.show();
                            
                            // The download URL is the server-supplied package path appended to
                            // APP_DOWNLOAD_PATH.
                            final String fpath = Utils.appendUrl(GrobalVar.APP_DOWNLOAD_PATH,
                                    versionResult.getPackageurl());

                            // Downloads into this app's internal cache directory and reports back
                            // to mHandler, which owns closing the progress dialog.
                            new DownLoadAppFile(fpath, getCacheDir().getAbsolutePath(), mHandler).start();
                        }
                    });
                    dialog.show();
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put("code", BaseApplication.getInstance().getCompanyCode());
                    params.put("equipid", "17173");
                    // The login reply goes to LoginCallBack, which holds this activity, rather
                    // than to this class's onSucess.
                    new HttpAnsyncTask("JSON", new LoginCallBack(MainActivity.this)).execute(Utils.appendUrl("/api/company.php?action=login"), "GET", params, null,
                            CompanyResult.class);
                }
            } else {
                Toast.makeText(this, versionResult.getError(), Toast.LENGTH_SHORT).show();
                return;
            }

            return;
        }
    }

    @Override
    public void onFailure(String msg) {
        // Only shows the message; the request is sent again on the next resume because the
        // finished check thread is then replaced.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgressUpdate(Integer step) {

    }

}
