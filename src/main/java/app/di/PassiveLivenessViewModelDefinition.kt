package app.di

import app.camera.PassiveLivenessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the passive liveness screen's view model.
 */
internal val PassiveLivenessViewModelDefinition: Function2<Scope, ParametersHolder, PassiveLivenessViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  PassiveLivenessViewModel(scope.get())
}
