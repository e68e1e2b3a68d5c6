/* Stand-in for Netease NIM's com.netease.nimlib.sdk.uinfo.model.UserInfo (type only, dead code). */
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
}
