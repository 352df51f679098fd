package com.jaldato.nihao.bean;

import org.litepal.crud.DataSupport;

/**
 * A chat group's avatar path, cached locally as a LitePal row keyed by groupId.
 */
public class MessageGroupInfo extends DataSupport {

    private String groupId;
    private String headerImgUrl;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }
}
