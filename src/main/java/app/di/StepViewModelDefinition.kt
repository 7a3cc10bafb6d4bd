package app.di

import flow.StepViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments bind each lookup to its parameter, but types still decide which definition
 * resolves.
 */
internal val StepViewModelDefinition: Function2<Scope, ParametersHolder, StepViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  StepViewModel(
    session = scope.get(),
    stepHistory = scope.get(),
    completeSessionUseCase = scope.get()
  )
}
