// Stand-in for a Umeng push message read from its JSON: body title, text, custom content, extras.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    /** Title. */
    public String title;
    /** Text. */
    public String text;
    /** Custom content. */
    public String custom;
    /** Extra key/value pairs. */
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}
