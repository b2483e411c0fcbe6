/*
 * Checks the contact tab from start to finish. The host starts with the mobile number blanked, and
 * the third navigation tab is opened. Each shown text field is then matched against the company
 * info the server sends. Finally, tapping the phone row must start a dial intent, while the mobile
 * row must offer nothing.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.evvovio.gnwca.ui.ContactUsActivity;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwcczwl.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ContactTest extends AppTestBase {

    @Test
    public void contactTabShowsTheCompanyAndDialsATappedPhone() throws Exception {
        // An empty mobile is what makes the final assertion meaningful, because the mobile row
        // must then not react to a tap.
        info().addProperty("mobile", "");
        HostActivity host = startToHost();
        host.findViewById(R.id.navigation_lay3).performClick();
        ContactUsActivity contact = (ContactUsActivity) current(host);

        // ids and the fields array below are parallel, so index i pairs a view with the JSON key
        // it must show. Both arrays must keep the same order and length.
        int[] ids = {R.id.contactus_name, R.id.contactus_tel_num, R.id.contactus_esq_num, R.id.contactus_fax_num,
                R.id.contactus_man_num, R.id.contactus_adress_num};
        String[] fields = {"companyname", "telephone", "csphone", "faxphone", "linkman", "address"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(info().get(fields[i]).getAsString(), ((TextView) contact.findViewById(ids[i])).getText().toString());
        }

        contact.findViewById(R.id.rlay1).performClick();
        // Accepting the confirmation dialog starts the dial. runFor(0) then drains queued
        // main-thread work before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(0);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-62345678", dial.getDataString());

        // performClick returns false when the view has no click listener, so this proves that no
        // listener was attached for an empty mobile.
        assertFalse("no offer for an empty mobile", contact.findViewById(R.id.rlay2).performClick());
    }
}
