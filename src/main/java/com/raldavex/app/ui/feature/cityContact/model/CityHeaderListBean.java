package com.raldavex.app.ui.feature.cityContact.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * A header row of the city list (the located city, the recent ones). It keeps the index tag it is
 * given instead of one from pinyin, and shows its own section title.
 */
public class CityHeaderListBean extends BaseIndexPinyinBean {
    private List<CityBean> cityList;
    private String suspensionTag;

    public CityHeaderListBean(List<CityBean> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getTarget() {
        return suspensionTag;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
