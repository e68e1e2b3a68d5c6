/*
 * Shows an observatory's page in a web view. It reads the observatory id from the extras, posts it
 * with the user id through the API and loads the URL from the reply. The request runs once from
 * initViews, and a missing id or user skips it and leaves the page empty. Failures are shown as a
 * toast.
 */
package com.dratenia.android.ui.observatory.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.entity.TqEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;

public class TqActivity extends BaseActivity {
    @BindView(R.id.web_com)
    ComWebView webView;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    private UserEntity userEntity;
    /**
     * -1 marks no id; getInt with this default keeps it when the key is absent.
     */
    private int observatory_id = -1;

    @Override
    protected int createLayout() {
        return R.layout.activity_com_web;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.tq));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            observatory_id = bundle.getInt("observatory_id", -1);
        getData();
    }

    private void getData() {
        if (observatory_id == -1) return;
        userEntity = UserHelper.getUserInfo(this);
        // A missing user stops the request, since its id is sent.
        if (userEntity == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("observatory_id", observatory_id);
        // createAesBody turns the map into the request body for getTq.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getTq(createAesBody(map)), new BaseSubscriber<HttpResult<TqEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TqEntity> data, int code) {
                // A reply without data or without a url leaves the web view empty.
                if (data != null && data.data != null) {
                    if (data.data.url != null) {
                        webView.loadWeb(data.data.url);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }
}
