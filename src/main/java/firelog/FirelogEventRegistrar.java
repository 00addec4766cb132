/*
 * Has only a constructor. Holding the y_2.class monitor, it builds an r_2 from "common", true and
 * 1, creates an x_2 for y_2.a if that field is still null, and passes the r_2 to y_2.a.b.
 */
package firelog;

import com.google.android.gms.internal.mlkit_common.r_2;
import com.google.android.gms.internal.mlkit_common.v_2;
import com.google.android.gms.internal.mlkit_common.x_2;
import com.google.android.gms.internal.mlkit_common.y_2;

public final class FirelogEventRegistrar {

    public FirelogEventRegistrar() {
        synchronized (y_2.class) {
            // bit 1: enableFirelog set, bit 2: firelogEventType set
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            r_2 options = new r_2("common", true, 1);
            // The null check and the first assignment of y_2.a both run under the y_2.class
            // monitor, so two of these constructors running at once cannot both see null and both
            // create it.
            synchronized (y_2.class) {
                if (y_2.a == null) {
                    y_2.a = new x_2();
                }
                v_2 component = (v_2) y_2.a.b(options);
            }
        }
    }
}
