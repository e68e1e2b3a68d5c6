/*
 * Gives the subject screen's presenter a new HomeModel and adds no requests of its own.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class SubjectPresenter extends HomeContract.SubjectPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }
}
