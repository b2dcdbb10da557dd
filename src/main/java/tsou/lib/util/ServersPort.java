/*
 * Builds the server's list URLs. SERVER_URL is read on each call, so a changed SERVER_URL applies
 * at once.
 */
package tsou.lib.util;

import tsou.lib.config.TsouConfig;

public class ServersPort {
	private static final ServersPort instance = new ServersPort();

	public static ServersPort getInstance() {
		return instance;
	}

	public String Channel_List() {
		return TsouConfig.SERVER_URL + "Channel_List";
	}

	public String News_List(String chid, int size) {
		// For chid "1001" and size 20 this gives SERVER_URL + "News_List?chid=1001&size=20".
		return TsouConfig.SERVER_URL + "News_List?chid=" + chid + "&size=" + size;
	}

	// chid null: the home screen's ads
	public String AD_List(String chid) {
		return TsouConfig.SERVER_URL + "AD_List" + (chid == null ? "" : "?chid=" + chid);
	}
}
