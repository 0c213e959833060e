/*
 * Carries one start string, set only by the constructor, with no getter.
 */
package com.raldavex.app.dataRespone.http.dto;

public class  CompanyCommentScoreDTO {
    private String start;

    public CompanyCommentScoreDTO(String start) {
        this.start = start;
    }
}
