package com.peltarel.zhuawawa.game.observer;

/**
 * Told of a game status pushed through GameStatusChangeEvent: 1 book, 2 cancel booking, 3 play again.
 */
public interface GameStatusChangeObserver {
    void onGameStatusChange(int newStatus);
}
