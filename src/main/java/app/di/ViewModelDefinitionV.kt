package app.di

import flow.StepViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments bind each lookup to its parameter, but types still decide which definition
 * resolves.
 */
val ViewModelDefinitionV: Function2<Scope, ParametersHolder, StepViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  StepViewModel(
    sessionState = scope.get(),
    stepHistory = scope.get(),
    verificationFlow = scope.get()
  )
}
