/*
 * Connects KfActivity to its layout: it finds the QR image and the save view, and gives the save
 * view a debounced click listener that calls save(). unbind() undoes all of this and may run only
 * once per binding.
 */
package com.dratenia.android.ui.kf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class KfActivity_ViewBinding extends BaseActivity_ViewBinding {
    private KfActivity target;

    /**
     * Kept so that unbind() can remove the click listener from the save view.
     */
    private View view7f090300;

    public KfActivity_ViewBinding(KfActivity target) {
        // Uses the window's decor view as the root that the views are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    public KfActivity_ViewBinding(final KfActivity target, View source) {
        super(target, source);

        this.target = target;

        target.imageQR = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'imageQR'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view7f090300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        KfActivity target = this.target;
        // A second unbind() throws here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageQR = null;
        target.tvSave = null;

        view7f090300.setOnClickListener(null);
        view7f090300 = null;

        super.unbind();
    }
}
