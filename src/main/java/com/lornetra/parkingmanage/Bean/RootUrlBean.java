package com.lornetra.parkingmanage.Bean;

/**
 * Reply to GetJkStrByNo: object is the root address of the park's server, ending in a slash.
 */
public class RootUrlBean {

    private String msg;
    private int statusCode;
    private String object;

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

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

}
