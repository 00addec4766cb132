/*
 * The rounded-corner transformation under the short name the card image loads use.
 */
package q0;

import imagetransform.RoundedCornersTransform;

public class v_2 extends RoundedCornersTransform {

    public v_2(int radius) {
        super(radius);
    }
}
