/*
 * Shows the user's liked playlists grouped by category: a horizontal strip of category tags above
 * a two-row, sideways-scrolling grid of playlists. Each resume reloads the category list, picks
 * the current category from the remembered cateId (or the first category), highlights it and then
 * fetches that category's playlists. Tapping a tag switches category and refetches; tapping a
 * playlist opens its detail screen with the playlist id. Both requests send the cached device
 * number, token and user id as headers.
 */
package com.belneto.pixiaomao.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.AllBillAdapter;
import com.belneto.pixiaomao.adapter.TagHlAdapter;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.BillCateBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectedBillActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.collectedbill_rv_tag)
    RecyclerView collectedbillRvTag;
    @BindView(R.id.collectedbill_rv)
    RecyclerView collectedbillRv;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private TagHlAdapter adapterCate;
    private List<BillCateBean> listCate = new ArrayList<>();
    /**
     * Tag labels built from listCate in the same order, so a tag position also indexes listCate;
     * an empty list tells display() to rebuild it.
     */
    private List<String> listCateName = new ArrayList<>();
    /**
     * Category to select on the next category load; -1 means none was requested. Tag taps
     * overwrite it, so coming back to this screen keeps the last chosen category.
     */
    private int cateId;
    /**
     * Category whose playlists are shown; getData() dereferences it, so it must be set before that
     * call.
     */
    private BillCateBean currentCate;
    private AllBillAdapter adapter;
    /**
     * Same list handed to the grid adapter, so a grid position indexes it directly.
     */
    private List<BillBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collected_bill;
    }

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "收藏播单");
        collectedbillRvTag.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.HORIZONTAL, false));
        adapterCate = new TagHlAdapter();
        collectedbillRvTag.setAdapter(adapterCate);

        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        collectedbillRv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new AllBillAdapter();
        collectedbillRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // -1 when the launching intent carries no cateId.
        cateId = intent.getIntExtra("cateId", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets changes to the liked categories show up when the user
        // returns here.
        getCate();
    }

    @Override
    protected void initListener() {
        adapterCate.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag labels were built from listCate in order, so the position maps straight
                // to its category.
                currentCate = listCate.get(position);
                cateId = currentCate.getCategoryId();
                adapterCate.setSelect(position);
                getData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", listData.get(position).getPlaylistId());
                CollectedBillActivity.this.startActivity(BillDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Fetches the playlists of currentCate and shows them; on failure the grid keeps its previous
     * contents and only a toast appears.
     */
    private void getData() {
        showLoadingLater();
        OkGo.<List<BillBean>>post(" https://api.example/playlist/selfLikePlaylists/" + currentCate.getCategoryId())
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<BillBean>>(this, false, new TypeReference<List<BillBean>>() {
                }) {
                    @Override
                    public void success(List<BillBean> data, String message) {
                        dismissLoading();
                        // The response list replaces listData rather than extending it.
                        listData = data;
                        display();
                    }

                    @Override
                    public void error(String msg, int type) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    private void display() {
        // Names are rebuilt only after getCate() has cleared them, so switching category refreshes
        // just the grid, not the tags.
        if (listCateName == null || listCateName.size() == 0) {
            for (BillCateBean cate : listCate) {
                listCateName.add(cate.getCateName());
            }
            adapterCate.setNewData(listCateName);
        }

        adapter.setNewData(listData);
    }

    /**
     * Loads the liked categories, resets the tag names and selection, then either shows the empty
     * state or resolves currentCate and chains into getData().
     */
    private void getCate() {
        showLoadingLater();
        OkGo.<List<BillCateBean>>post(" https://api.example/playlist/selfLikePlaylistCategorys")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<BillCateBean>>(this, false, new TypeReference<List<BillCateBean>>() {
                }) {
                    @Override
                    public void success(List<BillCateBean> data, String message) {
                        listCate = data;
                        // the liked categories may have changed since the last visit
                        listCateName.clear();
                        currentCate = null;
                        // No categories: hide both lists, show the no-data text and skip the
                        // playlist request.
                        if (listCate == null || listCate.size() == 0) {
                            dismissLoading();
                            tvNodata.setVisibility(View.VISIBLE);
                            collectedbillRvTag.setVisibility(View.GONE);
                            collectedbillRv.setVisibility(View.GONE);
                        } else {
                            tvNodata.setVisibility(View.GONE);
                            collectedbillRvTag.setVisibility(View.VISIBLE);
                            collectedbillRv.setVisibility(View.VISIBLE);
                            // Example: with categories of ids 3, 7 and 9 and cateId 7, the loop
                            // selects id 7 and tag 1 is highlighted; with cateId 5 it falls back
                            // to id 3 at index 0.
                            if (cateId == -1) {
                                currentCate = listCate.get(0);
                            } else {
                                // The loop does not stop at a match, so with duplicate ids the
                                // last one wins.
                                for (BillCateBean cate : listCate) {
                                    if (cateId == cate.getCategoryId()) {
                                        currentCate = cate;
                                    }
                                }
                                // requested category not present: fall back to the first one
                                if (currentCate == null) {
                                    currentCate = listCate.get(0);
                                }
                            }
                            adapterCate.setSelect(listCate.indexOf(currentCate));
                            // The loading indicator is left showing here; getData() dismisses it
                            // when its request ends.
                            getData();
                        }
                    }

                    @Override
                    public void error(String msg, int type) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        finish();
    }
}
