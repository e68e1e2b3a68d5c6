/*
 * Binds InputObjActivity's search row, name and coordinate inputs and confirm view, and wires the
 * search and confirm views to their handler methods through debouncing click listeners; unbind
 * clears the fields and detaches the listeners.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

/**
 * Fills InputObjActivity's bound fields from a view tree and connects the two click handlers. It
 * keeps enough state for unbind to undo all of it.
 */
public class InputObjActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind. While null, a further unbind call fails.
   */
  private InputObjActivity target;

  /**
   * Kept only so unbind can remove the listener from the search button.
   */
  private View viewSearch;

  private View viewConfirm;

  /**
   * Uses the activity window's decor view as the root for all view lookups.
   */
  public InputObjActivity_ViewBinding(InputObjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputObjActivity_ViewBinding(final InputObjActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the tree. The quoted description names the
    // field in that error.
    target.llSearch = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edRah = Utils.findRequiredViewAsType(source, R.id.ed_rah, "field 'edRah'", EditText.class);
    target.edRam = Utils.findRequiredViewAsType(source, R.id.ed_ram, "field 'edRam'", EditText.class);
    target.edRas = Utils.findRequiredViewAsType(source, R.id.ed_ras, "field 'edRas'", EditText.class);
    target.edDec1 = Utils.findRequiredViewAsType(source, R.id.ed_dec1, "field 'edDec1'", EditText.class);
    target.edDec2 = Utils.findRequiredViewAsType(source, R.id.ed_dec2, "field 'edDec2'", EditText.class);
    target.edDec3 = Utils.findRequiredViewAsType(source, R.id.ed_dec3, "field 'edDec3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewSearch = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // tv_confirm is both stored as tvConfirm and wired to confirm, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = view;
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    InputObjActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.edName = null;
    target.edRah = null;
    target.edRam = null;
    target.edRas = null;
    target.edDec1 = null;
    target.edDec2 = null;
    target.edDec3 = null;
    target.tvConfirm = null;

    // The listeners are detached so the views no longer reference the activity through them.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
