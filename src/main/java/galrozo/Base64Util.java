package galrozo;

import android.util.Base64;

/**
 * Base64 encoder
 *
 */
public final class Base64Util {

	/**
	 * Encode data to base64 string
	 */
	public static String toBase64(byte[] binaryData) {
		if (binaryData == null || binaryData.length == 0) {
			return "";
		}

		return Base64.encodeToString(binaryData, Base64.NO_WRAP);
	}
}
