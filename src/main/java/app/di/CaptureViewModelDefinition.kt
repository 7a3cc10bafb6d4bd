package app.di

import app.capture.CaptureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get() is resolved by its constructor parameter's type, so argument order follows the types.
 */
internal val CaptureViewModelDefinition: Function2<Scope, ParametersHolder, CaptureViewModel> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  CaptureViewModel(scope.get(), scope.get(), scope.get())
}
