// Stand-in for the ironSource ad SDK's asset metadata store com.ironsource.sdk.cache.d (not rebuilt):
// it keeps one JSON object per asset name in memory.
package com.ironsource.sdk.cache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class d {
    final Map<String, JSONObject> entries = new HashMap<>();

    /** Merges the given fields into what is kept for that name. */
    public void ʻ(String name, JSONObject fields) throws JSONException {
        JSONObject kept = entries.get(name);
        if (kept == null) {
            kept = new JSONObject();
            entries.put(name, kept);
        }
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            kept.put(key, fields.get(key));
        }
    }
}
