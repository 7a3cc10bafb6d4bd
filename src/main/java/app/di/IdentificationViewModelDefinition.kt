package app.di

import identification.viewmodel.IdentificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments tie each scope lookup to its parameter even if the constructor order changes.
 */
internal val IdentificationViewModelDefinition: Function2<Scope, ParametersHolder, IdentificationViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  IdentificationViewModel(
    session = scope.get(),
    identificationUseCase = scope.get(),
    identificationResultParameters = scope.get(),
    completeSessionUseCase = scope.get()
  )
}
