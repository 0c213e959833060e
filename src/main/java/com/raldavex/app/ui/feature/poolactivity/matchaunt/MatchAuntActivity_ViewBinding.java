/*
 * Looks up each view MatchAuntActivity needs in a root view, casts it to the field's type and
 * stores it in the activity, wiring the four tappable views to the activity's single onClick. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set, or the required lookups fail. The views that get listeners are also kept in
 * four fields here, because unbind needs them to detach those listeners after the activity's own
 * fields are nulled.
 */
package com.raldavex.app.ui.feature.poolactivity.matchaunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds MatchAuntActivity's views and sends clicks on service time, search, cancel and confirm to
 * target.onClick. unbind() reverses all of this, and only once.
 */
public class MatchAuntActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind. A null here is how a repeated
     * unbind is detected and refused with IllegalStateException.
     */
    private MatchAuntActivity target;

    /**
     * These four hold the clickable views apart from the activity's fields, so their listeners can
     * still be removed in unbind after those fields are set to null.
     */
    private View view7f080455;
    private View view7f08043f;
    private View view7f080380;
    private View view7f080395;

    public MatchAuntActivity_ViewBinding(MatchAuntActivity target) {
        // The decor view contains all of the window's content, so every id below is searched for
        // across the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    public MatchAuntActivity_ViewBinding(final MatchAuntActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
        View view;
        // Fetched as a plain View first because it is used twice: cast into the activity's field,
        // and kept here for wiring and later removing the listener.
        view = Utils.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onClick'");
        target.tvServiceTime = Utils.castView(view, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        view7f080455 = view;
        // The debouncing listener ignores clicks that arrive before its reset is posted, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etAuntName = Utils.findRequiredViewAsType(source, R.id.et_aunt_name, "field 'etAuntName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f08043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f080380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f080395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        MatchAuntActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity stop holding on to views after unbind.
        target.toolbar = null;
        target.tvServiceTime = null;
        target.etAuntName = null;
        target.tvSearch = null;
        target.recyclerView = null;
        target.tvCount = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.refreshLayout = null;

        // Each listener captures target, so removing them keeps the views from keeping the
        // activity reachable through this binding.
        view7f080455.setOnClickListener(null);
        view7f080455 = null;
        view7f08043f.setOnClickListener(null);
        view7f08043f = null;
        view7f080380.setOnClickListener(null);
        view7f080380 = null;
        view7f080395.setOnClickListener(null);
        view7f080395 = null;
    }
}
