package app.di

import app.identification.result.IdentificationResultParameters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Built with no arguments, so each invocation of this lambda yields a new instance.
 */
internal val IdentificationResultParametersSingleDefinition: Function2<Scope, ParametersHolder, IdentificationResultParameters> = {
  _: Scope,
  _: ParametersHolder,
  ->
  IdentificationResultParameters()
}
