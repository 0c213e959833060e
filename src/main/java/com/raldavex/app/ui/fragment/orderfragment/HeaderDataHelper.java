package com.raldavex.app.ui.fragment.orderfragment;

import com.raldavex.app.entity.OrderListHeaderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-status chips shown above the order list for the tabs that group several order statuses.
 * Each chip carries the order_status it asks SEND_ORDER for, matching the statuses OrderAdapter
 * draws. The first chip, 全部, carries -1: OrderFragment then loads the whole tab from ORDER_LIST,
 * which is what a tab change shows, so it starts checked.
 */
public final class HeaderDataHelper {

    /**
     * Status code of the 全部 chip: no sub-status filter.
     */
    public static final int STATUS_ALL = -1;

    private HeaderDataHelper() {
    }

    /**
     * A new list on every call, 全部 checked. Tabs 2 未服务, 4 已完成 and 5 售后 have chips; any other
     * tab gets an empty list.
     */
    public static List<OrderListHeaderBean> getListForStatus(int tabType) {
        List<OrderListHeaderBean> list = new ArrayList<>();
        switch (tabType) {
            case 2:
                list.add(new OrderListHeaderBean("全部", STATUS_ALL, true));
                list.add(new OrderListHeaderBean("待确认阿姨", 1, false));
                list.add(new OrderListHeaderBean("待设置费用", 2, false));
                list.add(new OrderListHeaderBean("待付款", 3, false));
                break;
            case 4:
                list.add(new OrderListHeaderBean("全部", STATUS_ALL, true));
                list.add(new OrderListHeaderBean("待评价", 10, false));
                list.add(new OrderListHeaderBean("已评价", 11, false));
                break;
            case 5:
                list.add(new OrderListHeaderBean("全部", STATUS_ALL, true));
                list.add(new OrderListHeaderBean("申请取消", 6, false));
                list.add(new OrderListHeaderBean("已取消", 7, false));
                break;
            default:
                break;
        }
        return list;
    }
}
