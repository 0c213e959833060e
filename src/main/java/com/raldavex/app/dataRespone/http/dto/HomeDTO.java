package com.raldavex.app.dataRespone.http.dto;

/**
 * Only its service item type is used: the service list and the company's service picker share it.
 */
public class HomeDTO {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        public static class ServeBean {

            /**
             * -1 stands for the bundled "more" tile.
             */
            private int id;
            /**
             * Key of the icon, appended to the image host.
             */
            private String img;
            private String name;
            /**
             * Client-side check state of the picker.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
