/*
 * Plain data holder for the version-check reply: a message, a status code and, in ObjectBean, the
 * server's version details, which MainActivity.setUpdateBean reads.
 */
package com.lornetra.parkingmanage.Bean;

/**
 * Reply to GetVersion: object holds the newest version name and the address of its apk.
 */
public class UpdateBean {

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
         * MainActivity splits this on dots and parses each part with Integer.parseInt, so a part
         * that is not a whole number throws NumberFormatException.
         */
        private String version;
        /**
         * Opened by MainActivity.downloadApk once the user accepts the update.
         */
        private String url;
        /**
         * Shown as the message of MainActivity's update dialog.
         */
        private String content;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
