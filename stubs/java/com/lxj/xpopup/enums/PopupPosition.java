// Stand-in for the XPopup library (com.lxj.xpopup, not served): the side a drawer popup comes
// from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right
}
