/*
 * A country of the find-page filter. FindCountryAdapter highlights it when isSelect is 1, and
 * setIsSelect changes that flag.
 */
package com.ixtadex.missu.bean;

import java.io.Serializable;

public class CountryListBean implements Serializable {
    private int id;
    private String name;
    private int isSelect;

    public int getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
