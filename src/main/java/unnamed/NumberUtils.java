/*
 * Rounds half up on the double's shortest decimal text, so round(2.675, 2) gives 2.68.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtils {

	public static double round(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}
