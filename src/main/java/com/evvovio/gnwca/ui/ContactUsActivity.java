/*
 * Fills the contact screen from the company info that BaseApplication holds. The title is themed
 * first, then each field is copied into its TextView. The three phone rows go through setPhone,
 * which also wires a tap that asks for confirmation before dialling. With no stored company info,
 * the texts stay as the layout has them.
 */
package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.Utils;
import com.evvovio.gnwcczwl.R;

/**
 * 
 * 联系我们: the company's name, phones, fax, contact person and address; a tap on a phone row offers
 * to dial it.
 * 
 */
public class ContactUsActivity extends Activity {

    private void onCallBack() {
        Utils.setTitleTheme(findViewById(R.id.contact_title), (TextView) findViewById(R.id.contact_title_text));
        CompanyInfo info = BaseApplication.getInstance().getAppCInfo();
        if (null != info) {
            ((TextView) findViewById(R.id.contactus_name)).setText(info.getCompanyname());
            setPhone(R.id.rlay1, R.id.contactus_tel_num, info.getTelephone());
            setPhone(R.id.rlay2, R.id.contactus_mobile_num, info.getMobile());
            setPhone(R.id.rlay3, R.id.contactus_esq_num, info.getCsphone());
            ((TextView) findViewById(R.id.contactus_fax_num)).setText(info.getFaxphone());
            ((TextView) findViewById(R.id.contactus_man_num)).setText(info.getLinkman());
            ((TextView) findViewById(R.id.contactus_adress_num)).setText(info.getAddress());
        }
    }

    /**
     * Shows the number, and for a non-empty one makes the row open a confirm dialog. Its OK opens
     * the dialer with "tel:" + number, for example "tel:0571-1234". ACTION_DIAL only fills in the
     * dialer and places no call, and nothing happens unless OK is pressed.
     */
    private void setPhone(int rowId, int numId, final String number) {
        ((TextView) findViewById(numId)).setText(number);
        // An empty number leaves the row without a call offer.
        if (null == number || number.equals("")) {
            return;
        }
        findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ContactUsActivity.this)
                        .setTitle(R.string.call_phone)
                        .setMessage(number)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        // Runs after setContentView, because every view lookup in onCallBack needs the
        // activity_contactus layout.
        onCallBack();
    }
}
