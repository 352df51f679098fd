/*
 * Data-free success and error callbacks for a follow request.
 */
package com.jaldato.nihao.model.listener;

public interface OnNextThreeListener {

    void onFollowSuccess();

    void onFollowError();
}
