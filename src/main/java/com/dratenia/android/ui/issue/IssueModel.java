/*
 * Builds the multipart fields of a post, the user id and content plus optional images and video,
 * and hands them as one map to PublishApi.publish through RetrofitHelper.
 */
package com.dratenia.android.ui.issue;

import com.dratenia.android.api.PublishApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IssueModel extends IssueContract.Model {

    @Override
    Flowable<HttpResult> publish(String userId, String content, File[] images, File video) {
        return RetrofitHelper.createApi(PublishApi.class).publish(createImageBody(userId,content,images,video));
    }

    /**
     * Each value is a form-data RequestBody and each key carries the part name; the two fixed
     * keys, user_id and content, are put first.
     */
    public HashMap<String, RequestBody> createImageBody(String userId, String content, File[] files, File video) {
        HashMap<String, RequestBody> descriptionHashMap = new HashMap<>();

        RequestBody userIdBody = MultipartBody.create(
                MediaType.parse("multipart/form-data"), userId);

        RequestBody contentBody = MultipartBody.create(
                MediaType.parse("multipart/form-data"), content);

        descriptionHashMap.put("user_id", userIdBody);

        descriptionHashMap.put("content", contentBody);

        // Null slots, such as the unused ones in add()'s nine-slot array, are skipped and do not
        // advance the numbering.
        if (files != null){
            for (File file : files) {
                if (file != null) {
                    // A second image, put after user_id, content and the first image, gets the
                    // prefix 3 - 1 = 2.
                    RequestBody requestFile =
                            MultipartBody.create(MediaType.parse("multipart/form-data"), file);

                    // The key closes the name and appends filename, giving, for a.jpg as the first
                    // image, name="image[]";filename="1_a.jpg". The number keeps two files with
                    // the same name in two parts.
                    descriptionHashMap.put("image[]\";filename=\"" + (descriptionHashMap.size() - 1) + "_" + file.getName(), requestFile);
                }
            }
        }

        if (video != null){
            RequestBody requestFile =
                    MultipartBody.create(MediaType.parse("multipart/form-data"), video);

            // The single video needs no number; its key uses the file's own name.
            descriptionHashMap.put("video\";filename=\"" + video.getName(), requestFile);
        }

        return descriptionHashMap;
    }
}
