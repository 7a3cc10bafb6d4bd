package app.di

import ui.selectdocument.DocumentSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Throws at creation if the scope has no definition for the argument's type.
 */
internal val DocumentSelectionViewModelDefinition: Function2<Scope, ParametersHolder, DocumentSelectionViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  DocumentSelectionViewModel(scope.get())
}
