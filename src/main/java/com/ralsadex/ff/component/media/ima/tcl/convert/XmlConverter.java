/*
 * Turns an XML string into an object of the given class using XStream. Only null, primitives,
 * strings, collections, the target class hierarchy and every type under the target's package are
 * permitted. The target's annotations are registered before parsing, so element names map to the
 * model classes. Any exception is printed and the method returns null.
 */
package com.ralsadex.ff.component.media.ima.tcl.convert;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;

public class XmlConverter<D> {


    public D convert(String localXml, Class<D> clas) {
        try {
            XStream xStream = new XStream();
            xStream.ignoreUnknownElements();
            xStream.addPermission(NoTypePermission.NONE);
            xStream.addPermission(NullPermission.NULL);
            xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
            xStream.allowTypes(new Class[]{String.class});
            xStream.allowTypeHierarchy(Collection.class);
            xStream.allowTypeHierarchy(clas);
            String className = clas.getName();
            int lastDot = className.lastIndexOf('.');
            // A class in the default package has no dot, so no package wildcard is added; for a
            // class named com.a.B the pattern becomes com.a.**, which admits all nested model
            // classes.
            if (lastDot > 0) {
                xStream.allowTypesByWildcard(new String[]{className.substring(0, lastDot) + ".**"});
            }
            // Must run before fromXML, or aliases such as InLine and Creative would not be known
            // while parsing.
            xStream.processAnnotations(clas);
            Object obj = xStream.fromXML(localXml);
            // Unchecked cast; the caller gets whatever root type the XML produced.
            return (D) obj;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

}
