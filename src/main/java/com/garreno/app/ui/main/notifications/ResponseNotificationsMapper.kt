/*
 * Maps a notifications trigger to the view model's repository notifications request, ignoring the
 * trigger's value, and casts the result to a list of nullable notifications.
 */
package com.garreno.app.ui.main.notifications

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Notification

internal class ResponseNotificationsMapper(private val viewModel: NotificationsViewModel) :

    Function1<Boolean?, LiveData<Resource<ArrayList<Notification?>>>> {

    override fun invoke(trigger: Boolean?): LiveData<Resource<ArrayList<Notification?>>> =

        viewModel.notificationRepository.getNotifications() as LiveData<Resource<ArrayList<Notification?>>>
}
