package app.di

import app.liveness.LicenseInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The scope is used only to fetch the single constructor dependency by type.
 */
internal val LicenseInfoViewModelDefinition: Function2<Scope, ParametersHolder, LicenseInfoViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  LicenseInfoViewModel(scope.get())
}
