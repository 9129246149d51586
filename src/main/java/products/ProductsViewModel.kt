package products

import androidx.lifecycle.ViewModel

/**
 * The products view model the view-model module registers (ProductsViewModelDefinition creates it
 * with no arguments); no screen holds state in it.
 */
class ProductsViewModel : ViewModel()
