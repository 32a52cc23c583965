// Stand-in for the DanmakuFlameMaster IDanmakuView, which is not served; reduced to the one call
// the game screen needs: show a room message.
package master.flame.danmaku.controller;

public interface IDanmakuView {

    /** Shows one room message; call on the main thread. */
    void addDanmaku(CharSequence text);
}
