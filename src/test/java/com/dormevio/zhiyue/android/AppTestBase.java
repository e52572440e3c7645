/*
 * Base for the Robolectric tests. Before each test it starts an ApiServer from a seed file and
 * stores the server's base URL in the app's settings preferences. After each test it drains
 * pending API calls and stops the server. Helpers start screens with extras, click views and pick
 * images, and each ends in waitForLoads. That method idles the main looper until ActionCallbacks
 * reports no pending calls, so a helper returns only after the screen has handled its API results.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.JsonMapper;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

/** Starts the API stand-in, points the app at it, and starts screens as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The seed path comes from the "seed" system property, so one run can load other data.
        server = ApiServer.start(System.getProperty("seed", "stubs/server/seed.json"));
        // commit() writes synchronously, so the base URL is stored before any screen reads it;
        // mode 0 is private.
        app().getSharedPreferences("settings", 0).edit().putString(ZhiyueModel.PREF_API_BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        // Callbacks are drained before stopping, so in-flight calls finish while the server still
        // answers.
        waitForLoads();
        server.stop();
    }

    protected static ZhiyueApplication app() {
        return (ZhiyueApplication) RuntimeEnvironment.getApplication();
    }

    protected void signIn(String userId) throws Exception {
        // Reads the user's record from the server's current state into a User and makes it the
        // app's current user.
        app().getUserManager().setUser(JsonMapper.read(server.find("users", "id", userId), User.class));
    }

    /** Starts the screen with the extras (name, value, …), as Android would, and waits for its loads. */
    protected static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(app(), type);
        // Extras come as name/value pairs, and a trailing name without a value is ignored because
        // the loop needs both; ("orderId", "o1002", "status", 0) puts a String extra and an int
        // extra.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object value = extras[i + 1];
            String name = (String) extras[i];
            if (value instanceof Integer) {
                intent.putExtra(name, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(name, (boolean) (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(name, (String) value);
            } else {
                // Any other value must be Serializable, or this cast throws ClassCastException.
                intent.putExtra(name, (Serializable) value);
            }
        }
        // setup() drives the activity through create, start and resume before its loads are
        // awaited.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitForLoads();
        return activity;
    }

    /** Runs the main looper until every API call has handed back its result. */
    protected static void waitForLoads() {
        // Gives up after ten seconds, polling every 5 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs posted main-thread work first, so callbacks queued since the last pass
            // complete before the pending count is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (ActionCallbacks.pending() == 0) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("API calls still pending: " + ActionCallbacks.pending());
    }

    protected static void click(View view) {
        // performClick returns true only when a click listener ran, so this fails for a view with
        // no listener.
        assertTrue(view.performClick());
        waitForLoads();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks an image from the album, as the add button's dialog and Android's picker do. */
    protected static void pickImage(Activity a, View addButton) throws Exception {
        click(addButton);
        // Taps the second entry in the list of the dialog that the add button opened.
        click(((ViewGroup) dialog().findViewById(R.id.names_list)).getChildAt(1).findViewById(R.id.action_name));
        // The screen asked for the image with startActivityForResult, and its request intent is
        // needed to route the result back.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG gives the screen a real, decodable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's URI as a successful result, as a picker would.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
