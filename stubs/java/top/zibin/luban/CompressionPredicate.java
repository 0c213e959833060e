// Stand-in for the Luban image compression library (top.zibin.luban, not served): decides which
// paths are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    /**
     * false leaves the file at this path as it is.
     */
    boolean apply(String path);
}
