/*
 * Wraps a message, an integer status code and a list of per-person records, each pairing a name
 * and two time strings with money fields. Only getters and setters are present, and they store and
 * return the given references with no validation or computation.
 */
package com.lornetra.parkingmanage.Bean;

import java.util.List;

public class ExportPersonBean {


    private String msg;
    private int statusCode;
    /**
     * This is null, not an empty list, until setObject runs, and the getter hands back the stored
     * list itself.
     */
    private List<ObjectBean> object;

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

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Unlike CarBean.ObjectBean, this record type is not Serializable. trueexpense is the only int
     * field and defaults to 0. apaymoney, freemoney and onlinepay stay strings that are null when
     * unset and must be parsed before any arithmetic.
     */
    public static class ObjectBean {
        private String peoplename;
        private String logintime;
        private String apaymoney;
        private String offtime;
        private String freemoney;
        private int trueexpense;
        private String onlinepay;

        public String getPeoplename() {
            return peoplename;
        }

        public void setPeoplename(String peoplename) {
            this.peoplename = peoplename;
        }

        public String getLogintime() {
            return logintime;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public String getApaymoney() {
            return apaymoney;
        }

        public void setApaymoney(String apaymoney) {
            this.apaymoney = apaymoney;
        }

        public String getOfftime() {
            return offtime;
        }

        public void setOfftime(String offtime) {
            this.offtime = offtime;
        }

        public String getFreemoney() {
            return freemoney;
        }

        public void setFreemoney(String freemoney) {
            this.freemoney = freemoney;
        }

        public int getTrueexpense() {
            return trueexpense;
        }

        public void setTrueexpense(int trueexpense) {
            this.trueexpense = trueexpense;
        }

        public String getOnlinepay() {
            return onlinepay;
        }

        public void setOnlinepay(String onlinepay) {
            this.onlinepay = onlinepay;
        }
    }
}
