// Stand-in for the WeChat SDK's response base: a command type and an error code (0 ok, -2 cancelled by the user).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
