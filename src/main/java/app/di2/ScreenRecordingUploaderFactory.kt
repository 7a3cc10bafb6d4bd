package app.di2

import payment.ScreenRecordingUploader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get

internal object ScreenRecordingUploaderFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Parameters are ignored. The single constructor argument is resolved from the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = ScreenRecordingUploader(scope.get())
}
