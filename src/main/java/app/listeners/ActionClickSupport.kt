package app.listeners

import android.content.Context
import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/*
 * What ActionClickListener's branches call in the libraries that the libraries keep to themselves.
 */

/**
 * True when the destination or one of the graphs holding it is among the ids (NavigationUI's own
 * check, internal to it): a top-level destination opens the drawer instead of going up.
 */
internal fun matchDestinations(destination: NavDestination, destinationIds: Set<Int>): Boolean =
    destination.hierarchy.any { it.id in destinationIds }

/**
 * The click bodies of two library views, which the library writes as private lambdas: ActionClickListener
 * runs them for action 1 and for an unknown action.
 */
internal object LibraryCallbacks {

    /** Amplify's developer menu, "file an issue": copies the issue body to the clipboard. */
    fun copyIssueBody(fragment: DevMenuFileIssueFragment, context: Context, view: View) {
        DevMenuFileIssueFragment::class.java
            .getDeclaredMethod("lambda\$onCreateView\$1", Context::class.java, View::class.java)
            .apply { isAccessible = true }
            .invoke(fragment, context, view)
    }

    /** A snackbar's action button: runs the action, then dismisses the bar as dismissed by its action. */
    fun snackbarAction(snackbar: Snackbar, listener: View.OnClickListener, view: View) {
        listener.onClick(view)
        BaseTransientBottomBar::class.java
            .getDeclaredMethod("dispatchDismiss", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(snackbar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
    }
}
