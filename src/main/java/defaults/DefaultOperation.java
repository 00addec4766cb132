package defaults;

import operations.Operation;

/** The operation a factory supplies when nothing else is configured. */
public final class DefaultOperation implements Operation {
}
