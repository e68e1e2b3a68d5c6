/*
 * Stand-in for the Phoenix picker's com.guoxiaoxing.phoenix.core.model.MediaEntity: one picked file.
 * Nothing is compressed here, so the final path is the local path.
 */
package com.guoxiaoxing.phoenix.core.model;

import android.net.Uri;

public class MediaEntity {

    private final String localPath;
    private final int fileType;
    private final Uri uri;

    /** @param uri 选择器返回的原始 Uri，预览时用 */
    public MediaEntity(String localPath, int fileType, Uri uri) {
        this.localPath = localPath;
        this.fileType = fileType;
        this.uri = uri;
    }

    public String getFinalPath() {
        return localPath;
    }

    /** MimeType.ofImage() 或 MimeType.ofVideo() */
    public int getFileType() {
        return fileType;
    }

    public Uri getUri() {
        return uri;
    }
}
