/*
 * Common base for the app's screens: onCreate registers the activity with ActivityManager,
 * inflates getLayoutId, binds views and then calls initView, initData and initListener in that
 * order. It owns a lazily created loading dialog and a Handler whose delayed runnable shows it;
 * onDestroy cancels that runnable, dismisses the dialog and cancels every OkGo request tagged with
 * the activity. Shared network actions (fetching episodes before playing, creating a playlist,
 * loading a settings text, checking the version, logging out) each send the cached eqNumber, token
 * and userId headers, start with showLoadingLater and call dismissLoading in both callbacks.
 */
package com.belneto.pixiaomao.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.bean.AlbumBean;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.bean.SetListBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.ActivityManager;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.login.LoginActivity;
import com.belneto.pixiaomao.view.main.PlayerActivity;
import com.belneto.pixiaomao.view.other.WebContentActivity;
import com.belneto.pixiaomao.view.pop.NewBillPop;
import com.belneto.pixiaomao.view.pop.Title2BtPop;
import com.belneto.pixiaomao.widget.ProgressDialogWidget;

import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showLoading and reused afterwards, so the activity has at most one
     * loading dialog.
     */
    private ProgressDialogWidget loadingDialog;
    /**
     * Built on the main thread together with the activity, so posted runnables run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted by showLoadingLater; each show, dismiss and destroy path removes it first, so a
     * pending show cannot appear after the request has finished.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            showLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist; the three hooks then
        // run in order even if initView already called finish, so a subclass that finishes early
        // must guard the later hooks.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * 界面按设计稿高度750pt适配
     */
    @Override
    public Resources getResources() {
        // Every resource lookup of this activity, including layout inflation, goes through this
        // override, so layouts here use metrics adapted to that design height.
        return AdaptScreenUtils.adaptHeight(super.getResources(), 750);
    }

    /**
     * Layout inflated in onCreate before the views are bound.
     */
    protected abstract int getLayoutId();

    /**
     * Empty hooks; subclasses override only the ones they need.
     */
    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable keeps a delayed show from firing on a destroyed activity, and
        // dismissing keeps the dialog window from outliving it.
        handler.removeCallbacks(loadingRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Every request in this class is tagged with the activity, so this cancels all of them
        // that are still running.
        OkGo.getInstance().cancelTag(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    protected void showLoading(String msg) {
        // Drops any pending delayed show because the dialog is being shown now, and shows nothing
        // once the activity is finishing.
        handler.removeCallbacks(loadingRunnable);
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogWidget(this);
        }
        // An already visible dialog only gets its text replaced.
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 请求超过10ms才显示加载框
     */
    protected void showLoadingLater() {
        handler.removeCallbacks(loadingRunnable);
        // Replacing the runnable instead of adding another means back-to-back calls schedule a
        // single show.
        handler.postDelayed(loadingRunnable, 10);
    }

    public void dismissLoading() {
        // Removing the runnable covers a request that finished within the delay: the dialog is
        // then never shown at all.
        handler.removeCallbacks(loadingRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 当前界面截图的高斯模糊，弹窗背景用
     */
    protected Bitmap getBlurBg() {
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        Bitmap obmp = decorView.getDrawingCache();
        Bitmap viewbmp = Bitmap.createBitmap(obmp, 0, 0, obmp.getWidth(), obmp.getHeight());
        decorView.destroyDrawingCache();
        // Scale 0.125 shrinks each side to an eighth before the radius-23 blur, so a 1080x1920
        // window yields a 135x240 image.
        return ImageUtils.fastBlur(viewbmp, 0.125f, 23);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Builds an explicit Intent for the class and copies the bundle into its extras before
     * starting it.
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Same as the bundle overload of startActivity, but the result comes back to onActivityResult
     * with requestCode.
     */
    protected void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Every popup in these screens is opened here: the soft keyboard is not raised automatically
     * and EmptyAnimator removes the open and close animation.
     */
    protected void showPop(BasePopupView pop) {
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(pop)
                .show();
    }

    /**
     * 打开播放页
     *
     * @param playtype   1专辑 2播单
     * @param playtypeid 专辑id或播单id
     */
    public void doPlay(int episodeId, String playtype, String playtypeid, List<EpisodeBean> list) {
        // A null or empty list stops with a toast, so PlayerActivity never receives an empty list.
        if (list == null || list.size() == 0) {
            showToast("暂无数据");
            return;
        }
        // Falls back to the first episode when no id matches: with ids 5, 7 and 9, episodeId 7
        // picks the second, while episodeId 4 picks the one with id 5.
        EpisodeBean current = list.get(0);
        for (EpisodeBean bean : list) {
            if (bean.getEpisodeId() == episodeId) {
                current = bean;
                break;
            }
        }
        // The chosen episode and the whole list travel as JSON strings, together with the play
        // type and the id as a string.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("playtype", playtype);
        intent.putExtra("playtypeid", playtypeid);
        intent.putExtra("json", JsonHelper.toJson(current));
        intent.putExtra("list", JsonHelper.toJson(list));
        startActivity(intent);
    }

    /**
     * 先取专辑或播单的剧集，再打开播放页
     *
     * @param playType 1专辑 2播单
     */
    public void doPlay(final int episodeId, final int playType, final int albumOrPlaylistId) {
        showLoadingLater();
        // playType 1 loads an album and any other value a playlist; the callback passes "1" or "2"
        // plus the id as text to the list overload, so playlist 15 becomes ("2", "15").
        if (playType == 1) {
            OkGo.<AlbumBean>post(" https://api.app.example/playlist/albumDetail/" + albumOrPlaylistId)
                    .tag(this)
                    .headers("eqNumber", CacheHelper.getEqNumber())
                    .headers("token", CacheHelper.getToken())
                    .headers("userId", CacheHelper.getUserId())
                    .execute(new OkGoCallback<AlbumBean>(this, false, AlbumBean.class) {
                        @Override
                        public void success(AlbumBean data, String msg) {
                            dismissLoading();
                            // The returned episodes go through the list overload, which picks the
                            // starting episode or shows the no-data toast.
                            doPlay(episodeId, "1", "" + albumOrPlaylistId, data.getEpisodes());
                        }

                        @Override
                        public void error(String msg, int code) {
                            dismissLoading();
                            showToast(msg);
                        }
                    });
        } else {
            OkGo.<BillBean>post(" https://api.app.example/playlist/playlistDetail/" + albumOrPlaylistId)
                    .tag(this)
                    .headers("eqNumber", CacheHelper.getEqNumber())
                    .headers("token", CacheHelper.getToken())
                    .headers("userId", CacheHelper.getUserId())
                    .execute(new OkGoCallback<BillBean>(this, false, BillBean.class) {
                        @Override
                        public void success(BillBean data, String msg) {
                            dismissLoading();
                            // Same hand-off as the album branch, using the playlist's episodes.
                            doPlay(episodeId, "2", "" + albumOrPlaylistId, data.getEpisodes());
                        }

                        @Override
                        public void error(String msg, int code) {
                            dismissLoading();
                            showToast(msg);
                        }
                    });
        }
    }

    /**
     * 新建播单，map里带上要加入的剧集
     */
    protected void newBill(String btText, final Map<String, Object> map, final OnNewBillListerner listener) {
        // The button callback writes the entered name and description into the caller's map, which
        // is modified in place, and sends the whole map as the JSON body.
        showPop(new NewBillPop(this, getBlurBg(), btText, new NewBillPop.OnChildClickListerner() {
            @Override
            public void btOnClick(String name, String des) {
                map.put("plName", name);
                map.put("plExplain", des);
                showLoadingLater();
                // Tagged with the activity rather than the popup, so onDestroy's cancelTag covers
                // this request too.
                OkGo.<String>post(" https://api.app.example/playlist/createOrUpdatePlaylist")
                        .tag(BaseActivity.this)
                        .upJson(JsonHelper.toJson(map))
                        .headers("eqNumber", CacheHelper.getEqNumber())
                        .headers("token", CacheHelper.getToken())
                        .headers("userId", CacheHelper.getUserId())
                        .execute(new OkGoCallback<String>(BaseActivity.this) {
                            @Override
                            public void success(String data, String msg) {
                                dismissLoading();
                                showToast(msg);
                                // The listener runs only after a successful create; on error the
                                // toast is the only feedback.
                                listener.sucess();
                            }

                            @Override
                            public void error(String msg, int code) {
                                dismissLoading();
                                showToast(msg);
                            }
                        });
            }
        }));
    }

    /**
     * @param type 1用户协议 2隐私政策
     */
    protected void getSetList(int type, final OnGetSetListListerner listener) {
        // The listener receives the parsed text only on success; errors end with a toast and no
        // callback.
        showLoadingLater();
        OkGo.<SetListBean>post(" https://api.app.example/home/setList/" + type)
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<SetListBean>(this, false, SetListBean.class) {
                    @Override
                    public void success(SetListBean data, String msg) {
                        dismissLoading();
                        listener.sucess(data);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Opens WebContentActivity with the title and content as extras, the same pair of fields a
     * SetListBean holds.
     */
    protected void showAsWeb(String title, String content) {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * from decides the feedback when no update exists: only "setting" gets the up-to-date toast,
     * and any other caller stays silent.
     */
    protected void checkVersion(final String from) {
        showLoadingLater();
        OkGo.<String>post(" https://api.app.example/home/checkVersion")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        // A null body is treated as no newer version.
                        JSONObject version = data == null ? null : JSON.parseObject(data);
                        // For example, a server versionCode of 12 against an installed 11 shows
                        // the popup; 11 or less returns here.
                        if (version == null || version.getIntValue("versionCode") <= AppUtils.getAppVersionCode()) {
                            if ("setting".equals(from)) {
                                showToast("已是最新版本");
                            }
                            return;
                        }
                        // The popup text puts the versionName on the first line and the content
                        // below it.
                        showPop(new Title2BtPop(BaseActivity.this, getBlurBg(),
                                "发现新版本" + version.getString("versionName") + "\n" + version.getString("content"),
                                new Title2BtPop.OnOklistener() {
                                    @Override
                                    public void ok() {
                                        try {
                                            // Opens this app's page through the market scheme;
                                            // startActivity throws when no app handles it, and the
                                            // catch turns that into a toast.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            showToast("未找到应用市场");
                                        }
                                    }
                                }));
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * 退出登录按钮：确认后通知服务器，清除用户并回到登录页
     */
    protected void logout() {
        showPop(new Title2BtPop(this, getBlurBg(), "确定退出登录吗？", new Title2BtPop.OnOklistener() {
            @Override
            public void ok() {
                showLoadingLater();
                OkGo.<String>post(" https://api.app.example/login/logout")
                        .tag(BaseActivity.this)
                        .headers("eqNumber", CacheHelper.getEqNumber())
                        .headers("token", CacheHelper.getToken())
                        .headers("userId", CacheHelper.getUserId())
                        .execute(new OkGoCallback<String>(BaseActivity.this) {
                            @Override
                            public void success(String data, String msg) {
                                dismissLoading();
                                // The local user is cleared only after the server confirms; on
                                // failure the user stays logged in and just sees the message.
                                CacheHelper.logout();
                                doLogout();
                            }

                            @Override
                            public void error(String msg, int code) {
                                dismissLoading();
                                showToast(msg);
                            }
                        });
            }
        }));
    }

    /**
     * 用户已清除，回到登录页并关闭其它界面
     */
    protected void doLogout() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the login screen the only activity in a fresh
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Then calls AppExit on ActivityManager, where each BaseActivity registered itself in
        // onCreate.
        ActivityManager.getInstance().AppExit();
    }

    /**
     * 登录失效（code 4），重新登录
     */
    public void showDevice() {
        // Skips the work once the activity is finishing; otherwise it clears the user like logout
        // does, but without confirmation or a server call.
        if (isFinishing()) {
            return;
        }
        CacheHelper.logout();
        doLogout();
    }

    /**
     * Called by newBill after the server has created the playlist.
     */
    public interface OnNewBillListerner {
        void sucess();
    }

    /**
     * Receives the settings text that getSetList fetched.
     */
    public interface OnGetSetListListerner {
        void sucess(SetListBean bean);
    }
}
