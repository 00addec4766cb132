package operations;

/** Supplies the operations to run, in order. */
public interface OperationFactory {
    Operation[] getOperations();
}
