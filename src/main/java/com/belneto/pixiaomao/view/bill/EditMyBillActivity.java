/*
 * Shows one playlist for editing and sends the user's edits to the server. It reads the playlist
 * and the user's other playlists from JSON intent extras, then shows the name, description and
 * episodes in a grid the user can reorder by dragging. Tapping an episode ticks or unticks it, and
 * the copy, move and delete buttons act only on the ticked ones, whose ids getSelectId joins into
 * a comma-separated string. Move and delete remove the ticked entries from listData only after the
 * request succeeds. Save posts the name, description and every episode id in listData order.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lzy.okgo.OkGo;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.EditMyBillAdapter;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.callback.OkGoCallback;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.view.pop.MoveMyBillPop;
import com.belneto.pixiaomao.view.pop.Title2BtPop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMyBillActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.emb_ed_name)
    EditText embEdName;
    @BindView(R.id.emb_bt_copy)
    TextView embBtCopy;
    @BindView(R.id.emb_bt_move)
    TextView embBtMove;
    @BindView(R.id.emb_bt_del)
    TextView embBtDel;
    @BindView(R.id.emb_bt_all)
    TextView embBtAll;
    @BindView(R.id.emb_bt_ok)
    TextView embBtOk;
    @BindView(R.id.emb_ed_des)
    EditText embEdDes;
    @BindView(R.id.emb_rv)
    RecyclerView embRv;
    private EditMyBillAdapter adapter;
    /**
     * Episodes of the playlist being edited, also handed to the adapter; click handlers index it
     * by adapter position, so its order must match what the grid shows. Each entry's checked flag
     * is the selection state.
     */
    private List<EpisodeBean> listData;
    /**
     * The user's playlists offered in the copy/move picker; a tapped row position indexes this
     * list to get the target playlist id.
     */
    private List<BillBean> listDataBill;
    /**
     * True when no episode is unchecked, recomputed by checkAll; the select-all button reads it to
     * decide whether to tick or untick everything.
     */
    private boolean isAll;
    /**
     * The playlist being edited; its playlist id is the source for copy and move, the target for
     * delete and the id sent on save.
     */
    private BillBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_bill;
    }

    @Override
    protected void initView() {
        XUtils.setTitle(tvTitle, "编辑播单");
        // With HORIZONTAL orientation the span count 2 means two rows, and items fill columns that
        // scroll sideways.
        embRv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new EditMyBillAdapter();
        embRv.setAdapter(adapter);
        // The drag callback reorders items in the adapter's data, and the adapter needs the same
        // helper passed to enableDragItem before dragging works.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(embRv);
        adapter.enableDragItem(itemTouchHelper);
    }

    @Override
    protected void initData() {
        // Both extras are JSON strings, and bean must parse to a non-null object, because display
        // dereferences it without a check.
        String list = getIntent().getStringExtra("list");
        bean = JsonHelper.parseObject(getIntent().getStringExtra("json"), BillBean.class);
        listDataBill = JsonHelper.parseArray(list, BillBean.class);
        display();
    }

    /**
     * Fills the name and description fields and points listData at the bean's episode list, which
     * the adapter then shows.
     */
    private void display() {
        embEdName.setText(bean.getPlName());
        embEdDes.setText(bean.getPlExplain());
        listData = bean.getEpisodes();
        adapter.setNewData(listData);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Toggles the tapped episode, rebinds only that cell, then updates the select-all button's
        // state and style.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listData.get(position).setChecked(!listData.get(position).isChecked());
                adapter.notifyItemChanged(position);
                checkAll();
            }
        });
        // The drag callbacks only log positions; the reorder itself is done by the drag callback
        // attached in initView.
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                LogUtils.e("start == " + i);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
                LogUtils.e("moving == " + i + " - " + i1);
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                LogUtils.e("end == " + i);
                // Builds a string like ",12,15,9" with a leading comma; it is only logged.
                String ids = "";
                for (EpisodeBean episodeBean : listData) {
                    ids += "," + episodeBean.getEpisodeId();
                }
                // Rebinds every cell so that all cells match the reordered list after the drag.
                adapter.notifyDataSetChanged();
                LogUtils.e(ids);
            }
        });
    }

    /**
     * Sets isAll to true unless some episode is unchecked, stopping at the first unchecked one,
     * then styles the select-all button red or grey to match. An empty list leaves isAll true, so
     * the button shows red.
     */
    private void checkAll() {
        isAll = true;
        for (EpisodeBean bean : listData) {
            if (!bean.isChecked()) {
                isAll = false;
                break;
            }
        }
        if (isAll) {
            embBtAll.setBackgroundResource(R.drawable.bt_r32_b2_red);
            embBtAll.setTextColor(ColorUtils.getColor(R.color.txt_red));
        } else {
            embBtAll.setBackgroundResource(R.drawable.bt_r32_b2_grey);
            embBtAll.setTextColor(ColorUtils.getColor(R.color.txt_grey));
        }
    }

    /**
     * All six buttons lead here. Copy, move and delete first need at least one ticked episode:
     * getSelectId returns null when none is ticked, and StringUtils.isEmpty catches that and shows
     * a prompt instead.
     */
    @OnClick({R.id.bt_back, R.id.emb_bt_copy, R.id.emb_bt_move, R.id.emb_bt_del, R.id.emb_bt_all, R.id.emb_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.emb_bt_copy:
                if (StringUtils.isEmpty(getSelectId())) {
                    showToast("请先选择要复制的剧集");
                    return;
                }
                // The picker lists listDataBill. Tapping a row copies the ticked episodes into
                // that playlist. Its button instead passes operateType 1 with the ticked ids and
                // this playlist's id to newBill, and newBill's success callback leaves the local
                // list untouched.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(new MoveMyBillPop(this, getBlurBg(), listDataBill, "复制到", new MoveMyBillPop.OnChildClickListerner() {
                            @Override
                            public void rvOnClick(int position) {
                                doCopy(position);
                            }

                            @Override
                            public void btOnClick() {
                                Map<String, Object> map = new HashMap<>();
                                map.put("operateType", 1);
                                map.put("episodeIds", getSelectId());
                                map.put("sourcePlaylistId", bean.getPlaylistId());
                                newBill("创建并复制", map, new OnNewBillListerner() {
                                    @Override
                                    public void sucess() {

                                    }
                                });
                            }

                            @Override
                            public void dismiss() {

                            }
                        })).show();
                break;
            case R.id.emb_bt_move:
                if (StringUtils.isEmpty(getSelectId())) {
                    showToast("请先选择要移动的剧集");
                    return;
                }
                // Same picker as copy but for moving. The create button passes operateType 2, and
                // on success the moved episodes are dropped from this playlist's list.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(new MoveMyBillPop(this, getBlurBg(), listDataBill, "移动到", new MoveMyBillPop.OnChildClickListerner() {
                            @Override
                            public void rvOnClick(int position) {
                                doMove(position);
                            }

                            @Override
                            public void btOnClick() {
                                Map<String, Object> map = new HashMap<>();
                                map.put("operateType", 2);
                                map.put("episodeIds", getSelectId());
                                map.put("sourcePlaylistId", bean.getPlaylistId());
                                newBill("创建并移动", map, new OnNewBillListerner() {
                                    @Override
                                    public void sucess() {
                                        // Walks backwards so that removing index i doesn't shift
                                        // indexes not yet visited; with ticks at 1 and 2, index 2
                                        // goes first and index 1 stays valid.
                                        for (int i = listData.size() - 1; i >= 0; i--) {
                                            if (listData.get(i).isChecked()) {
                                                listData.remove(i);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void dismiss() {

                            }
                        })).show();
                break;
            case R.id.emb_bt_del:
                if (StringUtils.isEmpty(getSelectId())) {
                    showToast("请先选择要删除的剧集");
                    return;
                }
                // Deletion needs a confirmation; doDel runs only when the user confirms in the
                // popup.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(new Title2BtPop(this, getBlurBg(), "是否删除已选剧集", new Title2BtPop.OnOklistener() {
                            @Override
                            public void ok() {
                                doDel();
                            }
                        })).show();
                break;
            case R.id.emb_bt_all:
                // Gives every episode the opposite of isAll: if all were ticked they all untick,
                // otherwise all become ticked, including those already ticked. checkAll then
                // restyles the button.
                for (EpisodeBean episodeBean : listData) {
                    episodeBean.setChecked(!isAll);
                }
                adapter.notifyDataSetChanged();
                checkAll();
                break;
            case R.id.emb_bt_ok:
                // The name is required; the description may be empty and is sent as typed.
                String name = embEdName.getText().toString();
                String des = embEdDes.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("请先输入播单名称");
                    return;
                }
                // Joins every episode id in current list order, so a drag reorder is what gets
                // saved. Ids 7, 3, 9 give ",7,3,9", and dropping the first character gives
                // "7,3,9". With no episodes, ids stays empty and is sent as is.
                String ids = "";
                for (EpisodeBean episodeBean : listData) {
                    ids += "," + episodeBean.getEpisodeId();
                }
                ids = ids.length() > 1 ? ids.substring(1) : ids;
                Map<String, Object> map = new HashMap<>();
                map.put("episodeIds", ids);
                map.put("plName", name);
                map.put("plExplain", des);
                map.put("playlistId", bean.getPlaylistId());
                doSave(map);
                break;
        }
    }

    /**
     * Posts the map as a JSON body, with the device number, token and user id from CacheHelper as
     * headers, and tags the request with this activity. On success it shows the server's message
     * and closes the screen; on error the screen stays open with the message.
     */
    private void doSave(Map<String, Object> map) {
        showLoadingLater();
        OkGo.<String>post(" https://playlist-api.example/playlist/createOrUpdatePlaylist")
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
                        finish();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast(msg);
                    }
                });

    }

    /**
     * Calls the copy endpoint with copyType 2 and the target id of the picked row in listDataBill.
     * Selected ids are read when the request is built. Ticked episodes leave the local list only
     * on success, so a failed move leaves it unchanged.
     */
    private void doMove(int position) {
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("copyType", 2);
        map.put("episodeIds", getSelectId());
        map.put("sourcePlaylistId", bean.getPlaylistId());
        map.put("targetPlaylistId", listDataBill.get(position).getPlaylistId());
        OkGo.<String>post(" https://playlist-api.example/playlist/copyEpisodeToPlaylist")
                .tag(this)
                .upJson(JsonHelper.toJson(map))
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        showToast("移动成功");
                        for (int i = listData.size() - 1; i >= 0; i--) {
                            if (listData.get(i).isChecked()) {
                                listData.remove(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast("移动失败");
                    }
                });
    }

    /**
     * Calls the same endpoint as doMove but with copyType 1. Nothing is removed locally, because
     * copied episodes stay in this playlist, and their ticks remain.
     */
    private void doCopy(int position) {
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("copyType", 1);
        map.put("episodeIds", getSelectId());
        map.put("sourcePlaylistId", bean.getPlaylistId());
        map.put("targetPlaylistId", listDataBill.get(position).getPlaylistId());
        OkGo.<String>post(" https://playlist-api.example/playlist/copyEpisodeToPlaylist")
                .tag(this)
                .upJson(JsonHelper.toJson(map))
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        showToast("复制成功");
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast("复制失败");
                    }
                });
    }

    /**
     * Sends this playlist's id as targetPlaylistId with the ticked ids. On success the ticked
     * episodes are removed backwards, as in doMove.
     */
    private void doDel() {
        showLoadingLater();
        Map<String, Object> map = new HashMap<>();
        map.put("episodeIds", getSelectId());
        map.put("targetPlaylistId", bean.getPlaylistId());
        OkGo.<String>post(" https://playlist-api.example/playlist/deleteEpisodeByPlaylist")
                .tag(this)
                .upJson(JsonHelper.toJson(map))
                .headers("eqNumber", CacheHelper.getEqNumber())
                .headers("token", CacheHelper.getToken())
                .headers("userId", CacheHelper.getUserId())
                .execute(new OkGoCallback<String>(this) {
                    @Override
                    public void success(String data, String msg) {
                        dismissLoading();
                        showToast("删除成功");
                        for (int i = listData.size() - 1; i >= 0; i--) {
                            if (listData.get(i).isChecked()) {
                                listData.remove(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg, int code) {
                        dismissLoading();
                        showToast("删除失败");
                    }
                });

    }

    /**
     * Joins the ids of checked episodes, so checked ids 4 and 8 give ",4,8" and then "4,8" after
     * the leading comma is cut. Returns null rather than an empty string when nothing is checked,
     * which the button handlers test for.
     */
    private String getSelectId() {
        String ids = "";
        for (EpisodeBean bean : listData) {
            if (bean.isChecked()) {
                ids += "," + bean.getEpisodeId();
            }
        }
        if (StringUtils.isEmpty(ids)) {
            return null;
        }
        return ids.substring(1);
    }
}
