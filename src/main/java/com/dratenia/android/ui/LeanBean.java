/*
 * Private fields with getter and setter pairs let fastjson fill serverData. Keys without a
 * matching property, such as className, are ignored, so only isshow and url come through. isshow
 * stays 0 when the key is absent.
 */
package com.dratenia.android.ui;

/**
 * LeanCloud AVObject 经fastjson序列化后的结构({"className":..,"serverData":{..}}), 只取serverData
 */
public class LeanBean {

    private ServerDataBean serverData;

    public ServerDataBean getServerData() {
        return serverData;
    }

    public void setServerData(ServerDataBean serverData) {
        this.serverData = serverData;
    }

    public static class ServerDataBean {

        private int isshow;//1-打开url
        private String url;

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
