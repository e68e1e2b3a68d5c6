/*
 * Inflates a dialog layout and offers setters that find child views by id and change their text,
 * icon or click listener. getView looks first in a SparseArray of weak references and falls back
 * to findViewById on the content view, caching what it finds, so repeated setters skip the tree
 * search while the views stay reachable. Each setter does nothing when the id is not found.
 */
package com.dratenia.android.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class DialogViewHelper {

  private View mContentView = null;
  private SparseArray<WeakReference<View>> mViews;

  public DialogViewHelper(Context context, int layoutId) {
    this();
    // Inflating with a null parent means the root's layout parameters from XML are not applied.
    mContentView = LayoutInflater.from(context).inflate(layoutId, null);
  }

  public DialogViewHelper() {
    mViews = new SparseArray<>();
  }

  public <T extends View> void setText(int viewId, CharSequence text) {
    TextView view = getView(viewId);
    if (view != null) {
      view.setText(text);
    }
  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at the
   * caller's assignment.
   */
  public <T extends View> T getView(int viewId) {
    WeakReference<View> viewWeakReference = mViews.get(viewId);
    View view = null;
    if (viewWeakReference != null) {
      view = viewWeakReference.get();
    }
    if (view == null) {
      // Needs a content view; after the no-argument constructor, setContentView must come first or
      // this throws NullPointerException.
      view = mContentView.findViewById(viewId);
      if (view != null) {
        mViews.put(viewId, new WeakReference<View>(view));
      }
    }
    return (T) view;
  }

  public void setOnClickListener(int viewId, View.OnClickListener listener) {
    View view = getView(viewId);
    if (view != null) {
      view.setOnClickListener(listener);
    }
  }

  public void setIcon(int viewId, int rid) {
    ImageView imageView = getView(viewId);
    if (imageView != null) {
      imageView.setImageResource(rid);
    }
  }

  public void setContentView(View contentView) {
    // The cached views belong to the old layout, so they are dropped.
    this.mContentView = contentView;
    mViews.clear();
  }

  public View getContentView() {
    return mContentView;
  }
}
