package com.jaldato.nihao.ui.activity;

import android.os.Bundle;

/**
 * Activity whose onCreate only defers to BaseActivity and sets no layout of its own.
 */
public class SoAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
