/*
 * Filters a fixed source list of cities for the search box and shows the matches as item_city
 * rows. getFilter builds one Filter lazily. Its performFiltering walks mSourceList on Filter's
 * worker thread, and publishResults swaps the shown rows through setNewData on the main thread.
 * The pinyin spellings used for matching are computed once per name and kept in mPinyinCache.
 */
package com.raldavex.app.ui.feature.cityContact.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * City search results. The filter keeps the cities whose name contains the typed text, or whose
 * pinyin ("qingdao") or pinyin initials ("qd") start with it; empty text keeps them all.
 */
public class SearchListAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> implements Filterable {

    /**
     * The caller's list itself, or an empty one, and never changed here. Changes the caller makes
     * later show up at the next filtering.
     */
    private final List<CityBean> mSourceList;

    /**
     * Name -> {full pinyin, initials}, filled as the filter meets the names.
     */
    private final Map<String, String[]> mPinyinCache = new HashMap<>();

    /**
     * Created on the first getFilter call and reused, so every filtering goes through the same
     * instance.
     */
    private Filter mFilter;

    /**
     * cities is the list searched; the adapter shows its own copy, so filtering never changes it.
     */
    public SearchListAdapter(List<CityBean> cities) {
        super(R.layout.item_city, cities == null ? new ArrayList<CityBean>() : new ArrayList<>(cities));
        mSourceList = cities == null ? new ArrayList<CityBean>() : cities;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city, item.getName());
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Trimmed and lower-cased with Locale.ROOT so that matching does not depend on
                    // the device locale. For example, "  QD " becomes "qd".
                    String key = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                    List<CityBean> result = new ArrayList<>();
                    for (CityBean city : mSourceList) {
                        // An empty key keeps every city, which brings back the full list.
                        if (key.isEmpty() || matches(city, key)) {
                            result.add(city);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // results.values is always the ArrayList built in performFiltering, so the
                    // unchecked cast holds.
                    setNewData((List<CityBean>) results.values);
                }
            };
        }
        return mFilter;
    }

    private boolean matches(CityBean city, String key) {
        String name = city.getName();
        if (name == null) {
            return false;
        }
        // The plain substring match on the name runs first, and the pinyin lookup runs only when
        // it fails.
        if (name.toLowerCase(Locale.ROOT).contains(key)) {
            return true;
        }
        String[] pinyin = getPinyin(name);
        // These are prefix matches only. With pinyin "qingdao" and initials "qd", the key "qin" or
        // "qd" matches, but "dao" does not.
        return pinyin[0].startsWith(key) || pinyin[1].startsWith(key);
    }

    /**
     * synchronized because performFiltering calls it from a worker thread while the cache is a
     * plain HashMap. A cached name returns the same array every time.
     */
    private synchronized String[] getPinyin(String name) {
        String[] pinyin = mPinyinCache.get(name);
        if (pinyin != null) {
            return pinyin;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so users type "lv" for 吕.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                // A character with several readings gives them all, and only the first is used. A
                // name with such a character therefore matches through that first reading alone.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                full.append(readings[0]);
                initials.append(readings[0].charAt(0));
            } else {
                String text = String.valueOf(c).toLowerCase(Locale.ROOT);
                full.append(text);
                initials.append(text);
            }
        }
        pinyin = new String[]{full.toString(), initials.toString()};
        mPinyinCache.put(name, pinyin);
        return pinyin;
    }
}
