/*
 * Splits the input on ";" and treats each piece as either the function name or a parameter, so
 * "funName=pay;param=1;param=abc" gives funName "pay" and params {"1", "abc"}.
 */
package com.example.supersdkbaidu;

import java.util.ArrayList;
import java.util.List;

public class Unity3DCallParams {
    private String funName = "";
    private Object[] params = null;

    public Unity3DCallParams(String data) {
        List<String> tmpDataString = new ArrayList<String>();
        String[] dataArr = data.split(";");
        for (String one : dataArr) {
            if (one.contains("funName=")) {
                funName = one.substring("funName=".length());
            } else {
                // Any piece without "funName=" has its first six characters cut off, whatever they
                // are, so a piece shorter than "param=" throws.
                tmpDataString.add(one.substring("param=".length()));
            }
        }

        // When there are no parameter pieces, params stays null rather than becoming an empty
        // array.
        if (tmpDataString.size() != 0) {
            params = tmpDataString.toArray();
        }
    }

    public String getFunName() {
        return this.funName;
    }

    public Object[] getParams() {
        return this.params;
    }
}
