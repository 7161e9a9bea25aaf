/*
 * Launch and home screen. initView first sends the user to the agreement screen while the isFirst
 * flag is unset or true, then to login when no user or token is cached, finishing itself in either
 * case; otherwise it builds a horizontal template list, a two-row grid of the user's playlists and
 * a hidden RecentlyPlayedFragment. initData resumes a stored study mode in the player and requests
 * the home templates, an announcement and VIP expiry warnings, while onResume refreshes the
 * playlists on every return. setItem switches between the home layout (1) and the fragment
 * container (0), and back from the fragment returns home.
 */
package com.belneto.pixiaomao.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.HomeAdapter;
import com.belneto.pixiaomao.adapter.MyBroadcastAdapter;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.GonggaoBean;
import com.belneto.pixiaomao.bean.HomeBean;
import com.belneto.pixiaomao.bean.ModeBean;
import com.belneto.pixiaomao.bean.VipTimeBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.KvUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.bill.AllBillActivity;
import com.belneto.pixiaomao.view.bill.BillDetailActivity;
import com.belneto.pixiaomao.view.bill.CollectedBillActivity;
import com.belneto.pixiaomao.view.bill.MyBillActivity;
import com.belneto.pixiaomao.view.login.AgreementActivity;
import com.belneto.pixiaomao.view.login.LoginActivity;
import com.belneto.pixiaomao.view.personal.PersonActivity;
import com.belneto.pixiaomao.view.pop.GonggaoPop;
import com.belneto.pixiaomao.view.pop.VipTimeoutPop;
import com.belneto.pixiaomao.view.series.AllSeriesActivity;
import com.belneto.pixiaomao.view.series.SeriesDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页兼首页：0最近播放 1首页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_ll_home)
    LinearLayout mainLlHome;
    @BindView(R.id.main_fl)
    FrameLayout mainFl;
    @BindView(R.id.main_rv)
    RecyclerView mainRv;
    @BindView(R.id.main_ll_mybill)
    LinearLayout mainLlMybill;
    @BindView(R.id.main_rv_mybill)
    RecyclerView mainRvMybill;

    /**
     * Horizontal list of home templates; a tapped child button selects an entry of that row's
     * getConfs().
     */
    private HomeAdapter adapter;
    /**
     * Shows the user's own playlists; tapping any item opens MyBillActivity rather than the tapped
     * playlist.
     */
    private MyBroadcastAdapter adapterBill;
    /**
     * Replaced on each successful getData and handed to the adapter, so click positions index the
     * same list the adapter shows.
     */
    private List<HomeBean> listData = new ArrayList<>();
    private RecentlyPlayedFragment fragment;
    /**
     * Visible section, 1 for home and 0 for recent; it starts at home, so back falls through to
     * the default behaviour.
     */
    private int item = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        //第一次打开先同意协议，未登录先登录
        if (KvUtils.getInstance().getBoolean("isFirst", true)) {
            startActivity(AgreementActivity.class);
            // Finishing here leaves the views and adapters unset, which is why initData,
            // initListener and onResume check isFinishing before touching them.
            finish();
            return;
        }
        // A cached user without a token also counts as logged out.
        if (CacheHelper.getUser() == null || StringUtils.isEmpty(CacheHelper.getToken())) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }

        mainRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new HomeAdapter(listData);
        mainRv.setAdapter(adapter);

        // With span count 2 in horizontal orientation the grid fills two rows, so positions 0 and
        // 1 form the first column.
        mainRvMybill.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        adapterBill = new MyBroadcastAdapter();
        mainRvMybill.setAdapter(adapterBill);

        fragment = RecentlyPlayedFragment.getInstance(this);
        // Added and hidden in one transaction so setItem only has to toggle show and hide.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fl, fragment)
                .hide(fragment)
                .commit();
    }

    @Override
    protected void initData() {
        if (isFinishing()) {
            return;
        }
        //学习模式未退出，回到播放页
        ModeBean mode = CacheHelper.getMode();
        // A stored mode means study mode was left on: doPlay fetches its album or playlist and
        // opens the player, while the calls below still run.
        if (mode != null) {
            doPlay(mode.getEpisodeId(), mode.getPlayType(), mode.getAlbumorplaylistid());
        }
        getData();
        getGonggao();
        getVipTime();
    }

    @Override
    protected void initListener() {
        if (isFinishing()) {
            return;
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child id other than bt2, bt3 or bt4 keeps index 0; for example, tapping bt3
                // opens the third conf of that row.
                int index = 0;
                switch (view.getId()) {
                    case R.id.bt2:
                        index = 1;
                        break;
                    case R.id.bt3:
                        index = 2;
                        break;
                    case R.id.bt4:
                        index = 3;
                        break;
                }
                open(listData.get(position).getConfs().get(index));
            }
        });

        adapterBill.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(MyBillActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the playlists whenever the screen returns to the front, so changes made on other
        // screens show up.
        if (!isFinishing()) {
            getBillData();
        }
    }

    /**
     * 模板按钮 openType：1剧集详情(openId) 2播单详情(openId) 3某标签的全部剧集(tagId) 4某分类的全部播单(openId)
     */
    private void open(HomeBean.ConfsBean conf) {
        Bundle bundle = new Bundle();
        // Any openType other than 1 to 4 matches no case and does nothing.
        switch (conf.getOpenType()) {
            case 1:
                bundle.putInt("seriesId", conf.getOpenId());
                bundle.putString("title", conf.getShowTitle());
                startActivity(SeriesDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putInt("id", conf.getOpenId());
                startActivity(BillDetailActivity.class, bundle);
                break;
            case 3:
                // Type 3 reads tagId, while the other types use openId.
                bundle.putInt("tagId", conf.getTagId());
                startActivity(AllSeriesActivity.class, bundle);
                break;
            case 4:
                bundle.putInt("cateId", conf.getOpenId());
                // An empty showTitle falls back to the all-playlists title.
                bundle.putString("title", StringUtils.isEmpty(conf.getShowTitle()) ? "全部播单" : conf.getShowTitle());
                startActivity(AllBillActivity.class, bundle);
                break;
        }
    }

    public void setItem(int index) {
        item = index;
        // Index 0 shows the fragment container, 1 shows the home layout, and any other value hides
        // both.
        mainLlHome.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        mainFl.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // From the recent section, back returns home instead of closing the screen.
        if (item == 0) {
            setItem(1);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.home_bt_head, R.id.main_bt_recent, R.id.main_bt_search, R.id.main_bt_allseries,
            R.id.main_bt_allbill, R.id.main_bt_mybill, R.id.main_bt_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_bt_head:
                startActivity(PersonActivity.class);
                break;
            case R.id.main_bt_recent:
                setItem(0);
                break;
            case R.id.main_bt_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.main_bt_allseries:
                startActivity(AllSeriesActivity.class);
                break;
            case R.id.main_bt_allbill:
                // Unlike a type-4 template, this passes only the title and no cateId.
                Bundle bundle = new Bundle();
                bundle.putString("title", "全部播单");
                startActivity(AllBillActivity.class, bundle);
                break;
            case R.id.main_bt_mybill:
                startActivity(MyBillActivity.class);
                break;
            case R.id.main_bt_collect:
                startActivity(CollectedBillActivity.class);
                break;
        }
    }

    private void getData() {
        showLoadingLater();
        OkGo.<List<HomeBean>>post(" https://api.app.example/home/homePage")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<HomeBean>>(this, false, new TypeReference<List<HomeBean>>() {
                }) {
                    @Override
                    public void success(List<HomeBean> data, String msg) {
                        dismissLoading();
                        // A null body becomes an empty list, so the adapter and the click handler
                        // never see null.
                        listData = data == null ? new ArrayList<HomeBean>() : data;
                        adapter.setNewData(listData);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    private void getBillData() {
        // Runs without the loading dialog and only reacts to success.
        OkGo.<List<BillBean>>post(" https://api.app.example/playlist/userPlaylists")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<BillBean>>(this, false, new TypeReference<List<BillBean>>() {
                }) {
                    @Override
                    public void success(List<BillBean> data, String msg) {
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // An empty or null result hides the whole my-playlist section.
                        mainLlMybill.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
                        adapterBill.setNewData(data);
                    }
                });
    }

    private void getGonggao() {
        OkGo.<GonggaoBean>post(" https://api.app.example/home/gonggao")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<GonggaoBean>(this, false, GonggaoBean.class) {
                    @Override
                    public void success(GonggaoBean data, String msg) {
                        // Any non-null announcement is shown as a popup each time initData runs.
                        if (data != null) {
                            showPop(new GonggaoPop(MainActivity.this, getBlurBg(), data));
                        }
                    }
                });
    }

    private void getVipTime() {
        OkGo.<VipTimeBean>post(" https://api.app.example/api/user/vipTime")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<VipTimeBean>(this, false, VipTimeBean.class) {
                    @Override
                    public void success(VipTimeBean data, String msg) {
                        // Nothing is shown unless at least one of the two warning counts is
                        // positive.
                        if (data == null || (data.getPayExpireWarn() <= 0 && data.getTrialExpireWarn() <= 0)) {
                            return;
                        }
                        // The paid warning wins: payExpireWarn 3 with trialExpireWarn 5 shows the
                        // 3-day paid message, while 0 and 2 shows the 2-day trial one.
                        String title = data.getPayExpireWarn() > 0 ? "您的会员将在" + data.getPayExpireWarn() + "天后到期"
                                : "您的体验会员将在" + data.getTrialExpireWarn() + "天后到期";
                        showPop(new VipTimeoutPop(MainActivity.this, title, getBlurBg(), new VipTimeoutPop.OnViplistener() {
                            @Override
                            public void ok() {
                                // Confirming opens the personal page; cancel and dismiss do
                                // nothing.
                                startActivity(PersonActivity.class);
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void dismiss() {
                            }
                        }));
                    }
                });
    }
}
