// Stand-in for the WeChat SDK's pay response (command type 5); extData echoes the request's extData.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String extData;

    @Override
    public int getType() {
        return PayReq.COMMAND_PAY;
    }
}
