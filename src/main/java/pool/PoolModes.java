/*
 * Copies three mode values from ConfigValues into public constants.
 */
package pool;

import device.ConfigValues;

public final class PoolModes {

    public static final int modeFirst = ConfigValues.MODE_FIRST;

    public static final int modeSecond = ConfigValues.MODE_SECOND;

    public static final int modeThird = ConfigValues.MODE_THIRD;
}
