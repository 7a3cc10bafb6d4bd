package app.di

import app.liveness.LivenessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the active liveness screen's view model.
 */
internal val LivenessViewModelDefinition: Function2<Scope, ParametersHolder, LivenessViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  LivenessViewModel(scope.get())
}
