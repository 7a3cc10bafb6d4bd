package app.di

import restart.SessionRestartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fetches two dependencies by type, so same-typed parameters would receive the same definition.
 */
val ViewModelDefinitionW: Function2<Scope, ParametersHolder, SessionRestartViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  SessionRestartViewModel(scope.get(), scope.get())
}
