/*
 * Butter Knife binding for SearchActivity1: the constructor looks up the recycler and the search
 * field in the root view, stores them on the activity, and routes clicks on the back view to
 * back(). unbind undoes all of this and may run only once.
 */
package com.dratenia.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class SearchActivity1_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity1 target;

    private View view7f090296;

    public SearchActivity1_ViewBinding(SearchActivity1 target) {
        // The window's decor view is the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity1_ViewBinding(final SearchActivity1 target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recyclerView'", CommRecyclerView.class);
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f090296 = view;
        // The debouncing listener ignores further clicks until the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity1 target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ed = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;

        super.unbind();
    }
}
