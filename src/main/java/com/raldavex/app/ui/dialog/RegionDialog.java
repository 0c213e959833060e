/*
 * Builds a province-and-city picker from the CityBean tree that DataHelper loads, and reports the
 * chosen name and city code to a listener. The constructor flattens the tree once into parallel
 * lists that share their indexes: provinces, then the cities of each province, then the areas of
 * each city. showPickerView builds a new OptionsPickerView on every call, gives it the first two
 * levels and shows it. The confirm button in the custom layout makes the picker hand its wheel
 * positions to the selection callback, which joins the names and reads the codes before calling
 * the listener.
 */
package com.raldavex.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.raldavex.app.R;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.utils.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class RegionDialog {
    private Context context;


    /**
     * Top level of the tree, holding provinces that keep their cities in getCitylist(); index i
     * here matches index i in options2Items and options3Items.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the cities of province i, in the same order as that province's
     * citylist.
     */
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the areas of city c in province i; it is never empty,
     * because initJsonData puts a blank CityBean in place of a missing area list.
     */
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<>();
    /**
     * Reassigned each time showPickerView runs; the custom confirm and cancel buttons act on
     * whichever instance this field holds when they are clicked.
     */
    private OptionsPickerView pvOptions;
    private OnSelectListener mSelectListener;

    public RegionDialog(Context context) {
        this.context = context;
        // The two log lines bracket initJsonData, so the time spent loading and flattening the
        // data shows as the difference between their timestamps.
        LogUtils.d("==============================" + System.currentTimeMillis());
        initJsonData();
        LogUtils.d("==============================" + System.currentTimeMillis());
    }

    public void showPickerView() {// 弹出选择器

        // The positions index the parallel lists built in initJsonData: province i, then city
        // options2 of that province.
        pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String regionName;

            // The province text and the city name are joined with no separator, so "A" and "B"
            // give "AB"; with no provinces, regionName starts as an empty string.
            regionName = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() + "" : "";

            String provinceCode = options1Items.size() > 0 ? options1Items.get(options1).getCode() + "" : "";

            // The size check stops get(options2) from running on a province with no cities; the
            // city part is then empty.
            regionName += options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).getName() + "" : "";

            // When the province has no cities, cityCode falls back to "0", while the city name
            // part falls back to an empty string.
            String cityCode = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2).getCode() + "" : "0";

            String areaName = "";
            String areaCode = "0";

            if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                areaName = options3Items.get(options1).get(options2).get(options3).getName();
            }
            if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                areaCode = options3Items.get(options1).get(options2).get(options3).getCode() + "";
            }

            // Only regionName and cityCode reach the listener, and the callback reports nothing if
            // no listener has been set.
            if (mSelectListener != null) {
                mSelectListener.onSelect(regionName, cityCode);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel_dialog);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to the selection
                                // callback above; the cancel button below only dismisses, so the
                                // listener is not called on cancel.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setTitleText("城市选择")
                .setOutSideCancelable(true)
                .setTitleSize(16)
                .setContentTextSize(18)
                .setTextColorOut(context.getResources().getColor(R.color.color_959595))
                .setTextColorCenter(context.getResources().getColor(R.color.color_353535))
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.color_D8D8D8))
                .build();

        // Only the province and city levels are handed to the picker, so it shows two wheels.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void initJsonData() {
        // The loaded tree replaces the top-level list; the loops below append to the other two
        // lists, which are filled only here, once, from the constructor.
        options1Items = DataHelper.getCityListTree(context);
        //选项1
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Each city adds one entry to CityList and one matching area list to
            // Province_AreaList. A province with 3 cities therefore gives two lists of size 3, and
            // their indexes stay aligned.
            for (int c = 0; c < options1Items.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                CityBean City = options1Items.get(i).getCitylist().get(c);
                CityList.add(City);//添加城市
                ArrayList<CityBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空对象，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getCitylist().get(c).getCitylist() == null || options1Items.get(i).getCitylist().get(c).getCitylist().size() == 0) {
                    City_AreaList.add(new CityBean());
                } else {
                    City_AreaList.addAll(options1Items.get(i).getCitylist().get(c).getCitylist());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * The listener is read when confirm fires, so it can be set before or after showPickerView.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * regionName is the joined province and city text; cityCode is "0" when the chosen province
     * has no cities.
     */
    public interface OnSelectListener {
        void onSelect(String regionName, String cityCode);
    }
}
