package callback;

/**
 * Told how a player SDK configuration's initialisation ended.
 */
public interface InitCallback {
}
