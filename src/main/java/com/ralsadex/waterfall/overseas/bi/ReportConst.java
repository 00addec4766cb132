/*
 * The field names of each BI report type the app sends: the values a report carries are stored
 * under them in order (p1, p2, ...). A type that is not listed has no fields and is not sent.
 */
package com.ralsadex.waterfall.overseas.bi;

import java.util.HashMap;
import java.util.Map;

public final class ReportConst {

    private static final Map<String, Integer> COUNTS = new HashMap<>();

    static {
        COUNTS.put("3031DF7F64", 1);
        COUNTS.put("30726F7F8D", 5);
        COUNTS.put("31C7CCE5A5", 8);
        COUNTS.put("31F323AF72", 10);
        COUNTS.put("32422E147E", 5);
        COUNTS.put("3285F9B340", 7);
        COUNTS.put("32CFD5254F", 11);
        COUNTS.put("3321F0815D", 9);
        COUNTS.put("335D95B620", 5);
        COUNTS.put("337D3DE474", 2);
        COUNTS.put("33A5E66324", 4);
        COUNTS.put("33E52BD31C", 2);
        COUNTS.put("352DF2988E", 4);
        COUNTS.put("365865F07F", 2);
        COUNTS.put("3694DDA08F", 6);
        COUNTS.put("370FA8CAA6", 2);
        COUNTS.put("376FE64C17", 5);
        COUNTS.put("37A3486B10", 7);
        COUNTS.put("37E9310997", 1);
        COUNTS.put("38F480C4F6", 4);
        COUNTS.put("3951D8FCFA", 9);
        COUNTS.put("3958C1F326", 1);
        COUNTS.put("39C0C45B53", 4);
        COUNTS.put("3A23DE4F31", 2);
        COUNTS.put("3C1BF989D6", 19);
        COUNTS.put("3C2C082752", 1);
        COUNTS.put("3E17FFF6D9", 1);
        COUNTS.put("3E1E27B630", 3);
        COUNTS.put("3E36704163", 6);
        COUNTS.put("3F95B0EF3C", 2);
        COUNTS.put("3JK9IJCYT7", 9);
        COUNTS.put("3JU0UG4YE7", 20);
    }

    private ReportConst() {
    }

    public static String[] getKeysOfType(String type) {
        Integer count = COUNTS.get(type);
        if (count == null) {
            return null;
        }
        String[] keys = new String[count];
        for (int i = 0; i < count; i++) {
            keys[i] = "p" + (i + 1);
        }
        return keys;
    }
}
