/*
 * Opens a room's game screen by hosting a GameFragment made from the room id that launch() passes
 * in.
 */
package com.peltarel.zhuawawa.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.game.fragment.GameFragment;

/**
 * Hosts a room's GameFragment.
 */
public class GameActivity extends BaseActivity {
    /**
     * onCreate reads back the same key; a missing extra gives the fragment a null room id.
     */
    private static final String EXTRA_ROOM_ID = "room_id";

    public static void launch(Context context, String roomId) {
        Intent intent = new Intent(context, GameActivity.class).putExtra(EXTRA_ROOM_ID, roomId);
        // Starting an activity from a non-activity context, such as the application, requires the
        // new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again would throw away the restored fragment for a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.game_frame, GameFragment.newInstance(getIntent().getStringExtra(EXTRA_ROOM_ID)))
                    .commit();
        }
    }
}
