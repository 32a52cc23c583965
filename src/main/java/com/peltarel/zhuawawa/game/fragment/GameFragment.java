/*
 * Runs one game room screen. onCreateView loads the room info once, and RoomPoller, added in
 * onCreate as a GameWindowLifecycle, reloads the room info and new messages every POLL_SECONDS
 * while the window is resumed. showRoomInfo applies each answer: player, viewers, queue, balance,
 * an offered turn as a CountDownDialog and, after a finished round, the status posted to
 * GameStatusChangeEvent. startGame either queues the user or starts a round. onRoundStarted keeps
 * the round in mGameStatus with a countdown that grabs at zero, and sendCmd forwards controls for
 * that round until a GRAB answer marks it finished and onResult shows the result. Server answers
 * go through Call, which drops them once the view is gone.
 */
package com.peltarel.zhuawawa.game.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;
import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.color365.clickeffect.CEImageView;
import com.color365.clickeffect.CELinearLayout;
import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.BaseBean;
import com.peltarel.zhuawawa.game.GameProto;
import com.peltarel.zhuawawa.game.activity.RoomDetailActivity;
import com.peltarel.zhuawawa.game.bean.CollectBean;
import com.peltarel.zhuawawa.game.bean.GameResultBean;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;
import com.peltarel.zhuawawa.game.bean.RoomMsgBean;
import com.peltarel.zhuawawa.game.bean.StartGameBean;
import com.peltarel.zhuawawa.game.dialog.CountDownDialog;
import com.peltarel.zhuawawa.game.dialog.NotEnoughDialog;
import com.peltarel.zhuawawa.game.event.GameStatusChangeEvent;
import com.peltarel.zhuawawa.game.lifecycle.GameWindowLifecycle;
import com.peltarel.zhuawawa.game.model.Cmd;
import com.peltarel.zhuawawa.game.model.GamePlayer;
import com.peltarel.zhuawawa.game.model.GameStatus;
import com.peltarel.zhuawawa.home.infc.FinishTimeListener;
import com.peltarel.zhuawawa.home.widget.AudienceLayout;
import com.peltarel.zhuawawa.home.widget.CatchFailureDialog;
import com.peltarel.zhuawawa.home.widget.CatchSuccessDialog;
import com.peltarel.zhuawawa.home.widget.GameSliderLayout;
import com.peltarel.zhuawawa.home.widget.PlayGameTimer;
import com.peltarel.zhuawawa.home.widget.ThrowTipDialog;
import com.peltarel.zhuawawa.home.widget.longclick.DirectionView;
import com.peltarel.zhuawawa.mine.activity.CoinsMallActivity;
import com.peltarel.zhuawawa.router.RouterComponent;
import com.peltarel.zhuawawa.txim.msgbean.TextMsg;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * A game room: the machine's view, the current player and viewers, and the round: start (or queue
 * and take the offered turn), steer, grab, the result and playing again. The room is polled while
 * the window is resumed.
 */
public class GameFragment extends Fragment implements DirectionView.OnPressListener {
    /**
     * Key under which newInstance stores the room id; onCreate reads it back.
     */
    private static final String ARG_ROOM_ID = "room_id";
    /**
     * Delay before the first poll after each resume and between later polls; onCreateView does the
     * first room load itself.
     */
    private static final int POLL_SECONDS = 2;

    /**
     * Views of the room screen; server answers reach them through Call, which skips the answer
     * once getView() is null.
     */
    View mPreviewImg;
    TXCloudVideoView mAudioView;
    AVRootView mAvRootView;
    /**
     * btn_switch_camera flips which of mVideoView1 and mVideoView2 is visible.
     */
    LiveVideoView mVideoView2;
    LiveVideoView mVideoView1;
    ImageView mIvAvatar;
    RelativeLayout iv_avatar_rlt;
    TextView avatarName;
    TextView mRoomPersons;
    ViewGroup mTopPanel;
    ViewGroup mContainer;
    TextView mTvBalance;
    AudienceLayout mAudienceLayout;
    ImageButton mBtnSwitchCamera;
    TextView mTvCountDown;
    FrameLayout mLayoutWaiting;
    LinearLayout mLayoutBadSignal;
    CELinearLayout mBtnStartGame;
    TextView mTvStartGame;
    TextView mTvWaitingNum;
    TextView mTvPrice;
    LinearLayout mLayoutPlaying;
    ImageView mBtnRotate;
    DirectionView mBtnUp;
    DirectionView mBtnDown;
    DirectionView mBtnLeft;
    DirectionView mBtnRight;
    DirectionView mBtnGo;
    IDanmakuView mDanmakuView;
    CEImageView collectCEIV;
    TextView alreadygraped;
    GameSliderLayout gameSliderLayout;

