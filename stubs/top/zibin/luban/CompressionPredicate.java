// A small working replacement for Luban's filter (not served): true when a path is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
