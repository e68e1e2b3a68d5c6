/*
 * Butter Knife binding for SearchActivity, whose layout has four result sections, each with its
 * own recycler and title text, plus the search field. The constructor looks up all nine views in
 * the root and stores them on the activity. It also sends clicks on the back view to back().
 * unbind clears the fields and the listener, and throws if called twice.
 */
package com.dratenia.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity target;

    private View view7f090296;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The window's decor view is used as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error, and the first failure stops the binding.
        target.recyclerViewAster = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerViewAster'", CommRecyclerView.class);
        target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", CommRecyclerView.class);
        target.recyclerViewSubject = Utils.findRequiredViewAsType(source, R.id.recycle_subject, "field 'recyclerViewSubject'", CommRecyclerView.class);
        target.recyclerViewSubject2 = Utils.findRequiredViewAsType(source, R.id.recycle_subject2, "field 'recyclerViewSubject2'", CommRecyclerView.class);
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
        target.tvAsterTitle = Utils.findRequiredViewAsType(source, R.id.tv_aster_title, "field 'tvAsterTitle'", TextView.class);
        target.tvObservatoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_observatory, "field 'tvObservatoryTitle'", TextView.class);
        target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvSubjectTitle'", TextView.class);
        target.tvSubjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_subject2, "field 'tvSubjectTitle2'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        // The back view is kept in a field so unbind can remove its listener.
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAster = null;
        target.recyclerViewObservatory = null;
        target.recyclerViewSubject = null;
        target.recyclerViewSubject2 = null;
        target.ed = null;
        target.tvAsterTitle = null;
        target.tvObservatoryTitle = null;
        target.tvSubjectTitle = null;
        target.tvSubjectTitle2 = null;

        // Removing the listener drops the reference its anonymous class holds to the activity.
        view7f090296.setOnClickListener(null);
        view7f090296 = null;

        super.unbind();
    }
}
