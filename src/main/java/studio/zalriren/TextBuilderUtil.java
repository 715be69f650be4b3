/*
 * Starts a StringBuilder already holding str, so callers can chain append calls; a null str
 * appends "null".
 */
package studio.zalriren;

public class TextBuilderUtil {
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
