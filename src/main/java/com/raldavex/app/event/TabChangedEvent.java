package com.raldavex.app.event;

/**
 * Asks the screens to switch to, or reload, the tab at the given position.
 */
public class TabChangedEvent {
    private int selectPosition;

    public TabChangedEvent(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
