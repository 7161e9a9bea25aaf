/*
 * Search screen with two modes: a row of hot tags, where the selected tag loads matching results,
 * and a keyword search fired from the keyboard's search action. getHot loads the tag names into
 * the hot-tag row, and tapping one goes through checkHot to getHotResult, which merges series and
 * then albums into listResultHot. getKeyResult keeps the whole ResultBean and builds one category
 * tag for each non-empty list, and checkKey fills listResultKey from the chosen category. Tapping
 * any result opens SeriesDetailActivity with a series id and title, plus an album id for albums.
 * Every request sends the cached device number, token and user id as headers.
 */
package com.belneto.pixiaomao.view.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.ResultAdapter;
import com.belneto.pixiaomao.adapter.TagHlAdapter;
import com.belneto.pixiaomao.bean.AlbumBean;
import com.belneto.pixiaomao.bean.ResultBean;
import com.belneto.pixiaomao.bean.ResultItemBean;
import com.belneto.pixiaomao.bean.SeriesBean;
import com.belneto.pixiaomao.bean.TagBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.series.SeriesDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.bt_back)
    LinearLayout btBack;

    @BindView(R.id.search_ed)
    EditText searchEd;

    @BindView(R.id.search_rv_hottag)
    RecyclerView searchRvHottag;

    @BindView(R.id.search_rv_hotresult)
    RecyclerView searchRvHotresult;

    @BindView(R.id.search_rv_keytag)
    RecyclerView searchRvKeytag;

    @BindView(R.id.search_rv_keyresult)
    RecyclerView searchRvKeyresult;

    @BindView(R.id.search_ll_hot)
    LinearLayout searchLlHot;

    @BindView(R.id.search_ll_key)
    LinearLayout searchLlKey;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private TagHlAdapter adapterHotTag, adapterKeyTag;

    /**
     * Keeps the full tag beans so a tapped position in the tag row maps back to its tag id;
     * listTagHot holds only the names, in the same order.
     */
    private List<TagBean> listDataHot = new ArrayList<>();

    private List<String> listTagHot, listTagKey;

    private ResultAdapter adapterHotResult, adapterKeyResult;

    /**
     * Latest keyword response, kept so that switching between its category tags can rebuild the
     * result list without another request.
     */
    private ResultBean keyResult;

    /**
     * The lists each result adapter is showing; the click handlers index into them with the
     * adapter position.
     */
    private List<ResultItemBean> listResultHot, listResultKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

        adapterHotTag = new TagHlAdapter();
        adapterKeyTag = new TagHlAdapter();
        adapterHotResult = new ResultAdapter();
        adapterKeyResult = new ResultAdapter();

        // All four lists are single horizontal rows.
        searchRvHottag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchRvHotresult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchRvKeytag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchRvKeyresult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        searchRvHottag.setAdapter(adapterHotTag);
        searchRvHotresult.setAdapter(adapterHotResult);
        searchRvKeytag.setAdapter(adapterKeyTag);
        searchRvKeyresult.setAdapter(adapterKeyResult);
    }

    @Override
    protected void initData() {
        getHot();
    }

    @Override
    protected void initListener() {

        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; returning false lets the editor also run its
                // default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtils.hideSoftInput(v);
                    // A blank query hides the keyword section instead of sending a request.
                    if (!StringUtils.isEmpty(searchEd.getText().toString())) {
                        getKeyResult(searchEd.getText().toString());
                    } else {
                        searchLlKey.setVisibility(View.GONE);
                    }
                }

                return false;
            }
        });

        adapterHotTag.setOnItemClickListener((adapter, view, position) -> checkHot(position));
        adapterKeyTag.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkKey(position);
            }
        });
        adapterHotResult.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type 1 marks a series item; any other type is read as an album and also passes
                // albumId. For example, an album with series 3 and album 9 sends seriesId 3,
                // albumId 9 and the album title.
                if (listResultHot.get(position).getType() == 1) {
                    Bundle b = new Bundle();
                    b.putInt("seriesId", listResultHot.get(position).getSeries().getSeriesId());
                    b.putString("title", listResultHot.get(position).getSeries().getSerTitle());

                    startActivity(SeriesDetailActivity.class, b);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("seriesId", listResultHot.get(position).getAlbum().getSeriesId());
                    b.putInt("albumId", listResultHot.get(position).getAlbum().getAlbumId());
                    b.putString("title", listResultHot.get(position).getAlbum().getAlbumTitle());

                    startActivity(SeriesDetailActivity.class, b);
                }
            }
        });
        adapterKeyResult.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (listResultKey.get(position).getType() == 1) {
                    Bundle b = new Bundle();
                    b.putInt("seriesId", listResultKey.get(position).getSeries().getSeriesId());
                    b.putString("title", listResultKey.get(position).getSeries().getSerTitle());

                    startActivity(SeriesDetailActivity.class, b);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("seriesId", listResultKey.get(position).getAlbum().getSeriesId());
                    b.putInt("albumId", listResultKey.get(position).getAlbum().getAlbumId());
                    b.putString("title", listResultKey.get(position).getAlbum().getAlbumTitle());

                    startActivity(SeriesDetailActivity.class, b);
                }
            }
        });
    }

    private void getKeyResult(String key) {
        // The loading indicator started here is dismissed in both callbacks.
        showLoadingLater();

        Map<String, Object> map = new HashMap<>();
        // The keyword goes in the JSON body under "key"; the hot-tag query uses the same endpoint
        // with "tagId" instead.
        map.put("key", key);

        OkGo.<ResultBean>post(" https://api.app.example/home/searchResult")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<ResultBean>(this, false, new TypeReference<ResultBean>() {

                }) {
                    @Override
                    public void success(ResultBean result, String msg) {

                        dismissLoading();
                        keyResult = result;
                        // Tags are added series first, then albums. A response with both gives two
                        // tags, and checkKey(0) opens on series; a response with neither gives an
                        // empty list.
                        listTagKey = new ArrayList<>();
                        if (result.getSeries() != null && result.getSeries().size() > 0)
                            listTagKey.add("系列");
                        if (result.getAlbums() != null && result.getAlbums().size() > 0)
                            listTagKey.add("专辑");
                        adapterKeyTag.setNewData(listTagKey);
                        checkKey(0);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();

                        showToast(msg);
                    }
                });
    }

    private void checkHot(int position) {

        // getHot passes -1 after loading the tags, so this branch also closes the loading
        // indicator started there. It shows the no-data text and selects no tag until the user
        // taps one.
        if (position == -1 || listDataHot==null || listDataHot.size()==0) {
            dismissLoading();
            LogUtils.e("VISIBLE");
            tvNodata.setVisibility(View.VISIBLE);
            return;
        }

        tvNodata.setVisibility(View.GONE);
        adapterHotTag.setSelect(position);
        getHotResult(position);
    }

    private void checkKey(int position) {

        // With no category tags the result row is cleared and the no-data text is shown, but the
        // keyword section stays visible so the empty state can be seen.
        if (adapterKeyTag == null || adapterKeyTag.getData().size() == 0) {
            LogUtils.e("VISIBLE");
            tvNodata.setVisibility(View.VISIBLE);
            adapterKeyResult.setNewData(null);
            searchLlKey.setVisibility(View.VISIBLE);
        } else {
            LogUtils.e("gone");
            tvNodata.setVisibility(View.GONE);
            adapterKeyTag.setSelect(position);

            // contains on the album label is true when the selected tag is that label, so album
            // results are built; any other tag builds series results. Each item is wrapped in
            // ResultItemBean so both kinds share one adapter.
            if ("专辑".contains(listTagKey.get(position))) {
                listResultKey = new ArrayList<>();
                for (AlbumBean item : keyResult.getAlbums())
                    listResultKey.add(new ResultItemBean(item));
                adapterKeyResult.setNewData(listResultKey);
            } else {
                listResultKey = new ArrayList<>();
                for (SeriesBean item : keyResult.getSeries())
                    listResultKey.add(new ResultItemBean(item));
                adapterKeyResult.setNewData(listResultKey);
            }

            searchLlKey.setVisibility(View.VISIBLE);
        }
    }

    private void getHotResult(int position) {
        // Rejects out-of-range positions, including -1, before indexing listDataHot.
        if (position < 0 || position >= listDataHot.size())
            return;

        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", listDataHot.get(position).getTagId());

        OkGo.<ResultBean>post(" https://api.app.example/home/searchResult")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<ResultBean>(this, false, new TypeReference<ResultBean>() {

                }) {
                    @Override
                    public void success(ResultBean result, String msg) {
                        dismissLoading();
                        listResultHot = new ArrayList<>();
                        // Series are appended before albums, and null or empty lists are skipped;
                        // an empty merged list shows the no-data text.
                        if (result.getSeries() != null && result.getSeries().size() > 0)
                            for (SeriesBean each : result.getSeries()) {
                                listResultHot.add(new ResultItemBean(each));
                            }
                        if (result.getAlbums() != null && result.getAlbums().size() > 0)
                            for (AlbumBean each : result.getAlbums()) {
                                listResultHot.add(new ResultItemBean(each));
                            }

                        LogUtils.e((listResultHot.size() == 0));
                        LogUtils.e("VISIBLE");

                        tvNodata.setVisibility((listResultHot.size() == 0) ? View.VISIBLE : View.GONE);
                        adapterHotResult.setNewData(listResultHot);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });

    }

    private void getHot() {

        showLoadingLater();

        OkGo.<List<TagBean>>post(" https://api.app.example/home/searchTags")
                .tag(this)
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<List<TagBean>>(this, false, new TypeReference<List<TagBean>>() {

                }) {
                    @Override
                    public void success(List<TagBean> list, String msg) {

                        // This callback does not dismiss loading itself; the checkHot(-1) call
                        // below does.
                        listDataHot = list;
                        listTagHot = new ArrayList<>();
                        // Names are copied in the same order as listDataHot, so a row position
                        // maps to the matching tag id.
                        for (TagBean each : listDataHot)
                            listTagHot.add(each.getTagName());
                        adapterHotTag.setNewData(listTagHot);
                        checkHot(-1);
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();

                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked(View view) {
        // Only the back button is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
        }
    }
}
