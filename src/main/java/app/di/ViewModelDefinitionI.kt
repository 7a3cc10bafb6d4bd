package app.di

import app.camera.LivenessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This is app.camera.LivenessViewModel, a distinct type from the one in app.liveness.
 */
internal val ViewModelDefinitionI: Function2<Scope, ParametersHolder, LivenessViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  LivenessViewModel(scope.get())
}
