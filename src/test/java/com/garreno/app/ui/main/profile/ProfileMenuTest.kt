/*
 * Checks which ProfileMenuItem entries ProfileFragment.profileMenuItems returns for a given user
 * and Features. Both are written into the Koin-provided SessionManager2 before a new fragment is
 * asked. The one case expects MY_SUBSCRIPTIONS, since its switch is on and the user is subscribed.
 * It expects no purchases entry, because enablePurchasesList is null even though the user
 * purchased.
 */
package com.garreno.app.ui.main.profile

import android.os.Looper
import app.session.SessionManager2
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.Features
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile menu (job 34): which entries a user sees, from the user's data and the configs' switches. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private fun menuFor(user: User, features: Features): List<ProfileMenuItem> {
        val session = GlobalContext.get().get<SessionManager2>()
        session.saveConfigs(Configs(features = features))
        session.saveUser(user.apply { api_token = "token" })
        // Runs any main-thread tasks posted by the two saves before the menu is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is created but never added to an activity.
        return ProfileFragment().profileMenuItems()
    }

    @Test
    fun subscriptionsNeedTheSwitchAndASubscriptionWhilePurchasesNeedTheirOwnSwitch() {
        val items = menuFor(
            User(id = 1, hasAnnotations = true, hasCertificates = false, purchased = true, subscribed = true),
            Features(enableSubscriptionListProfile = true, enablePurchasesList = null)
        )
        assertEquals(
            listOf(ProfileMenuItem.MY_LIST, ProfileMenuItem.MY_ACTIVITY, ProfileMenuItem.MY_NOTEBOOK, ProfileMenuItem.MY_SUBSCRIPTIONS),
            items
        )
    }
}
