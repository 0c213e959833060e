package com.raldavex.app.ui.fragment.orderfragment;

import com.raldavex.app.entity.OrderListHeaderBean;
import com.raldavex.app.helper.Constant;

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
            case Constant.TAB_NOT_SERVED:
                list.add(new OrderListHeaderBean("全部", STATUS_ALL, true));
                list.add(new OrderListHeaderBean("待确认阿姨", Constant.ORDER_NOT_SERVED_AUNT, false));
                list.add(new OrderListHeaderBean("待设置费用", Constant.ORDER_NOT_SERVED_PRICE, false));
                list.add(new OrderListHeaderBean("待付款", Constant.ORDER_NOT_SERVED_PAY_DEPOSIT, false));
                break;
            case Constant.TAB_COMPLETED:
                list.add(new OrderListHeaderBean("全部", STATUS_ALL, true));
                list.add(new OrderListHeaderBean("待评价", Constant.ORDER_COMPLETED_COMMENT, false));
                list.add(new OrderListHeaderBean("已评价", Constant.ORDER_COMPLETED_REVIEWED, false));
                break;
            case Constant.TAB_AFTER_SALE:
                list.add(new OrderListHeaderBean("全部", STATUS_ALL, true));
                list.add(new OrderListHeaderBean("申请取消", Constant.ORDER_AFTER_SALE_CANCELLING, false));
                list.add(new OrderListHeaderBean("已取消", Constant.ORDER_AFTER_SALE_CANCELLED, false));
                break;
            default:
                break;
        }
        return list;
    }
}
