package app.di

import identification.viewmodel.IdentificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments tie each scope lookup to its parameter even if the constructor order changes.
 */
val ViewModelDefinitionJ: Function2<Scope, ParametersHolder, IdentificationViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  IdentificationViewModel(
    sessionState = scope.get(),
    startUseCase = scope.get(),
    resultParameters = scope.get(),
    verificationFlow = scope.get()
  )
}
