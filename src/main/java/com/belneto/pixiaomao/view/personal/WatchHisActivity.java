/*
 * Shows the user's play history filtered by a time range. A row of three range chips is built
 * locally; picking one sets timeType and refetches. onResume also refetches, so the list is
 * current whenever the screen comes back into view. History items appear in a two-row horizontal
 * grid, and tapping one plays its episode from either its album or its playlist, depending on
 * playType.
 */
package com.belneto.pixiaomao.view.personal;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.SearchHotAdapter;
import com.belneto.pixiaomao.adapter.WatchHisAdapter;
import com.belneto.pixiaomao.bean.HotWordBean;
import com.belneto.pixiaomao.bean.WatchHisBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史
 **/
public class WatchHisActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_rv_hot)
    RecyclerView searchRvHot;
    @BindView(R.id.recentlyplayed_rv)
    RecyclerView recentlyplayedRv;

    private WatchHisAdapter historyAdapter;
    private SearchHotAdapter hotAdapter;

    /**
     * Chip models; the adapter is handed this same list, so checked flags changed here appear
     * after setNewData.
     */
    private List<HotWordBean> hotwordlistData = new ArrayList<>();
    /**
     * Replaced by each successful fetch; item clicks index into it, so it must stay the list the
     * adapter was given.
     */
    private List<WatchHisBean> listData = new ArrayList<>();

    /**
     * Range id appended as the last path segment of the history request; 1 matches the chip that
     * getHotWordList checks first.
     */
    private int timeType = 1;

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "播放历史");

        hotAdapter = new SearchHotAdapter();
        // Flexbox lets the chips wrap onto new lines, aligned to the start, instead of forming one
        // scrolling row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        searchRvHot.setLayoutManager(layoutManager);
        searchRvHot.setAdapter(hotAdapter);

        historyAdapter = new WatchHisAdapter();
        // Two spans with horizontal orientation give two rows of history that scroll sideways.
        recentlyplayedRv.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        recentlyplayedRv.setAdapter(historyAdapter);

        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection: clear every chip, check the tapped one, redraw, then adopt its
            // category id. Tapping the second chip, for example, sets timeType to 2 and reloads.
            for (int i = 0; i < hotwordlistData.size(); i++) {
                hotwordlistData.get(i).setChecked(false);
            }
            hotwordlistData.get(position).setChecked(true);
            hotAdapter.setNewData(hotwordlistData);
            timeType = hotwordlistData.get(position).getCategoryId();
            getData();
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            int episodeId = listData.get(position).getEpisodeId();
            int playType = listData.get(position).getPlayType();
            int albumOrPlaylistId;
            // playType 1 plays from the album id; any other value uses the playlist id.
            if (playType == 1) {
                albumOrPlaylistId = listData.get(position).getAlbumId();
            } else {
                albumOrPlaylistId = listData.get(position).getPlaylistId();
            }
            doPlay(episodeId, playType, albumOrPlaylistId);
        });
    }

    @Override
    protected void initData() {
        getHotWordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than only in initData refreshes the history each time the user
        // returns to this screen.
        getData();
    }

    private void getData() {
        showLoading();
        OkGo.<List<WatchHisBean>>post(" https://api.example/home/playHistory/" + timeType)
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<WatchHisBean>>(this, false,
                        new TypeReference<List<WatchHisBean>>() {
                        }) {
                    @Override
                    public void success(List<WatchHisBean> data, String msg) {
                        dismissLoading();
                        listData = data;
                        historyAdapter.setNewData(listData);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                        // On failure the rows already shown stay, and the adapter is told the load
                        // failed.
                        historyAdapter.loadMoreFail();
                    }
                });
    }

    private void getHotWordList() {
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("本周");
        list.add("一周前");
        for (int i = 0; i < list.size(); i++) {
            HotWordBean bean = new HotWordBean();
            bean.setCateName(list.get(i));
            // Ids are position plus one, so the three ranges get 1, 2 and 3 in list order; only
            // the first starts checked.
            bean.setCategoryId(i + 1);
            if (i == 0) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            hotwordlistData.add(bean);
        }
        hotAdapter.setNewData(hotwordlistData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_his;
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        finish();
    }
}
