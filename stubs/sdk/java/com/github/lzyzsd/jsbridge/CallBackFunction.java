// Stand-in for jsbridge's answer channel: hands a handler's response back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
