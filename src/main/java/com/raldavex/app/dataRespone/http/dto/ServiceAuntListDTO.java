package com.raldavex.app.dataRespone.http.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The service groups with their items; have marks the items an aunt already offers.
 */
public class ServiceAuntListDTO {

    private int code;
    private String message;
    private List<ServerBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ServerBean> getData() {
        return data;
    }

    public static class ServerBean {

        private int id;
        private String name;
        /**
         * 1 when chosen, 0 otherwise; the picker writes it back.
         */
        private int have;
        /**
         * Starts empty, not null: every group's items are looped over.
         */
        private List<ServerBean> child = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getHave() {
            return have;
        }

        public void setHave(int have) {
            this.have = have;
        }

        public List<ServerBean> getChild() {
            return child;
        }
    }
}
