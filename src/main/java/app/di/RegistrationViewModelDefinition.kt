package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import registration.RegistrationViewModel

/**
 * Makes one scope lookup; the ParametersHolder is accepted only to fit Koin's definition
 * signature.
 */
internal val RegistrationViewModelDefinition: Function2<Scope, ParametersHolder, RegistrationViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  RegistrationViewModel(scope.get())
}
