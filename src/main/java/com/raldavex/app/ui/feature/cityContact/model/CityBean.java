package com.raldavex.app.ui.feature.cityContact.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * A province, city or district of the assets city.json / area.json: its code, its name and the
 * places under it (citylist). The index bar files it under the pinyin of its name; the pickers show
 * the name. check, select and barName are client-side state of the area dialog.
 */
public class CityBean extends BaseIndexPinyinBean implements IPickerViewData {
    private int code;
    private String name;
    private List<CityBean> citylist;
    /**
     * Chosen in the area dialog.
     */
    private boolean check;
    /**
     * The level tab of the area dialog that is showing.
     */
    private boolean select;
    /**
     * Text of this level's tab in the area dialog.
     */
    private String barName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    /**
     * The index letter comes from the name.
     */
    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
