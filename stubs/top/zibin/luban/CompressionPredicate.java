/**
 * Stand-in for Luban's CompressionPredicate: whether a file should be compressed at all.
 */
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
