/*
 * Shows one playlist's episodes in a two-row horizontal grid. From there the user can like or
 * unlike the playlist, save a copy to their own playlists, scroll back to the start or play an
 * episode. initData reads the "id" and optional "title" extras and calls getData, which requests
 * the playlist with the cached eqNumber, token and userId headers; display then sets the like
 * icon, the title and the grid. bean holds the loaded playlist and is read by display and
 * changeCollect, so both depend on getData having succeeded first. Clicks on the four toolbar
 * buttons all reach onViewClicked, which dispatches on the view id.
 */
package com.belneto.pixiaomao.view.bill;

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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.BillDetailAdapter;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.pop.SaveAsMyBillPop;

import java.util.List;

public class BillDetailActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.bt_collect)
  ImageView btCollect;
  @BindView(R.id.bt_add)
  ImageView btAdd;
  @BindView(R.id.bt_back)
  LinearLayout btBack;

  @BindView(R.id.billdetail_rv)
  RecyclerView billdetailRv;
  @BindView(R.id.billdetail_bt_top)
  ImageView billdetailBtTop;



  private GridLayoutManager lm;
  private BillDetailAdapter adapter;
  /**
   * Playlist id from the "id" extra, or -1 when the extra is absent. It goes into every request
   * path and into doPlay.
   */
  private int id;
  /**
   * Optional title extra. When it is null or empty, display replaces it with the playlist name
   * from the response.
   */
  private String title;

  private BillBean bean;

  /**
   * Episodes of the loaded playlist; grid positions index into this list.
   */
  private List<EpisodeBean> listData;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_bill_detail;
  }

  @Override
  protected void initListener() {

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the episode id, the literal "2", this playlist's id as text and the whole episode
        // list to doPlay.
        doPlay(listData.get(position).getEpisodeId(), "2", id+"", listData);
      }
    });
  }

  @Override
  protected void initView() {
      lm = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
      billdetailRv.setLayoutManager(lm);
      adapter = new BillDetailAdapter();
      billdetailRv.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    id = getIntent().getIntExtra("id", -1);
    title = getIntent().getStringExtra("title");
    getData();
  }

  private void getData() {
    showLoadingLater();
    // The eqNumber, token and userId headers come from CacheHelper; doSave and changeCollect send
    // the same three.
    OkGo.<BillBean>post(" https://api.example/playlist/playlistDetail/"+id).tag(this)
            .headers("eqNumber", CacheHelper.getEqNumber())
            .headers("token", CacheHelper.getToken())
            .headers("userId", CacheHelper.getUserId())
            .execute(new OkGoCallback<BillBean>(this, false, new TypeReference<BillBean>() {
            }) {
              @Override
              public void success(BillBean data, String msg) {
                dismissLoading();
                bean = data;
                // listData is taken from the response before display, so the adapter and the click
                // listener share the same list.
                listData = data.getEpisodes();
                display();
              }

              @Override
              public void error(String errMsg, int errCode) {
                dismissLoading();
                showToast(errMsg);
              }
            });
  }

  private void display() {
    // An isLike of 1 shows the checked icon; any other value shows the plain icon.
    btCollect.setImageResource(bean.getIsLike()==1?R.drawable.ico_collect_checked:R.drawable.ico_collect);
    // StringUtils.isEmpty treats null and "" alike, so a missing title extra also falls back to
    // the playlist name.
    if (StringUtils.isEmpty(title)) {
      title = bean.getPlName();
    }
    XUtils.setTitle(tvTitle, title);

    adapter.setNewData(listData);
    billdetailRv.post(new Runnable() {
      @Override
      public void run() {

      }
    });

  }


  @OnClick({R.id.bt_collect, R.id.bt_add, R.id.bt_back, R.id.billdetail_bt_top})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_collect:
        changeCollect();
        break;
      case R.id.bt_add:
        // The popup opens without the soft keyboard and with no animation, and its ok callback is
        // what triggers doSave.
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .customAnimator(new EmptyAnimator())
                .asCustom(new SaveAsMyBillPop(this, getBlurBg(), new SaveAsMyBillPop.OnOklistener() {
                      @Override
                      public void ok() {
                        doSave();
                      }
                    }
                ))
                .show();
        break;
      case R.id.bt_back:
        finish();
        break;
        case R.id.billdetail_bt_top:
            billdetailRv.smoothScrollToPosition(0);
            break;
    }
  }

  /**
   * Saves a copy of this playlist for the current user. The response body is ignored, and success
   * only shows a confirmation toast.
   */
  private void doSave() {
    showLoadingLater();
    OkGo.<String>post(" https://api.example/playlist/savePlaylist/"+id).tag(this)
            .headers("eqNumber", CacheHelper.getEqNumber())
            .headers("token", CacheHelper.getToken())
            .headers("userId", CacheHelper.getUserId())
            .execute(new OkGoCallback<String>(this) {

              @Override
              public void success(String data, String msg) {
                dismissLoading();
                showToast("该播单已经另存到“我的播单”");
              }

              @Override
              public void error(String errMsg, int errCode) {
                dismissLoading();
                showToast(errMsg);
              }
            });
  }


  // Requests the opposite of the current like state, then flips it locally on success
  private void changeCollect() {
    // Returns without a request until getData has succeeded, because the current like state
    // decides which request to send.
    if (bean == null) {
      return;
    }
    showLoadingLater();
    // Example: with isLike 1, the request posts to .../likePlaylist/{id}/0.
    OkGo.<String>post(" https://api.example/playlist/likePlaylist/"+id+"/"+(bean.getIsLike()==1?0:1)).tag(this)
            .headers("eqNumber", CacheHelper.getEqNumber())
            .headers("token", CacheHelper.getToken())
            .headers("userId", CacheHelper.getUserId())
            .execute(new OkGoCallback<String>(this) {
              @Override
              public void success(String data, String msg) {
                dismissLoading();
                // The flip happens only after the server accepts it, so on error the icon keeps
                // the last confirmed state.
                bean.setIsLike(bean.getIsLike()==1?0:1);
               btCollect.setImageResource(bean.getIsLike()==1?R.drawable.ico_collect_checked:R.drawable.ico_collect);
               showToast(bean.getIsLike()==1?"收藏成功":"取消收藏成功");
              }

              @Override
              public void error(String errMsg, int errCode) {
                dismissLoading();
                showToast(errMsg);
              }
            });
  }

  /**
   * Holds the six header views; the constructor binds them under the given header view through
   * ButterKnife.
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


    HeaderHolder(View headView) {
      ButterKnife.bind(this,headView);
    }
  }
}
