package tsou.lib.base;

/**
 * Data shared across the app; userId is empty while no user is signed in.
 */
public class AppShareData {
	public static String userId = "";
}
