/*
 * Pairs one district with whether it is the chosen row in the drawer's grid. The popup sets the
 * flags when it builds the list and, on send, takes the city of the first checked entry.
 */
package com.raldavex.app.ui.fragment.auntfragment.filter;

import com.raldavex.app.ui.feature.cityContact.model.CityBean;

public class FilterTypeBean {

    private boolean isChecked;

    private CityBean city;

    public FilterTypeBean(boolean isChecked, CityBean city) {
        this.isChecked = isChecked;
        this.city = city;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }


}
