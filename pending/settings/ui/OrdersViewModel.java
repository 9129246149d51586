package settings.ui;

import androidx.lifecycle.l0_2;

/**
 * Declares no members of its own.
 */
public final class OrdersViewModel extends l0_2 {
}
