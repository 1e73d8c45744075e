/*
 * Robolectric helpers for the panel tests. startNext takes the intent of a started activity off
 * Robolectric's record and brings that activity up. The search helpers walk a view tree
 * depth-first, parents before children, so tests can find the title bar, read entry labels, or
 * click an entry by its text.
 */
package com.yy.mobile.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.MyTitleLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the pages that the plug-in opens and finds their views. */
public final class Views {

    /** Builds the activity that was started last, from its intent. */
    public static Activity startNext() throws ClassNotFoundException {
        // If no started activity is recorded, this gives null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through creation and resume, so its views exist before the
        // test searches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A match is added before its children are searched, so results come in pre-order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // Throws IndexOutOfBoundsException when no view of the given type exists.
        return all(root, type).get(0);
    }

    public static MyTitleLayout titleBar(Activity page) {
        return find(page.getWindow().getDecorView(), MyTitleLayout.class);
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Only the first matching view in pre-order is clicked; if no view shows the text, the test
     * fails with an AssertionError.
     */
    public static void tap(Activity page, String text) {
        for (TextView view : all(page.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
