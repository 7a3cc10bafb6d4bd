package app.di

import flow.StepHistory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its one dependency is resolved by type from the given scope; call-site parameters are ignored.
 */
internal val StepHistorySingleDefinition: Function2<Scope, ParametersHolder, StepHistory> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  StepHistory(scope.get())
}
