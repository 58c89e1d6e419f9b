package text;

/**
 * Prepares notification and message text for the watch, which shows only characters of the Basic
 * Multilingual Plane: characters outside it (emoji and other surrogate pairs) are left out, so
 * the UTF-16 text the watch gets never has a pair cut in half.
 */
public final class TextEncoder {

    private TextEncoder() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isSurrogate(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
