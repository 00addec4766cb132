/*
 * Where the home screen starts: the pager page, the mode, and the column and tab a launch aims
 * at. MainActivity re-applies the current record on each resume.
 */
package launcher;

public final class StartupState {

    public static final Record current = new Record();

    public static final class Record {
        public int page;
        public int mode;
        public String column;
        public String tab;

        public void apply(int page, int mode, String column, String tab) {
            this.page = page;
            this.mode = mode;
            this.column = column;
            this.tab = tab;
        }
    }
}
