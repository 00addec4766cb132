package rental.support;

/**
 * The rentals page as its holder refers to it.
 */
public interface FragmentRef {
}
