package app.di

import app.instructions.InstructionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Call-site parameters are discarded, so passing any to this definition changes nothing.
 */
internal val InstructionsViewModelDefinition: Function2<Scope, ParametersHolder, InstructionsViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  InstructionsViewModel(scope.get())
}
