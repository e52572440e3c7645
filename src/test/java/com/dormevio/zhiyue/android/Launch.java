/*
 * Opens one screen named by system properties against the seeded server and prints its visible
 * view tree. It signs in the chosen user, turns the extras property into typed name/value pairs
 * and starts the screen through AppTestBase.start, which waits for its loads. It then walks the
 * decor view, printing resource names and texts indented by depth.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: mvn -B -q test -Dtest=Launch -Dscreen=order.OrderPlacedListActivity
 * [-Dextras=type=shop,status=2] [-Duser=u2] [-Dseed=FILE]. Extras that read as integers (that fit an int)
 * or true/false are put as such, the rest, and any in single quotes, as text; the user defaults to the seed's
 * first one.
 */
public class Launch extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // An empty user property skips sign-in.
        String user = System.getProperty("user", server.state.getJSONArray("users").getJSONObject(0).getString("id"));
        if (!user.isEmpty()) {
            signIn(user);
        }
        String screen = System.getProperty("screen");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                screen.startsWith("com.") ? screen : "com.dormevio.zhiyue.android.view.activity." + screen);
        List<Object> extras = new ArrayList<>();
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped, which also drops the single
            // empty string that splitting an absent property yields.
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                extras.add(pair.substring(0, eq));
                // Example: type=shop,status=2 gives "type", "shop", "status", 2; 2147483648 has
                // bit length 32 and stays text, and '2' gives the text 2.
                extras.add(value.matches("'.*'") ? value.substring(1, value.length() - 1)
                        : value.matches("-?\\d+") && new BigInteger(value).bitLength() < 32 ? (Object) Integer.valueOf(value)
                        : value.matches("true|false") ? (Object) Boolean.valueOf(value) : value);
            }
        }
        Activity activity = start(type, extras.toArray());
        System.out.println("== " + type.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // App resource ids lie in the 0x7f package range, so a view with a framework or generated
        // id prints as "-" if it is a TextView and is otherwise left out.
        boolean named = view.getId() != View.NO_ID && view.getId() > 0x7f000000;
        if (named || view instanceof TextView) {
            String text = view instanceof TextView ? ": " + ((TextView) view).getText().toString().replace('\n', '/') : "";
            System.out.println(indent + (named ? view.getResources().getResourceEntryName(view.getId()) : "-") + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
