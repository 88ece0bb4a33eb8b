/*
 * Shows a fixed layout; back closes the screen with its own pair of transitions rather than the
 * default one.
 */
package com.gui.gui.chen.flash.light.one.ui;

import android.os.Bundle;

import com.gui.gui.chen.flash.light.one.R;

import app.flashlight.listener.BaseActivity;

/**
 * The author's other apps.
 */
public class AuthorAppActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // finish() comes first, so the overridePendingTransition call after it sets the animation
        // of this closing.
        finish();
        overridePendingTransition(2130771980, 2130771983);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_app);
    }
}
