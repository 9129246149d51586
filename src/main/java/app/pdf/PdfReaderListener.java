package app.pdf;

/**
 * Host of the PDF pages (PDFReaderFragment), which the page adapter and its touch listener reach
 * (missing from the first commit; its callers name no member).
 */
public interface PdfReaderListener {
}
