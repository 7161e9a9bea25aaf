/*
 * Wires PlayerActivity's views in the ButterKnife way: the constructor looks up the player view,
 * the list, the title and four buttons under a root view, stores them in the activity's fields and
 * sends every button click to the activity's single onViewClicked handler. The clickable views are
 * also kept here so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.belneto.pixiaomao.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.MyPlayerView;
import com.belneto.pixiaomao.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View playerBtMenuView;

  private View playerBtLightView;

  private View playerBtAddView;

  private View btBackView;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Binding against an Activity searches from its window's decor view, so the IDs have to be in
    // the layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, so a layout
    // mismatch shows up as soon as the screen binds rather than as a null later.
    target.alipv = Utils.findRequiredViewAsType(source, R.id.alipv, "field 'alipv'", MyPlayerView.class);
    target.playerRv = Utils.findRequiredViewAsType(source, R.id.player_rv, "field 'playerRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_bt_menu, "field 'playerBtMenu' and method 'onViewClicked'");
    target.playerBtMenu = Utils.castView(view, R.id.player_bt_menu, "field 'playerBtMenu'", ImageView.class);
    playerBtMenuView = view;
    // A debouncing listener drops a click that comes in before the main thread turns clicks back
    // on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_bt_light, "field 'playerBtLight' and method 'onViewClicked'");
    target.playerBtLight = Utils.castView(view, R.id.player_bt_light, "field 'playerBtLight'", ImageView.class);
    playerBtLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_bt_add, "field 'playerBtAdd' and method 'onViewClicked'");
    target.playerBtAdd = Utils.castView(view, R.id.player_bt_add, "field 'playerBtAdd'", ImageView.class);
    playerBtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click listener and no activity field, which is why unbind nulls
    // six fields but clears four listeners.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipv = null;
    target.playerRv = null;
    target.tvTitle = null;
    target.playerBtMenu = null;
    target.playerBtLight = null;
    target.playerBtAdd = null;

    playerBtMenuView.setOnClickListener(null);
    playerBtMenuView = null;
    playerBtLightView.setOnClickListener(null);
    playerBtLightView = null;
    playerBtAddView.setOnClickListener(null);
    playerBtAddView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
