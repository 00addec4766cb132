/*
 * A contract with two no-argument callbacks, onCreate and onDestroy, for implementers.
 */
package lifecycle;

public interface Lifecycle2 {
     void onCreate();
     void onDestroy();
}
