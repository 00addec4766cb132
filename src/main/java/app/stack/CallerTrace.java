/*
 * Gives a link to the calling frame, so a chain of frames can be walked outward one step at a
 * time.
 */
package app.stack;

public interface CallerTrace {
  CallerTrace getCallerFrame();
}
