package com.peltarel.zhuawawa.game.event;

import com.peltarel.zhuawawa.game.observer.GameStatusChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushes game statuses (1 book, 2 cancel booking, 3 play again) to the registered observers, on
 * the thread that posts them.
 */
public class GameStatusChangeEvent {
    private static final GameStatusChangeEvent INSTANCE = new GameStatusChangeEvent();

    private final List<GameStatusChangeObserver> mObservers = new ArrayList<>();

    public static GameStatusChangeEvent getInstance() {
        return INSTANCE;
    }

    public void addGameStatusChangeEventObserver(GameStatusChangeObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /** A null observer is ignored. */
    public void deleteGameStatusChangeEventObserver(GameStatusChangeObserver observer) {
        mObservers.remove(observer);
    }

    public void postGameStatus(int newStatus) {
        for (GameStatusChangeObserver observer : new ArrayList<>(mObservers)) {
            observer.onGameStatusChange(newStatus);
        }
    }
}
