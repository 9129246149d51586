/*
 * Builds a CommunityRepository for Koin by resolving the Api from the requesting scope. Definition
 * parameters are accepted but ignored.
 */
package com.garreno.app.di

import com.garreno.app.api.Api
import com.garreno.app.repository.CommunityRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiRepositoryInstance : (Scope, ParametersHolder) -> CommunityRepository {
  override fun invoke(scope: Scope, it: ParametersHolder): CommunityRepository =
      CommunityRepository(scope.get<Api>())
}
