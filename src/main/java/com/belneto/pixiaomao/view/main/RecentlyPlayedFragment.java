/*
 * Shows the user's play history in a two-row, sideways-scrolling grid and starts playback of a
 * tapped entry through the hosting MainActivity. getData posts to the play-history endpoint with
 * the cached device number, token and user id as headers. It stores the returned list in listData,
 * and display hands that same list to the adapter, so a click position indexes listData directly.
 * Both initData and doAnyTime reload the data, and the back button asks the activity to switch to
 * item 1.
 */
package com.belneto.pixiaomao.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.RecentlyPlayedAdapter;
import com.belneto.pixiaomao.bean.PlayedHisBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近播放
 */
public class RecentlyPlayedFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.bt_back)
    LinearLayout btBack;

    @BindView(R.id.recentlyplayed_rv)
    RecyclerView recentlyplayedRv;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Host activity used for the loading dialog, playback and page switching; getInstance sets it,
     * and initView overwrites it with getActivity().
     */
    private MainActivity activity;

    /**
     * Replaced wholesale by each successful response and shared with the adapter, so it may become
     * null when the server returns no list.
     */
    private List<PlayedHisBean> listData = new ArrayList<>();

    private RecentlyPlayedAdapter adapter;

    public static RecentlyPlayedFragment getInstance(MainActivity activity) {

        RecentlyPlayedFragment fragment = new RecentlyPlayedFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recentlyplayed;
    }

    @Override
    protected void initView() {
        activity = (MainActivity) getActivity();

        XUtils.setTitle(tvTitle, "最近播放");

        adapter = new RecentlyPlayedAdapter();
        // With HORIZONTAL orientation the span count of 2 means two rows, so items fill each
        // column top to bottom and the list scrolls sideways.
        recentlyplayedRv.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false));
        recentlyplayedRv.setAdapter(adapter);
    }

    @Override
    protected void doAnyTime() {
        getData();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int episodeId = listData.get(position).getEpisodeId();
                int playType = listData.get(position).getPlayType();
                // Play type 1 marks an album entry and sends its album id; any other type is
                // treated as a playlist. For example, type 2 with playlist 7 calls
                // doPlay(episodeId, 2, 7).
                int albumOrPlaylistId = 0;

                if (playType == 1) {
                    albumOrPlaylistId = listData.get(position).getAlbumId();
                } else {
                    albumOrPlaylistId = listData.get(position).getPlaylistId();
                }


                activity.doPlay(episodeId, playType, albumOrPlaylistId);
            }
        });
    }

    private void getData() {

        // The loading dialog is shown, and later dismissed, only while the inherited isVisible
        // flag is set, so a refresh while hidden runs without a dialog.
        if (isVisible)
        activity.showLoading();
        OkGo.<List<PlayedHisBean>>post(" https://api.app.example/home/playHistory/0")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<PlayedHisBean>>(activity, false, new TypeReference<List<PlayedHisBean>>() {

                }) {
                    @Override
                    public void success(List<PlayedHisBean> list, String msg) {

                        if (isVisible)
                        activity.dismissLoading();
                        // The response replaces listData rather than being merged into it; display
                        // handles a null or empty result.
                        listData = list;
                        display();
                    }

                    @Override
                    public void error(String msg, int code) {

                        if (isVisible)
                        activity.dismissLoading();
                        showToast(msg);

                        // On failure the adapter is told its load failed, and listData and the
                        // rows keep their previous contents.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void display() {

        // The no-data text shows for a null or empty list; the adapter still receives the list, so
        // old rows are replaced either way.
        if (listData == null || listData.size()==0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }

        adapter.setNewData(listData);
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        activity.setItem(1);
    }
}
