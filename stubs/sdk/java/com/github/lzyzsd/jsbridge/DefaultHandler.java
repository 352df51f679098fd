// Stand-in for jsbridge's catch-all handler: gets every page message; subclasses override handler(...).
package com.github.lzyzsd.jsbridge;

public class DefaultHandler {

    /** Called by the bridge for each page message; leaves it unanswered unless a subclass answers through function. */
    public void handler(String data, CallBackFunction function) {
    }
}
