/*
 * Holds the type name IMAGE as a shared string constant.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String IMAGE = "image";
}
