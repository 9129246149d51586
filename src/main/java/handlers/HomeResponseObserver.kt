package handlers

import android.view.View
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Home

/**
 * Shows a home response: the loading view only while nothing is shown yet, the home when it
 * arrives, the error view (with retry) when it fails and there is no home to show.
 */
class HomeResponseObserver(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Observer<Resource<Home>?> {
    override fun onChanged(value: Resource<Home>?) {
        val resource = value ?: return
        if (!fragment.isAdded || fragment.view == null) return
        val binding = fragment.viewBinding
        val hasHome = fragment.viewModel.home != null
        when (resource.status) {
            Status.LOADING -> {
                binding.error.root.visibility = View.GONE
                binding.loading.root.visibility = if (hasHome) View.GONE else View.VISIBLE
            }
            Status.SUCCESS -> {
                binding.error.root.visibility = View.GONE
                binding.loading.root.visibility = View.GONE
                fragment.renderHome(resource.data)
            }
            else -> {
                binding.loading.root.visibility = View.GONE
                binding.error.root.visibility = if (hasHome) View.GONE else View.VISIBLE
            }
        }
    }
}
