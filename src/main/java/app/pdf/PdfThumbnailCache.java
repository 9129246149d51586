/*
 * Renders PDF pages to bitmaps scaled to a fixed pixel width and keeps them in a SparseArray keyed
 * by page index. The constructor fills up to the first five pages, and PageAdapter reads, adds and
 * evicts entries and updates lastBoundPosition.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.util.SparseArray;

/**
 * Renders and caches PDF page bitmaps for smooth scrolling.
 * Keeps a window of pre-rendered pages around the current scroll position.
 */
public final class PdfThumbnailCache {

    public final PdfRenderer renderer;
    public final int imageWidth;
    public final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    public int lastBoundPosition = 0;

    public PdfThumbnailCache(PdfRenderer pdfRenderer, Bitmap.Config config, int width) {
        this.renderer = pdfRenderer;
        this.imageWidth = width;

        // Pre-render initial pages
        int initialPages = Math.min(5, renderer.getPageCount());
        for (int i = 0; i < initialPages; i++) {
            bitmaps.append(i, renderPage(i));
        }
    }

    public Bitmap renderPage(int index) {
        // try-with-resources closes the page, which PdfRenderer needs before another page can be
        // opened.
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            // Height keeps the aspect ratio: width 1080 and a 540 x 720 page give scale 2 and
            // height 1440.
            float scale = (float) imageWidth / page.getWidth();
            int height = (int) (page.getHeight() * scale);

            Bitmap bitmap = Bitmap.createBitmap(imageWidth, height, Bitmap.Config.ARGB_8888);
            Canvas pageCanvas = new Canvas(bitmap);
            // Filled white so page areas the PDF leaves unpainted do not show as transparent.
            pageCanvas.drawColor(Color.WHITE);
            pageCanvas.drawBitmap(bitmap, 0f, 0f, null);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }
}
