package com.telvidor.bean;

import android.text.TextUtils;

/**
 * The payment SDK's answer, a text such as resultStatus={9000};memo={...};result={...}, split into
 * its parts. A part that is missing reads null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes it, which is the one before the next ";" or
     * the last one in the text.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix) + 1;
        if (start == 0 && !raw.startsWith(prefix)) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end >= start ? raw.substring(start, end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
