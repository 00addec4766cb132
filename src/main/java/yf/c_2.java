package yf;

/**
 * A continuation: the context it resumes in.
 */
public interface c_2 {
    e_2 getContext();
}
