/*
 * Builds a FilesRepository for Koin from the TransferApi and SessionManager2 found in the
 * requesting scope. Both must be resolvable when this runs.
 */
package com.garreno.app.di

import app.session.SessionManager2

import com.garreno.app.api.TransferApi
import com.garreno.app.repository.FilesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferRepositoryInstance : (Scope, ParametersHolder) -> FilesRepository {
  override fun invoke(scope: Scope, it: ParametersHolder): FilesRepository =
      FilesRepository(scope.get<TransferApi>(),
      scope.get<SessionManager2>())
}