    /**
     * Window lifecycle hooks called from onStart through onDestroy; onCreate adds RoomPoller to
     * it.
     */
    private final List<GameWindowLifecycle> mLifecycles = new ArrayList<>();
    /**
     * Released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Set from the arguments in onCreate; every server call names the room by it.
     */
    private String mRoomId;
    /**
     * Latest room info; null until the first answer, which is how showRoomInfo knows to do its
     * one-time setup.
     */
    private RoomInfoBean.Info mRoomInfo;
    /**
     * The player in the avatar slot; showPlayer compares against it to skip unchanged redraws.
     */
    private GamePlayer mCurPlayer;
    /** The running or the last round, null before the first. */
    private GameStatus mGameStatus;
    /** The status last pushed to the result dialog: 1 book, 2 cancel booking, 3 play again. */
    private int mPushedStatus;
    /** The newest room message shown, -1 until the room info gives the starting point. */
    private long mLastMsgId = -1;
    /**
     * Non-null while an offered turn's dialog is up, so later polls don't open a second one; both
     * dialog callbacks clear it.
     */
    private CountDownDialog mCountDownDialog;
    /**
     * Counts the running round down; disposed on a grab, before a new round and in onDestroyView.
     */
    private Disposable mRoundTimer;
    /**
     * Play-again window after a result; cancelled by a new round, by a pushed status other than 3
     * and in onDestroyView.
     */
    private PlayGameTimer mPlayAgainTimer;

