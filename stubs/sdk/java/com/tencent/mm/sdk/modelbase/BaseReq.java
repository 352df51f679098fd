// Stand-in for the WeChat SDK's request base: each request names its command type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
