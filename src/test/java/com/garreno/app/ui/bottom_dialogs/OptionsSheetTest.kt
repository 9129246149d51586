/*
 * Opens the tab host's home screen, then registers a fragment-result listener for the key "photo"
 * on the host's child fragment manager. It then navigates to the options bottom sheet with a
 * BottomSheetDialogRequest that carries that key. After laying out the sheet's list and clicking
 * its second row, it checks that the listener received the option with id 2. The main looper is
 * idled after each navigation and after the click, so the fragment transactions and the result
 * delivery have run before the next step.
 */
package com.garreno.app.ui.bottom_dialogs

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.ui.main.TabsHostActivity
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The options bottom sheet (job 42) opened as the screens open it (a request under "request"):
 * the tapped option comes back as the fragment result under the request's code.
 */
@RunWith(RobolectricTestRunner::class)
class OptionsSheetTest {
    @Test
    fun aTappedOptionIsHandedBackUnderTheRequestCode() {
        val activity = Robolectric.buildActivity(TabsHostActivity::class.java).setup().get()
        activity.open(R.id.homeMenuFragment, Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        var chosen: BottomSheetDialogOption? = null
        // The listener is registered before the sheet opens and on the same fragment manager the
        // sheet is found in. With the activity as lifecycle owner, the result is delivered while
        // the activity is started.
        activity.host.childFragmentManager.setFragmentResultListener("photo", activity) { _, result ->
            @Suppress("DEPRECATION")
            chosen = result.getParcelable("BottomSheetDialogOption")
        }
        val options = arrayOf(BottomSheetDialogOption(1, "Camera"), BottomSheetDialogOption(2, "Gallery"))
        val request = BottomSheetDialogRequest(2, "Change photo", null, options, "photo")
        activity.host.navController.navigate(R.id.bottomSheetDialogFragment, bundleOf("request" to request))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.host.childFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Measuring and laying the list out at 1000x2000 creates its view holders, so that
        // findViewHolderForAdapterPosition(1) finds a row to click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, chosen?.id)
    }
}
