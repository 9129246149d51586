/*
 * Builds a NotificationsViewModel from the UserRepository and CommunityRepository bound in
 * RepositoriesModuleDsl; both are singletons there, so this view model uses the same instances as
 * every other consumer of those repositories.
 */
package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NotificationsViewModelDefinition : Function2<Scope, ParametersHolder, NotificationsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsViewModel =
        NotificationsViewModel(
            scope.get<UserRepository>(UserRepository::class, null, null),
            scope.get<CommunityRepository>(CommunityRepository::class, null, null),
        )
}
