/*
 * Top-level shape of the JSONP body that ParseCallback parses; only data's Android address is read
 * there, and code is not checked.
 */
package com.brivovan.player.data.response;

public class StreamResponse {
    private String code;
    private EpgInfo data;

    public String getCode() {
        return code;
    }

    public EpgInfo getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(EpgInfo data) {
        this.data = data;
    }
}
