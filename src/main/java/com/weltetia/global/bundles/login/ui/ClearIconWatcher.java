/*
 * A text watcher tied to one MyEditText that rechecks its clear icon after each edit.
 */
package com.weltetia.global.bundles.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides MyEditText's clear icon as its text changes.
 */
class ClearIconWatcher implements TextWatcher {
    final MyEditText editText;

    ClearIconWatcher(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so updateDrawable sees the new text.
        editText.updateDrawable();
    }
}
