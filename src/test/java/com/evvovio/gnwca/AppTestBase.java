package com.evvovio.gnwca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.ui.MainActivity;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.CompanyServer;

/**
 * Runs the app as it starts, against the stub company server on gnw_url's port, serving the stub
 * data as a test has changed it. The app's static state is cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final File FILES = new File("stubs/data");
    protected JsonObject data;
    private CompanyServer server;

    @Before
    public void resetApp() throws Exception {
        newProcess();
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(FILES, "server.json").toPath()), "UTF-8"))
                .getAsJsonObject();
    }

    /** Clears what a new process of the app would not have; the app's files and database stay. */
    protected static void newProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[] {BaseApplication.class, AppInfoDBHelper.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        GrobalVar.PressBack_num = 0;
        GrobalVar.navigation_bar = 0;
        GrobalVar.isWeb = false;
        GrobalVar.tongZhi = "";
        GrobalVar.tuiSong = 0;
        NotificationService.isRunning = true;
    }

    @After
    public void stopApp() {
        NotificationService.isRunning = false;
        stopServer();
    }

    private void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected JsonObject company() {
        return data.getAsJsonObject("companies").getAsJsonObject("czwl");
    }

    protected JsonObject info() {
        return company().getAsJsonObject("companyinfo");
    }

    /** (Re)starts the stub server with the data as it stands now. */
    protected void serve() throws IOException {
        stopServer();
        File file = File.createTempFile("server", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        server = new CompanyServer(file, FILES);
        server.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.gnw_url)).getPort());
    }

    /** Sets the device's network of that type to the state; null means the device has none. */
    protected static void network(int type, NetworkInfo.State state) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }

    /** Lets the main looper and the app's threads run until done holds, for at most 20 s. */
    protected static void runUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            runFor(10);
        }
    }

    protected static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, waiting for it. */
    protected static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        runUntil("an activity to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Launches MainActivity, waits until the app ends it. */
    protected MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the start screen to end", main::isFinishing);
        return main;
    }

    /** Starts the app as a user does and opens the main screen it asks for. */
    protected HostActivity startToHost() throws IOException {
        serve();
        MainActivity main = launch();
        Intent host = shadowOf(main).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), host.getComponent().getClassName());
        return Robolectric.buildActivity(HostActivity.class, host).setup().get();
    }

    protected static Activity current(HostActivity host) {
        return host.getLocalActivityManager().getCurrentActivity();
    }
}
