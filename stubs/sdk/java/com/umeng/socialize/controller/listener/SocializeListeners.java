// Stand-in for Umeng share's listener types.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    /** a() when a post starts; a(platform, status, entity) when it ends (status 200 = shared). */
    public interface SnsPostListener {
        void a();

        void a(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }
}
