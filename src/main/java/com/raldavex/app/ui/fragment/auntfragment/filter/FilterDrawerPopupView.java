/*
 * Side drawer where the user picks a district, a year-month-day start and an age range, then sends
 * the choice as a FilterSelectEvent on the default EventBus. onCreate binds the views and builds a
 * three-column grid of districts from the FilterBean passed in. It then fills three linked wheels
 * and the two age fields from that bean. The same FilterBean instance is read on creation and
 * written on send or cancel, so the event carries the caller's own object. onDismiss unbinds the
 * views, after which the bound fields are null.
 */
package com.raldavex.app.ui.fragment.auntfragment.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavex.app.R;
import com.raldavex.app.entity.FilterBean;
import com.raldavex.app.entity.FilterSelectEvent;
import com.raldavex.app.helper.EventHelper;
import com.raldavex.app.helper.TimePickerViewHelper;
import com.raldavex.app.ui.adapter.MyAdapterType;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.lxj.xpopup.core.DrawerPopupView;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterDrawerPopupView extends DrawerPopupView {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDismiss.
     */
    private Unbinder mUnbinder;
    /**
     * Shared with the caller: read to preset the controls and written back before each event is
     * posted.
     */
    private FilterBean filterBean;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view_type;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.et_min)
    EditText et_min;
    @BindView(R.id.et_max)
    EditText et_max;
    private MyAdapterType mAdapterType;
    /**
     * These wheels are found with findViewById rather than bound, so unbind leaves them set.
     */
    private WheelView yearWheelView;
    private WheelView monthWheelView;
    private WheelView dayWheelView;

    public FilterDrawerPopupView(Context context, FilterBean bean) {
        super(context);
        this.filterBean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_filter_aunt;
    }

    //执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    @Override
    protected void onCreate() {
        super.onCreate();

        // Binding must come before the init calls, because they all read the bound fields.
        mUnbinder = ButterKnife.bind(this);
        Log.e("tag", "CustomDrawerPopupView onCreate");

        initRecyclerType(getContext());
        initWheel(getContext());
        initAge();
    }

    private void initAge() {
        // The age fields are shown only after 1000 ms, and their text is set straight away below,
        // before they become visible.
        et_max.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A drawer closed within the second has unbound them already.
                if (et_max != null) {
                    et_max.setVisibility(VISIBLE);
                    et_min.setVisibility(VISIBLE);
                }
            }
        }, 1000);


        // Only non-empty saved ages are copied in; an empty one leaves the field as it was
        // inflated.
        if (!TextUtils.isEmpty(filterBean.getHightAge())) {
            et_max.setText(filterBean.getHightAge());
        }
        if (!TextUtils.isEmpty(filterBean.getLowAge())) {
            et_min.setText(filterBean.getLowAge());
        }
    }

    //可以监听弹窗的显示和隐藏
    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomDrawerPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // This nulls et_min, et_max, ll_top and recycler_view_type, and a second unbind would
        // throw, so it must run once per bind.
        mUnbinder.unbind();
        Log.e("tag", "CustomDrawerPopupView onDismiss");
    }

    private void initRecyclerType(Context context) {
        //设置布局管理器，这边以3列为例
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recycler_view_type.setLayoutManager(manager);

        List<FilterTypeBean> typeBeans = new ArrayList<>();
        // The row whose code equals the saved city's code is checked. If a saved city matches no
        // row, none is checked. With no saved city every row starts unchecked and the first is
        // checked below, so a non-empty list opened fresh starts with its first district chosen.
        for (CityBean cityBean : filterBean.getDistrictList()) {
            if (filterBean.getCityBean() != null) {
                if (filterBean.getCityBean().getCode() == cityBean.getCode()) {
                    typeBeans.add(new FilterTypeBean(true,cityBean));
                }else {
                    typeBeans.add(new FilterTypeBean(false,cityBean));
                }
            }else {
                typeBeans.add(new FilterTypeBean(false,cityBean));
            }
        }
        if (typeBeans.size() != 0 && filterBean.getCityBean() == null) {
            typeBeans.get(0).setChecked(true);
        }

        mAdapterType = new MyAdapterType(R.layout.item_filter_type, typeBeans);
        recycler_view_type.setAdapter(mAdapterType);
    }

    private void initWheel(Context context) {
        int normalTextColor = context.getResources().getColor(R.color.color_959595);
        int centerTextColor = context.getResources().getColor(R.color.color_353535);
        
        //自定义样式
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = normalTextColor;
        style.textSize = 14;
        style.selectedTextColor = centerTextColor;
        style.selectedTextSize = 16;
        style.selectedTextBold = true;

        yearWheelView = findViewById(R.id.hour_wheelview);
        yearWheelView.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        yearWheelView.setSkin(WheelView.Skin.Holo); // 皮肤样式
        yearWheelView.setWheelData(TimePickerViewHelper.createYear()); // 数据集合
        yearWheelView.setStyle(style);
        // The positions saved by the last send restore each wheel's selection.
        yearWheelView.setSelection(filterBean.getYearPosition());

        monthWheelView = findViewById(R.id.minute_wheelview);
        monthWheelView.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        monthWheelView.setSkin(WheelView.Skin.Holo); // 皮肤样式
        monthWheelView.setWheelData(TimePickerViewHelper.createCurrentMonth()); // 数据集合
        monthWheelView.setStyle(style);
        monthWheelView.setSelection(filterBean.getMonthPosition());

        dayWheelView = findViewById(R.id.second_wheelview);
        dayWheelView.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        dayWheelView.setSkin(WheelView.Skin.Holo); // 皮肤样式
        dayWheelView.setWheelData(TimePickerViewHelper.createCurrentDay()); // 数据集合
        dayWheelView.setStyle(style);
        dayWheelView.setSelection(filterBean.getDayPosition());

        // The listeners are registered in a post on et_max, so they are attached only after
        // onCreate has finished, including the setSelection calls above.
        et_max.post(new Runnable() {
            @Override
            public void run() {
                yearWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

                    @Override
                    public void onItemSelected(int position, Object o) {
                        // A year change rebuilds the month list for that year, then rebuilds the
                        // day list from that year and the month wheel's current position.
                        monthWheelView.setWheelData(TimePickerViewHelper.getMonthList(position));
                        dayWheelView.setWheelData(TimePickerViewHelper.getDayList(position,monthWheelView.getCurrentPosition()));
                    }

                });

                monthWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Object o) {
                        // A month change rebuilds only the day list, from the current year
                        // position and the newly selected month.
                        dayWheelView.setWheelData(TimePickerViewHelper.getDayList(yearWheelView.getCurrentPosition(),position));
                    }
                });
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_close, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel clears the bean, posts it and closes; close only dismisses and posts
                // nothing.
                filterBean.setFilterNull();
                EventBus.getDefault().post(new FilterSelectEvent(filterBean));
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_send:
                EventHelper.getInstance().addEventClick("ScreenNextButtonClick");

                // The range is checked only when both ages are filled, and an empty field is later
                // saved as an empty string. Min 30 with max 25 fails: a toast shows and the method
                // returns without posting or closing. 25 with 25 passes. The negated <= also
                // rejects NaN.
                if (!TextUtils.isEmpty(et_min.getText().toString()) && !TextUtils.isEmpty(et_max.getText().toString())) {
                    float min_age = Float.parseFloat(et_min.getText().toString());
                    float max_age = Float.parseFloat(et_max.getText().toString());
                    if (!(min_age <= max_age)) {
                        ToastUtils.showShort("最小年龄不能大于最大年龄");
                        return;
                    }
                }


                // The first checked row's city is saved; with none checked the bean keeps its
                // previous city.
                for (FilterTypeBean bean : mAdapterType.getData()) {
                    if (bean.isChecked()) {
                        filterBean.setCityBean(bean.getCity());
                        break;
                    }
                }
                // The three selected items are joined with hyphens exactly as the wheels show
                // them. The positions are stored too, so the next drawer opens on the same items.
                String time = yearWheelView.getSelectionItem() +"-" + monthWheelView.getSelectionItem() +"-" + dayWheelView.getSelectionItem();
                filterBean.setStartTime(time);
                filterBean.setYearPosition(yearWheelView.getCurrentPosition());
                filterBean.setMonthPosition(monthWheelView.getCurrentPosition());
                filterBean.setDayPosition(dayWheelView.getCurrentPosition());
                filterBean.setLowAge(et_min.getText().toString());
                filterBean.setHightAge(et_max.getText().toString());

                EventBus.getDefault().post(new FilterSelectEvent(filterBean));
                dismiss();
                break;
        }
    }
}
