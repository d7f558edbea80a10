/*
 * Stand-in for the support library's FileProvider path strategy (not served as a jar): the named
 * roots of a provider's paths file, under its authority.
 */
package provider;

import java.io.File;
import java.util.HashMap;

public final class PathStrategy {
    public final String authority;
    public final HashMap roots = new HashMap();

    public PathStrategy(String authority) {
        this.authority = authority;
    }

    /** Whether path lies under rootPath. */
    public static boolean belongsToRoot(String path, String rootPath) {
        String root = rootPath.endsWith("/") ? rootPath : rootPath + "/";
        return path.equals(rootPath) || path.startsWith(root);
    }

    /** The file that a content uri's path (root name, then the relative path) stands for. */
    public File fileFor(String encodedPath) {
        String path = encodedPath.startsWith("/") ? encodedPath.substring(1) : encodedPath;
        int slash = path.indexOf('/');
        File root = (File) roots.get(android.net.Uri.decode(path.substring(0, slash)));
        return root == null ? null : new File(root, android.net.Uri.decode(path.substring(slash + 1)));
    }
}
