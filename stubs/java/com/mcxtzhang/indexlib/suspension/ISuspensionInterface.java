// Stand-in for the SuspensionIndexBar library by mcxtzhang (com.mcxtzhang.indexlib, not served): a
// list item that SuspensionDecoration can put under a section title.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /**
     * Whether this item belongs under a title at all.
     */
    boolean isShowSuspension();

    /**
     * The section title; a title is drawn above each item whose tag differs from the one before.
     */
    String getSuspensionTag();
}
