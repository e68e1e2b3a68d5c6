/* Stand-in for Netease NIM's com.netease.nimlib.sdk.auth.LoginInfo (type only, dead code). */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
}
