/*
 * Holds one filter selection: an area, a start time and an age range as text. It also holds year,
 * month and day picker positions and the district list given at construction. Only the four
 * selection values decide emptiness; the positions never do. setFilterNull clears selection and
 * positions in one step while the district list survives.
 */
package com.raldavex.app.entity;

import android.text.TextUtils;

import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import java.util.List;

public class FilterBean {
    /**
     * 地区
     */
    private CityBean cityBean;
    /**
     * 服务年份
     */

    private int yearPosition;
    /**
     * These default to 0, like yearPosition, and isFilterEmpty ignores all three.
     */
    private int monthPosition;
    private int dayPosition;

    /**
     * 地区数据
     */
    private List<CityBean> districtList;
    /**
     * 服务时间
     */
    private String startTime;
    /**
     * 年龄开始
     */
    private String lowAge;
    /**
     * 年龄结束
     */
    private String hightAge;

    /**
     * TextUtils.isEmpty counts "" like null, so a bean whose only value is startTime "" still
     * returns true; setting only lowAge to "20" makes it return false.
     */
    public boolean isFilterEmpty() {
        return getCityBean() == null && TextUtils.isEmpty(getStartTime()) && TextUtils.isEmpty(getLowAge()) && TextUtils.isEmpty(getHightAge());
    }

    /**
     * Resets every selection to unset and every position to 0, so isFilterEmpty() returns true
     * afterwards. districtList is kept.
     */
    public void setFilterNull(){
        // Each setter here only assigns one field, so the order of these calls does not matter.
        setCityBean(null);
        setStartTime(null);
        setHightAge(null);
        setLowAge(null);
        setYearPosition(0);
        setMonthPosition(0);
        setDayPosition(0);
    }

    /**
     * Only the district list is set here, so a new bean starts with no selection and
     * isFilterEmpty() returns true.
     */
    public FilterBean(List<CityBean> districtList) {
        this.districtList = districtList;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public int getYearPosition() {
        return yearPosition;
    }

    public void setYearPosition(int yearPosition) {
        this.yearPosition = yearPosition;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    /**
     * Returns the same list reference the caller passed in, not a copy.
     */
    public List<CityBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<CityBean> districtList) {
        this.districtList = districtList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLowAge() {
        return lowAge;
    }

    public void setLowAge(String lowAge) {
        this.lowAge = lowAge;
    }

    public String getHightAge() {
        return hightAge;
    }

    public void setHightAge(String hightAge) {
        this.hightAge = hightAge;
    }
}
