/*
 * Drives a search screen: each edit of the search field, and each press of the keyboard's search
 * key, posts the keyword to the search endpoint. The reply is flattened into one list for the grid
 * adapter. Each non-empty group of the reply's four groups becomes a title row of type 0, followed
 * by its items retagged with a type from 1 to 4. A reply is only applied if its keyword still
 * matches the field's current text.
 */
package com.dratenia.android.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.SearchEntity;
import com.dratenia.android.entity.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity1 extends BaseActivity {
    @BindView(R.id.recycle_search)
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText ed;
    /**
     * Rebuilt on each accepted reply and handed to the adapter. It is created in both initViews
     * and initData.
     */
    private List<SearchEntity> list;
    private SearchAdapter1 searchAdapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_search1;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // An empty keyword is sent at start, so rows appear before the user types. Its reply is
        // kept only while the trimmed field is still empty.
        getData("");
    }

    private void getData(final String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // Every call adds a new request, and there is no cancelling of older ones. A response for
        // a keyword that is no longer the search text is dropped, whenever it comes back.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(createAesBody(map)),
                new BaseSubscriber<HttpResult<SearchResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<SearchResult> httpResult, int code) {
                        // Both sides are trimmed, so a reply for "moon " is shown while the field
                        // reads "moon". If the field has since become "moons", the reply is
                        // ignored and the old rows stay.
                        if (!keyword.trim().equals(ed.getText().toString().trim())) {
                            return;
                        }
                        // The list is cleared before rebuilding, so a null data block or four
                        // empty groups leave the screen with no rows.
                        list.clear();
                        if (httpResult.data != null) {
                            // A null or empty group adds nothing, not even its title, so a title
                            // only appears above at least one item.
                            if (httpResult.data.celestial_body != null && httpResult.data.celestial_body.size() > 0) {
                                SearchEntity temp = new SearchEntity();
                                temp.type = 0;
                                temp.name = "天体";
                                list.add(temp);
                                for (SearchEntity entity : httpResult.data.celestial_body) {
                                    // This overwrites the type the server sent. The adapter only
                                    // tests for 0, so every item here gets the result layout.
                                    entity.type = 1;
                                    list.add(entity);
                                }
                            }
                            if (httpResult.data.observatory != null && httpResult.data.observatory.size() > 0) {
                                SearchEntity temp = new SearchEntity();
                                temp.type = 0;
                                temp.name = "天文台";
                                list.add(temp);
                                for (SearchEntity entity : httpResult.data.observatory) {
                                    entity.type = 2;
                                    list.add(entity);
                                }
                            }
                            if (httpResult.data.information != null && httpResult.data.information.size() > 0) {
                                SearchEntity temp = new SearchEntity();
                                temp.type = 0;
                                temp.name = "资讯";
                                list.add(temp);
                                for (SearchEntity entity : httpResult.data.information) {
                                    entity.type = 3;
                                    list.add(entity);
                                }
                            }
                            if (httpResult.data.activity != null && httpResult.data.activity.size() > 0) {
                                SearchEntity temp = new SearchEntity();
                                temp.type = 0;
                                temp.name = "活动";
                                list.add(temp);
                                for (SearchEntity entity : httpResult.data.activity) {
                                    entity.type = 4;
                                    list.add(entity);
                                }
                            }
                        }

                        searchAdapter.replaceAll(list);
                    }

                    @Override
                    protected void onFail(String msg, int code, Object data) {
                        // A failed request only shows the message, and the rows from the last
                        // accepted reply stay.
                        showToast(msg);
                    }
                });

    }

    @Override
    public void initViews() {
        ed.setClearDrawable(R.drawable.ic_search_clear);
        list = new ArrayList<>();
        searchAdapter = new SearchAdapter1(this);
        recyclerView.setAdapter(searchAdapter);
        ((GridLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The cast above needs the recycler's layout manager to be a GridLayoutManager.
                // Title rows take two spans and results one.
                return searchAdapter.getItemViewType(position) == R.layout.item_text_title ? 2 : 1;
            }
        });

        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit with the untrimmed text, so typing four letters starts four
                // requests. Replies for texts the field no longer holds are dropped in onSuccess.
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search key submits; any other action is left for the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key resends the trimmed text, which may repeat the request
                    // afterTextChanged already made.
                    getData(ed.getText().toString().trim());
                    AppUtil.hideInput(SearchActivity1.this, ed);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String data) {
        getData(data);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, ed);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The keyboard is then hidden and finish is called
        // again.
        super.onBackPressed();
        AppUtil.hideInput(this, ed);
        finish();
    }
}
