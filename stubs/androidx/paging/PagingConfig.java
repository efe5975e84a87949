// Stand-in for AndroidX Paging's PagingConfig (unused).
package androidx.paging;

public class PagingConfig {
    /**
     * Both arguments are ignored; AndroidX keeps them to size and prefetch pages.
     */
    public PagingConfig(int pageSize, int prefetchDistance) {
    }
}
