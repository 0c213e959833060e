/*
 * Filters money typed into a text field so it stays an unsigned decimal of at least 1 with at most
 * digits characters after the dot. Input passes the platform digit filter, then the leading-dot
 * and lone-zero rules, then the fraction-length checks, and finally a parse of the text the field
 * would hold after the edit. A rejection returns an empty string, so the field keeps its old text.
 */
package com.raldavex.app.ui.fragment.auntfragment.search.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import com.blankj.utilcode.util.ToastUtils;

public class FilterMoneyValue extends DigitsKeyListener {
    private static final String TAG = "FilterMoneyValue";

    /**
     * Characters allowed after the decimal point, 2 unless setDigits changes it.
     */
    private int digits = 2;


    public FilterMoneyValue() {
        super(false, true);
    }

    /**
     * 设置小数点后几位
     */
    public FilterMoneyValue setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A non-null result is the input with disallowed characters stripped, and the checks below
        // treat it as a fresh range.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // 参数重新赋值
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // 没有新增字符（如删除），直接返回
        if (len == 0) {
            return source;
        }

        // 开头不能输入小数点；已有0时只能输入小数点
        if (source.toString().equals(".") && dstart == 0) {
            return "";
        } else if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        // A dot already sits before the cursor, so count what follows it: with digits 2 and dest
        // "12.3", typing "4" gives 4-3+1 = 2 and passes, while "5" into "12.34" gives 3 and is
        // rejected.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return dlen - (i + 1) + len <= digits ? new SpannableStringBuilder(source, start, end) : "";
            }
        }

        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                // A new dot may leave at most digits characters after it: a dot typed after the
                // "1" of "1234" would leave 3 and is rejected.
                if ((dlen - dend) + (end - (i + 1)) <= digits) {
                    break;
                } else {
                    return "";
                }
            }
        }

        String result = new SpannableStringBuilder(dest).replace(dstart, dend, source, start, end).toString();

        // The whole field as it would read after the edit is parsed, e.g. "1" then "0" gives 10.
        // A lone "." fails to parse and falls through to be accepted.
        try {
            double money = Double.parseDouble(result);
            if (money < 1) {
                ToastUtils.showShort("金额最少为1元");
                return "";
            }

            if(source.toString().split(".").length>1){
                ToastUtils.showShort("请输入正确金额");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
