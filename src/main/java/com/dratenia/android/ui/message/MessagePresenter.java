/*
 * Supplies MessageModel through createModel and adds nothing else to the contract's presenter.
 */
package com.dratenia.android.ui.message;

public class MessagePresenter extends MessageContract.MessagePresenter {

    @Override
    protected MessageContract.Model createModel() {
        return new MessageModel();
    }
}
