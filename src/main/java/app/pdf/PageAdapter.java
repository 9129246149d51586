/*
 * Shows each page of one PDF file as a zoomable image inside a RecyclerView. The constructor opens
 * the file with PdfRenderer and hands it to a PdfThumbnailCache. onCreateViewHolder builds a page
 * view with a PageTouchListener. onBindViewHolder shows the cached or freshly rendered bitmap,
 * then moves the cache's window of neighbouring pages to the bound position, and the cache's
 * lastBoundPosition carries that position from one bind to the next.
 */
package app.pdf;

import app.ui.binding.PageItemBinding;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.ortiz.touchview.TouchImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

/**
 * RecyclerView adapter that renders PDF pages as zoomable images.
 * Uses PdfRenderer.Page to convert each page to a Bitmap, caching pages around the bound position.
 */
public final class PageAdapter extends RecyclerView.Adapter {

    public PdfRenderer pdfRenderer;
    public PdfThumbnailCache pageCache;
    /**
     * PageTouchListener casts this to PDFReaderFragment to read the pager orientation, so it must
     * hold the fragment before the first single-finger touch.
     */
    public Object cacheHolder;

    /**
     * Opens the PDF at the path and renders pages at the screen's width (missing from the first
     * commit; PDFReaderFragment.showPdf calls it).
     */
    public PageAdapter(android.content.Context context, String path) {
        android.os.ParcelFileDescriptor fd = null;
        try {
            fd = android.os.ParcelFileDescriptor.open(new java.io.File(path),
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            this.pdfRenderer = new PdfRenderer(fd);
        } catch (java.io.IOException e) {
            // On failure the descriptor is closed before the error is rethrown as an unchecked
            // exception carrying the path.
            if (fd != null) {
                try {
                    fd.close();
                } catch (java.io.IOException ignored) {
                }
            }
            throw new IllegalStateException("Cannot open the PDF " + path, e);
        }
        // Pages are scaled to the display width in pixels, and the cache pre-renders its first
        // pages while it is being built.
        this.pageCache = new PdfThumbnailCache(pdfRenderer, Bitmap.Config.ARGB_8888,
                context.getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    public int getItemCount() {
        return pdfRenderer.getPageCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageHolder = (PageViewHolder) holder;
        PdfThumbnailCache cache = this.pageCache;
        Bitmap pageBitmap = cache.bitmaps.get(position);
        if (pageBitmap == null) {
            // A miss renders the page on demand.
            pageBitmap = cache.renderPage(position);
        }

        PageItemBinding binding = pageHolder.binding;
        ((TouchImageView) binding.pageImage).setImageBitmap(pageBitmap);
        // Reset the zoom of the recycled view
        TouchImageView pageImage = (TouchImageView) binding.pageImage;
        pageImage.currentZoom = 1.0f;
        pageImage.fitImageToView();

        PdfThumbnailCache ownerCache = pageHolder.owner.pageCache;
        // Window of five positions centred on the bound page, e.g. position 7 keeps pages 5 to 9.
        int n = position - 2;
        int m = position + 2;
        int step = 1;
        IntRange keepRange = new IntRange(n, m);
        // Window of the previous bind; with last position 6 it spans 4 to 8, so moving to 7 evicts
        // only page 4.
        IntRange op2 = new IntRange(ownerCache.lastBoundPosition - 2,
                ownerCache.lastBoundPosition + 2);

        // Drop cached pages that fell out of the window around the new position
        List toRemove = new ArrayList();
        IntIterator it = op2.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            int p1 = ((Number) element).intValue();
            if (!CollectionsKt.contains(keepRange, p1)) {
                toRemove.add(element);
            }
        }

        Iterator iterator = toRemove.iterator();
        SparseArray pCache = ownerCache.bitmaps;
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            int i = ((Number) iterator.next()).intValue();
            if (pCache.get(i) != null) {
                pCache.remove(i);
            }
        }

        // Pre-render neighbouring pages that are not cached yet
        for (int i2 = keepRange.getFirst(); i2 <= keepRange.getLast(); i2 += step) {
            // Skips the bound page, indices outside the document and pages already cached; at
            // position 0 the window -2..2 renders only pages 1 and 2, and only if they are
            // missing.
            if (i2 != position && i2 >= 0 && i2 < pageHolder.owner.pdfRenderer.getPageCount() && pCache.indexOfKey(i2) < 0) {
                pCache.append(i2, ownerCache.renderPage(i2));
            }
        }

        // Recorded so the next bind knows which window to evict from.
        ownerCache.lastBoundPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_item, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        PageItemBinding itemBinding = new PageItemBinding((TouchImageView) root, (TouchImageView) root, 5);

        TouchImageView view2 = (TouchImageView) root.findViewById(R.id.pdfImageView);
        PageTouchListener listener = new PageTouchListener(this, view2, parent);
        view2.setOnTouchListener(listener);

        // The holder keeps the adapter so binding reaches its cache and renderer.
        PageViewHolder holder = new PageViewHolder(this, itemBinding);
        return holder;
    }
}
