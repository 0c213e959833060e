/*
 * Connects AuntDetailFragment to the views of its inflated layout: the constructor looks up each
 * required view by id, casts it to the declared type and stores it in a field of the fragment, and
 * wires four of those views to the fragment's onClick. unbind reverses this by clearing every
 * stored field and detaching the four listeners, and it may be called only once per binding. The
 * binding holds the fragment in target until unbind, which is how it tells whether it has already
 * been cleared.
 */
package com.raldavex.app.ui.feature.auntDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AuntDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it stays non-null while bound and is set to null by
     * unbind, which uses that as its already-cleared check.
     */
    private AuntDetailFragment target;

    /**
     * These four fields keep the views that received click listeners, in the order tvImageCount,
     * ivOne_fengcai, ivTwo_fengcai, ivThree_fengcai, so unbind can remove those listeners later.
     */
    private View view7f0803ce;

    private View view7f0801cd;

    private View view7f0801e5;

    private View view7f0801e1;

    /**
     * source is the root view that every id is resolved under. Each lookup is the required kind,
     * so a layout lacking any of these ids, or holding one with a different view type, makes
     * binding fail with an exception instead of leaving a null field. The fragment's fields are
     * written directly from this class, so they cannot be private.
     */
    public AuntDetailFragment_ViewBinding(final AuntDetailFragment target, View source) {
        this.target = target;

        // Scratch reference reused for the four clickable views, where the untyped view is needed
        // both for the typed field and for the listener.
        View view;
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
        target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
        target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingyan'", TextView.class);
        target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tv_huji, "field 'tvHuji'", TextView.class);
        target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
        // vDivider is bound as a plain View, so no type check is done for it.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.llShenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.ll_shenfenrenzheng, "field 'llShenfenrenzheng'", LinearLayout.class);
        target.llBeijing = Utils.findRequiredViewAsType(source, R.id.ll_beijing, "field 'llBeijing'", LinearLayout.class);
        target.llJiankangjineng = Utils.findRequiredViewAsType(source, R.id.ll_jiankangjineng, "field 'llJiankangjineng'", LinearLayout.class);
        target.llShimingshangjia = Utils.findRequiredViewAsType(source, R.id.ll_shimingshangjia, "field 'llShimingshangjia'", LinearLayout.class);
        // The description names both the field and onClick so a failed lookup reports every
        // binding that needs this id; castView then checks the type as a separate step.
        view = Utils.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount' and method 'onClick'");
        target.tvImageCount = Utils.castView(view, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
        view7f0803ce = view;
        // The debouncing listener drops rapid repeated clicks and forwards the clicked view, so
        // the single shared onClick has to tell the four sources apart from v, for example by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ratingBar_header = Utils.findRequiredViewAsType(source, R.id.rating_bar_header, "field 'ratingBar_header'", RatingBar.class);
        // The three photo views follow the same find, cast, remember and listen sequence as
        // tvImageCount, and all of them call the same onClick.
        view = Utils.findRequiredView(source, R.id.iv_one_fengcai, "field 'ivOne_fengcai' and method 'onClick'");
        target.ivOne_fengcai = Utils.castView(view, R.id.iv_one_fengcai, "field 'ivOne_fengcai'", ImageView.class);
        view7f0801cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two_fengcai, "field 'ivTwo_fengcai' and method 'onClick'");
        target.ivTwo_fengcai = Utils.castView(view, R.id.iv_two_fengcai, "field 'ivTwo_fengcai'", ImageView.class);
        view7f0801e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three_fengcai, "field 'ivThree_fengcai' and method 'onClick'");
        target.ivThree_fengcai = Utils.castView(view, R.id.iv_three_fengcai, "field 'ivThree_fengcai'", ImageView.class);
        view7f0801e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_shenfen = Utils.findRequiredViewAsType(source, R.id.iv_shenfen, "field 'iv_shenfen'", ImageView.class);
        target.iv_beijing = Utils.findRequiredViewAsType(source, R.id.iv_beijing, "field 'iv_beijing'", ImageView.class);
        target.iv_jiankang = Utils.findRequiredViewAsType(source, R.id.iv_jiankang, "field 'iv_jiankang'", ImageView.class);
        target.iv_jineng = Utils.findRequiredViewAsType(source, R.id.iv_jineng, "field 'iv_jineng'", ImageView.class);
        target.tvPeixunjingli = Utils.findRequiredViewAsType(source, R.id.tv_peixunjingli, "field 'tvPeixunjingli'", TextView.class);
        target.recyclerViewUndergo = Utils.findRequiredViewAsType(source, R.id.recycler_view_undergo, "field 'recyclerViewUndergo'", RecyclerView.class);
        target.recycler_view_service = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recycler_view_service'", RecyclerView.class);
        target.recycler_view_service_quyue = Utils.findRequiredViewAsType(source, R.id.recycler_view_service_quyue, "field 'recycler_view_service_quyue'", RecyclerView.class);
        // btSend is stored without a click listener in this binding.
        target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llFengcai = Utils.findRequiredViewAsType(source, R.id.ll_fengcai, "field 'llFengcai'", LinearLayout.class);
        target.llZhaopian = Utils.findRequiredViewAsType(source, R.id.ll_zhaopian, "field 'llZhaopian'", LinearLayout.class);
        target.tvNoZhaopian = Utils.findRequiredViewAsType(source, R.id.tv_no_zhaopian, "field 'tvNoZhaopian'", TextView.class);
        target.tvNoXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_no_xiangmu, "field 'tvNoXiangmu'", TextView.class);
        target.tvNoQuyu = Utils.findRequiredViewAsType(source, R.id.tv_no_quyu, "field 'tvNoQuyu'", TextView.class);
        target.tvNoPeixun = Utils.findRequiredViewAsType(source, R.id.tv_no_peixun, "field 'tvNoPeixun'", TextView.class);
        target.tv_haopingdu = Utils.findRequiredViewAsType(source, R.id.tv_haopingdu, "field 'tv_haopingdu'", TextView.class);
        target.tv_haoping_count = Utils.findRequiredViewAsType(source, R.id.tv_haoping_count, "field 'tv_haoping_count'", TextView.class);
        target.tv_zhongping_count = Utils.findRequiredViewAsType(source, R.id.tv_zhongping_count, "field 'tv_zhongping_count'", TextView.class);
        target.tv_chaping_count = Utils.findRequiredViewAsType(source, R.id.tv_chaping_count, "field 'tv_chaping_count'", TextView.class);
        target.tv_chakan = Utils.findRequiredViewAsType(source, R.id.tv_chakan, "field 'tv_chakan'", TextView.class);
        target.tv_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tv_service_phone'", TextView.class);
        target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
        target.iv_quanweirenzheng = Utils.findRequiredViewAsType(source, R.id.iv_quanweirenzheng, "field 'iv_quanweirenzheng'", ImageView.class);
        target.tv_qianyue_status = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_status, "field 'tv_qianyue_status'", TextView.class);
    }

    /**
     * Releases the fragment's view references so they do not outlive the view hierarchy; after it
     * returns every bound field on the fragment is null, so any later access to them throws
     * NullPointerException.
     */
    @Override
    public void unbind() {
        AuntDetailFragment target = this.target;
        // A second call finds target already null and throws here, before it could reach the
        // click-view fields that the first call set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding stops referring to the fragment, while the
        // local copy is still used for the clearing below.
        this.target = null;

        target.ivPhoto = null;
        target.tvTitle = null;
        target.tv_review = null;
        target.tvXueli = null;
        target.tvJingyan = null;
        target.tvHuji = null;
        target.rlSecond = null;
        target.vDivider = null;
        target.llShenfenrenzheng = null;
        target.llBeijing = null;
        target.llJiankangjineng = null;
        target.llShimingshangjia = null;
        target.tvImageCount = null;
        target.ratingBar_header = null;
        target.ivOne_fengcai = null;
        target.ivTwo_fengcai = null;
        target.ivThree_fengcai = null;
        target.iv_shenfen = null;
        target.iv_beijing = null;
        target.iv_jiankang = null;
        target.iv_jineng = null;
        target.tvPeixunjingli = null;
        target.recyclerViewUndergo = null;
        target.recycler_view_service = null;
        target.recycler_view_service_quyue = null;
        target.btSend = null;
        target.refreshLayout = null;
        target.llFengcai = null;
        target.llZhaopian = null;
        target.tvNoZhaopian = null;
        target.tvNoXiangmu = null;
        target.tvNoQuyu = null;
        target.tvNoPeixun = null;
        target.tv_haopingdu = null;
        target.tv_haoping_count = null;
        target.tv_zhongping_count = null;
        target.tv_chaping_count = null;
        target.tv_chakan = null;
        target.tv_service_phone = null;
        target.iv_call = null;
        target.iv_quanweirenzheng = null;
        target.tv_qianyue_status = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // fragment reachable; the stored view reference is then dropped too.
        view7f0803ce.setOnClickListener(null);
        view7f0803ce = null;
        view7f0801cd.setOnClickListener(null);
        view7f0801cd = null;
        view7f0801e5.setOnClickListener(null);
        view7f0801e5 = null;
        view7f0801e1.setOnClickListener(null);
        view7f0801e1 = null;
    }
}
