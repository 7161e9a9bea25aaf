/*
 * Shows playlist categories as a horizontal tag strip and the playlists of the selected category
 * in a two-row, sideways-scrolling grid. initData reads an optional "cateId" extra and calls
 * getTag. On success, getTag picks the starting category and chains into getData, which fetches
 * that category's playlists; display then pushes them into the grid. Tapping a tag changes
 * currentCate and fetches again, and tapping a playlist opens BillDetailActivity with its id.
 * currentCate, listCate and listData are shared between the network callbacks and the click
 * listeners.
 */
package com.belneto.pixiaomao.view.bill;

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
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AllBillActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_back)
    LinearLayout btBack;

  @BindView(R.id.allbill_rv_tag)
  RecyclerView allbillRvTag;
  @BindView(R.id.allbill_rv)
  RecyclerView allbillRv;

  /**
   * Categories from the last getTag response. The whole list is replaced on success, so tag
   * positions map directly to its indices.
   */
  private List<BillCateBean> listCate = new ArrayList<>();
  /**
   * Names shown by the tag adapter. They are filled once from listCate and left alone on later
   * refreshes.
   */
  private List<String> listCateName = new ArrayList<>();
  private List<BillBean> listData = new ArrayList<>();



  private TagHlAdapter adapterCate;
  private AllBillAdapter adapter;


  /**
   * Category asked for through the "cateId" extra, or -1 when the extra is absent, which selects
   * the first category.
   */
  private int cateId;
  private BillCateBean currentCate;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_all_bill;
  }

  @Override
  protected void initListener() {
    // Uses adapterCate, which initView creates, so initView must run before this method. The
    // position indexes listCate because the tag names were built in the same order.
    adapterCate.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentCate = listCate.get(position);
        adapterCate.setSelect(position);
        getData();
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Only the playlist id is passed, and BillDetailActivity reads it back under the same "id"
        // key.
        bundle.putInt("id", listData.get(position).getPlaylistId());
        startActivity(BillDetailActivity.class, bundle);
      }
    });

  }

  @Override
  protected void initView() {
    XUtils.setTitle(tvTitle, getIntent().getStringExtra("title"));

    allbillRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    adapterCate = new TagHlAdapter();
    allbillRvTag.setAdapter(adapterCate);


    // Two rows laid out horizontally, so the grid scrolls sideways and fills column by column.
    allbillRv.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
    adapter = new AllBillAdapter();
    allbillRv.setAdapter(adapter);

  }

  @Override
  protected void initData() {
      cateId = getIntent().getIntExtra("cateId", -1);
      getTag();
  }


  private void getData() {
    showLoadingLater();
    // Needs currentCate to be set; only getTag's success and a tag click assign it before this
    // call.
    OkGo.<List<BillBean>>post(" https://api.example/playlist/playlists/"+currentCate.getCategoryId()).tag(this)
    .execute(new OkGoCallback<List<BillBean>>(this , false, new TypeReference<List<BillBean>>(){}) {
      @Override
      public void success(List<BillBean> data, String msg) {
        dismissLoading();
        // The response list replaces listData, so the item click listener indexes the items now
        // shown.
        listData = data;
        display();
      }

      @Override
      public void error(String errMsg, int errCode) {
        dismissLoading();
        showToast(errMsg);
      }
    });
  }

  private void display(){
      // Tag names are built only while the list is still empty, which is the first successful
      // load; later category switches reuse them and only replace the grid data.
      if(listCateName==null||listCateName.size()==0){
          for(BillCateBean bean:listCate){
              listCateName.add(bean.getCateName());
          }
          adapterCate.setNewData(listCateName);
      }
      adapter.setNewData(listData);
  }

  private void getTag(){
    showLoadingLater();
    OkGo.<List<BillCateBean>>post(" https://api.example/playlist/playlistCategorys").tag(this)
        .upJson("{}")
        .execute(new OkGoCallback<List<BillCateBean>>(this , false, new TypeReference<List<BillCateBean>>(){}) {
      @Override
      public void success(List<BillCateBean> data, String msg) {
        listCate = data;
        // With no categories, nothing is selected and getData is skipped, so both lists stay
        // empty.
        if(listCate.size()==0){
          dismissLoading();
          return;
        }
        if(cateId==-1){
          currentCate = listCate.get(0);
        }else{
          // There is no break, so if several categories share the id the last one wins. When none
          // match, currentCate stays null and the check below falls back to index 0. Example:
          // cateId 7 with categories 3, 7 and 9 selects the second one.
          for(BillCateBean bean:listCate){
            if(cateId==bean.getCategoryId()){
              currentCate = bean;
            }
          }
          if(currentCate==null){
            currentCate = listCate.get(0);
          }
        }
        // Loading is not dismissed on this path; getData's callback dismisses it.
        getData();
      }
      @Override
      public void error(String errMsg, int errCode) {
        dismissLoading();
        showToast(errMsg);
      }
    });
  }




  @OnClick(R.id.bt_back)
  public void onViewClicked() {
    finish();
  }
}
