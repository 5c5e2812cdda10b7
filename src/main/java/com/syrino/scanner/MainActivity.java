/*
 * Hosts the Capacitor web app, keeps the screen on, pins WebView text scaling and gives page
 * scripts a call that opens the system keyboard picker.
 */
package com.syrino.scanner;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep screen awake
        getWindow().addFlags(
            android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        if (getBridge() != null && getBridge().getWebView() != null) {
            // Fixed at 100 percent so the device font-size setting does not rescale page text.
            getBridge().getWebView().getSettings().setTextZoom(100);

            // Expose native keyboard chooser to JavaScript
            getBridge().getWebView().addJavascriptInterface(new KeyboardChooser(), "DynamIQKeyboard");
        }
    }

    // Called from JavaScript via window.DynamIQKeyboard.chooser()
    private class KeyboardChooser {
        @android.webkit.JavascriptInterface
        public void chooser() {
            // Interface calls arrive on a WebView background thread, so the picker is posted to
            // the UI thread.
            runOnUiThread(() -> {
                android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showInputMethodPicker();
                }
            });
        }
    }
}
