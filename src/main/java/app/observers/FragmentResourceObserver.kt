package app.observers

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.google.android.material.snackbar.Snackbar

/**
 * Observer of a request's Resource for a screen: a success hands its data to [onSuceess]; an
 * error shows its message (or the generic one) in a snackbar on the screen's view. R is the type
 * the screen turns the data into, when it does.
 */
abstract class FragmentResourceObserver<T, R>(private val fragment: Fragment) : Observer<Resource<T>> {

    abstract fun onSuceess(data: T?)

    override fun onChanged(value: Resource<T>) {
        when (value.status) {
            Status.SUCCESS -> onSuceess(value.data)
            Status.ERROR -> {
                val view = fragment.view ?: return
                val msg = value.error?.message ?: fragment.getString(com.garreno.app.R.string.general_error)
                Snackbar.make(view, msg, Snackbar.LENGTH_LONG).apply {
                    this.view.setBackgroundColor(ContextCompat.getColor(view.context, com.garreno.app.R.color.colorError))
                    setTextColor(ContextCompat.getColor(view.context, com.garreno.app.R.color.textOnColorError))
                    show()
                }
            }
            else -> {}
        }
    }
}
