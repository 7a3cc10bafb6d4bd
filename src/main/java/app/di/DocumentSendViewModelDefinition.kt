package app.di

import app.upload3.DocumentSendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves its one constructor dependency by type and takes nothing from call-site parameters.
 */
internal val DocumentSendViewModelDefinition: Function2<Scope, ParametersHolder, DocumentSendViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  DocumentSendViewModel(scope.get())
}
