/* Stand-in for the Phoenix picker's com.guoxiaoxing.phoenix.core.model.MimeType: the file type codes. */
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
