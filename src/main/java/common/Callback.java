package common;

/** Receives a value to act on. */
public interface Callback {
    void zza_3(Object value);
}
