package com.raldavex.app.ui.dialog;

/**
 * 培训经历: the text and the date of a training entry typed in the input dialog.
 */
public class UndergoConfirmEvent {
    private String content;
    private String time;

    public UndergoConfirmEvent(String content, String time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
