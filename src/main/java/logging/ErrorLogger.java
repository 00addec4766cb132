package logging;

/** The second name the modules use for {@link LogHelper}. */
public class ErrorLogger extends LogHelper {
}
