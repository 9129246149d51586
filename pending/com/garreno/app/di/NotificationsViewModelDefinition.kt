package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import org.koin.core.scope.Scope
import di.params.DefinitionParameters

/**
 * Argument order is UserRepository then CommunityRepository, matching the constructor's parameter
 * order.
 */
object NotificationsViewModelDefinition : Function2<Scope, DefinitionParameters, NotificationsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationsViewModel =
        NotificationsViewModel(
            scope.b(null, UserRepository::class, null) as UserRepository,
            scope.b(null, CommunityRepository::class, null) as CommunityRepository,
        )
}
