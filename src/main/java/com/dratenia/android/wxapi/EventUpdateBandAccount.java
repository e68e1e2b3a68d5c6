/*
 * Carries a result and a message as public fields, both set by the constructor.
 */
package com.dratenia.android.wxapi;

public class EventUpdateBandAccount {
    public String result;
    public String msg;

    public EventUpdateBandAccount(String result, String msg) {
        this.result = result;
        this.msg = msg;
    }
}
