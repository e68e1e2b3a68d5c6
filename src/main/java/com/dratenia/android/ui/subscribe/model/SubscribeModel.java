/*
 * Concrete subscribe model, adding nothing to SubscribeContract.Model.
 */
package com.dratenia.android.ui.subscribe.model;

import com.dratenia.android.ui.subscribe.SubscribeContract;

public class SubscribeModel extends SubscribeContract.Model {

}
