package app.di

import app.identification.result.StatusViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has no dependencies, so neither the scope nor the parameters are read here.
 */
internal val StatusViewModelDefinition: Function2<Scope, ParametersHolder, StatusViewModel> = {
  _: Scope,
  _: ParametersHolder,
  ->
  StatusViewModel()
}
