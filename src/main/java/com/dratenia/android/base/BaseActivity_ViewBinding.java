/*
 * Connects the optional tv_back view to finishActivity and undoes that on unbind. When the view is
 * missing nothing is wired, and the debouncing listener drops rapid repeat taps. unbind may be
 * called only once: a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.dratenia.android.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dratenia.android.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View tvBackView;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // Searches the window's decor view, so tv_back can sit anywhere in the content.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;
        View view;
        view = source.findViewById(R.id.tv_back);
        if (null != view) {
            tvBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.finishActivity();
                }
            });
        }

    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        if (null != tvBackView) {
            tvBackView.setOnClickListener(null);
            tvBackView = null;
        }

    }
}
