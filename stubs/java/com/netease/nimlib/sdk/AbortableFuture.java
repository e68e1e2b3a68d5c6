/* Stand-in for Netease NIM's com.netease.nimlib.sdk.AbortableFuture (type only: unused fields name it). */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
}
