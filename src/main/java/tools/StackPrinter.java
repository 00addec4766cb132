package tools;

/**
 * Switch for the engine's verbose stack dumps (TTelroVexFacade.logStackTrace).
 */
public final class StackPrinter {
    public static boolean enabled;

    private StackPrinter() {
    }
}
