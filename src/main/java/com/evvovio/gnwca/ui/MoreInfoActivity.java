/*
 * Builds the More screen in onCreate. The title is themed and the installed version code from
 * BaseApplication is shown. A tap on the version row asks the server for the newest version, and
 * the push switch shows and writes the stored choice. The switch keeps the "tongzhi" preference,
 * GrobalVar.tongZhi, NotificationService's running flag and the service itself in step.
 */
package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.gnwca.bean.VersionResult;
import com.evvovio.gnwca.callback.VersionCallBack;
import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwca.util.Utils;
import com.evvovio.gnwcczwl.R;

import java.util.HashMap;

/**
 * 
 * 更多: the installed version with an update check, and the push message switch.
 * 
 */
public class MoreInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        Utils.setTitleTheme(findViewById(R.id.more_title), (TextView) findViewById(R.id.more_title_text));
        ((TextView) findViewById(R.id.more_ver_num)).setText(String.valueOf(BaseApplication.getInstance().getVersionCode()));

        findViewById(R.id.more_ver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", BaseApplication.getInstance().getCompanyCode());
                // Sends GET /api/version.php?temp=1 to the company server with the company code as
                // id; the answer is parsed into VersionResult and handed to VersionCallBack.
                new HttpAnsyncTask("JSON", new VersionCallBack(MoreInfoActivity.this, null)).execute(
                        Utils.appendUrl("/api/version.php", "?temp=1"), "GET", params, null, VersionResult.class);
            }
        });

        final SharedPreferences preferences = getSharedPreferences("tongzhi", MODE_PRIVATE);
        CheckBox pushSet = (CheckBox) findViewById(R.id.more_pushset);
        // Checked only when the stored value is "kai"; a missing, empty or "guan" value shows it
        // as off.
        pushSet.setChecked("kai".equals(preferences.getString("tongzhi", "")));
        // setChecked above runs before this listener is attached, so showing the stored state
        // neither starts nor stops the service.
        pushSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GrobalVar.tongZhi = isChecked ? "kai" : "guan";
                // commit writes synchronously, so the choice is stored before the service is
                // started or stopped.
                preferences.edit().putString("tongzhi", GrobalVar.tongZhi).commit();
                // The polling loop runs while isRunning; the service's start decides by tongZhi.
                NotificationService.isRunning = isChecked;
                Intent service = new Intent(MoreInfoActivity.this, NotificationService.class);
                if (isChecked) {
                    startService(service);
                } else {
                    stopService(service);
                }
                Toast.makeText(MoreInfoActivity.this,
                        isChecked ? R.string.open_notification : R.string.close_notification, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
