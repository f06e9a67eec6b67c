// Stand-in for the EBG receipt host: reads a receipt file's name, split on the bank's separator.
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.util.regex.Pattern;

public abstract class AbstractFileParser {
    private String[] parsed;

    public abstract String getFileSplit();

    public void parse(String fileName) {
        int dot = fileName.lastIndexOf('.');
        parsed = (dot < 0 ? fileName : fileName.substring(0, dot)).split(Pattern.quote(getFileSplit()));
    }

    public String getParsedString(int index) {
        return parsed[index];
    }
}
