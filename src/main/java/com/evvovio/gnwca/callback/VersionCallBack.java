/*
 * Handles the result of a version check. It shows a progress dialog as soon as it is built and
 * cancels it on failure or once a result arrives. A successful result carrying a higher version
 * than the installed one opens a dialog: confirming starts DownLoadActivity with the package URL,
 * and cancelling calls the optional afterCancel hook. Otherwise it shows a toast saying the app is
 * current, or shows the server's error text. writePreferences separately stores a string under
 * "verinfo".
 */
package com.evvovio.gnwca.callback;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.gnwca.bean.VersionResult;
import com.evvovio.gnwca.ui.DownLoadActivity;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwcczwl.R;

public class VersionCallBack implements HttpReqCallBackHandler {

    private Context context;

    /**
     * Optional hook; when null, cancelling the update dialog does nothing more.
     */
    private InterfaceCheckUpdate intAfterCheck = null;

    public interface InterfaceCheckUpdate {
        public void afterCancel();
    }

    private ProgressDialog pd;

    public VersionCallBack(Context context, InterfaceCheckUpdate intAfterCheck) {
        this.context = context;
        this.intAfterCheck = intAfterCheck;
        // Building an instance is enough to show the dialog; only onFailure or onSucess cancels
        // it.
        pd = new ProgressDialog(context);
        pd.setMessage("检查更新中,请稍后…");
        pd.show();
    }

    public void onBegin() {

    }

    public void onFailure(String strMgs) {
        pd.cancel();
        Toast.makeText(context, strMgs, Toast.LENGTH_SHORT).show();
    }

    public void onSucess(Object result) {
        final VersionResult versionResult = (VersionResult) result;
        // A null result shows no message and only closes the progress dialog.
        if (versionResult != null) {
            // A result of 1 marks success; any other value shows the server's error text.
            if (versionResult.getResult() == 1) {
                // Only a strictly higher server version prompts. An equal or lower version says
                // the app is the newest.
                if (BaseApplication.getInstance().getVersionCode() < versionResult.getVersion()) {
                    // With installed code 5 and server version 6 this dialog appears; a server
                    // version of 5 or 4 leads to the is_the_newest toast instead.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.found_newapp_update);
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (intAfterCheck != null)
                                intAfterCheck.afterCancel();
                        }
                    });
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, DownLoadActivity.class);
                            // The package URL travels in a Bundle under "url", and that Bundle is
                            // attached to the intent as the extra "bd".
                            Bundle bd = new Bundle();
                            bd.putString("url", versionResult.getPackageurl());
                            intent.putExtra("bd", bd);
                            context.startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    Toast.makeText(context, R.string.is_the_newest, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, versionResult.getError(), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every branch, including the dialog one, so the progress dialog closes while
        // the update dialog stays open.
        pd.cancel();
    }

    public void onProgressUpdate(Integer values) {

    }

    // 写入Preferences
    public void writePreferences(String str) {
        // commit() writes synchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("verinfo", Context.MODE_PRIVATE);
        // Stores the string in the private "verinfo" file under the same key, replacing any
        // earlier value.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("verinfo", str);
        editor.commit();
    }
}
