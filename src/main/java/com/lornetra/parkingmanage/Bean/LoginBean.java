/*
 * Plain data holder for the login reply: a message, a status code and, in the nested ObjectBean,
 * the logged-in user's id, username and name. It has no logic, and each field is read and written
 * only through its getter and setter pair.
 */
package com.lornetra.parkingmanage.Bean;

/**
 * Reply to Login: object is the user who logged in.
 */
public class LoginBean {

    private String msg;
    private int statusCode;
    private ObjectBean object;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        /**
         * LoginActivity stores this id under AppConstants.USERIDKEY once the login succeeds.
         */
        private String USER_ID;
        private String USERNAME;
        private String NAME;

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

    }
}
