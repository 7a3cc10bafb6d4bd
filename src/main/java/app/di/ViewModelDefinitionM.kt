package app.di

import stateless.StatelessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Built without dependencies, so this definition never requests anything from the scope.
 */
val ViewModelDefinitionM: Function2<Scope, ParametersHolder, StatelessViewModel> = {
  _: Scope,
  _: ParametersHolder,
  ->
  StatelessViewModel()
}
