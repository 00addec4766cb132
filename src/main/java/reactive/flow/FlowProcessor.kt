package reactive.flow

/**
 * A service that the reactive flow bridge finds through ServiceLoader (see services); the
 * implementations come from the class path.
 */
interface FlowProcessor
