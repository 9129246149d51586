/*
 * Holds the three lambdas passed in and stores itemContent under the wider d8.g_2 type. Nothing
 * here calls them.
 */
package app.lazy;

public final class LazyLayoutFactory implements h0.l_2 {
    public final d8.g_2 itemContent;
    public final d8.c_2 itemKey;
    public final d8.c_2 measureContent;

    public LazyLayoutFactory(d8.c_2 measureContent, d8.c_2 itemKey, androidx.compose.runtime.internal.a itemContent) {
        this.measureContent = measureContent;
        this.itemKey = itemKey;
        this.itemContent = itemContent;
    }
}
