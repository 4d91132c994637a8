/*
 * Calls the initListeners hook right after each setContentView, so subclasses can bind views there
 * once the layout exists.
 */
package com.renberia.bili.base;

import android.app.Activity;

/**
 * 页面基类：设置布局后调用initListeners
 */
public class BaseActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initListeners();
    }

    public void initListeners() {
    }
}
