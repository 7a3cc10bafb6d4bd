package app.di

import app.launcher.StartSessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves both constructor arguments from the scope and never consults call-site parameters.
 */
internal val StartSessionViewModelDefinition: Function2<Scope, ParametersHolder, StartSessionViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  StartSessionViewModel(scope.get(), scope.get())
}
