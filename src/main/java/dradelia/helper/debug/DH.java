package dradelia.helper.debug;

/**
 * Debug output, tagged by the part that writes it; it goes to standard error.
 */
public class DH {
	public static void out(String tag, String message) {
		// Standard error keeps these lines apart from results printed to standard output.
		System.err.println("[" + tag + "] " + message);
	}
}
