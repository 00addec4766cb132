/*
 * Stand-in for the controller of the splash ad (ad services are not rebuilt here): MainActivity releases it
 * when the home screen goes away. It holds no player and shows no ad, so release has nothing to free.
 */
package splashad;

public final class SplashAdController {

    public void release() {
    }
}
