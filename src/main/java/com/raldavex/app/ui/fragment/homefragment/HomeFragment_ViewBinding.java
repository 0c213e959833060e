/*
 * Connects a HomeFragment to its views: the constructor looks up the recycler, refresh layout, red
 * dot, message row and toolbar by id, stores them in the fragment's fields and sends message-row
 * clicks to onClick. unbind clears those fields and the click listener and can run only once,
 * after which the fragment's callbacks must cope with null views.
 */
package com.raldavex.app.ui.fragment.homefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View rlMsgView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type, naming the quoted field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    // The message row is kept in rlMsgView so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rl_msg' and method 'onClick'");
    target.rl_msg = Utils.castView(view, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    rlMsgView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens MessageActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.iv_red = null;
    target.rl_msg = null;
    target.toolbar = null;

    // Removing the listener stops the row from keeping the anonymous class, which holds the
    // fragment.
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
  }
}
