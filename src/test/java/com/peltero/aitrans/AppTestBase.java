/*
 * Base for the Robolectric app tests. Before each test a fresh TranslationServer listens on PORT
 * with successDelayMs set to a minute, so tasks a test creates stay unfinished unless it lowers
 * the delay. Tests use idleUntil to run the main looper until the app has reacted, startMain to
 * open MainActivity under a chosen id, and seed to create tasks over HTTP. After each test the
 * server stops and any ThreadUpdateTaskStatus poll thread is driven to finish before the next test
 * starts its own.
 */
package com.peltero.aitrans;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.stub.TranslationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** Runs the app in Robolectric against the translation server stand-in on this machine (the manifest's port). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final int PORT = 8765;
    /**
     * Seven-byte body that seed callers upload as a .docx file's content.
     */
    protected static final byte[] DOCX = {'P', 'K', 3, 4, 1, 2, 3};
    protected TranslationServer server;

    @Before
    public void startServer() throws Exception {
        server = new TranslationServer().start(PORT);
        // Tests that need finished tasks set this to 0 after seeding; one test keeps moving it
        // while the app starts.
        server.successDelayMs = 60_000;
    }

    @After
    public void stopServerAndPolling() throws Exception {
        server.stop();
        // A poll thread left running would keep the next test from starting its own: with no running task it ends.
        List<ResponseDocList.DocInfo> others = App.getInstance().getUserOtherDocs().getValue();
        // A list that was never loaded is treated as empty.
        for (ResponseDocList.DocInfo doc : others == null ? new ArrayList<ResponseDocList.DocInfo>() : others) {
            doc.status = TranslationServer.FAILED;
        }
        // Waits five seconds at most, interrupting the poll thread's sleep on each pass so it
        // checks the statuses again at once.
        long end = System.currentTimeMillis() + 5000;
        while (pollThreadAlive() && System.currentTimeMillis() < end) {
            skipPollWait();
            Thread.sleep(20);
        }
    }

    private static boolean pollThreadAlive() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ThreadUpdateTaskStatus && t.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Waits, running the main looper, until the condition holds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // After ten seconds, fail throws an AssertionError that ends the test.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Runs whatever background work has posted to the main thread, so callbacks reach the
            // UI before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass flushes work queued by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Skips the minute that ThreadUpdateTaskStatus sleeps before each poll. */
    protected static void skipPollWait() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ThreadUpdateTaskStatus) {
                t.interrupt();
            }
        }
    }

    /**
     * Changes LibraryInit's shared AppSetting in place and returns that same object.
     */
    protected static AppSetting setting(String oaid, boolean agreed) {
        AppSetting setting = LibraryInit.getInstance().getAppSetting();
        setting.setOaid(oaid);
        setting.setUserAgreement(agreed);
        return setting;
    }

    /** Starts MainActivity for a stored id and waits for its history to load. */
    protected static MainActivity startMain(String oaid) {
        setting(oaid, true);
        // setup drives the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil("the history", () -> App.getInstance().getUserSucDocs().getValue() != null);
        return controller.get();
    }

    protected static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
    }

    /** Creates a task on the server as the app would, returning its task id. */
    protected static String seed(String openId, String name, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/translate/file/new_file").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Built by concatenation without escaping, so name and openId must not hold quotes or
        // backslashes.
        String json = "{\"file_name\":\"" + name + "\",\"content_Base64\":\"" + Base64.getEncoder().encodeToString(bytes)
                + "\",\"from\":\"zh\",\"to\":\"en\",\"open_id\":\"" + openId + "\"}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Keeps only the task_id value; a reply without a task_id comes back unchanged.
        return reply.replaceAll(".*\"task_id\":\"([^\"]+)\".*", "$1");
    }
}