    /**
     * The room id travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static GameFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance.
        mRoomId = getArguments().getString(ARG_ROOM_ID);
        // Added once per fragment, before any onStart, so every lifecycle call reaches it.
        mLifecycles.add(new RoomPoller());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // All five controls report press and release to onPress, which tells them apart by view
        // id.
        for (DirectionView control : new DirectionView[]{mBtnUp, mBtnDown, mBtnLeft, mBtnRight, mBtnGo}) {
            control.setOnPressListener(this);
        }
        // Loads right away, because the poller waits POLL_SECONDS after each resume before its
        // first tick.
        loadRoomInfo();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        for (GameWindowLifecycle lifecycle : mLifecycles) lifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (GameWindowLifecycle lifecycle : mLifecycles) lifecycle.onResume();
    }

    @Override
    public void onPause() {
        // Hooks run before super on the way down and after super on the way up, so polling stops
        // before the fragment leaves the resumed state.
        for (GameWindowLifecycle lifecycle : mLifecycles) lifecycle.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        for (GameWindowLifecycle lifecycle : mLifecycles) lifecycle.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The timers write to views, so they stop with the view; the fragment itself can outlive
        // its view.
        dispose(mRoundTimer);
        if (mPlayAgainTimer != null) mPlayAgainTimer.cancel();
        // ButterKnife's unbind clears the bound view fields; answers still in flight are caught by
        // Call's getView() check.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // RoomPoller has nothing to do here; polling already stopped in onPause.
        for (GameWindowLifecycle lifecycle : mLifecycles) lifecycle.onDestroy();
        super.onDestroy();
    }

    /**
     * Handles the screen's buttons by view id; an id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_game:
                startGame();
                break;
            case R.id.btn_rotate:
                // The rotate tip shows the room's rotate price, so nothing opens before the room
                // info has arrived.
                if (mRoomInfo == null) break;
                new ThrowTipDialog(getActivity()).showTip(mRoomInfo.rotate_coin, new ThrowTipDialog.ThrowTipDialogListener() {
                    @Override
                    public void onClickIKnow(ThrowTipDialog dialog) {
                        // ROTATE goes through sendCmd, which drops it unless a round is running.
                        sendCmd(Cmd.ROTATE);
                    }

                    @Override
                    public void onClickRecharge(ThrowTipDialog dialog) {
                        openMall();
                    }
                });
                break;
            case R.id.btn_detail:
                RoomDetailActivity.launch(getActivity(), mRoomInfo);
                break;
            case R.id.btn_switch_camera:
                // Whatever the state before, after any tap exactly one of the two video views is
                // visible.
                boolean first = mVideoView1.getVisibility() == View.VISIBLE;
                mVideoView1.setVisibility(first ? View.GONE : View.VISIBLE);
                mVideoView2.setVisibility(first ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_message:
                final EditText input = new EditText(getActivity());
                input.setId(android.R.id.edit);
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.game_message)
                        .setView(input)
                        .setPositiveButton(R.string.game_send, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Trimmed first, so a blank entry reaches sendMessage empty and
                                // nothing is sent.
                                sendMessage(input.getText().toString().trim());
                            }
                        })
                        .setNegativeButton(R.string.game_cancel, null)
                        .show();
                break;
            case R.id.btn_share2:
                GameProto.get().collect(mRoomId, new Call<CollectBean>() {
                    @Override
                    void ok(CollectBean bean) {
                        // bean.data 1 is shown as collected; any other value is shown as not
                        // collected.
                        collectCEIV.setSelected(bean.data == 1);
                        toast(getString(bean.data == 1 ? R.string.game_collected : R.string.game_uncollected));
                    }
                });
                break;
            case R.id.game_share_ceiv:
                share();
                break;
            case R.id.game_back_ceiv:
                // The server is told the user is leaving the machine; there is no callback, so the
                // screen closes without waiting for the answer.
                GameProto.get().requestNotContinueCurRoom(mRoomId);
                getActivity().finish();
                break;
            case R.id.mine_coins:
            case R.id.btn_recharge:
                openMall();
                break;
        }
    }

    /** A control held sends its command; letting go of a direction sends STOP. */
    @Override
    public void onPress(DirectionView view, boolean pressed) {
        // Any id other than the four directions, that is mBtnGo, maps to GRAB.
        Cmd cmd;
        switch (view.getId()) {
            case R.id.btn_up:
                cmd = Cmd.UP;
                break;
            case R.id.btn_down:
                cmd = Cmd.DOWN;
                break;
            case R.id.btn_left:
                cmd = Cmd.LEFT;
                break;
            case R.id.btn_right:
                cmd = Cmd.RIGHT;
                break;
            default:
                cmd = Cmd.GRAB;
                break;
        }
        // Holding left sends LEFT and letting go sends STOP; releasing GRAB sends nothing.
        if (pressed) {
            sendCmd(cmd);
        } else if (cmd != Cmd.GRAB) {
            sendCmd(Cmd.STOP);
        }
    }

