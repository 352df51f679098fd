// Stand-in for jsbridge's catch-all handler: gets every page message; subclasses override handler(...) or a(...).
package com.github.lzyzsd.jsbridge;

public class DefaultHandler {

    /** Called by the bridge for each page message; passes it on to a(...). */
    public void handler(String data, CallBackFunction function) {
        a(data, function);
    }

    /** Leaves the message unanswered unless a subclass answers through function. */
    public void a(String data, CallBackFunction function) {
    }
}
