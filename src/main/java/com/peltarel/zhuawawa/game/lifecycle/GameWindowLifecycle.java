package com.peltarel.zhuawawa.game.lifecycle;

/**
 * A <b>callback</b> interface that allows objects to react to the state changes
 * of the game window.
 */
public interface GameWindowLifecycle {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
