package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {
	// the app's server; here the stub server of stubs/ on this machine
	public static String SERVER_URL = "http://127.0.0.1:8089/";

	// ad banner options, applied by OtherView.typeAD
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = true;
	public static boolean AD_AUTO_SCROLL = true;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
}
