/*
 * Holds a message, an integer status code and one summary object whose five int totals sit beside
 * a list of entries with matching 0-suffixed int fields and identifying strings. All members are
 * plain getters and setters, so no total is derived from the entries and no value is checked. None
 * of the types here implements Serializable, unlike the record types in CarBean and IncomeBean.
 */
package com.lornetra.parkingmanage.Bean;

import java.util.List;

public class MainContentBean {

    private String msg;
    /**
     * This is null until setObject runs. With no constructor, statusCode also starts at 0, so an
     * unset code cannot be told apart from a real 0.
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

    public static class ObjectBean {
        /**
         * IncomeBean's summary uses mf_num, but this summary names the field mf_sum. So all five
         * totals here share their names with the PListBean fields ending in 0, and nothing fills
         * them in from the list.
         */
        private int ss_sum;
        private int kj_sum;
        private int yy_sum;
        private int ys_sum;
        private int mf_sum;
        private List<PListBean> p_list;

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

        public int getMf_sum() {
            return mf_sum;
        }

        public void setMf_sum(int mf_sum) {
            this.mf_sum = mf_sum;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public void setP_list(List<PListBean> p_list) {
            this.p_list = p_list;
        }

        /**
         * number, parkID and zc_num are strings, so sorting or matching on them is textual: "10"
         * sorts before "9". The five int fields default to 0 when unset, which reads the same as a
         * real zero.
         */
        public static class PListBean {
            private String number;
            private int kj_sum0;
            private int yy_sum0;
            private int ys_sum0;
            private int mf_sum0;
            private int ss_sum0;
            private String pname;
            private String parkID;
            private String zc_num;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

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

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getParkID() {
                return parkID;
            }

            public void setParkID(String parkID) {
                this.parkID = parkID;
            }

            public String getZc_num() {
                return zc_num;
            }

            public void setZc_num(String zc_num) {
                this.zc_num = zc_num;
            }
        }
    }
}
