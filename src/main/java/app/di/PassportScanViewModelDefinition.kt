package app.di

import app.passport.PassportScanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Makes two scope lookups, each typed by the matching constructor parameter.
 */
internal val PassportScanViewModelDefinition: Function2<Scope, ParametersHolder, PassportScanViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  PassportScanViewModel(scope.get(), scope.get())
}
