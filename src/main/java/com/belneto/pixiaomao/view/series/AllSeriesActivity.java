/*
 * Screen showing a horizontal strip of tags above a horizontal list of series. initData reads an
 * optional tagId extra, then getTag loads the tags and picks a current one. getData fetches that
 * tag's series, and display fills both adapters and switches between the list and the no-data
 * view. Tapping a tag runs getData again, and submitting the search field posts a keyword instead.
 * Tapping a series opens SeriesDetailActivity with its id and title. Each server response replaces
 * listTag or listData as a whole.
 */
package com.belneto.pixiaomao.view.series;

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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.AllSeriesAdapter;
import com.belneto.pixiaomao.adapter.TagHlAdapter;
import com.belneto.pixiaomao.bean.SeriesBean;
import com.belneto.pixiaomao.bean.TagBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllSeriesActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.allseries_bt_search)
    EditText allseriesBtSearch;
    @BindView(R.id.allseries_rv_tag)
    RecyclerView allseriesRvTag;
    @BindView(R.id.allseries_rv)
    RecyclerView allseriesRv;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * listTag and listData are swapped for the lists returned by the server. listTagName is filled
     * from listTag only once, inside display.
     */
    private List<TagBean> listTag = new ArrayList<>();
    private List<SeriesBean> listData = new ArrayList<>();
    private List<String> listTagName = new ArrayList<>();
    /**
     * Stays null until getTag succeeds with at least one tag. getData dereferences it, so getData
     * must not run before that.
     */
    private TagBean currentTag;
    private AllSeriesAdapter adapter;
    private TagHlAdapter adapterTag;
    /**
     * -1 means no tag was requested, so the first tag is selected.
     */
    private int tagId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_series;
    }

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "全部系列");
        allseriesRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterTag = new TagHlAdapter();
        allseriesRvTag.setAdapter(adapterTag);

        allseriesRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new AllSeriesAdapter();
        allseriesRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        tagId = getIntent().getIntExtra("tagId", -1);
        getTag();
    }

    @Override
    protected void initListener() {

        allseriesBtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    // Blank input triggers no request, although the keyboard is still hidden.
                    if (!StringUtils.isEmpty(allseriesBtSearch.getText().toString())) {
                        doSearch(allseriesBtSearch.getText().toString());
                    }

                }
                return false;
            }
        });


        //标签的监听
        adapterTag.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listTag directly, because the tag adapter shows
                // listTagName, which display builds in the same order as listTag.
                currentTag = listTag.get(position);
                adapterTag.setSelect(position);
                getData();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position maps onto listData, because that is the list last handed to the
                // series adapter.
                bundle.putInt("seriesId", listData.get(position).getSeriesId());
                bundle.putString("title", listData.get(position).getSerTitle());
                startActivity(SeriesDetailActivity.class, bundle);
            }
        });

    }

    /**
     * Posts {"key": text}. On success, listData is replaced and the highlight moves to the first
     * tag, but currentTag is left unchanged, so a later tag tap still queries by tag.
     */
    private void doSearch(String text) {
        Map<String, String> map = new HashMap<>();
        map.put("key", text);
        OkGo.<List<SeriesBean>>post(" https://api.example/playlist/allSeries").tag(this).upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<List<SeriesBean>>(this, false, new TypeReference<List<SeriesBean>>() {
                }) {
                    @Override
                    public void success(List<SeriesBean> data, String info) {
                        dismissLoading();
                        listData = data;
                        adapterTag.setSelect(0);
                        display();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Shows the loading view and posts an empty JSON body. If no tags come back, it shows the
     * no-data view and returns without calling getData. Otherwise it chooses the current tag and
     * calls getData, whose callbacks close the loading view.
     */
    private void getTag() {
        showLoadingLater();
        OkGo.<List<TagBean>>post(" https://api.example/playlist/allSeriesTags").tag(this)
                .upJson("{}").execute(new OkGoCallback<List<TagBean>>(this, false, new TypeReference<List<TagBean>>() {
        }) {
            @Override
            public void success(List<TagBean> data, String info) {
                listTag = data;
                if (listTag.size() == 0) {
                    dismissLoading();
                    tvNodata.setVisibility(View.VISIBLE);
                    return;
                }
                // Example: if tagId is 7 and the tag ids are [3, 7, 9], the scan selects index 1.
                // The loop does not break, so if ids repeat, the last match wins.
                if (tagId == -1) {
                    currentTag = listTag.get(0);
                    adapterTag.setSelect(0);
                } else {
                    for (int i = 0; i< listTag.size(); i++){
                        if (tagId == listTag.get(i).getTagId()) {
                            currentTag = listTag.get(i);
                            adapterTag.setSelect(i);
                        }
                    }
                }
                // Covers a requested tagId that matches no returned tag: the first tag is used
                // instead.
                if (currentTag == null) {
                    currentTag = listTag.get(0);
                    adapterTag.setSelect(0);
                }

                getData();
            }

            @Override
            public void error(String msg, int code) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Posts {"tagId": id} for the current tag. Both success and error close the loading view
     * opened by getTag.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", currentTag.getTagId());
        OkGo.<List<SeriesBean>>post(" https://api.example/playlist/allSeries").tag(this).upJson(JsonHelper.toJson(map))
                .execute(new OkGoCallback<List<SeriesBean>>(this, false, new TypeReference<List<SeriesBean>>() {
                }) {
                    @Override
                    public void success(List<SeriesBean> data, String info) {
                        dismissLoading();
                        listData = data;
                        display();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Tag names are added only while listTagName is empty, so the first call fills the strip and
     * later calls reuse it. For example, three tags produce three names, set once.
     */
    private void display() {
        if (listTagName == null || listTagName.size() == 0) {
            for (TagBean bean : listTag) {
                listTagName.add(bean.getTagName());
            }
            adapterTag.setNewData(listTagName);
        }


        // A null or empty series list hides the RecyclerView and shows the no-data text. The
        // adapter keeps its previous data in that case.
        if (listData != null && listData.size() != 0) {
            tvNodata.setVisibility(View.GONE);
            allseriesRv.setVisibility(View.VISIBLE);
            adapter.setNewData(listData);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            allseriesRv.setVisibility(View.GONE);
        }
        // Each new result starts from the first item instead of keeping the old scroll offset.
        allseriesRv.scrollToPosition(0);
    }

    @OnClick({R.id.bt_back, R.id.allseries_bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            // Tapping the search field does nothing here. Searching happens through the editor
            // action listener in initListener.
            case R.id.allseries_bt_search:
                break;
        }
    }
}
