package app.di

import app.countdown.CountdownViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses neither scope nor parameters, so creation cannot fail on a missing definition.
 */
internal val CountdownViewModelSingleDefinition: Function2<Scope, ParametersHolder, CountdownViewModel> = {
  _: Scope,
  _: ParametersHolder,
  ->
  CountdownViewModel()
}
