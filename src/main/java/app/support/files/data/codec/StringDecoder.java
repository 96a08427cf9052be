package app.support.files.data.codec;

/**
 * Stand-in for the decoder of the project's hidden strings: it decodes nothing and hands its input
 * back unchanged.
 */
public class StringDecoder {

	public static void init() {
	}

	/**
	 * Returns the same array, so any change to the result also changes the input.
	 */
	public static byte[] decode(byte[] input) {
		return input;
	}
}
