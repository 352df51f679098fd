// Stand-in for a Umeng push message read from its JSON: body title (n), text (o), custom content (u), extras (B).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    /** Title. */
    public String n;
    /** Text. */
    public String o;
    /** Custom content. */
    public String u;
    /** Extra key/value pairs. */
    public Map<String, String> B = new HashMap<>();

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        n = body.optString("title");
        o = body.optString("text");
        u = body.optString("custom");
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                B.put(key, extra.optString(key));
            }
        }
    }
}
