/*
 * Collects a reason for one order and submits it to the order service, closing the screen on
 * success. initViews reads the signed-in user and the order id from the launching intent's extras.
 * The commit button checks the text first, and then commitApply builds a map of user id, order id
 * and trimmed content and sends it through createAesBody. A loading state stays up until the
 * success or failure callback hides it.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;

public class ApplyOrderActivity extends BaseActivity {


    @BindView(R.id.ed_reason)
    EditText edReason;

    private UserEntity userEntity;

    /**
     * Stays -1 when the intent has no extras or no "order_id" key, and in that case commitApply
     * returns without sending anything.
     */
    private int order_id = -1;

    @Override
    protected int createLayout() {
        return R.layout.activity_apply_order;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            order_id = b.getInt("order_id", -1);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Whitespace-only input counts as empty, so "   " shows the prompt and sends nothing.
        if (edReason.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.input_reason));
            return;
        }
        commitApply(edReason.getText().toString().trim());
    }

    private void commitApply(String text) {
        if (order_id == -1) {
            return;
        }
        showBaseLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", userEntity.id);
        hashMap.put("order_id", order_id);
        hashMap.put("content", text);
        // Both callbacks hide the loading shown above, but only success closes the activity, so
        // after a failure the user can edit the reason and try again.
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).service(createAesBody(hashMap)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int code) {
                hideBaseLoading();
                showToast(getString(R.string.apply_success));
                finish();
            }

            @Override
            protected void onFail(String msg, int code, Object obj) {
                hideBaseLoading();
                showToast(msg);
            }
        });
    }


}
