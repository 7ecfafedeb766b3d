/*
 * Attaches a TextWatcher that passes only the finished text to a one-method callback and ignores
 * the before and during events.
 */
package com.ixtadex.missu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherUtils {

    public interface TextWatcherCallback {
        void onTextChanged(String text);
    }

    public static void addTextWatcher(EditText editText, TextWatcherCallback callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code, and always passes the whole
                // current text rather than the changed part.
                callback.onTextChanged(s.toString());
            }
        });
    }
}
