package com.peltarel.zhuawawa.base.activity;

/**
 * Base of the screens that share their content.
 */
public abstract class BaseShareActivity extends BaseActivity {
}
