package com.garreno.app.ui.main.notifications

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource

/**
 * Maps each mark-all-read trigger to a repository request, ignoring the trigger value.
 */
internal class ResponseReadAllMapper(private val viewModel: NotificationsViewModel) :

    Function1<Boolean?, LiveData<Resource<Boolean?>>> {

    override fun invoke(trigger: Boolean?): LiveData<Resource<Boolean?>> =

        viewModel.notificationRepository.readAllNotifications()
}
