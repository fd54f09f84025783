/*
 * Concatenates speech-transcription words from a JSON result. For each entry of the "ws" array it
 * takes the first candidate in that entry's "cw" array and appends its "w" string, so
 * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} yields "abc".
 */
package com.dalvilix.Browsser720.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonWordParser {
    public static String parseWords(String json) {
        String result = "";
        if (TextUtils.isEmpty(json)) {
            return result;
        }

        StringBuffer ret = new StringBuffer();
        // Any parse error or missing key ends the loop, but words appended before it are still
        // returned.
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject wordList = new JSONObject(tokener);
            JSONArray words = wordList.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONObject items = words.getJSONObject(i);
                JSONArray jsonArray = items.getJSONArray("cw");
                JSONObject obj = jsonArray.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = ret.toString();
        return result;
    }
}
