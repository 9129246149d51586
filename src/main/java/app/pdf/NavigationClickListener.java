/*
 * Turns clicks on the PDF reader's controls into actions on PDFReaderFragment, with the int given
 * at construction choosing the action for every click on that listener. Reload makes the loading
 * layout visible before calling downloadPdfIfNeeded, while paging goes only through the fragment's
 * pager, so the pager's current item is the only state the clicks share.
 */
package app.pdf;

import com.garreno.app.databinding.PdfReaderFragmentBinding;

import android.view.View;

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment;

/**
 * Action 0 shows the loading view and loads the PDF again, 1 goes to the previous page,
 * any other value goes to the next page.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final PDFReaderFragment fragment;

    public NavigationClickListener(PDFReaderFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int n = this.action;
        PDFReaderFragment fragment = this.fragment;
        int n2 = 0;
        switch (n) {
            case 0: {
                n2 = PDFReaderFragment.$stable;

                // The loading layout shows while the PDF is fetched again.
                fragment.getBinding().loadingLayout.getRoot().setVisibility(View.VISIBLE);
                fragment.downloadPdfIfNeeded();
                break;
            }
            case 1: {
                n2 = PDFReaderFragment.$stable;

                // Position 0 is the first page, so on it a previous-page click does nothing.
                if (fragment.getBinding().pager.getCurrentItem() > 0) {
                    PdfReaderFragmentBinding binding = fragment.getBinding();
                    int previous = fragment.getBinding().pager.getCurrentItem() - 1;
                    binding.pager.setCurrentItem(previous, true);
                }

                break;
            }
            default: {
                n2 = PDFReaderFragment.$stable;

                // Needs the fragment's adapter for the page count; while it is null a next-page
                // click does nothing.
                if (fragment.pdfViewer != null) {
                    int next = fragment.getBinding().pager.getCurrentItem() + 1;
                    PageAdapter adapter = fragment.pdfViewer;
                    // Stops at the last page: with 10 pages and item 9, next is 10, which fails
                    // the check.
                    if (next < adapter.pdfRenderer.getPageCount()) {
                        fragment.getBinding().pager.setCurrentItem(next, true);
                    }
                }

                break;
            }
        }
    }
}
