package unnamed;

public final class TextUtils {

	/**
	 * Pads text with c up to width, on the left when left is set; longer text is kept whole.
	 */
	public static String pad(int width, String text, Character c, boolean left) {
		String fill = String.valueOf(c).repeat(Math.max(0, width - text.length()));
		return left ? fill + text : text + fill;
	}
}
