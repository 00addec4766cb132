/*
 * The title of a home row: its text and how it is drawn (size in px, colour, font, paddings).
 */
package row;

public class ColumnInfo2 {
    public String title;
    public String text;
    public int textSize;
    public int textColor;
    public String fontFamily;
    public int paddingLeft;
    public int paddingBottom;
    public int headerSize;
    public int topMargin;

    public ColumnInfo2(String title) {
        this.title = title;
        this.text = title;
    }
}
