/*
 * Holds a message, an integer status code and a single summary object rather than a list. The
 * summary carries a name, three date strings, five int totals and a list of entries whose int
 * fields are named with a 0 suffix. No code here links the totals to the entries, so every figure
 * is exactly what the setters were given. The summary and entry types implement Serializable; the
 * outer wrapper does not.
 */
package com.lornetra.parkingmanage.Bean;

import java.io.Serializable;
import java.util.List;

public class IncomeBean {

    private String msg;
    /**
     * This is a single object, null until setObject is called, so callers must check it before
     * reading any total.
     */
    private ObjectBean object;
    private int statusCode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public static class ObjectBean implements Serializable {
        /**
         * DATE, DATE1 and DATE2 are unparsed strings, and nothing checks their format or their
         * order relative to each other.
         */
        private String DATE;
        private String DATE1;
        private String DATE2;
        private int ss_sum;
        private int kj_sum;
        private String pname;
        /**
         * The summary has mf_num where each CkListBean has mf_sum0. The other four totals (ss_sum,
         * kj_sum, yy_sum and ys_sum) share their names with entry fields that end in 0.
         */
        private int mf_num;
        private int yy_sum;
        private int ys_sum;
        /**
         * Nothing keeps the totals above equal to the sum of these entries. For entries with
         * kj_sum0 of 3 and 4, kj_sum is 7 only if the caller set it so. The list is null until set
         * and is returned by reference.
         */
        private List<CkListBean> ck_list;

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getDATE1() {
            return DATE1;
        }

        public void setDATE1(String DATE1) {
            this.DATE1 = DATE1;
        }

        public String getDATE2() {
            return DATE2;
        }

        public void setDATE2(String DATE2) {
            this.DATE2 = DATE2;
        }

        public int getSs_sum() {
            return ss_sum;
        }

        public void setSs_sum(int ss_sum) {
            this.ss_sum = ss_sum;
        }

        public int getKj_sum() {
            return kj_sum;
        }

        public void setKj_sum(int kj_sum) {
            this.kj_sum = kj_sum;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getMf_num() {
            return mf_num;
        }

        public void setMf_num(int mf_num) {
            this.mf_num = mf_num;
        }

        public int getYy_sum() {
            return yy_sum;
        }

        public void setYy_sum(int yy_sum) {
            this.yy_sum = yy_sum;
        }

        public int getYs_sum() {
            return ys_sum;
        }

        public void setYs_sum(int ys_sum) {
            this.ys_sum = ys_sum;
        }

        public List<CkListBean> getCk_list() {
            return ck_list;
        }

        public void setCk_list(List<CkListBean> ck_list) {
            this.ck_list = ck_list;
        }

        /**
         * This type is Serializable like its enclosing summary, so a list of these can be
         * serialized along with it. Its int fields default to 0 and ck_name and ck_num to null
         * when unset. Because ck_num is a String, it compares as text, not as a number.
         */
        public static class CkListBean implements Serializable{
            private int kj_sum0;
            private int yy_sum0;
            private int ys_sum0;
            private int mf_sum0;
            private String ck_name;
            private String ck_num;
            private int ss_sum0;

            public int getKj_sum0() {
                return kj_sum0;
            }

            public void setKj_sum0(int kj_sum0) {
                this.kj_sum0 = kj_sum0;
            }

            public int getYy_sum0() {
                return yy_sum0;
            }

            public void setYy_sum0(int yy_sum0) {
                this.yy_sum0 = yy_sum0;
            }

            public int getYs_sum0() {
                return ys_sum0;
            }

            public void setYs_sum0(int ys_sum0) {
                this.ys_sum0 = ys_sum0;
            }

            public int getMf_sum0() {
                return mf_sum0;
            }

            public void setMf_sum0(int mf_sum0) {
                this.mf_sum0 = mf_sum0;
            }

            public int getSs_sum0() {
                return ss_sum0;
            }

            public void setSs_sum0(int ss_sum0) {
                this.ss_sum0 = ss_sum0;
            }

            public String getCk_name() {
                return ck_name;
            }

            public void setCk_name(String ck_name) {
                this.ck_name = ck_name;
            }

            public String getCk_num() {
                return ck_num;
            }

            public void setCk_num(String ck_num) {
                this.ck_num = ck_num;
            }
        }
    }
}
