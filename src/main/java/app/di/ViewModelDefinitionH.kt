package app.di

import app.liveness.LivenessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds app.liveness.LivenessViewModel; ViewModelDefinitionI builds a different class with the
 * same name.
 */
internal val ViewModelDefinitionH: Function2<Scope, ParametersHolder, LivenessViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  LivenessViewModel(scope.get())
}
