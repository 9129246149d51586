package com.garreno.app.di

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import org.koin.core.scope.Scope

/**
 * Needs both the PDF downloader and products repository registered in this scope.
 */
internal object PdfReaderViewModelDefinition : (Scope, K8.a) -> PDFReaderViewModel {
    override fun invoke(scope: Scope, params: K8.a) = PDFReaderViewModel(
        pdfDownloader = scope.get(),
        productsRepository = scope.get()
    )
}
