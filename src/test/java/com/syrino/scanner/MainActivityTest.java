/*
 * Robolectric tests expecting MainActivity to keep the screen on, pin the WebView's text zoom at
 * 100 and show the input method picker on the main looper. Two shadows make this visible: one
 * starts every WebView zoomed, and one counts picker requests.
 */
package com.syrino.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.ZoomedWebView.class, MainActivityTest.Picker.class})
public class MainActivityTest {
    @Implements(WebView.class)
    public static class ZoomedWebView extends ShadowWebView {
        {
            // Starts every WebView at 150, so reading 100 later shows the activity set the zoom
            // rather than inheriting a default.
            getSettings().setTextZoom(150);
        }
    }

    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        /**
         * Counts picker requests; static so the test reads it without the shadow instance.
         */
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startKeepsScreenOnAndPinsTextZoom() {
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(100, activity.getBridge().getWebView().getSettings().getTextZoom());
    }

    @Test
    public void chooserShowsPickerOnUiThread() throws InterruptedException {
        Object chooser = shadowOf(activity.getBridge().getWebView()).getJavascriptInterface("DynamIQKeyboard");
        // The join guarantees chooser has returned before the first assertion.
        Thread thread = new Thread(() -> ReflectionHelpers.callInstanceMethod(chooser, "chooser"));
        thread.start();
        thread.join();
        // Still zero because chooser only queued work on the main looper; idling runs it once.
        assertEquals(0, Picker.shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Picker.shown);
    }
}
