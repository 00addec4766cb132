package com.ralsadex.ff.component.core.http.core.utils;

import java.util.Map;

/** Turns a request's parameter map into an XML body: one element per parameter under xml. */
public final class XmlUtils {
    private XmlUtils() {
    }

    public static String fromMap(Map<String, Object> map) {
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            xml.append('<').append(entry.getKey()).append('>')
                    .append(entry.getValue())
                    .append("</").append(entry.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }
}
