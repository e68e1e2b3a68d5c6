/* Stand-in for Netease NIM's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum (type only, dead code). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
}
