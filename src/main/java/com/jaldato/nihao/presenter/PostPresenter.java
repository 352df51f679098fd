/*
 * Declares publishing calls that differ by payload: a general post carrying content, an image
 * list, scope, tag, site address, share params and long coordinates; an establishment add; a
 * public ask with title and type; and a merchant comment with an int score; plus location, label
 * adding and destroy.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.ShareParams;

import java.util.ArrayList;
import java.util.List;

public interface PostPresenter {
    void destroy();

    void post(String content, List<String> feedReqList, int authorScope, String tag, String siteAddress, ShareParams shareParams, long longitude, long latitude);

    void location();

    void addLable(String url, String headerName);

    void postForAddEstablishment(List<String> data);

    void publicAsk(int objectId, String content, String title,int type ,List<String> data);

    void sendMerchantComment(int merchantId,int score,String content,String opinion,ArrayList<String> address);
}
