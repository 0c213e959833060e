// Stand-in for the SuspensionIndexBar library by mcxtzhang (com.mcxtzhang.indexlib, not served): an
// item whose index tag comes from the pinyin of its text (getTarget()); IndexBar fills both in
// when it receives the list.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * false for items that keep the tag they set themselves (for example list headers).
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * The text the pinyin and the tag are taken from (a name, for instance).
     */
    public abstract String getTarget();
}
