/*
 * Binds the splash screen's jump label and image to SplashActivity fields and clears them on
 * unbind().
 */
package com.peltarel.zhuawawa.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltarel.zhuawawa.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Searches the window's decor view, so this needs the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Throws at once if the id is missing or its view is not of the requested type.
        target.jumpTv = Utils.findRequiredViewAsType(source, R.id.splash_jump_tv, "field 'jumpTv'", TextView.class);
        target.splashIv = Utils.findRequiredViewAsType(source, R.id.splash_imageview, "field 'splashIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind() throw instead of running
        // again.
        this.target = null;

        target.jumpTv = null;
        target.splashIv = null;
    }
}
