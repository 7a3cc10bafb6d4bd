package app.di

import app.ui.mrzresult.SubmitMrzViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved from the scope, and any missing one throws here.
 */
internal val SubmitMrzViewModelDefinition: Function2<Scope, ParametersHolder, SubmitMrzViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  SubmitMrzViewModel(scope.get(), scope.get())
}
