/*
 * What an exposure report of a category row says about the row: its id, name and position, and
 * the block and tab it sits in.
 */
package category;

public class CategoryColumnExposeInfo {

    public int id = -1;
    public String name = "";
    public int position = -1;
    public int blockId;
    public String blockName;
    public int tabIndex;
}
