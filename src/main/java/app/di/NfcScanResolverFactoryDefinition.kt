package app.di

import app.passport.NfcScanResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor arguments come from the scope, and a missing definition throws on creation.
 */
internal val NfcScanResolverFactoryDefinition: Function2<Scope, ParametersHolder, NfcScanResolver> = {
  scope: Scope,
  _: ParametersHolder,
  ->
  NfcScanResolver(scope.get(), scope.get())
}
