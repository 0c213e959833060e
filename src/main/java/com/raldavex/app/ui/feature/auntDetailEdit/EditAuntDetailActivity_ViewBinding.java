/*
 * Connects an EditAuntDetailActivity to its layout. The constructor finds each view by id and
 * assigns it to the matching field of the activity. Ten tappable views also get a click listener
 * that forwards to the activity's single onClick: the aunt photo, jiankang and ID card images,
 * their three delete icons, the xueli, huji and birth text views, and the send button. unbind
 * reverses this by nulling every field and removing the ten listeners. unbind must come after the
 * constructor and runs only once per instance.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.raldavex.app.R;

public class EditAuntDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks a binding that was already released.
     */
    private EditAuntDetailActivity target;

    /**
     * Each clickable view is held here as well as in the activity's field, so unbind can still
     * remove its listener after the activity fields have been nulled.
     */
    private View ivAuntPhotoView;
    private View ivDeletePhotoView;
    private View tvAuntXueliView;
    private View tvAuntHujiView;
    private View ivIdCardPhotoView;
    private View ivDeleteIdCardPhotoView;
    private View tvAuntBirthView;
    private View ivAuntJiankangView;
    private View ivDeleteJiankangView;
    private View btSendView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window; the content must already be set, or the required lookups fail.
     */
    public EditAuntDetailActivity_ViewBinding(EditAuntDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it; the activity keeps receiving
     * clicks through those listeners until unbind removes them.
     */
    public EditAuntDetailActivity_ViewBinding(final EditAuntDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name in its message when the id is
        // absent from source or the view has another class; the binding then stops, and no later
        // field is set.
        target.mTvLeftAuntName = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_name, "field 'mTvLeftAuntName'", TextView.class);
        target.mEtAuntName = Utils.findRequiredViewAsType(source, R.id.et_aunt_name, "field 'mEtAuntName'", EditText.class);
        target.mTvLeftAuntPhoto = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_photo, "field 'mTvLeftAuntPhoto'", TextView.class);
        // Reused for each clickable view: it holds the plain View found by id, which is then cast
        // into the activity field and also kept in a binding field for unbind.
        View view;
        // The description names both the field and the method, so a missing view reports what
        // depends on it.
        view = Utils.findRequiredView(source, R.id.iv_aunt_photo, "field 'mIvAuntPhoto' and method 'onClick'");
        // castView checks that the found view is a ShapedImageView; any other class in the layout
        // throws here.
        target.mIvAuntPhoto = Utils.castView(view, R.id.iv_aunt_photo, "field 'mIvAuntPhoto'", ShapedImageView.class);
        ivAuntPhotoView = view;
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so a quick double tap reaches onClick once. All ten views share target.onClick,
        // which must tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_photo, "field 'mIvDeletePhoto' and method 'onClick'");
        target.mIvDeletePhoto = Utils.castView(view, R.id.iv_delete_photo, "field 'mIvDeletePhoto'", ImageView.class);
        ivDeletePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeftAuntNumber = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_number, "field 'mTvLeftAuntNumber'", TextView.class);
        target.mEtAuntNumber = Utils.findRequiredViewAsType(source, R.id.et_aunt_number, "field 'mEtAuntNumber'", EditText.class);
        target.mTvLeftAuntXueli = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_xueli, "field 'mTvLeftAuntXueli'", TextView.class);
        // Unlike the EditText fields bound around it, this TextView gets a click listener rather
        // than text input.
        view = Utils.findRequiredView(source, R.id.tv_aunt_xueli, "field 'mTvAuntXueli' and method 'onClick'");
        target.mTvAuntXueli = Utils.castView(view, R.id.tv_aunt_xueli, "field 'mTvAuntXueli'", TextView.class);
        tvAuntXueliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeftAuntMinzu = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_minzu, "field 'mTvLeftAuntMinzu'", TextView.class);
        target.mEtAuntMinzu = Utils.findRequiredViewAsType(source, R.id.et_aunt_minzu, "field 'mEtAuntMinzu'", EditText.class);
        target.mTvLeftAuntHuji = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_huji, "field 'mTvLeftAuntHuji'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_aunt_huji, "field 'mTvAuntHuji' and method 'onClick'");
        target.mTvAuntHuji = Utils.castView(view, R.id.tv_aunt_huji, "field 'mTvAuntHuji'", TextView.class);
        tvAuntHujiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeftAuntYear = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_year, "field 'mTvLeftAuntYear'", TextView.class);
        target.mEtAuntYear = Utils.findRequiredViewAsType(source, R.id.et_aunt_year, "field 'mEtAuntYear'", EditText.class);
        target.mTvLeftAuntId = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_id, "field 'mTvLeftAuntId'", TextView.class);
        // The view with id tv_aunt_id must be an EditText in the layout, since it is cast to that
        // class here.
        target.mEtAuntId = Utils.findRequiredViewAsType(source, R.id.tv_aunt_id, "field 'mEtAuntId'", EditText.class);
        target.mTvLeftIdCardPhoto = Utils.findRequiredViewAsType(source, R.id.tv_left_id_card_photo, "field 'mTvLeftIdCardPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_id_card_photo, "field 'mIvIdCardPhoto' and method 'onClick'");
        target.mIvIdCardPhoto = Utils.castView(view, R.id.iv_id_card_photo, "field 'mIvIdCardPhoto'", ImageView.class);
        ivIdCardPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_id_card_photo, "field 'mIvDeleteIdCardPhoto' and method 'onClick'");
        target.mIvDeleteIdCardPhoto = Utils.castView(view, R.id.iv_delete_id_card_photo, "field 'mIvDeleteIdCardPhoto'", ImageView.class);
        ivDeleteIdCardPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeftAuntBirth = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_birth, "field 'mTvLeftAuntBirth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_aunt_birth, "field 'mTvAuntBirth' and method 'onClick'");
        target.mTvAuntBirth = Utils.castView(view, R.id.tv_aunt_birth, "field 'mTvAuntBirth'", TextView.class);
        tvAuntBirthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeftAuntYugu = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_yugu, "field 'mTvLeftAuntYugu'", TextView.class);
        target.mEtAuntYugu = Utils.findRequiredViewAsType(source, R.id.et_aunt_yugu, "field 'mEtAuntYugu'", EditText.class);
        target.mTvLeftAuntJiankang = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_jiankang, "field 'mTvLeftAuntJiankang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_aunt_jiankang, "field 'mIvAuntJiankang' and method 'onClick'");
        target.mIvAuntJiankang = Utils.castView(view, R.id.iv_aunt_jiankang, "field 'mIvAuntJiankang'", ShapedImageView.class);
        ivAuntJiankangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_jiankang, "field 'mIvDeleteJiankang' and method 'onClick'");
        target.mIvDeleteJiankang = Utils.castView(view, R.id.iv_delete_jiankang, "field 'mIvDeleteJiankang'", ImageView.class);
        ivDeleteJiankangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeftJineng = Utils.findRequiredViewAsType(source, R.id.tv_left_jineng, "field 'mTvLeftJineng'", TextView.class);
        // The five RecyclerViews (jineng, fengcai, service items, service city, undergo) get no
        // listener here; only their references are assigned.
        target.mRecyclerViewJineng = Utils.findRequiredViewAsType(source, R.id.recycler_view_jineng, "field 'mRecyclerViewJineng'", RecyclerView.class);
        target.mTvLeftZonghePingjia = Utils.findRequiredViewAsType(source, R.id.tv_left_zonghe_pingjia, "field 'mTvLeftZonghePingjia'", TextView.class);
        target.mEtZonghePingjia = Utils.findRequiredViewAsType(source, R.id.et_zonghe_pingjia, "field 'mEtZonghePingjia'", EditText.class);
        target.mTvLeftFengcai = Utils.findRequiredViewAsType(source, R.id.tv_left_fengcai, "field 'mTvLeftFengcai'", TextView.class);
        target.mRecyclerViewFengcai = Utils.findRequiredViewAsType(source, R.id.recycler_view_fengcai, "field 'mRecyclerViewFengcai'", RecyclerView.class);
        target.mTvLeftServiceItems = Utils.findRequiredViewAsType(source, R.id.tv_left_service_items, "field 'mTvLeftServiceItems'", TextView.class);
        target.mRvServiceItems = Utils.findRequiredViewAsType(source, R.id.rv_service_items, "field 'mRvServiceItems'", RecyclerView.class);
        target.mTvLeftServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_left_service_city, "field 'mTvLeftServiceCity'", TextView.class);
        target.mRvServiceCity = Utils.findRequiredViewAsType(source, R.id.rv_service_city, "field 'mRvServiceCity'", RecyclerView.class);
        target.tv_left_aunt_peixun_jingli = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt_peixun_jingli, "field 'tv_left_aunt_peixun_jingli'", TextView.class);
        target.mRecyclerViewUndergo = Utils.findRequiredViewAsType(source, R.id.recycler_view_undergo, "field 'mRecyclerViewUndergo'", RecyclerView.class);
        // The send button is bound last, so a missing bt_send fails only after every field above
        // has been assigned.
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
        target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
        btSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below can still
        // reach the activity while the binding already reads as released.
        EditAuntDetailActivity target = this.target;
        // Calling unbind twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity holds no view references
        // after unbind.
        target.mTvLeftAuntName = null;
        target.mEtAuntName = null;
        target.mTvLeftAuntPhoto = null;
        target.mIvAuntPhoto = null;
        target.mIvDeletePhoto = null;
        target.mTvLeftAuntNumber = null;
        target.mEtAuntNumber = null;
        target.mTvLeftAuntXueli = null;
        target.mTvAuntXueli = null;
        target.mTvLeftAuntMinzu = null;
        target.mEtAuntMinzu = null;
        target.mTvLeftAuntHuji = null;
        target.mTvAuntHuji = null;
        target.mTvLeftAuntYear = null;
        target.mEtAuntYear = null;
        target.mTvLeftAuntId = null;
        target.mEtAuntId = null;
        target.mTvLeftIdCardPhoto = null;
        target.mIvIdCardPhoto = null;
        target.mIvDeleteIdCardPhoto = null;
        target.mTvLeftAuntBirth = null;
        target.mTvAuntBirth = null;
        target.mTvLeftAuntYugu = null;
        target.mEtAuntYugu = null;
        target.mTvLeftAuntJiankang = null;
        target.mIvAuntJiankang = null;
        target.mIvDeleteJiankang = null;
        target.mTvLeftJineng = null;
        target.mRecyclerViewJineng = null;
        target.mTvLeftZonghePingjia = null;
        target.mEtZonghePingjia = null;
        target.mTvLeftFengcai = null;
        target.mRecyclerViewFengcai = null;
        target.mTvLeftServiceItems = null;
        target.mRvServiceItems = null;
        target.mTvLeftServiceCity = null;
        target.mRvServiceCity = null;
        target.tv_left_aunt_peixun_jingli = null;
        target.mRecyclerViewUndergo = null;
        target.mBtSend = null;

        // Listeners are removed through the binding's own references because the activity fields
        // were just nulled. Removing them drops the anonymous listeners that capture target, so
        // the views no longer reference the activity.
        ivAuntPhotoView.setOnClickListener(null);
        ivAuntPhotoView = null;
        ivDeletePhotoView.setOnClickListener(null);
        ivDeletePhotoView = null;
        tvAuntXueliView.setOnClickListener(null);
        tvAuntXueliView = null;
        tvAuntHujiView.setOnClickListener(null);
        tvAuntHujiView = null;
        ivIdCardPhotoView.setOnClickListener(null);
        ivIdCardPhotoView = null;
        ivDeleteIdCardPhotoView.setOnClickListener(null);
        ivDeleteIdCardPhotoView = null;
        tvAuntBirthView.setOnClickListener(null);
        tvAuntBirthView = null;
        ivAuntJiankangView.setOnClickListener(null);
        ivAuntJiankangView = null;
        ivDeleteJiankangView.setOnClickListener(null);
        ivDeleteJiankangView = null;
        btSendView.setOnClickListener(null);
        btSendView = null;
    }
}
