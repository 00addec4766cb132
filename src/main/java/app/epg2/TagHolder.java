/*
 * Holds a volatile instance field and a tag set to the class's simple name.
 */
package app.epg2;

public final class TagHolder {


    public static volatile TagHolder instance;

    public String tag = TagHolder.class.getSimpleName();


}
