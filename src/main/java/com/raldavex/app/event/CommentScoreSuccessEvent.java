package com.raldavex.app.event;

/**
 * 评价成功
 */
public class CommentScoreSuccessEvent {
}
