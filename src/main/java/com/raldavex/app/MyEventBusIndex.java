/*
 * Supplies greenrobot EventBus with a prebuilt lookup of which methods on which classes handle
 * which event types, so it can find subscriber methods by name instead of scanning each class by
 * reflection. A static initializer fills one map from subscriber class to its SubscriberInfo
 * before any lookup can run, and getSubscriberInfo then only reads it. Each entry lists handler
 * method names with the event class they accept. Most entries take EventBus defaults for thread,
 * priority and stickiness; only the EventBusManager entry sets a thread mode.
 */
package com.raldavex.app;

import com.raldavex.app.entity.FilterSelectEvent;
import com.raldavex.app.event.AuntChangedEvent;
import com.raldavex.app.event.AuntSelectEvent;
import com.raldavex.app.event.CancelOrderEvent;
import com.raldavex.app.event.ConfirmAuntEvent;
import com.raldavex.app.event.ConfirmOrderEvent;
import com.raldavex.app.event.CooperationOrderEvent;
import com.raldavex.app.event.CountDownEvent;
import com.raldavex.app.event.DanXuanServerSelectEvent;
import com.raldavex.app.event.EditDetailSuccessEvent;
import com.raldavex.app.event.ItemSelectAuntSuccessEvent;
import com.raldavex.app.event.ItemSelectSuccessEvent;
import com.raldavex.app.event.LocationSuccessEvent;
import com.raldavex.app.event.MatchAuntSuccessEvent;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.RefreshCooperAtionListEvent;
import com.raldavex.app.event.RefreshCouponListEvent;
import com.raldavex.app.event.RefreshOrderDetailEvent;
import com.raldavex.app.event.StartWeiChatAuthEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.event.TiXianEvent;
import com.raldavex.app.event.WeiChatBindSuccessEvent;
import com.raldavex.app.event.WeiChatUnBindSuccessEvent;
import com.raldavex.app.event.YesCancelOrderEvent;
import com.raldavex.app.ui.dialog.UndergoConfirmEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus consults this class only if it is handed an instance, for example through its builder's
 * addIndex. For any class it returns null for, the library falls back to reflecting over that
 * class's methods.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only during class initialization and read-only afterwards. The JVM's
     * class-initialization guarantees make the filled map visible to every thread that later calls
     * getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The true passed to each SimpleSubscriberInfo below lets EventBus keep walking up the
        // subscriber's superclasses, so handlers declared in a base class are also looked up.
        SUBSCRIBER_INDEX = new HashMap<>();

        // The handler name strings must match a method with exactly one parameter of the listed
        // event type on that class. When EventBus builds the subscriber methods, it looks each one
        // up by name and parameter type and fails if none exists, so renaming a handler requires
        // editing its string here.
        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.companyDetail.CompanyDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEditDetailSuccessEvent", EditDetailSuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.fragment.minefragment.MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
            new SubscriberMethodInfo("onEditDetailSuccessEvent", EditDetailSuccessEvent.class),
            new SubscriberMethodInfo("onWeiChatBindSuccessEvent", WeiChatBindSuccessEvent.class),
            new SubscriberMethodInfo("onTiXianEvent", TiXianEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.cooperationOrder.CreateCooperationOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDanXuanServerSelectEvent", DanXuanServerSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.cityContact.CityContactActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLocationSuccessEvent", LocationSuccessEvent.class),
        }));

        // This is the only entry with an explicit ThreadMode. MAIN makes EventBus deliver an
        // EventBusManager instance to onEventBus on the Android main thread. Every other entry
        // uses the default POSTING mode and runs on whichever thread posted the event.
        putIndex(new SimpleSubscriberInfo(com.raldavex.app.helper.EventBusManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", com.raldavex.app.helper.EventBusManager.class, ThreadMode.MAIN),
        }));

        // A DanXuanServerSelectEvent is offered to every registered class listing it:
        // CreateCooperationOrderActivity, SelectServiceAuntActivity, IssueTicketActivity,
        // CreateCouponActivity and AddOrderActivity. If several of these screens are registered at
        // once, each one receives the same post.
        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDanXuanServerSelectEvent", DanXuanServerSelectEvent.class),
        }));

        // TabChangedEvent is listed for six classes: MineFragment, TalentActivity, HomeFragment,
        // PoolActivity, OrderFragment and AuntFragment. In the three classes listing it under
        // onTabSwitchEvent, that handler name is what must exist.
        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.talentactivity.TalentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterSelect", FilterSelectEvent.class),
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.auntDetailEdit.EditAuntDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUndergoConfirmEvent", UndergoConfirmEvent.class),
            new SubscriberMethodInfo("onItemSelectAuntSuccessEvent", ItemSelectAuntSuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.cooperationOrder.CooperationOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCooperationOrderEvent", CooperationOrderEvent.class),
        }));

        // PaySuccessEvent is handled by a method named onWeiPayEvent in five classes:
        // HomeFragment, PoolActivity, PoolOrderDetailActivity, OrderDetailFragment and
        // OrderFragment. The name differs from the event type, so a search by event class name
        // will not find these handlers.
        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.fragment.homefragment.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.coupon.CouponFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshCouponListEvent", RefreshCouponListEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.poolactivity.PoolActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemSelectSuccessEvent", ItemSelectSuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.poolactivity.PoolOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMatchAuntSuccessEvent", MatchAuntSuccessEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.orderDetail.OrderDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshOrderDetailEvent", RefreshOrderDetailEvent.class),
            new SubscriberMethodInfo("onAuntChangedEvent", AuntChangedEvent.class),
            new SubscriberMethodInfo("onYesCancelOrderEvent", YesCancelOrderEvent.class),
            new SubscriberMethodInfo("onCancelOrderEvent", CancelOrderEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
        }));

        // The handler names listed here, including onCountDownvent, must be spelled exactly as the
        // methods declared on OrderFragment. The name lookup does not tolerate any variation.
        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.fragment.orderfragment.OrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
            new SubscriberMethodInfo("onConfirmOrderEvent", ConfirmOrderEvent.class),
            new SubscriberMethodInfo("onCancelOrderEvent", CancelOrderEvent.class),
            new SubscriberMethodInfo("onYesCancelOrderEvent", YesCancelOrderEvent.class),
            new SubscriberMethodInfo("onConfirmAuntEvent", ConfirmAuntEvent.class),
            new SubscriberMethodInfo("onCountDownvent", CountDownEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.IssueTicketActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDanXuanServerSelectEvent", DanXuanServerSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.cooperationOrder.CooperationOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshCooperAtionListEvent", RefreshCooperAtionListEvent.class),
            new SubscriberMethodInfo("onCooperationOrderEvent", CooperationOrderEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.coupon.CreateCouponActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDanXuanServerSelectEvent", DanXuanServerSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.fragment.auntfragment.AuntFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterSelect", FilterSelectEvent.class),
            new SubscriberMethodInfo("onEditDetailSuccessEvent", EditDetailSuccessEvent.class),
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.addorder.AddOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDanXuanServerSelectEvent", DanXuanServerSelectEvent.class),
            new SubscriberMethodInfo("onAuntSelectEvent", AuntSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.raldavex.app.ui.feature.HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWeiChatUnBindSuccessEvent", WeiChatUnBindSuccessEvent.class),
            new SubscriberMethodInfo("onStartWeiChatAuthEvent", StartWeiChatAuthEvent.class),
        }));

    }

    /**
     * Keys by the class that SubscriberInfo reports, so a second info for the same class would
     * silently replace the first. Each of the 22 classes above appears once, so no entry is lost.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Exact-class lookup, with no superclass matching here. EventBus itself asks again for each
     * superclass while walking up the hierarchy, and a null result for a class means it falls back
     * to reflection for that class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
