/*
 * Holds shared key string constants; only STATUS is declared here.
 */
package unnamed;

public final class CriteriaKeys {
	public static final String STATUS = "Status";
}
