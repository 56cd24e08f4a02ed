/*
 * Runs a fixed three-step setup in onCreate for each subclass: inflate the layout it names, bind
 * its views, then set up its pager.
 */
package com.mellelix.co.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the content view from getLayoutId, then calls bindViews, then setupViewPager.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void setupViewPager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views only exist after setContentView, so bindViews must follow it, and setupViewPager
        // can rely on the views it binds.
        setContentView(getLayoutId());
        bindViews();
        setupViewPager();
    }
}
