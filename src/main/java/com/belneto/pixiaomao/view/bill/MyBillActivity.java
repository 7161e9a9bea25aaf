/*
 * Shows the user's playlists as a horizontal strip of name tags above a two-row horizontal grid of
 * the selected playlist's episodes. Each time the screen resumes, getData fetches the list from
 * the server, rebuilds the tag names and reselects the playlist shown before, then display fills
 * the episode grid from currentBill. Tag clicks switch currentBill and episode clicks start
 * playback. The toolbar buttons go back, open the editor, confirm and delete, or scroll the grid
 * to its start. listData, listTagName and the tag adapter's selection are kept index-aligned,
 * which doDel relies on.
 */
package com.belneto.pixiaomao.view.bill;

import android.os.Bundle;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.BillDetailAdapter;
import com.belneto.pixiaomao.adapter.TagHlAdapter;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.pop.Title2BtPop;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends BaseActivity {

    @BindView(R.id.bt_del)
    ImageView btDel;
    @BindView(R.id.bt_edit)
    ImageView btEdit;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.mybill_rv_tag)
    RecyclerView mybillRvTag;
    @BindView(R.id.mybill_rv)
    RecyclerView mybillRv;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.mybill_bt_top)
    ImageView mybillBtTop;
    private TagHlAdapter adapterTag;
    private BillDetailAdapter adapter;
    /**
     * Playlist whose episodes are on screen. It survives reloads so that getData can keep the same
     * playlist selected.
     */
    private BillBean currentBill;
    /**
     * Kept as a field so display can scroll the grid after new data is set.
     */
    private GridLayoutManager lm;
    /**
     * Last successful server result, or null before the first load.
     */
    private List<BillBean> listData;
    /**
     * Names of listData in the same order, handed to the tag adapter. doDel removes from both
     * lists at the same index.
     */
    private List<String> listTagName = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "我的播单");
        mybillRvTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterTag = new TagHlAdapter();
        mybillRvTag.setAdapter(adapterTag);

        // Span count 2 with horizontal orientation: episodes fill two rows column by column and
        // scroll sideways.
        lm = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        mybillRv.setLayoutManager(lm);
        adapter = new BillDetailAdapter();
        mybillRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the list whenever the screen comes
        // back, for example after EditMyBillActivity closes.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // position indexes listData directly, which works because the tag list was built from
        // listData in the same order.
        adapterTag.setOnItemClickListener((adapter, view, position) -> {
            currentBill = listData.get(position);
            adapterTag.setSelect(position);
            display();
        });

        // position is an index into currentBill's episode list, the same list display handed to
        // this adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            doPlay(currentBill.getEpisodes().get(position).getEpisodeId(), "2", currentBill.getPlaylistId() + "", currentBill.getEpisodes());
        });
    }


    private void getData() {
        showLoadingLater();
        // Tagged with this activity so OkGo can cancel the request by that tag. The user is
        // identified by the three cached headers.
        OkGo.<List<BillBean>>post(" https://api.example/playlist/userPlaylists").tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<BillBean>>(this, false, new TypeReference<List<BillBean>>() {
                }) {
                    @Override
                    public void success(List<BillBean> obj, String msg) {
                        dismissLoading();
                        listData = obj;
                        // A missing or empty list switches to the no-data state and returns early.
                        // currentBill keeps its old value, so a later non-empty load still tries
                        // to reselect it.
                        if (listData == null || listData.size() == 0) {
                            tvNodata.setVisibility(View.VISIBLE);
                            mybillRvTag.setVisibility(View.GONE);
                            mybillRv.setVisibility(View.GONE);
                            btDel.setVisibility(View.GONE);
                            btEdit.setVisibility(View.GONE);
                            return;
                        }
                        tvNodata.setVisibility(View.GONE);
                        mybillRvTag.setVisibility(View.VISIBLE);
                        mybillRv.setVisibility(View.VISIBLE);
                        btDel.setVisibility(View.VISIBLE);
                        btEdit.setVisibility(View.VISIBLE);

                        // A fresh list on each load keeps the names in step with this listData.
                        listTagName = new ArrayList<>();
                        for (BillBean bill : listData) {
                            listTagName.add(bill.getPlName());
                        }
                        adapterTag.setNewData(listTagName);

                        // Finds the previously shown playlist by id in the new data. If it is
                        // gone, position stays 0 and the first playlist is shown. Example: the old
                        // id found at index 2 of the new list gives position 2.
                        if (currentBill != null) {
                            int position = 0;
                            for (int i = 0; i < listData.size(); i++) {
                                if (currentBill.getPlaylistId() == listData.get(i).getPlaylistId()) {
                                    position = i;
                                    break;
                                }
                            }
                            currentBill = listData.get(position);
                            adapterTag.setSelect(position);
                        } else {
                            currentBill = listData.get(0);
                            adapterTag.setSelect(0);
                        }
                        display();
                    }

                    @Override
                    public void error(String msg, int state) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    private void display() {
        // The scroll is posted to the grid's message queue, so it runs after this call returns and
        // the new episodes are in the adapter.
        adapter.setNewData(currentBill.getEpisodes());
        mybillRv.post(new Runnable() {
            @Override
            public void run() {
                XUtils.MoveToPosition(lm, 1, 72);
            }
        });
    }

    @OnClick({R.id.bt_back, R.id.bt_edit, R.id.bt_del, R.id.mybill_bt_top})
    public void onViewClicked(View view) {
        // One handler serves the four bound buttons, dispatched by view id.
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_edit:
                // The editor receives the full list under "list" and the selected playlist under
                // "json", both as JSON strings. Its changes show up through the getData call in
                // onResume.
                Bundle bundle = new Bundle();
                bundle.putString("list", JsonHelper.toJson(listData));
                bundle.putString("json", JsonHelper.toJson(currentBill));
                startActivity(EditMyBillActivity.class, bundle);
                break;
            case R.id.bt_del:
                // Deletion goes through a confirmation popup, and only its ok callback calls
                // doDel.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(new Title2BtPop(this, getBlurBg(), "是否删除此播单", new Title2BtPop.OnOklistener() {
                            @Override
                            public void ok() {
                                doDel();
                            }
                        }))
                        .show();
                break;
            case R.id.mybill_bt_top:
                mybillRv.smoothScrollToPosition(0);
                break;
        }
    }

    private void doDel() {
        showLoadingLater();
        // Deletes the selected playlist by putting its id in the path, with the same headers as
        // getData.
        OkGo.<String>post(" https://api.example/playlist/deletePlaylist/" + currentBill.getPlaylistId()).tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String obj, String msg) {
                        dismissLoading();
                        showToast("删除成功");
                        // The new selection is computed before removing. It is the bill just
                        // before the deleted one, or index 0 when the first was deleted, which
                        // after removal is the former second bill. Example: deleting selection 3
                        // of 5 bills leaves 4 and selects index 2.
                        int index = adapterTag.getSelect() == 0 ? 0 : adapterTag.getSelect() - 1;
                        // Both lists are trimmed at the still-unchanged selection index, so they
                        // stay aligned with the tags.
                        listTagName.remove(adapterTag.getSelect());
                        listData.remove(adapterTag.getSelect());
                        adapterTag.notifyDataSetChanged();
                        adapterTag.setSelect(index);
                        // Removing the last playlist switches the screen to the same empty state
                        // that getData uses.
                        if (listData == null || listData.size() == 0) {
                            tvNodata.setVisibility(View.VISIBLE);
                            mybillRvTag.setVisibility(View.GONE);
                            mybillRv.setVisibility(View.GONE);
                            btDel.setVisibility(View.GONE);
                            btEdit.setVisibility(View.GONE);
                            return;
                        }
                        // index is within the shortened list here. It is either the old selection
                        // minus one, or 0 with at least one bill left.
                        currentBill = listData.get(index);
                        display();
                    }

                    @Override
                    public void error(String msg, int state) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }


    /**
     * Holds the six header views and binds them through ButterKnife when constructed with the
     * header's root view.
     */
    static class HeaderHolder {
        @BindView(R.id.header_img)
        RoundedImageView headerImg;
        @BindView(R.id.header_tv_title)
        TextView headerTvTitle;
        @BindView(R.id.header_tv_author)
        TextView headerTvAuthor;
        @BindView(R.id.header_tv_createtime)
        TextView headerTvCreatetime;
        @BindView(R.id.header_tv_updatetime)
        TextView headerTvUpdatetime;
        @BindView(R.id.header_tv_des)
        TextView headerTvDes;

        HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
