/*
 * Uploads a list of picture files, named by String, for translation.
 */
package com.jaldato.nihao.presenter;

import java.util.ArrayList;

public interface ImageTranslatePresenter {

    void uploadPicture(ArrayList<String> fileList);
}
