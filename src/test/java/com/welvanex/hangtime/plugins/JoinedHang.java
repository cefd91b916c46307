package com.welvanex.hangtime.plugins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvanex.hangtime.host.AppTest;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the plug-in job tests: the signed-in user joins a hang from the home screen's list, as
 * a person would, and the tests read what the chat and the jumbotron show.
 */
abstract class JoinedHang extends AppTest {

    /** Starts the app signed in as the user and taps "Join" on the named hang of the home list. */
    protected void startInHang(String userId, String hangName) throws Exception {
        signIn(userId);
        host.start();
        host.tapIn(hangName, "hang_item_join_button");
        host.until(() -> textsIn("hang_name").equals(hangName), 10_000);
        host.closeCellularNotice();
    }

    /** A finger on this view (or the clickable view around it). */
    protected void tap(View view) {
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        host.settle(300);
    }

    /** The first shown text view inside the view with this id name whose text holds the part. */
    protected View textView(String containerIdName, String part) {
        for (View container : views(containerIdName)) {
            View found = textView(container, part);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalStateException("no text " + part + "\n" + screen());
    }

    private static View textView(View view, String part) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown inside the view with this id name, one a line. */
    protected String textsIn(String idName) {
        StringBuilder out = new StringBuilder();
        for (View view : views(idName)) {
            texts(view, out);
        }
        return out.toString().trim();
    }

    /** The shown views with this id name, in screen order. */
    protected List<View> views(String idName) {
        List<View> found = new ArrayList<>();
        collect(host.current().getWindow().getDecorView(), idName, found);
        return found;
    }

    /** The shown views with this id name inside the view with the container's id name. */
    protected List<View> views(String containerIdName, String idName) {
        List<View> found = new ArrayList<>();
        for (View container : views(containerIdName)) {
            collect(container, idName, found);
        }
        return found;
    }

    private static void collect(View view, String idName, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    found.add(view);
                }
            } catch (RuntimeException e) {
                // an id made at run time has no name
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
