// TEMP placeholder: the home developer's HomeActivity replaces this
package com.peltarel.zhuawawa.home.activity;

import android.content.Context;
import android.content.Intent;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;

public class HomeActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }
}
