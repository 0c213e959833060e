/*
 * Carries a FilterBean as an event payload; the bean reference is stored and handed back exactly
 * as given.
 */
package com.raldavex.app.entity;

public class FilterSelectEvent {
    private FilterBean filterBean;

    public FilterSelectEvent(FilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public FilterBean getFilterBean() {
        return filterBean;
    }

    public void setFilterBean(FilterBean filterBean) {
        this.filterBean = filterBean;
    }
}
