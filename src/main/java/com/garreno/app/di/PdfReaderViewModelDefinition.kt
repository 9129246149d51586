/*
 * Builds a PDFReaderViewModel for Koin, resolving both constructor arguments from the scope; a
 * missing definition for either makes Koin throw.
 */
package com.garreno.app.di

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PdfReaderViewModelDefinition : (Scope, ParametersHolder) -> PDFReaderViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = PDFReaderViewModel(
        scope.get(),
        scope.get()
    )
}
