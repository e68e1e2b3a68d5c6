/*
 * Declares the subscribe contract, holding only an empty Model based on BaseModel.
 */
package com.dratenia.android.ui.subscribe;

import com.dratenia.android.base.BaseModel;

public interface SubscribeContract {

    abstract class Model extends BaseModel {

    }
}
