package com.renberia.bili;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app with Robolectric as the Android host (see README): starts the launcher screen on the
 * test's 30 s trial clip, lets it play a few seconds and prints the texts of its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherScreen {

    @Test
    public void show() {
        View screen = LauncherTest.start().getWindow().getDecorView();
        LauncherTest.idle(5);
        print(screen, "");
    }

    private void print(View view, String indent) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
