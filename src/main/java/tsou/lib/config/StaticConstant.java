package tsou.lib.config;

public class StaticConstant {
	// screen width in px, set by MainActivity before the views are made
	public static int sWidth;
}
