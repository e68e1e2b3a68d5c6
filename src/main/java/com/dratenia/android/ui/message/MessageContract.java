/*
 * Declares the view, presenter and model types for the message screen; all three add nothing to
 * their base types.
 */
package com.dratenia.android.ui.message;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;

public interface MessageContract {
    interface MessageView extends BaseView {
    }

    abstract class MessagePresenter extends BasePresenter<MessageView, Model> {
    }

    abstract class Model extends BaseModel {
    }
}
