package fg;

/**
 * A suspending block with a receiver: invoke(receiver, continuation).
 */
public interface p_2 {
    Object invoke(Object receiver, Object continuation);
}
