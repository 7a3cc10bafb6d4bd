package app.di

import app.terms.TermsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores call-site parameters; the constructor argument is resolved from the scope by type.
 */
internal val TermsViewModelDefinition: Function2<Scope, ParametersHolder, TermsViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  TermsViewModel(scope.get())
}
