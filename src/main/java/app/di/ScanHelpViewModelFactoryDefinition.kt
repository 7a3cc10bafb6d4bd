package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import passport.scanhelp.ScanHelpViewModel

/**
 * Creates ScanHelpViewModel with no dependencies, ignoring both the scope and the parameters.
 */
internal val ScanHelpViewModelFactoryDefinition: Function2<Scope, ParametersHolder, ScanHelpViewModel> = {
  _: Scope,
  _: ParametersHolder,
  ->
  ScanHelpViewModel()
}
