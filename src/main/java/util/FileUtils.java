/*
 * Looks up string resources by name with a fallback from the language variant to the plain name,
 * and throws on null arguments with a fixed message.
 */
package util;

import android.content.Context;

/** Small helpers: the app's localized strings, and argument checks. */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The id of the string resource named key + language (language is "" for English or "_xx"),
     * or of key alone when there is none in that language.
     */
    public static int getLocalizedString(Context context, String key, String language) {
        String pkg = context.getPackageName();
        // Example: key title with language _hi looks for title_hi first; a null language looks for
        // title alone.
        int id = context.getResources().getIdentifier(key + (language == null ? "" : language), "string", pkg);
        // getIdentifier returns 0 when no resource has that name, so 0 comes back when neither
        // name exists.
        return id != 0 ? id : context.getResources().getIdentifier(key, "string", pkg);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
