// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (com.chad.library, not served): the
// item interface of BaseMultiItemQuickAdapter, as HomeFragment's MultipleItem uses it.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells its adapter which of the registered layouts it uses.
 */
public interface MultiItemEntity {

    /**
     * The type registered with {@code BaseMultiItemQuickAdapter.addItemType(type, layout)}.
     */
    int getItemType();
}
