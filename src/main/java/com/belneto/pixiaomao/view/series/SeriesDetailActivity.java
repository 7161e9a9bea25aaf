/*
 * Shows one series as a row of album tabs above a horizontally scrolling two-row grid of episodes,
 * with a header card for the selected album's image, description and tags. initData reads
 * seriesId, albumId and title from the intent and calls getData, whose response fills listData.
 * display then builds the tab names and picks currentAlbum, and displayAlbum pushes that album
 * into the header and the grid. Tapping a tab switches currentAlbum; a long press on an episode's
 * child view enters edit mode, where taps toggle checks until add or cancel is pressed. Adding
 * episodes loads the user's playlists once into listDataBill, then opens a popup that adds to an
 * existing playlist or creates a new one.
 */
package com.belneto.pixiaomao.view.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.SeriesDetailAdapter;
import com.belneto.pixiaomao.adapter.HeaderTagAdapter;
import com.belneto.pixiaomao.adapter.TagHlAdapter;
import com.belneto.pixiaomao.bean.AlbumBean;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.bean.TagBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.GlideImgManager;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.pop.MoveMyBillPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.seriesdetail_rv_tag)
    RecyclerView seriesdetailRvTag;
    @BindView(R.id.seriesdetail_rv)
    RecyclerView seriesdetailRv;
    @BindView(R.id.seriesdetail_ll_add)
    LinearLayout seriesdetailLlAdd;
    @BindView(R.id.seriesdetail_bt_top)
    ImageView seriesdetailBtTop;

    private TagHlAdapter adapterTag;
    /**
     * Tab titles, one per album in listData and in the same order. The list is filled only while
     * it is empty, so a repeated display does not append duplicates.
     */
    private List<String> listTagName = new ArrayList<>();
    /**
     * Albums of the series from the last successful getData; null until that request succeeds.
     */
    private List<AlbumBean> listData;
    private SeriesDetailAdapter adapter;
    /**
     * Read from the intent in initData, with -1 when an extra is absent; albumId chooses which tab
     * opens first.
     */
    private int seriesId,albumId;

    private HeaderTagAdapter adapterHeader;
    /**
     * Kept so displayAlbum can scroll the episode grid after new data is set.
     */
    private GridLayoutManager lm;
    private HeaderHolder headerHolder;

    /**
     * The user's playlists, loaded on the first add and reused after that. It is reset to null
     * once a new playlist is created, so the next add loads the list again.
     */
    private List<BillBean> listDataBill;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_detail;
    }

    @Override
    protected void initView() {

        seriesdetailRvTag.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        adapterTag = new TagHlAdapter();
        seriesdetailRvTag.setAdapter(adapterTag);

        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        lm = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        seriesdetailRv.setLayoutManager(lm);
        adapter = new SeriesDetailAdapter();
        seriesdetailRv.setAdapter(adapter);

        // Inflated without a parent because the adapter, not this activity, attaches it to the
        // grid.
        View viewHeader = getLayoutInflater().inflate(R.layout.headerview_seriesdetail, null);
        headerHolder = new HeaderHolder(viewHeader);

        // Header tags are laid out three per row.
        headerHolder.headerRvTag.setLayoutManager(new GridLayoutManager(this, 3));
        adapterHeader = new HeaderTagAdapter();
        headerHolder.headerRvTag.setAdapter(adapterHeader);

        // Index -1 appends the header after any existing ones. The horizontal orientation matches
        // the grid, so the header sits ahead of the episodes along the scroll axis.
        adapter.addHeaderView(viewHeader,-1,LinearLayout.HORIZONTAL);
    }

    @Override
    protected void initData() {

        seriesId = getIntent().getIntExtra("seriesId", -1);
        albumId = getIntent().getIntExtra("albumId", -1);
        XUtils.setTitle(tvTitle, getIntent().getStringExtra("title"));

        // getData builds its URL from seriesId, so it must run after the extras are read.
        getData();
    }

    @Override
    protected void initListener() {

        adapterTag.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tab positions match listData indices because the tab titles were built from
                // listData in order.
                currentAlbum = listData.get(position);
                adapterTag.setSelect(position);

                displayAlbum();

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In edit mode a tap toggles the episode's check. Otherwise it starts playback of
                // that episode, passing the album id as a string and the whole episode list.
                if (SeriesDetailActivity.this.adapter.isEdit()) {
                    currentAlbum.getEpisodes().get(position).setChecked(!currentAlbum.getEpisodes().get(position).isChecked());
                    SeriesDetailActivity.this.adapter.notifyDataSetChanged();
                }else{

                    doPlay(currentAlbum.getEpisodes().get(position).getEpisodeId(), "1", "" + currentAlbum.getAlbumId(), currentAlbum.getEpisodes());

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (SeriesDetailActivity.this.adapter.isEdit()) {
                    currentAlbum.getEpisodes().get(position).setChecked(!currentAlbum.getEpisodes().get(position).isChecked());
                    SeriesDetailActivity.this.adapter.notifyDataSetChanged();
                } else {

                    // Playlists are fetched only on the first add. getDataBill opens the popup
                    // itself once they arrive.
                    if (listDataBill == null) {
                        getDataBill("" + currentAlbum.getEpisodes().get(position).getEpisodeId());
                    } else {
                        showAddPop("" + currentAlbum.getEpisodes().get(position).getEpisodeId());
                    }
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignored while already editing. Otherwise it clears every check, checks only the
                // pressed episode and shows the add/cancel bar.
                if (SeriesDetailActivity.this.adapter.isEdit()) return false;

                for (EpisodeBean bean : currentAlbum.getEpisodes()) {
                    bean.setChecked(false);
                }
                currentAlbum.getEpisodes().get(position).setChecked(true);

                SeriesDetailActivity.this.adapter.setEdit(true);
                seriesdetailLlAdd.setVisibility(View.VISIBLE);
                return false;
            }
        });

    }

    /**
     * ids is a single episode id or a comma-joined list of ids. The popup lists listDataBill, so
     * that list must already be loaded.
     */
    private void showAddPop(String ids) {
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(new MoveMyBillPop(this, getBlurBg(), listDataBill, "添加至播单", new MoveMyBillPop.OnChildClickListerner() {
                    @Override
                    public void rvOnClick(int position) {

                        // position indexes listDataBill, the same list handed to the popup.
                        doAdd(position, ids);

                    }

                    @Override
                    public void btOnClick() {
                        Map map = new HashMap<>();
                        map.put("episodeIds", ids);
                        newBill("创建并添加", map, new OnNewBillListerner() {
                            @Override
                            public void sucess() {

                                // Dropping the cached playlists forces the next add to refetch
                                // them, so the newly created playlist appears in the popup.
                                listDataBill = null;
                            }
                        });
                    }

                    @Override
                    public void dismiss() {

                    }
                })).show();
    }

    /**
     * Posts the episode ids and the chosen playlist's id as JSON, with the session headers from
     * CacheHelper. On both success and error it only hides the loader and shows the server's
     * message.
     */
    private void doAdd(int position, String ids) {
        showLoadingLater();
        Map map = new HashMap<>();
        map.put("episodeIds", ids);
        map.put("playlistId", listDataBill.get(position).getPlaylistId());

        OkGo.<String>post(" https://api.media.example/playlist/addEpisodeToPlaylist")
                .tag(this)
                .upJson(JsonHelper.toJson(map))
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {

                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void error(String msg, int code) {

                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * On success the playlists are cached and the popup opens for ids. On failure nothing is
     * cached, so the next add tries the request again.
     */
    private void getDataBill(final String ids) {
        showLoadingLater();
        OkGo.<List<BillBean>>post(" https://api.media.example/playlist/userPlaylists")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<BillBean>>(this,false, new TypeReference<List<BillBean>>() {
                }) {
                    @Override
                    public void success(List<BillBean> listBill, String msg) {

                        dismissLoading();
                        listDataBill = listBill;
                        showAddPop(ids);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    private void getData() {
        showLoadingLater();
        // The series id is appended to the path, and unlike the playlist requests this one sends
        // no session headers.
        OkGo.<List<AlbumBean>>post(" https://api.media.example/playlist/seriesDetail/" + seriesId)
                .tag(this)
                .execute(new OkGoCallback<List<AlbumBean>>(SeriesDetailActivity.this, false, new TypeReference<List<AlbumBean>>() {
                }) {
                    @Override
                    public void success(List<AlbumBean> listAlbum, String msg) {

                        dismissLoading();
                        listData = listAlbum;
                        display();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    private AlbumBean currentAlbum;

    private void display() {
        // An empty series leaves the tabs, header and grid unchanged and currentAlbum unset.
        if (listData.size() == 0) {
            return;
        }

        // Tab titles are built only once, on the first non-empty display.
        if (listTagName==null||listTagName.size()==0){
            for (AlbumBean bean : listData) {
                listTagName.add(bean.getAlbumTitle());
            }
            adapterTag.setNewData(listTagName);
        }

        // Without an albumId the first album opens. Otherwise the album with a matching id is
        // selected, and if several match the last one wins. For example, albumId 7 with album ids
        // [3, 7, 9] selects index 1.
        if (albumId==-1){
            currentAlbum = listData.get(0);
            adapterTag.setSelect(0);
        }else{
            for (int k=0;k<listData.size();k++){
                if (albumId==listData.get(k).getAlbumId()){
                    currentAlbum = listData.get(k);
                    adapterTag.setSelect(k);
                }
            }
            // If nothing matched and no album was chosen before, the first album is used.
            if (currentAlbum == null) {
                currentAlbum = listData.get(0);
                adapterTag.setSelect(0);
            }
        }

        displayAlbum();
    }

    private void displayAlbum() {

        GlideImgManager.loadImage(SeriesDetailActivity.this, currentAlbum.getAlbumImage(), headerHolder.headerImg);
        headerHolder.headerTvDes.setText(currentAlbum.getAlbumExplain());

        List<String> listTagNames = new ArrayList<>();
        // The header shows only the name of each of the album's tags.
        for (TagBean tagBean : currentAlbum.getTags()) {
            listTagNames.add(tagBean.getTagName());
        }
        adapterHeader.setNewData(listTagNames);

        adapter.setNewData(currentAlbum.getEpisodes());

        // Posted so the scroll runs after the grid has taken the new data. Position 1 is the first
        // item after the header at position 0.
        seriesdetailRv.post(new Runnable() {
            @Override
            public void run() {
                XUtils.MoveToPosition(lm, 1, 72);
            }
        });

    }


    @OnClick({R.id.bt_back, R.id.seriesdetail_bt_add, R.id.seriesdetail_bt_cancel,R.id.seriesdetail_bt_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.seriesdetail_bt_top:
                seriesdetailRv.smoothScrollToPosition(0);
                break;
            case R.id.seriesdetail_bt_add:
                // Edit mode ends before the selection is checked, so even an empty selection
                // leaves edit mode.
                adapter.setEdit(false);
                seriesdetailLlAdd.setVisibility(View.GONE);

                // ids gets a leading comma. For example, checked episodes 5 and 8 give ",5,8",
                // which substring(1) turns into "5,8".
                String ids = "";
                for (EpisodeBean bean : currentAlbum.getEpisodes()) {
                    if (bean.isChecked()) ids = ids + "," + bean.getEpisodeId();
                }
                // With nothing checked, only a toast is shown and no request is made.
                if (ids.length() == 0) {
                    showToast("请先选择要增加的视频");
                    break;
                }

                String selectedIds = ids.substring(1);
                if (listDataBill == null) {
                    getDataBill(selectedIds);
                } else {
                    showAddPop(selectedIds);
                }
                break;
            case R.id.seriesdetail_bt_cancel:
                adapter.setEdit(false);
                seriesdetailLlAdd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the header card's views. They are bound against the inflated header view instead of
     * the activity's layout.
     */
    static class HeaderHolder {
        @BindView(R.id.header_img)
        RoundedImageView headerImg;
        @BindView(R.id.header_tv_des)
        TextView headerTvDes;
        @BindView(R.id.header_rv_tag)
        RecyclerView headerRvTag;

        HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
