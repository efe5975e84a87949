// Stand-in for AndroidX Paging's PagingConfig: holds the page size and prefetch distance.
package androidx.paging;

public class PagingConfig {
    public final int pageSize;
    public final int prefetchDistance;

    public PagingConfig(int pageSize, int prefetchDistance) {
        this.pageSize = pageSize;
        this.prefetchDistance = prefetchDistance;
    }
}
