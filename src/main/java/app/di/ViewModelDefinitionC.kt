package app.di

import app.instructions.SessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Call-site parameters are discarded, so passing any to this definition changes nothing.
 */
internal val ViewModelDefinitionC: Function2<Scope, ParametersHolder, SessionViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  SessionViewModel(scope.get())
}
