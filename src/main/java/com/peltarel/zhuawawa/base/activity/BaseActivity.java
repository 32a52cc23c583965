package com.peltarel.zhuawawa.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: the layout from getLayoutID() is set and bound before the subclass's
 * onCreate body runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mWaitingDialog;
    private Unbinder mUnbinder;

    protected abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(getLayoutID());
        mUnbinder = ButterKnife.bind(this);
    }

    /** Runs before the layout is set, for window settings. */
    protected void beforeSetContentView() {
    }

    /** Dark status bar icons, for screens with a light background. */
    protected void setDarkTheme() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public Activity getActivity() {
        return this;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void showWaitingDialog(int resId, boolean cancelable) {
        showWaitingDialog(getString(resId), cancelable);
    }

    /** A dialog already showing takes the new text and cancelable flag. */
    public void showWaitingDialog(String text, boolean cancelable) {
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(this);
        }
        mWaitingDialog.setMessage(text);
        mWaitingDialog.setCancelable(cancelable);
        if (!mWaitingDialog.isShowing() && !isFinishing()) {
            mWaitingDialog.show();
        }
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroy();
    }
}
