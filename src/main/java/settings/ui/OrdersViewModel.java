/*
 * A ViewModel with no state or methods of its own.
 */
package settings.ui;

import androidx.lifecycle.ViewModel;

public final class OrdersViewModel extends ViewModel {
}
