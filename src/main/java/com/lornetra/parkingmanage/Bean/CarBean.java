/*
 * Carries a status message, an integer status code and a list of per-vehicle records. Each record
 * holds string fields for names, images, phone, times and days, plus two int amounts. The outer
 * class only keeps the references that callers set, and no method computes, checks or converts any
 * value. Only the nested record type implements Serializable, so a single record can be serialized
 * by itself while the wrapper cannot.
 */
package com.lornetra.parkingmanage.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no constructor, so msg and object start null and statusCode starts at 0 until the
 * setters run. Callers reading a freshly built instance must handle those defaults.
 */
public class CarBean {


    private String msg;
    private int statusCode;
    /**
     * The caller's list reference is kept as is and getObject returns that same list, so changes
     * made through it are seen by every holder. It is null rather than empty when never set.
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
     * Serializable is declared here but not on CarBean, so the response must be split into its
     * records before they go anywhere that requires Serializable. Every field is a String or an
     * int, so default serialization covers them all.
     */
    public static class ObjectBean implements Serializable {
        private String InName;
        private String ImageIn;
        private String Phone;
        private String OutDays;
        private String Etime;
        private String Days;
        private String CarNumber;
        private String OutName;
        private String RegisterPeople;
        /**
         * Expense and trueexpense are int and default to 0 when unset, while apaymoney and
         * onlinepay are String and default to null. Code that sums amounts has to parse those two
         * and treat null separately.
         */
        private int Expense;
        private String IMageOut;
        private String apaymoney;
        /**
         * The time fields are plain strings with no parsing or format check, so OutTime, IntTime
         * and Etime hold whatever text the setters receive. Ordering or duration work must parse
         * them first.
         */
        private String OutTime;
        private String Times;
        private String CarType;
        private String IntTime;
        private int trueexpense;
        private String onlinepay;


        public String getInName() {
            return InName;
        }

        public void setInName(String InName) {
            this.InName = InName;
        }

        public String getImageIn() {
            return ImageIn;
        }

        public void setImageIn(String ImageIn) {
            this.ImageIn = ImageIn;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getOutDays() {
            return OutDays;
        }

        public void setOutDays(String OutDays) {
            this.OutDays = OutDays;
        }

        public String getEtime() {
            return Etime;
        }

        public void setEtime(String Etime) {
            this.Etime = Etime;
        }

        public String getDays() {
            return Days;
        }

        public void setDays(String Days) {
            this.Days = Days;
        }

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String CarNumber) {
            this.CarNumber = CarNumber;
        }

        public String getOutName() {
            return OutName;
        }

        public void setOutName(String OutName) {
            this.OutName = OutName;
        }

        public String getRegisterPeople() {
            return RegisterPeople;
        }

        public void setRegisterPeople(String RegisterPeople) {
            this.RegisterPeople = RegisterPeople;
        }

        public int getExpense() {
            return Expense;
        }

        public void setExpense(int Expense) {
            this.Expense = Expense;
        }

        public String getIMageOut() {
            return IMageOut;
        }

        public void setIMageOut(String IMageOut) {
            this.IMageOut = IMageOut;
        }

        public String getApaymoney() {
            return apaymoney;
        }

        public void setApaymoney(String apaymoney) {
            this.apaymoney = apaymoney;
        }

        public String getOutTime() {
            return OutTime;
        }

        public void setOutTime(String OutTime) {
            this.OutTime = OutTime;
        }

        public String getTimes() {
            return Times;
        }

        public void setTimes(String Times) {
            this.Times = Times;
        }

        public String getCarType() {
            return CarType;
        }

        public void setCarType(String CarType) {
            this.CarType = CarType;
        }

        public String getIntTime() {
            return IntTime;
        }

        public void setIntTime(String IntTime) {
            this.IntTime = IntTime;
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
