/*
 * Maps a read-all trigger to the repository's read-all request, ignoring the trigger's value, so
 * every call asks again.
 */
package com.garreno.app.ui.main.notifications

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Notification

internal class ResponseReadAllMapper(private val viewModel: NotificationsViewModel) :

    Function1<Boolean?, LiveData<Resource<Notification>>> {

    override fun invoke(trigger: Boolean?): LiveData<Resource<Notification>> =

        viewModel.notificationRepository.readAllNotifications()
}
