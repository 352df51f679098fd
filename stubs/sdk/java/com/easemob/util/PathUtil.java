// Stand-in for the Easemob chat SDK 2.x PathUtil: the chat's folders under the app's files folder.
package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return new File(EMChat.getInstance().getAppContext().getFilesDir(), "image");
    }
}
