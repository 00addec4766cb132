package lib.tcl.ff.component.utils.common;

/** The log output settings of the utils component, set when the component is attached. */
public final class LogSettings {
    public static final Config CONFIG = new Config();

    private LogSettings() {
    }

    public static final class Config {
        public boolean logEnabled;
        public boolean consoleEnabled;
        public boolean headerEnabled;
        public boolean borderEnabled;
        public int stackDepth;
        public boolean singleTagEnabled;
    }
}
