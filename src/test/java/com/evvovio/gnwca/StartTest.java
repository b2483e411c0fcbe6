/*
 * Checks a normal start and the host's tab bar. The home tab shows the stored company name, and
 * the served theme colours are applied to the title and the selected label. The company and first
 * image must be in the database, the tab images cached with full urls, and NotificationService
 * started. Another test walks all five tabs and the two-press back exit. The last checks the
 * default title colour when the theme's is empty.
 */
package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.ui.ContactUsActivity;
import com.evvovio.gnwca.ui.FloorActivity;
import com.evvovio.gnwca.ui.HomePageActivity;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.ui.Map;
import com.evvovio.gnwca.ui.MoreInfoActivity;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensTheThemedHomeTabWithTheStoredCompany() throws Exception {
        HostActivity host = startToHost();

        HomePageActivity home = (HomePageActivity) current(host);
        assertEquals("示例科技有限公司", ((TextView) home.findViewById(R.id.homepage_title_text)).getText().toString());
        // Colours are compared as parsed ints. The title background is a ColorDrawable, and a
        // label exposes only its current text colour.
        assertEquals(Color.parseColor("#C62828"),
                ((ColorDrawable) home.findViewById(R.id.homepage_title).getBackground()).getColor());
        assertEquals(Color.parseColor("#FFEB3B"), ((TextView) host.findViewById(R.id.navigation_tv1)).getCurrentTextColor());
        assertEquals("示例科技有限公司", AppInfoDBHelper.getInstance(home).getInfoByType().get(0).get("companyname"));
        // The stored image url stays relative, while the cached tab image below has the server
        // address in front.
        assertEquals("/img.php?name=home1.png", AppInfoDBHelper.getInstance(home).getImgsByType().get(0).get("imageurl"));
        assertEquals("http://localhost:18086/img.php?name=tab1.png", BaseApplication.getInstance().getCacheImgs().get("one"));
        assertEquals(NotificationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchTheScreenAndBackTwiceExits() throws Exception {
        HostActivity host = startToHost();
        // Clicks start at tab 2 and end on tab 1, so every click changes the screen. tabs, labels
        // and screens are parallel arrays.
        int[] tabs = {R.id.navigation_lay2, R.id.navigation_lay3, R.id.navigation_lay4, R.id.navigation_lay5, R.id.navigation_lay1};
        int[] labels = {R.id.navigation_tv2, R.id.navigation_tv3, R.id.navigation_tv4, R.id.navigation_tv5, R.id.navigation_tv1};
        Class<?>[] screens = {FloorActivity.class, ContactUsActivity.class, Map.class, MoreInfoActivity.class, HomePageActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            host.findViewById(tabs[i]).performClick();
            assertEquals(screens[i], current(host).getClass());
            // The tab at index i must set navigation_bar to (i + 1) % 5. For example, the last
            // click on navigation_lay1 gives 5 % 5 = 0.
            assertEquals((i + 1) % 5, GrobalVar.navigation_bar);
            assertEquals(Color.parseColor("#FFEB3B"), ((TextView) host.findViewById(labels[i])).getCurrentTextColor());
            // The label after the selected one, wrapping with % 5, must be white. On the last step
            // that is navigation_tv2, selected first, which proves an old selection is cleared.
            assertEquals(Color.WHITE, ((TextView) host.findViewById(labels[(i + 1) % 5])).getCurrentTextColor());
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only toasts exit_app, so the current screen must
        // still be alive.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(host.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(current(host).isFinishing());
        host.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(current(host).isFinishing());
    }

    @Test
    public void anEmptyTitleColourFallsBackToTheDefault() throws Exception {
        // An empty titlebgcolor must make the host bar use GrobalVar.titleColor instead.
        company().getAsJsonObject("themeinfo").addProperty("titlebgcolor", "");
        HostActivity host = startToHost();
        assertEquals(Color.parseColor(GrobalVar.titleColor),
                ((ColorDrawable) host.findViewById(R.id.host_group1).getBackground()).getColor());
    }
}
