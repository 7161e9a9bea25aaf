/*
 * Runs the episode player screen. It reads the chosen episode and its episode list as JSON from
 * the intent, requests a play authorization for the episode's video or audio id, and passes it to
 * the player view. As each episode completes, it moves on through the list. When a study mode is
 * cached, next() replaces the plain loop-to-next behaviour with counted repeats, and list, menu,
 * add and back actions are routed to a verification popup instead. Popups for playlists, mode,
 * sharing and VIP pause playback, set isShowPop and stop the auto full-screen countdown, and their
 * dismiss callbacks resume both. After the first successful authorization, a repeating timer
 * reports playback progress while the player is playing, and the lifecycle methods hold a screen
 * wake lock, pause video and release the player.
 */
package com.belneto.pixiaomao.view.main;

import android.os.Handler;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunMediaMode;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.util.TextureVideoViewOutlineProvider;
import com.aliyun.player.alivcplayerexpand.view.tipsview.TrailersView;
import com.aliyun.player.alivcplayerexpand.widget.MyPlayerView;
import com.aliyun.player.source.VidAuth;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.PlayerListAdapter;
import com.belneto.pixiaomao.bean.AliAuthBean;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.bean.ModeBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.personal.PersonActivity;
import com.belneto.pixiaomao.view.pop.MoveMyBillPop;
import com.belneto.pixiaomao.view.pop.NetChangePop;
import com.belneto.pixiaomao.view.pop.ParentVerificationPop;
import com.belneto.pixiaomao.view.pop.PlayerModePop;
import com.belneto.pixiaomao.view.pop.SharePop;
import com.belneto.pixiaomao.view.pop.ShowVipPop;
import com.belneto.pixiaomao.view.pop.StudyModePop;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerActivity extends BaseActivity {


    @BindView(R.id.alipv)
    MyPlayerView alipv;
    @BindView(R.id.player_rv)
    RecyclerView playerRv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.player_bt_menu)
    ImageView playerBtMenu;
    @BindView(R.id.player_bt_light)
    ImageView playerBtLight;
    @BindView(R.id.player_bt_add)
    ImageView playerBtAdd;
    /**
     * Screen size normalised to landscape by initView, so sW always holds the longer side and sH
     * the shorter one.
     */
    private int sH;
    private int sW;
    /**
     * Layout params of the player view, resized in initView to the small embedded frame.
     */
    private RelativeLayout.LayoutParams lpPlayer;
    /**
     * rvW and rvH size the episode list items. pnW, pnH, pnMl and pnMt are the small player's
     * width, height, left margin and top margin, all in pixels.
     */
    private int rvH;
    private int pnH;
    private int pnW;
    private int pnMl;
    private int pnMt;
    private int rvW;
    /**
     * Acquired in every onResume and released in onPause, so the screen stays bright only while
     * this screen is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * True while one of this screen's popups is open. The first-frame listener skips the auto
     * full-screen countdown while it is set, and each popup's dismiss callback clears it.
     */
    private boolean isShowPop = false;
    /**
     * Episodes parsed from the "list" extra, in display order. Every index used below
     * (startPosition, adapter selection, next()) points into this list.
     */
    private List<EpisodeBean> listEpisode;
    private PlayerListAdapter adapter;
    /**
     * Episode whose id getPlayAuth requests. It is replaced on item click, in nextStart and in
     * next(), always together with the adapter selection and the title.
     */
    private EpisodeBean currentEpisode;
    /**
     * Main-thread Handler that carries the delayed auto full-screen runnable.
     */
    private Handler handler = new Handler();
    /**
     * Most recently built popup. onBackPressed dismisses it first if it is showing, so each new
     * popup must be assigned here to be closable with back.
     */
    private BasePopupView pop;

    /**
     * Switches the player to full screen after the countdown started in startAuto, but only in
     * video mode; audio playback stays in the small frame.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (alipv != null && alipv.getMediaMode() == AliyunMediaMode.Video) {
                alipv.changeScreenMode(AliyunScreenMode.Full, false);
            }
        }
    };
    /**
     * True between ACTION_DOWN and ACTION_UP on the episode list. startAuto does nothing while it
     * is set, so the player is not enlarged while the user scrolls.
     */
    private boolean rvOnTouch;
    private PowerManager pManager;
    /**
     * Kept so that a second network-change event does not open another popup while one is showing,
     * and so hindenPop can close it.
     */
    private NetChangePop popNet;
    /**
     * Index in listEpisode of the current episode outside study mode, and of the first episode of
     * a study block inside it. next() plays (startPosition + yetPlay) modulo the list size and
     * does not move startPosition itself.
     */
    private int startPosition;
    /**
     * Separate OkGo tag for the periodic progress uploads in upPlay.
     */
    private String upTag = "uptag";
    /**
     * getPlayAuth requests the video id only when this is 1 and the episode's resourceType is also
     * 1; every other combination plays the audio id.
     */
    private int mediamode = 1;//1视频2音频
    /**
     * Set when share is chosen from the menu popup, so that popup's dismiss does not resume
     * playback while the share popup takes over.
     */
    private boolean isShare;
    /**
     * Cache of the user's playlists. It is null until the first getDataBill succeeds, then reused
     * by later add actions without another request.
     */
    private List<BillBean> listDataBill;
    /**
     * playtype and playtypeid are string extras. saveMode parses them with Integer.valueOf, so
     * they must be numeric there; upPlay sends them unchanged.
     */
    private String playtype;
    private String playtypeid;
    /**
     * Created once by startUp and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Records whether the VIP popup was confirmed, read by its dismiss callback.
     */
    private boolean isOk = false;
    /**
     * Study-mode counters. yetPlay counts episodes played in the current pass and yetTimes counts
     * completed passes; next() advances them, and reaching the mode's play count or calling
     * cancelMode resets both to 0.
     */
    private int yetPlay;
    private int yetTimes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initView() {
        // The app screen size is read in whatever orientation is current and swapped below, so the
        // layout maths always sees a landscape width.
        sW = ScreenUtils.getAppScreenWidth();
        sH = ScreenUtils.getAppScreenHeight();
        if (sW < sH) {
            int temp = sH;
            sH = sW;
            sW = temp;
        }
        // The list takes 12/37 and the player 25/37 of the width, minus fixed margins. For
        // example, with sW = 1850 and pt2Px(80) = 80: rvW = 1850*12/37 - 80 = 520 and rvH =
        // 520*6/11 = 283 after integer division. With pt2Px(110) = 110: pnW = 1850*25/37 - 110 =
        // 1140 and pnH = 1140*9/16 = 641, a 16:9 frame.
        rvW = sW * 12 / 37 - AdaptScreenUtils.pt2Px(80);
        rvH = rvW * 6 / 11;
        pnW = sW * 25 / 37 - AdaptScreenUtils.pt2Px(110);
        pnH = pnW * 9 / 16;
        pnMl = AdaptScreenUtils.pt2Px(80);
        pnMt = AdaptScreenUtils.pt2Px(144);

        // The player view is placed at its small size and margins before any playback starts.
        lpPlayer = (RelativeLayout.LayoutParams) alipv.getLayoutParams();
        lpPlayer.width = pnW;
        lpPlayer.height = pnH;
        lpPlayer.topMargin = pnMt;
        lpPlayer.leftMargin = pnMl;
        alipv.setLayoutParams(lpPlayer);
        // Gives the player view the same small-frame geometry that was just written to its layout
        // params, so both agree.
        alipv.setSmall(pnW, pnH, pnMt, pnMl);
        // The player is clipped to the outline built from this provider, with pt2Px(32) as its
        // argument.
        alipv.setOutlineProvider(new TextureVideoViewOutlineProvider(AdaptScreenUtils.pt2Px(32)));
        alipv.setClipToOutline(true);
        // The adapter receives the computed item height rvH.
        adapter = new PlayerListAdapter(rvH);
        playerRv.setAdapter(adapter);

        // The light button shows its checked icon exactly when a study mode is cached. cancelMode
        // and saveMode refresh it the same way.
        playerBtLight.setImageResource(CacheHelper.getMode() == null?R.drawable.ico_light:R.drawable.ico_light_checked);

    }

    @Override
    protected void initData() {
        // The extras "playtype", "playtypeid", "json" and "list" are expected; json and list must
        // parse to an episode and a list, or the loop below fails.
        playtype = getIntent().getStringExtra("playtype");
        playtypeid = getIntent().getStringExtra("playtypeid");
        String json = getIntent().getStringExtra("json");
        String list = getIntent().getStringExtra("list");
        currentEpisode = JsonHelper.parseObject(json, EpisodeBean.class);
        listEpisode = JsonHelper.parseArray(list, EpisodeBean.class);
        // Finds the opening episode in the list by id and selects it. If no id matches,
        // startPosition stays 0 and the title is left unset.
        for (int i = 0; i < listEpisode.size(); i++) {
            if (currentEpisode.getEpisodeId() == listEpisode.get(i).getEpisodeId()) {
                startPosition = i;
                adapter.setSelect(i);
                tvTitle.setText(currentEpisode.getEpisodeName());
            }
        }
        // The data is set after the selection index, and the list then scrolls so the selected row
        // is visible.
        adapter.setNewData(listEpisode);
        playerRv.scrollToPosition(adapter.getSelect());
        //开始请求Auth
        getPlayAuth();

    }

    @Override
    protected void initListener() {
        // When video starts rendering and no popup is open, the three-second auto full-screen
        // countdown begins; in music mode it never does.
        alipv.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (!isShowPop && alipv != null && alipv.getMediaMode() != AliyunMediaMode.Music) {
                    startAuto();
                }
            }
        });

        // Touching the list cancels the pending full-screen switch, and lifting the finger
        // restarts it. Returning false lets the RecyclerView still handle scrolling and clicks.
        playerRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rvOnTouch = true;
                        stopAuto();
                        break;
                    case MotionEvent.ACTION_UP:
                        rvOnTouch = false;
                        startAuto();
                        break;
                }
                return false;
            }
        });

        // Tapping a row plays that episode only outside study mode. In study mode the verification
        // popup opens instead, without finishing the screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CacheHelper.getMode() == null) {
                    startPosition = position;
                    currentEpisode = listEpisode.get(position);
                    PlayerActivity.this.adapter.setSelect(position);
                    tvTitle.setText(currentEpisode.getEpisodeName());
                    getPlayAuth();
                } else {
                    showModePop("当前为学习模式，若想进行其他操作请验证并退出学习模式", false);
                }
            }
        });

        // Child clicks inside a row add that row's episode to a playlist. The playlists are
        // fetched first if they have not been loaded yet.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listDataBill == null) {
                    getDataBill(position);
                } else {
                    showAddPop(position);
                }
            }
        });

        // The player is paused on completion. Without a study mode the next episode in the list
        // plays (wrapping at the end); with one, next() applies the mode's counting rules.
        alipv.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                alipv.pause();
                if (CacheHelper.getMode() == null) {
                    nextStart();
                } else {
                    next();
                }
            }
        });


        // Callbacks from the player view about the network. showPop receives a size value that is
        // passed to the popup.
        alipv.setOnNetChangelistener(new MyPlayerView.OnNetChangelistener() {
            @Override
            public void showPop(final int size) {
                // Posted to the view's queue so the popup is built and shown from the main thread.
                alipv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only one network popup is shown at a time; repeated events are ignored
                        // while it is visible.
                        if (popNet != null && popNet.isShow()) {
                            return;
                        }
                        popNet = new NetChangePop(PlayerActivity.this, getBlurBg(), size, new NetChangePop.OnOklistener() {
                            @Override
                            public void ok() {
                                alipv.doContinuePlay();
                            }

                            @Override
                            public void cancel() {
                                alipv.doStopPlay();
                            }
                        });

                        new XPopup.Builder(PlayerActivity.this)
                                .autoOpenSoftInput(false)
                                .customAnimator(new EmptyAnimator())
                                .asCustom(popNet)
                                .show();
                    }
                });

            }

            @Override
            public void hindenPop() {
                if (popNet != null && popNet.isShow()) {
                    popNet.dismiss();
                }
            }

            // When the player returns to its small frame, the full-screen countdown is started
            // again.
            @Override
            public void small() {
                startAuto();
            }

        });

    }

    /**
     * Advances startPosition by one and wraps to 0 past the end. With 5 episodes, index 4 goes to
     * 0. It then selects the episode, updates the title and requests its auth.
     */
    private void nextStart(){
        startPosition++;
        if (startPosition == listEpisode.size()) {
            startPosition = 0;
        }
        currentEpisode = listEpisode.get(startPosition);
        adapter.setSelect(startPosition);
        tvTitle.setText(currentEpisode.getEpisodeName());
        getPlayAuth();
    }

    /**
     * Chooses what plays after a completion in study mode. It must only run while
     * CacheHelper.getMode() is non-null, as the completion listener ensures.
     */
    private void next() {
        LogUtils.e(startPosition+" - "+yetPlay+" - "+yetTimes);
        ModeBean mode = CacheHelper.getMode();
        // Play mode 1 walks forward through episodes from startPosition. Any other mode repeats
        // the same episode, handled in the else branch.
        if (mode.getPlayMode() == 1) {

            // yetPlay is incremented first, so the next index is startPosition + yetPlay.
            yetPlay++;
            //play为指定  times为全部  不同的判断方式
            if(mode.getPlayEpisodeCount()==-1){
                // With an episode count of -1, the first pass ends at the list's end and later
                // passes cover the full list. For example, with 5 episodes and startPosition 3:
                // yetPlay 1 plays index 4; yetPlay 2 gives 3+2 == 5, so yetTimes becomes 1 and
                // yetPlay 0, and index 3 plays again; later passes end when yetPlay reaches 5.
                if(yetTimes==0){
                    if(startPosition+yetPlay==listEpisode.size()){
                        yetTimes++;
                        yetPlay=0;
                    }
                }else if(yetPlay==listEpisode.size()){
                    yetTimes++;
                    yetPlay = 0;
                }

            }else if(yetPlay==mode.getPlayEpisodeCount()){
                // With a fixed count N, each pass is N episodes long. For example, with N = 2 and
                // startPosition 3: index 4 plays, then yetPlay reaches 2 and the pass restarts at
                // index 3.
                yetTimes++;
                yetPlay = 0;
            }
            // Once the completed passes reach the mode's play count, both counters reset and the
            // verification popup reports the finished plan instead of playing more.
            if (yetTimes == CacheHelper.getMode().getPlayCount()) {
                yetTimes = 0;
                yetPlay = 0;
                showModePop("当前学习计划已完成，若要继续请退出学习模式", false);
                return;
            }

            // The modulo wraps the block around the end of the list. With 5 episodes,
            // startPosition 4 and yetPlay 2 give index 1.
            currentEpisode = listEpisode.get((startPosition + yetPlay) % listEpisode.size());
            adapter.setSelect((startPosition + yetPlay) % listEpisode.size());
            tvTitle.setText(currentEpisode.getEpisodeName());
            getPlayAuth();
            return;
        } else {
            // In the repeat mode each completion counts as one pass. When the count reaches the
            // play count, the popup appears; otherwise the same episode is replayed.
            yetTimes++;
            if (yetTimes == CacheHelper.getMode().getPlayCount()) {
                yetTimes = 0;
                showModePop("当前学习计划已完成，若要继续请退出学习模式", false);
                return;
            }
            currentEpisode = listEpisode.get(startPosition);
            adapter.setSelect(startPosition);
            tvTitle.setText(currentEpisode.getEpisodeName());
            // Replays with the authorization already set, without a new getPlayAuth request.
            alipv.rePlay();
            return;
        }
    }

    /**
     * Opens the add-to-playlist popup for the episode at position. It pauses playback and sets
     * isShowPop until the popup's dismiss restores playback and the countdown.
     */
    private void showAddPop(final int position) {
        stopAuto();
        isShowPop = true;
        pop = new MoveMyBillPop(this, getBlurBg(),listDataBill,
                "添加到播单", new MoveMyBillPop.OnChildClickListerner() {
            @Override
            public void rvOnClick(int p) {
                doAdd(p, position);
            }

            @Override
            public void btOnClick() {
                Map<String, Object> map = new HashMap<>();
                map.put("episodeIds", "" + listEpisode.get(position).getEpisodeId());
                newBill("创建并添加", map, new OnNewBillListerner() {
                    @Override
                    public void sucess() {

                    }
                });
            }

            // Clearing isShowPop before startAuto keeps the first-frame listener's gate in step
            // with the visible popups.
            @Override
            public void dismiss() {
                isShowPop=false;
                startAuto();
                aliStart();
            }


        });
        // Playback is paused while the popup is shown; aliStart in dismiss resumes it.
        alipv.pause();
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(pop)
                .show();
    }

    /**
     * index selects the playlist in listDataBill, and position selects the episode in listEpisode.
     * The episode id is sent as a string.
     */
    private void doAdd(int index, int position) {

        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("episodeIds", "" + listEpisode.get(position).getEpisodeId());
        map.put("playlistId", listDataBill.get(index).getPlaylistId());
        // The request carries the device number, token and user id headers used by every request
        // here. Success and error both just hide the loader and toast the returned message.
        OkGo.<String>post(" https://api.media.example/playlist/addEpisodeToPlaylist")
                .tag(this)
                .upJson(JsonHelper.toJson(map))
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String s) {

                        dismissLoading();
                        showToast(s);
                    }

                    @Override
                    public void error(String s, int code) {
                        dismissLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * Loads the user's playlists, caches them in listDataBill and then opens the add popup for
     * position. On error the cache stays null, so the next attempt requests again.
     */
    private void getDataBill(final int position) {
        showLoadingLater();
        OkGo.<List<BillBean>>post(" https://api.media.example/playlist/userPlaylists")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<BillBean>>(this, false, new TypeReference<List<BillBean>>() {

                }) {
                    @Override
                    public void success(List<BillBean> billBeans, String msg) {
                        dismissLoading();
                        listDataBill = billBeans;
                        showAddPop(position);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }


    /**
     * Schedules the full-screen switch 3000 ms from now. It does nothing when the view is gone,
     * audio is playing, the list is being touched or playback is not running.
     */
    private void startAuto() {
        if (alipv == null || alipv.getMediaMode() == AliyunMediaMode.Music || rvOnTouch) {
            return;
        }
        // Removing before posting restarts the countdown, so repeated calls leave a single pending
        // switch instead of several.
        if (alipv != null && alipv.isPlaying()) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Cancels any pending full-screen switch; popups call this before opening.
     */
    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Requests a play authorization for currentEpisode. On success it configures the player view
     * and starts the progress timer; on failure it shows the VIP popup or a toast. Every episode
     * change and media switch goes through here.
     */
    private void getPlayAuth() {
        showLoadingLater();
        // The id in the path is the video id only for a video resource (resourceType 1) in video
        // mode (mediamode 1); otherwise it is the audio id. The success branch below repeats the
        // same test so the vid matches the request.
        OkGo.<AliAuthBean>post(" https://api.media.example/play/getVideoPlayAuth/" + (currentEpisode.getResourceType() == 1 && mediamode == 1 ?
                currentEpisode.getAliVideoId() : currentEpisode.getAliAudioId()))
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<AliAuthBean>(this, false, new TypeReference<AliAuthBean>() {

                }) {
                    @Override
                    public void success(AliAuthBean aliAuthBean, String s) {
                        dismissLoading();
                        // The player view's media mode is set before the source, and startAuto and
                        // the lifecycle methods depend on it to tell video from audio.
                        if (currentEpisode.getResourceType() == 1 && mediamode == 1) {
                            //视频
                            alipv.setMediaMode(AliyunMediaMode.Video);
                        } else {
                            alipv.setMediaMode(AliyunMediaMode.Music);
                        }

                        // The source is built from the returned play auth, the same id chosen for
                        // the request and a fixed region, and is then handed to the player.
                        VidAuth vid = new VidAuth();
                        vid.setPlayAuth(aliAuthBean.getPlayAuth());
                        if (currentEpisode.getResourceType() == 1 && mediamode == 1) {
                            vid.setVid(currentEpisode.getAliVideoId());
                        } else {
                            vid.setVid(currentEpisode.getAliAudioId());
                        }
                        vid.setRegion("cn-shanghai");//点播服务所在地域
                        alipv.setAuthInfo(vid);
                        // Non-VIP users get a trial view limited to 5*60*1000 = 300000 ms when the
                        // episode allows a trial; otherwise the VIP popup opens. For VIP users the
                        // trial view is closed.
                        if (CacheHelper.getUser().getIsVip() != 1) {
                            if (currentEpisode.getIsTrial() == 1) {
                                //免费试看
                                alipv.startTrailersView(true, 5 * 60 * 1000);
                                alipv.setOnVIPClickListener(new PlayerTrailerViewClickListener(PlayerActivity.this));
                            } else {
                                onShowVip();
                            }
                        } else {
                            alipv.trailersClosed();
                        }
                        // Starts the progress timer; repeated calls create no second timer.
                        startUp();

                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        // An error code of 6 is handled like a non-trial episode for a non-VIP
                        // user and opens the VIP popup; other errors are toasted.
                        if (code == 6) {
                            onShowVip();
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * The first run is at 1000 ms and later runs every 5000 ms at a fixed rate. The timer==null
     * check keeps it to one timer for the whole screen.
     */
    private void startUp(){
        if(timer==null){
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so upPlay, which reads the player
                    // view, is moved onto the UI thread.
                    runOnUiThread(() -> upPlay());
                }
            },1000,5000);
        }

    }

    /**
     * Handles the back, menu, light and add buttons. In study mode, each of them shows the
     * verification popup instead of its normal action.
     */
    @OnClick({R.id.bt_back, R.id.player_bt_menu, R.id.player_bt_light,R.id.player_bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                // With a study mode, back goes through verification with isFinish true, so a
                // successful exit from the mode also finishes the screen.
                if (CacheHelper.getMode() == null) {
                    finish();
                } else {
                    showModePop("当前为学习模式，若想进行其他操作请验证并退出学习模式",true);
                }
                break;
            case R.id.player_bt_menu:
                // The menu popup is only available outside study mode.
                if (CacheHelper.getMode() != null) {
                    showModePop("当前为学习模式，若想进行其他操作请验证并退出学习模式", false);
                    break;
                }
                stopAuto();
                isShowPop = true;
                isShare = false;
                // The popup is told whether the episode has video (resourceType 1) and which media
                // mode is current, so it can offer switching between watching and listening.
                pop = new PlayerModePop(this,getBlurBg(), currentEpisode.getResourceType() == 1,alipv.getMediaMode(), new PlayerModePop.OnClicklistener() {
                    @Override
                    public void video() {
                        mediamode = 1;
                        // Before switching, the current duration divided by 1000 is saved on the
                        // episode; the new mode then takes effect through a fresh auth request.
                        currentEpisode.setPlayDuration(alipv.getDuration()/1000);
                        getPlayAuth();
                    }

                    @Override
                    public void listen() {
                        mediamode = 2;
                        currentEpisode.setPlayDuration(alipv.getDuration()/1000);
                        getPlayAuth();
                    }

                    @Override
                    public void share() {
                        // isShare is set before the share popup opens, so the menu popup's dismiss
                        // returns early and leaves playback paused.
                        isShare = true;
                        showSharePop();
                    }

                    @Override
                    public void dismiss() {
                        // When share was chosen, resuming playback is left to the share popup's
                        // dismiss.
                        if(isShare){
                            return;
                        }
                        isShowPop=false;
                        startAuto();
                        aliStart();
                    }


                });

                // Paused before the popup shows; the dismiss handlers resume it.
                alipv.pause();
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(pop)
                        .show();
                break;
            case R.id.player_bt_light:
                // The light button always opens verification without finishing the screen. Outside
                // study mode it opens with no message; inside it, with the study-mode notice.
                if (CacheHelper.getMode() == null) {
                    showModePop("", false);
                } else {
                    showModePop("当前为学习模式，若想进行其他操作请验证并退出学习模式", false);
                }
                break;
            case R.id.player_bt_add:
                // Add uses the currently selected row, loading playlists first if they are not yet
                // cached.
                if (CacheHelper.getMode() != null) {
                    showModePop("当前为学习模式，若想进行其他操作请验证并退出学习模式", false);
                    break;
                }
                //添加
                if (listDataBill == null) {
                    getDataBill(adapter.getSelect());
                } else {
                    showAddPop(adapter.getSelect());
                }
                break;
        }

    }

    /**
     * Shows the parent verification popup. After it passes, isFinish true leaves study mode (and
     * finishes the screen after the server confirms), while false opens the study plan popup to
     * save a new mode or cancel the current one. Unlike the other popups, it opens the soft
     * keyboard automatically.
     */
    private void showModePop(String title, final boolean isFinish) {
        stopAuto();
        isShowPop = true;
        pop = new ParentVerificationPop(PlayerActivity.this, title, getBlurBg(), new ParentVerificationPop.OnOklistener() {
            @Override
            public void ok() {
                // The plan popup is sized by the episode count. It replaces pop so back dismisses
                // it, and its dismiss clears isShowPop and resumes playback.
                if (isFinish) {
                    //退出  取消学习模式
                    cancelMode(isFinish);
                } else {
                    //进入
                    pop = new StudyModePop(PlayerActivity.this, getBlurBg(), listEpisode.size(), new StudyModePop.OnOklistener() {
                        @Override
                        public void save(ModeBean mode) {
                            saveMode(mode);
                        }

                        @Override
                        public void cancel() {
                            cancelMode(isFinish);
                        }

                        @Override
                        public void dismiss() {
                            isShowPop=false;
                            startAuto();
                            aliStart();
                        }
                    });
                    // Paused again for the plan popup, since the verification popup has just been
                    // dismissed.
                    alipv.pause();
                    new XPopup.Builder(PlayerActivity.this)
                            .autoOpenSoftInput(false)
                            .customAnimator(new EmptyAnimator())
                            .asCustom(pop)
                            .show();
                }
            }

            @Override
            public void dismiss(boolean isOk) {
                // Playback resumes only when verification did not pass; after a pass, the
                // following step decides what plays.
                if(!isOk){
                    aliStart();
                }
            }
        });
        // Pausing happens before showing, the same as for the other popups.
        alipv.pause();
        new XPopup.Builder(PlayerActivity.this)
                .autoOpenSoftInput(true)
                .customAnimator(new EmptyAnimator())
                .asCustom(pop)
                .show();
    }

    /**
     * Posts start to the player view's queue instead of calling it directly, so it runs after the
     * current callback, such as a popup dismissal, has finished.
     */
    private void aliStart() {
        LogUtils.e("aliStart");
        alipv.post(new Runnable() {
            @Override
            public void run() {
                alipv.start();
            }
        });
    }

    /**
     * Asks the server to leave the current study mode, sending the cached mode. Only after success
     * does it clear it locally, so a failed request leaves the mode active.
     */
    private void cancelMode(final boolean isFinish) {

        showLoading();
        // The cached mode must be non-null here; its id is part of the request path.
        final ModeBean mb = CacheHelper.getMode();
        OkGo.<String>post(" https://api.media.example/play/outStudyMode/" + mb.getSmodelId())
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(mb))
                .execute(new OkGoCallback<String>(PlayerActivity.this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        alipv.setSeekEnable(true);
                        // For a forward block longer than one episode, startPosition moves to the
                        // block's last episode, so the next completion continues after it. For
                        // example, with startPosition 3, count 2 and 5 episodes: (3+2-1)%5 = 4. A
                        // count of -1 or 1 leaves it unchanged.
                        if (mb.getPlayMode() == 1) {
                            if (mb.getPlayEpisodeCount() > 1) {
                                startPosition = (startPosition + mb.getPlayEpisodeCount() - 1) % listEpisode.size();
                            }
                        }
                        yetPlay = 0;
                        yetTimes = 0;
                        // The mode is cleared after the counters reset, and seeking was re-enabled
                        // above; this reverses what saveMode set.
                        CacheHelper.clearMode();
                        playerBtLight.setImageResource(CacheHelper.getMode() == null?R.drawable.ico_light:R.drawable.ico_light_checked);
                        // Only the back path passes true, so leaving the mode from there also
                        // closes the screen.
                        if (isFinish) {
                            finish();
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });

    }

    /**
     * Fills in the play type, album or playlist id and current episode before saving the plan. The
     * server's returned mode, not the local one, is what gets cached.
     */
    private void saveMode(ModeBean mode) {
        // Integer.valueOf throws NumberFormatException if the extras are missing digits, before
        // any request is sent.
        mode.setPlayType(Integer.valueOf(playtype));
        mode.setAlbumorplaylistid(Integer.valueOf(playtypeid));
        mode.setEpisodeId(currentEpisode.getEpisodeId());
        OkGo.<ModeBean>post(" https://api.media.example/play/saveStudyMode")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(mode))
                .execute(new OkGoCallback<ModeBean>(this, false, ModeBean.class) {
                    @Override
                    public void success(ModeBean mb, String s) {
                        // Once a mode is cached, the completion listener switches to next() and
                        // the item, menu, add and back actions go through verification.
                        CacheHelper.saveMode(mb);
                        alipv.setSeekEnable(false);
                        playerBtLight.setImageResource(CacheHelper.getMode() == null?R.drawable.ico_light:R.drawable.ico_light_checked);
                        // If playback had already finished, nothing would trigger next(), so the
                        // current episode is requested again to restart play.
                        if (alipv.getPlayerState() == IPlayer.completion) {
                            //开始请求Auth
                            getPlayAuth();
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        showToast(msg);
                    }
                });
    }


    /**
     * Opens the share popup. shareType 1 shares to WeChat friends, 2 to QQ and 3 to WeChat
     * Moments; other values do nothing.
     */
    private void showSharePop() {
        stopAuto();
        isShowPop = true;
        pop = new SharePop(this, getBlurBg(), new SharePop.OnSharelistener() {
            @Override
            public void share(int shareType) {
                switch (shareType) {
                    case 1:
                        shareWechat();
                        break;
                    case 2:
                        shareQQ();
                        break;
                    case 3:
                        shareWechatMoments();
                        break;
                }
            }

            @Override
            public void dismiss() {
                isShowPop = false;
                startAuto();
                aliStart();
            }
        });
        alipv.pause();
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(pop)
                .show();

    }

    /**
     * Shares a web page with fixed title, text and links, using the current episode's image. The
     * result callbacks only toast, and cancel is ignored.
     */
    private void shareQQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("乐乐兔");
        sp.setText("乐乐兔英语启蒙，原版英语动画，精品动画讲解，快来下载吧！");
        sp.setTitleUrl("http://h5.media.example/"); // 标题的超链接
        sp.setImageUrl(currentEpisode.getEpisodeImages());
        sp.setUrl("http://h5.media.example/");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                // runOnUiThread makes the toast show on the main thread whichever thread the
                // ShareSDK callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            @Override
            public void onError(final Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享失败");
                    }
                });
            }

            @Override
            public void onCancel(final Platform platform, int i) {
            }
        });
        qq.share(sp);
    }

    /**
     * Same content as shareQQ, sent as a web page share to WeChat friends; it has no title link.
     */
    private void shareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_WEBPAGE tells ShareSDK to build a link card from the URL, title, text and image.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("乐乐兔");
        sp.setText("乐乐兔英语启蒙，原版英语动画，精品动画讲解，快来下载吧！");
        sp.setImageUrl(currentEpisode.getEpisodeImages());
        sp.setUrl("http://h5.media.example/");

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            @Override
            public void onError(final Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享失败");
                    }
                });

            }

            @Override
            public void onCancel(final Platform platform, int i) {
            }
        });
        wechat.share(sp);
    }

    /**
     * Identical to shareWechat except that the platform is WeChat Moments.
     */
    private void shareWechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("乐乐兔");
        sp.setText("乐乐兔英语启蒙，原版英语动画，精品动画讲解，快来下载吧！");
        sp.setImageUrl(currentEpisode.getEpisodeImages());
        sp.setUrl("http://h5.media.example/");
        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        moments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            @Override
            public void onError(final Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("分享失败");
                    }
                });
            }

            @Override
            public void onCancel(final Platform platform, int i) {
            }
        });
        moments.share(sp);
    }

    /**
     * A new wake lock is created and acquired each time the screen resumes, keeping the display
     * bright; ON_AFTER_RELEASE keeps it on briefly after release in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pManager = ((PowerManager) getSystemService(POWER_SERVICE));
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, getClass().getName());
        mWakeLock.acquire();
        if (alipv != null) {
            // On return, the player is set to autoplay and told to resume.
            alipv.setOperatorPlay(false);
            alipv.setAutoPlay(true);
            alipv.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The wake lock is released here so the screen can turn off once the activity is no longer
        // in front.
        super.onPause();
        if(mWakeLock!=null) {
            mWakeLock.release();
        }
        // Only video is paused when leaving the foreground; audio keeps playing in the background.
        if (alipv != null && alipv.getMediaMode() == AliyunMediaMode.Video) {
            alipv.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // As in onPause, the player's stop handling applies to video only, so audio is not stopped
        // by onStop.
        if (alipv != null && alipv.getMediaMode() == AliyunMediaMode.Video) {
            alipv.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and the field nulled. Later callbacks such as upPlay and
        // startAuto check for null and skip their work.
        if (alipv != null) {
            alipv.onDestroy();
            alipv = null;
        }
        // Stops further progress uploads from being scheduled.
        if(timer!=null) {
            timer.cancel();
        }
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity; progress uploads carry upTag
        // instead.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * A listener for the trailer view that holds the activity only through a WeakReference, so the
     * player view's reference to it does not keep the activity reachable. Each callback does
     * nothing once the activity has been collected.
     */
    public static class PlayerTrailerViewClickListener implements TrailersView.OnTrailerViewClickListener {
        private WeakReference<PlayerActivity> weakReference;

        public PlayerTrailerViewClickListener(PlayerActivity activity) {
            this.weakReference = new WeakReference<PlayerActivity>(activity);
        }

        @Override
        public void onShowVip() {
            // The returned activity can be null after collection, so it is checked before use.
            PlayerActivity playerActivity = weakReference.get();
            if (null != playerActivity) {
                playerActivity.onShowVip();
            }
        }

        @Override
        public void onTrailerPlayAgainClick() {
            PlayerActivity playerActivity = weakReference.get();
            if (null != playerActivity) {
                // Play again requests a fresh auth for the current episode, which sets up the
                // trial view again.
                playerActivity.getPlayAuth();
            }
        }

        @Override
        public void onOpenVipClick() {
            PlayerActivity playerActivity = weakReference.get();
            if (null != playerActivity) {
                playerActivity.onOpenVipClick();
            }
        }
    }


    private void onOpenVipClick() {
    }

    /**
     * Shows the VIP popup, pausing playback and stopping the countdown. Whatever the choice,
     * dismissing it ends this screen.
     */
    private void onShowVip() {
        stopAuto();
        isShowPop = true;
        alipv.pause();
        pop = new ShowVipPop(this, getBlurBg(), new ShowVipPop.OnViplistener() {
            @Override
            public void ok() {
                isOk = true;
            }

            @Override
            public void cancel() {
                isOk = false;
            }

            // After 200 ms, a confirmed choice (isOk) opens PersonActivity, and the screen
            // finishes in both cases.
            @Override
            public void dismiss() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isOk) {
                            startActivity(PersonActivity.class);
                        }
                        finish();
                    }
                }, 200);
            }
        });
        alipv.pause();
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(pop)
                .show();
    }

    /**
     * Sends the current episode and position to the server, but only while playing. Results are
     * ignored, so a failed upload is simply retried with fresh values on the next timer tick.
     */
    private void upPlay() {
        if (alipv != null && alipv.isPlaying()) {
            Map<String, Object> map = new HashMap<>();
            map.put("albumorplaylistid", playtypeid);
            map.put("episodeId", currentEpisode.getEpisodeId());
            // The player's progress divided by 1000, sent as playProgress.
            map.put("playProgress", alipv.getProgress() / 1000);
            map.put("playType", playtype);
            OkGo.<String>post(" https://api.media.example/play/synchroPlayTime")
                    .tag(upTag)
                    .headers("eqNumber", CacheHelper.getEqNumber())
                    .headers("token", CacheHelper.getToken())
                    .headers("userId", CacheHelper.getUserId())
                    .upJson(JsonHelper.toJson(map))
                    .execute(new OkGoCallback<String>(this) {
                        @Override
                        public void success(String data, String msg) {

                        }

                        @Override
                        public void error(String msg, int code) {

                        }
                    });
        }

    }

    /**
     * Back first closes the latest popup if it is showing. Otherwise it leaves normally without a
     * study mode, and with one it requires verification that also finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (pop != null && pop.isShow()) {
            pop.dismiss();
            return;
        }
        if (CacheHelper.getMode() == null) {
            super.onBackPressed();

        } else {
            showModePop("当前为学习模式，若想进行其他操作请验证并退出学习模式",true);
        }
    }
}
