/*
 * Shows the user's messages as a paged list. initData, onRefresh and onLoadMore all go through
 * setData with a mode. The success callback either replaces the rows or appends them, and moves
 * offset forward. offset is the state shared across requests: it is 0 before a refresh, set to the
 * page size after a replace, grown on load more, and reset to the adapter's row count after a
 * failure. Tapping a row opens MessageDetailActivity with that message in a Bundle.
 */
package com.dratenia.android.ui.message;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.MessageAdapter;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.MessageResult;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements
        MessageContract.MessageView, RefreshListener, OnItemClickListener {
    @BindView(R.id.recycle_message)
    CommRecyclerView recyclerView;
    private MessageAdapter adapter;
    //分页加载偏移量
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initViews() {
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        // Puts the list into its loading state before the first request.
        recyclerView.loadStart();
        setData(INIT);
    }

    private void setData(int type) {
        final UserEntity userInfo = UserHelper.getUserInfo(this);
        // With no login, no request is made, so no load callback ends the state set by loadStart
        // or a pull.
        if (!isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", Integer.valueOf(userInfo.id));
        // offset is the number of rows already held, so the first request and every refresh send
        // 0.
        params.put("offset", offset);
        addSubscriber(RetrofitHelper.createApi(MeApi.class).messageList(createAesBody(params)),
                new BaseSubscriber<HttpResult<MessageResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<MessageResult> result, int code) {
                        if (result.data.list != null && result.data.list.size() > 0) {
                            switch (type) {
                                case REFRESH:
                                case INIT:
                                    adapter.replaceAll(result.data.list);
                                    // For example, a refresh that returns 10 rows sets offset to
                                    // 10, and a following load more of 10 rows raises it to 20.
                                    offset = result.data.list.size();
                                    break;
                                case LOAD_MORE:
                                    offset += result.data.list.size();
                                    adapter.addAll(result.data.list);
                                    break;
                            }
                            recyclerView.loadSuccess();
                        } else {
                            // An empty or null page only ends load more, so the rows already shown
                            // stay; on INIT or REFRESH, the empty result is handed to loadSuccess
                            // with its type.
                            if (type == LOAD_MORE) {
                                recyclerView.loadMoreComplete();
                            } else {
                                recyclerView.loadSuccess(result.data.list, type);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String message, int code, Object data) {
                        showToast(message);
                        // The rows shown stay, and the next page follows them even after a
                        // failed refresh reset the offset.
                        offset = adapter.getItemCount();
                        recyclerView.loadSuccess();
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Resets before the request so the refresh asks for the list from its start.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // MessageDetailActivity reads the item back under the same "message" key.
        bundle.putSerializable("message", adapter.getItem(position));
        startActivity(MessageDetailActivity.class, bundle);
    }
}
