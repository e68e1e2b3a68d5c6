/*
 * Concrete model for the message screen, adding nothing to MessageContract.Model.
 */
package com.dratenia.android.ui.message;

public class MessageModel extends MessageContract.Model {
}
