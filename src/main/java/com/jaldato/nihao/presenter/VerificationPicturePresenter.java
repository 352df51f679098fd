/*
 * Declares one submission of identity type, name, card number, mobile and a list of picture file
 * paths.
 */
package com.jaldato.nihao.presenter;

import java.util.ArrayList;

public interface VerificationPicturePresenter {
    void submitVerificationInfo(int identityType, String idName, String idCard, String mobile, ArrayList<String> picturesFile);
}
