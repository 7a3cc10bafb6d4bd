package app.di

import language.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Makes one scope lookup by the constructor's parameter type and drops any parameters passed in.
 */
internal val LanguageViewModelDefinition: Function2<Scope, ParametersHolder, LanguageViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  LanguageViewModel(scope.get())
}
