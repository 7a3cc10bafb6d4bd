package app.di

import app.ui.compare.CompareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments come from the scope; a missing definition throws when this lambda runs.
 */
internal val CompareViewModelDefinition: Function2<Scope, ParametersHolder, CompareViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  CompareViewModel(scope.get(), scope.get())
}
