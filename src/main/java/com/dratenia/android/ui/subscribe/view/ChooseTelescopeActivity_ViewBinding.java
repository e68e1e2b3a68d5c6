/*
 * Binds recycle_telescope to ChooseTelescopeActivity.recyclerView and clears it on unbind.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ChooseTelescopeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChooseTelescopeActivity target;

    public ChooseTelescopeActivity_ViewBinding(ChooseTelescopeActivity target) {
        // Searches the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseTelescopeActivity_ViewBinding(ChooseTelescopeActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope, "field 'recyclerView'", CommRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseTelescopeActivity target = this.target;
        // Guards against a second unbind, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
