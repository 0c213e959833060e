/*
 * Carries a comment and a start string, set only by the constructor, with no getters.
 */
package com.raldavex.app.dataRespone.http.dto;

public class AuntCommentScoreDTO {
    private String comment;
    private String start;

    public AuntCommentScoreDTO(String comment, String start) {
        this.comment = comment;
        this.start = start;
    }
}
