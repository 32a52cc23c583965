/*
 * Connects the login screen's views to WelcomeLoginActivity's fields and sends clicks on six views
 * to its onViewClicked; unbind undoes every one of these links. The constructor finds each view
 * under the given root, fails if an id is missing, casts it to the field's type and keeps the view
 * so that unbind can later remove its click listener.
 */
package com.peltarel.zhuawawa.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.color365.clickeffect.CEButton;
import com.peltarel.zhuawawa.R;

public class WelcomeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private WelcomeLoginActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them. The link_item view
     * has no field in the activity and is held only here.
     */
    private View view2131297052;
    private View view2131296705;
    private View view2131296562;
    private View view2131296547;
    private View view2131296691;
    private View view2131296676;

    @UiThread
    public WelcomeLoginActivity_ViewBinding(WelcomeLoginActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeLoginActivity_ViewBinding(final WelcomeLoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.weChat_login, "field 'mWeChatLogin' and method 'onViewClicked'");
        target.mWeChatLogin = Utils.castView(view, R.id.weChat_login, "field 'mWeChatLogin'", CEButton.class);
        view2131297052 = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread enables
        // clicks again, so a fast double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_login, "field 'mMobileLogin' and method 'onViewClicked'");
        target.mMobileLogin = Utils.castView(view, R.id.mobile_login, "field 'mMobileLogin'", CEButton.class);
        view2131296705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.huawei_login, "field 'mHuaweiLogin' and method 'onViewClicked'");
        target.mHuaweiLogin = Utils.castView(view, R.id.huawei_login, "field 'mHuaweiLogin'", CEButton.class);
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guest_login, "field 'mGuestLogin' and method 'onViewClicked'");
        target.mGuestLogin = Utils.castView(view, R.id.guest_login, "field 'mGuestLogin'", CEButton.class);
        view2131296547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mail_login, "field 'mMailLogin' and method 'onViewClicked'");
        target.mMailLogin = Utils.castView(view, R.id.mail_login, "field 'mMailLogin'", TextView.class);
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mLink is bound without a click listener; clicks on the agreement go through the
        // link_item view below.
        target.mLink = Utils.findRequiredViewAsType(source, R.id.link, "field 'mLink'", TextView.class);
        view = Utils.findRequiredView(source, R.id.link_item, "method 'onViewClicked'");
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeLoginActivity target = this.target;
        // Calling unbind a second time throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so the activity no longer holds references to the
        // views.
        target.mWeChatLogin = null;
        target.mMobileLogin = null;
        target.mHuaweiLogin = null;
        target.mGuestLogin = null;
        target.mMailLogin = null;
        target.mLink = null;

        // Removes each listener, because the anonymous listeners refer to the target activity, and
        // then drops the view reference.
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
    }
}
