/*
 * Runs the search screen: a keyword is sent to the server and the results fill four sections
 * (celestial bodies, observatories, information, activities), each with its own title, list and
 * adapter. A request goes out on every text change, on the keyboard's search action, and once with
 * an empty keyword from initData. Each response is applied only if its keyword, trimmed, still
 * matches the trimmed text in the field. A section with no items hides its title and list, and
 * tapping an item opens that section's detail screen with the item's id.
 */
package com.dratenia.android.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.SearchAdapter;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.SearchEntity;
import com.dratenia.android.entity.SearchResult;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerViewAster;
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerViewObservatory;
    @BindView(R.id.recycle_subject)
    CommRecyclerView recyclerViewSubject;
    @BindView(R.id.recycle_subject2)
    CommRecyclerView recyclerViewSubject2;
    @BindView(R.id.tv_title_observatory)
    TextView tvObservatoryTitle;
    @BindView(R.id.tv_aster_title)
    TextView tvAsterTitle;
    @BindView(R.id.tv_title_subject)
    TextView tvSubjectTitle;
    @BindView(R.id.tv_title_subject2)
    TextView tvSubjectTitle2;
    @BindView(R.id.ed_search)
    ClearEditText ed;
    private List<SearchEntity> list;
    private SearchAdapter searchAdapterObservatory;
    private SearchAdapter searchAdapterAster;
    private SearchAdapter searchAdapterSub1;
    private SearchAdapter searchAdapterSub2;


    @Override
    protected int createLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        ed.setClearDrawable(R.drawable.ic_search_clear);
        list = new ArrayList<>();
        searchAdapterAster = new SearchAdapter(this);
        searchAdapterObservatory = new SearchAdapter(this);
        searchAdapterSub1 = new SearchAdapter(this);
        searchAdapterSub2 = new SearchAdapter(this);
        recyclerViewAster.setAdapter(searchAdapterAster);
        recyclerViewObservatory.setAdapter(searchAdapterObservatory);
        recyclerViewSubject.setAdapter(searchAdapterSub1);
        recyclerViewSubject2.setAdapter(searchAdapterSub2);
        // Each inner RecyclerView is taken out of nested scrolling, so it does not take part in
        // nested scrolling with its parent.
        recyclerViewAster.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewObservatory.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject2.getRecyclerView().setNestedScrollingEnabled(false);
        // Each section's listener puts the tapped item's id under a different key: id, aster_id,
        // inForId or activity_id.
        searchAdapterObservatory.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // getItem reads from the adapter's current list, which replaceAll in getData sets.
                bundle.putInt("id",searchAdapterObservatory.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class,bundle);
            }
        });
        searchAdapterAster.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("aster_id",searchAdapterAster.getItem(position).id);
                startActivity(AsterDetailActivity.class,bundle);
            }
        });
        searchAdapterSub1.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId",searchAdapterSub1.getItem(position).id);
                startActivity(InForDetailActivity.class,bundle);
            }
        });
        searchAdapterSub2.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_id",searchAdapterSub2.getItem(position).id);
                startActivity(ActivityDetailActivity.class,bundle);
            }
        });

        // Every edit, including a clear, starts a request; responses to older text are dropped in
        // getData.
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                search(editable.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled here: it sends the trimmed text, hides the
                // keyboard and returns true; for other actions, returning false leaves the default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(ed.getText().toString().trim());
                    AppUtil.hideInput(SearchActivity.this,ed);
                    return true;
                }
                return false;
            }

        });
    }

    private void search(String s) {
        getData(s);
    }

    /**
     * The empty keyword's response is applied only while the field is still empty or only spaces.
     */
    @Override
    public void initData() {
        getData("");
    }

    @OnClick(R.id.imag_back)
    public void back(){
        AppUtil.hideInput(this,ed);
        finish();
    }

    /**
     * super.onBackPressed already finishes the activity; the keyboard is then hidden and finish is
     * called again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(this,ed);
        finish();
    }

    /**
     * Sends the keyword in a body built by createAesBody to searchHome; s is final so the callback
     * can compare it with the field's text.
     */
    private void getData(final String s) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", s);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(createAesBody(map)), new BaseSubscriber<HttpResult<SearchResult>>() {
            @Override
            protected void onSuccess(HttpResult<SearchResult> result, int code) {
                // A response for a keyword that is no longer the search text is dropped.
                if (!s.trim().equals(ed.getText().toString().trim())) {
                    return;
                }

                // A null data hides all four sections; a non-null one sets each section on its
                // own.
                if (result.data != null) {
                    // A non-empty list shows the section and replaces its adapter's items; a null
                    // or empty list hides it but leaves the old items in the adapter.
                    if (result.data.celestial_body != null && result.data.celestial_body.size() > 0) {
                        tvAsterTitle.setVisibility(View.VISIBLE);
                        recyclerViewAster.setVisibility(View.VISIBLE);
                        searchAdapterAster.replaceAll(result.data.celestial_body);
                    }else {
                        tvAsterTitle.setVisibility(View.GONE);
                        recyclerViewAster.setVisibility(View.GONE);
                    }
                    if (result.data.observatory != null && result.data.observatory.size() > 0) {
                        tvObservatoryTitle.setVisibility(View.VISIBLE);
                        recyclerViewObservatory.setVisibility(View.VISIBLE);
                        searchAdapterObservatory.replaceAll(result.data.observatory);
                    }else {
                        tvObservatoryTitle.setVisibility(View.GONE);
                        recyclerViewObservatory.setVisibility(View.GONE);
                    }
                    if (result.data.information != null && result.data.information.size() > 0) {
                        tvSubjectTitle.setVisibility(View.VISIBLE);
                        recyclerViewSubject.setVisibility(View.VISIBLE);
                        searchAdapterSub1.replaceAll(result.data.information);
                    }else {
                        tvSubjectTitle.setVisibility(View.GONE);
                        recyclerViewSubject.setVisibility(View.GONE);
                    }
                    if (result.data.activity != null && result.data.activity.size() > 0) {
                        tvSubjectTitle2.setVisibility(View.VISIBLE);
                        recyclerViewSubject2.setVisibility(View.VISIBLE);
                        searchAdapterSub2.replaceAll(result.data.activity);
                    }else {
                        tvSubjectTitle2.setVisibility(View.GONE);
                        recyclerViewSubject2.setVisibility(View.GONE);
                    }
                }else {
                    // With no data, every title and list is hidden and no adapter is changed.
                    tvObservatoryTitle.setVisibility(View.GONE);
                    recyclerViewObservatory.setVisibility(View.GONE);
                    tvAsterTitle.setVisibility(View.GONE);
                    recyclerViewAster.setVisibility(View.GONE);
                    tvSubjectTitle.setVisibility(View.GONE);
                    recyclerViewSubject.setVisibility(View.GONE);
                    tvSubjectTitle2.setVisibility(View.GONE);
                    recyclerViewSubject2.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                // Failures are not checked against the current text, so a failed older request
                // still shows its message, and the sections stay as they were.
                showToast(msg);
            }
        });
    }
}
