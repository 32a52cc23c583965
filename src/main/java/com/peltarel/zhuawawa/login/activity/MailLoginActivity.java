package com.peltarel.zhuawawa.login.activity;

import com.peltarel.zhuawawa.R;

/**
 * Login with a code the server sends to a mail address.
 */
public class MailLoginActivity extends MobileLoginActivity {

    @Override
    protected String getType() {
        return "mail";
    }

    @Override
    protected int getAccountHint() {
        return R.string.login_mail_hint;
    }
}