    /**
     * Each answer goes to showRoomInfo; failures are logged, not toasted, so a failing poll shows
     * nothing to the user.
     */
    private void loadRoomInfo() {
        GameProto.get().getRoomInfo(mRoomId, new Call<RoomInfoBean>() {
            @Override
            void ok(RoomInfoBean bean) {
                showRoomInfo(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("room info " + mRoomId + ": " + e.getMessage());
            }
        });
    }

    /**
     * Applies one room info answer; called on view creation, on every poll and after each result.
     */
    private void showRoomInfo(RoomInfoBean.Info info) {
        // One-time setup on the first answer: the message cursor, the doll strip and the preview
        // image; after this only loadMessages moves mLastMsgId.
        if (mRoomInfo == null) {
            mLastMsgId = info.last_msg_id;
            gameSliderLayout.setDoll(info.giftname, info.gifticon);
            GlideUtil.loadImg(getActivity(), info.gifticon, (ImageView) mPreviewImg);
        }
        mRoomInfo = info;
        showPlayer(GamePlayer.from(info.now_user, info.now_game));
        mRoomPersons.setText(getString(R.string.game_persons_x, info.persons));
        mAudienceLayout.setAudiences(info.audiences);
        mTvPrice.setText(getString(R.string.x_coin_per, info.spendcoin));
        mTvBalance.setText(String.valueOf(info.coin));
        alreadygraped.setText(getString(R.string.game_already_graped_x, info.my_catch));
        collectCEIV.setSelected(info.is_collect == 1);
        showQueue(info.queue_num);
        // A positive my_turn opens the countdown dialog with that value; the null check stops
        // later polls from opening another while one is up.
        if (info.my_turn > 0 && mCountDownDialog == null) {
            mCountDownDialog = new CountDownDialog(getActivity());
            mCountDownDialog.showCountDown(info.my_turn, new CountDownDialog.CountDownListener() {
                @Override
                public void onCancel(CountDownDialog dialog) {
                    // Each outcome clears the field first, so a later offer can open a new dialog.
                    mCountDownDialog = null;
                    GameProto.get().requestNotContinueCurRoom(mRoomId);
                }

                @Override
                public void onStart(CountDownDialog dialog) {
                    mCountDownDialog = null;
                    startGame();
                }
            });
        }
        // Once a round ends, each poll derives the status: play_again 1 gives 3, else a queue
        // gives 2, else 1; for example play_again 0 and queue_num 4 gives 2.
        if (mGameStatus != null && mGameStatus.isFinished()) {
            int status = info.play_again == 1 ? 3 : info.queue_num > 0 ? 2 : 1;
            // Posted only on change, so polls every two seconds don't repeat it; onResult presets
            // 3, so a poll right after a result with play_again 1 posts nothing.
            if (status != mPushedStatus) {
                mPushedStatus = status;
                GameStatusChangeEvent.getInstance().postGameStatus(status);
                // The machine is no longer kept for playing again (the result dialog was closed, or
                // the window ended): the start button starts a new round.
                if (status != 3 && mPlayAgainTimer != null) {
                    mPlayAgainTimer.cancel();
                    mTvStartGame.setText(R.string.game_start);
                }
            }
        }
    }

    private void showQueue(int queueNum) {
        // Hidden at zero or below; the text is set even while hidden.
        mTvWaitingNum.setVisibility(queueNum > 0 ? View.VISIBLE : View.GONE);
        mTvWaitingNum.setText(getString(R.string.game_waiting_x, queueNum));
    }

    private void showPlayer(GamePlayer player) {
        // Skips the redraw when the player is unchanged: null matches only null, otherwise
        // GamePlayer.equals decides.
        if (player == null ? mCurPlayer == null : player.equals(mCurPlayer)) {
            return;
        }
        mCurPlayer = player;
        // INVISIBLE, unlike GONE, keeps the slot's space in the layout.
        iv_avatar_rlt.setVisibility(player == null ? View.INVISIBLE : View.VISIBLE);
        if (player != null) {
            avatarName.setText(player.name);
            GlideUtil.loadCircleImg(getActivity(), player.avatar, mIvAvatar);
        }
    }

    private void loadMessages() {
        // There is no cursor until the first room info sets it, so nothing loads before then.
        if (mLastMsgId < 0) return;
        GameProto.get().getMessages(mRoomId, mLastMsgId, new Call<RoomMsgBean>() {
            @Override
            void ok(RoomMsgBean bean) {
                for (TextMsg msg : bean.data) {
                    // Ids at or below the cursor were shown already; the cursor only grows, so
                    // when two polls' answers overlap each message comes up once, and a lower id
                    // after a higher one in the same answer is skipped.
                    if (msg.id <= mLastMsgId) continue;
                    mLastMsgId = msg.id;
                    mDanmakuView.addDanmaku(msg.name + ": " + msg.text);
                    // A message carrying a game id also names the player, so the avatar can change
                    // between room polls.
                    if (!TextUtils.isEmpty(msg.game_id)) showPlayer(GamePlayer.from(msg));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("room messages " + mRoomId + ": " + e.getMessage());
            }
        });
    }

    private void sendMessage(String text) {
        if (text.isEmpty()) return;
        GameProto.get().sendMessage(mRoomId, text, new Call<BaseBean>() {
            @Override
            void ok(BaseBean bean) {
                // Loads new messages at once, so the user's own message shows without waiting for
                // the next poll.
                loadMessages();
            }
        });
    }

    private void startGame() {
        GameProto.get().startGame(mRoomId, new Call<StartGameBean>() {
            @Override
            void ok(StartGameBean bean) {
                // The balance from the answer is shown whether the user plays now or is queued.
                mTvBalance.setText(String.valueOf(bean.data.coin));
                // Not playing means queued; queue_num is stored in mRoomInfo as well, so
                // onClickBook sees it before the next poll.
                if (bean.data.isPlaying()) {
                    onRoundStarted(bean.data);
                } else {
                    if (mRoomInfo != null) mRoomInfo.queue_num = bean.data.queue_num;
                    showQueue(bean.data.queue_num);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Too few coins opens the coins dialog instead of a toast; other failures fall
                // back to Call's toast.
                if (code == GameProto.CODE_NOT_ENOUGH_COIN && getView() != null) {
                    showNotEnough();
                } else {
                    super.onFailed(code, e);
                }
            }
        });
    }

    /** Too few coins wait for the user: the wheel to earn some, or the mall. */
    private void showNotEnough() {
        new NotEnoughDialog(getActivity()).showNoEnough(new NotEnoughDialog.NotEnoughListener() {
            @Override
            public void onGoEarnCoin(NotEnoughDialog dialog) {
                dialog.dismiss();
                RouterComponent.navigate(getActivity(), "lottery", null);
            }

            @Override
            public void onGoRecharge(NotEnoughDialog dialog) {
                dialog.dismiss();
                openMall();
            }
        });
    }

    private void openMall() {
        CoinsMallActivity.launch(getActivity());
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.game_share_text, mRoomInfo == null ? "" : mRoomInfo.giftname));
        startActivity(Intent.createChooser(send, getString(R.string.game_share)));
    }

    /**
     * Makes this round the one sendCmd acts on, ends any play-again window, hides the queue count
     * and start button and shows the controls.
     */
    private void onRoundStarted(final StartGameBean.Data round) {
        mGameStatus = round;
        if (mPlayAgainTimer != null) mPlayAgainTimer.cancel();
        mTvStartGame.setText(R.string.game_start);
        showQueue(0);
        mBtnStartGame.setVisibility(View.GONE);
        mLayoutPlaying.setVisibility(View.VISIBLE);
        // The old round timer is dropped before the new one starts, so only one counts down.
        dispose(mRoundTimer);
        // Counts the round down to 0, then grabs for the player.
        mRoundTimer = Observable.intervalRange(0, round.seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Ticks run from 0 to seconds, so 30 seconds gives 31 ticks showing 30
                        // down to 0, and then the completion sends GRAB.
                        mTvCountDown.setText(String.valueOf(round.seconds - tick));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogPlus.e("round timer: " + e);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // sendCmd drops this GRAB if the round already finished, for example when
                        // the player grabbed by hand first.
                        sendCmd(Cmd.GRAB);
                    }
                });
    }

    private void sendCmd(final Cmd cmd) {
        // The round is captured now, so an answer that arrives after a new round started marks
        // only its own round.
        final GameStatus round = mGameStatus;
        // With no round or a finished one, commands are dropped, so the controls do nothing
        // between rounds.
        if (round == null || round.isFinished()) return;
        // Any grab, by hand or by timer, stops the countdown, so the timer can't send a second
        // GRAB.
        if (cmd == Cmd.GRAB) dispose(mRoundTimer);
        GameProto.get().sendCmd(mRoomId, round.getGameId(), cmd, new Call<GameResultBean>() {
            @Override
            void ok(GameResultBean bean) {
                mTvBalance.setText(String.valueOf(bean.data.coin));
                // Only the first GRAB answer of a round ends it; a second GRAB sent before that
                // answer finds the round finished and shows no second result.
                if (cmd == Cmd.GRAB && !round.isFinished()) {
                    round.setFinished(true);
                    onResult(bean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (code == GameProto.CODE_NOT_ENOUGH_COIN && getView() != null) {
                    showNotEnough();
                } else {
                    super.onFailed(code, e);
                }
            }
        });
    }

    /** Shows the result; the machine stays kept for playing again while the dialog counts down. */
    private void onResult(GameResultBean.Data result) {
        mLayoutPlaying.setVisibility(View.GONE);
        mBtnStartGame.setVisibility(View.VISIBLE);
        // Marks play-again as already pushed, so polls post a status only once it turns to 1 or 2.
        mPushedStatus = 3;
        boolean caught = result.caught == 1;
        // A catch and a miss use different play-again windows; the same number of seconds feeds
        // the timer and the dialog.
        int seconds = caught ? MyConstants.SUCCESS_COUNTDOWN_SECONDS : MyConstants.FAIL_COUNTDOWN_SECONDS;
        // seconds * 1000L gives the window in milliseconds, in long arithmetic, with a 1000 ms
        // step; when it finishes the plain start text comes back.
        mPlayAgainTimer = new PlayGameTimer(mTvStartGame, seconds * 1000L, 1000);
        mPlayAgainTimer.setListener(new FinishTimeListener() {
            @Override
            public void finish() {
                mTvStartGame.setText(R.string.game_start);
            }
        });
        // Refreshes the room at once, so the balance, catch count and play_again arrive without
        // waiting for the next poll.
        loadRoomInfo();
        if (caught) {
            new CatchSuccessDialog(getActivity()).showResult(mRoomId, getString(R.string.game_catch_x, result.giftname),
                    result.gifticon, getString(R.string.game_doll_no_x, result.doll_id), seconds,
                    new CatchSuccessDialog.SuccessDialogListener() {
                        @Override
                        public void onClickPlayAgain(CatchSuccessDialog dialog) {
                            startGame();
                        }

                        @Override
                        public void onClickBook() {
                            // With a queue, booking gives up the machine and clears the local
                            // queue count; with no queue it starts a new round instead.
                            if (mRoomInfo != null && mRoomInfo.queue_num > 0) {
                                GameProto.get().requestNotContinueCurRoom(mRoomId);
                                // The assignment sets queue_num to 0 and passes that 0 on, which
                                // hides the waiting count.
                                showQueue(mRoomInfo.queue_num = 0);
                            } else {
                                startGame();
                            }
                        }

                        @Override
                        public void onClickShare(CatchSuccessDialog dialog) {
                            share();
                        }
                    });
        } else {
            new CatchFailureDialog(getActivity()).showFailure(mRoomId, seconds, new CatchFailureDialog.FailureDialogListener() {
                @Override
                public void onClickPlayAgain(CatchFailureDialog dialog) {
                    startGame();
                }
            });
        }
    }

    private static void dispose(Disposable disposable) {
        // Accepts null and already disposed handles, so callers needn't track whether a timer ever
        // ran.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    private void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /** A server call whose answer is dropped once the view is gone; a failure is shown as a toast. */
    private abstract class Call<T> implements HttpProtocol.Callback<T> {
        /**
         * Called only while the view exists; subclasses put their success handling here instead of
         * in onSuccess.
         */
        abstract void ok(T bean);

        @Override
        public void onSuccess(T bean) {
            if (getView() != null) ok(bean);
        }

        @Override
        public void onFailed(int code, ErrorMsgException e) {
            if (getView() != null) toast(e.getMessage());
        }
    }

    /** Polls the room (player, viewers, queue, offered turn) and its new messages while the window is resumed. */
    private class RoomPoller implements GameWindowLifecycle {
        /**
         * Handle of the running poll; replaced on each onResume and disposed in onPause.
         */
        private Disposable mPoll;

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
            // The first tick comes POLL_SECONDS after resume, then one every POLL_SECONDS,
            // delivered on the main thread.
            mPoll = Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) {
                            // Both loads run on the main thread, and their answers go through
                            // Call's getView() check.
                            loadRoomInfo();
                            loadMessages();
                        }
                    });
        }

        @Override
        public void onPause() {
            dispose(mPoll);
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }
    }
}
