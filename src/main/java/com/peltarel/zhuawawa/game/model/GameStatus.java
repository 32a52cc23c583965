/*
 * Pairs a game id with a finished flag; only the flag has a public setter.
 */
package com.peltarel.zhuawawa.game.model;

public class GameStatus {
    String gameId;
    boolean finished;

    public String getGameId() {
        return gameId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
