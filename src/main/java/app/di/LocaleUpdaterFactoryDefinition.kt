package app.di

import app.ui.LocaleUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every call creates a fresh LocaleUpdater, and the scope and parameters are unused.
 */
internal val LocaleUpdaterFactoryDefinition: Function2<Scope, ParametersHolder, LocaleUpdater> = {
  _: Scope,
  _: ParametersHolder,
  ->
  LocaleUpdater()
}
