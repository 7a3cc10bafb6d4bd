/*
 * Checks Java peers that forward to a managed runtime. ManagedResultListener shadows the native n_
 * methods of Teldabex_ResultListenerImplementor and records each call in a shared list. This lets
 * the second test see what reached the managed side after the SDK reports an error. The first test
 * reads TypeManager's activation records and Runtime's registrations after building a peer. Koin
 * is stopped after every test because the second test starts it.
 */
package mono.com.teldabex.sdk

import app.koin.KoinContextHolder
import app.koin.KoinStartupInitializer
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.TeldabexError
import mono.android.Runtime
import mono.android.TypeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import solvano.MyProfileListItemAdapter

/** Plays the managed side of the result listener: what its native methods receive. */
@Implements(Teldabex_ResultListenerImplementor::class)
class ManagedResultListener {
    @Implementation
    fun n_onSuccess(identificationId: String) {
        received += "success $identificationId"
    }

    @Implementation
    fun n_onFailure(identificationId: String, error: TeldabexError) {
        received += "failure $identificationId $error"
    }

    companion object {
        /**
         * Shared across tests, so it is cleared before a listener is added.
         */
        val received = mutableListOf<String>()
    }
}

/**
 * The package must be instrumented for Robolectric to apply the shadow to the implementor class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["mono.com.teldabex.sdk"], shadows = [ManagedResultListener::class])
class XamarinPeersTest {

    @After
    fun tearDown() = KoinContextHolder.stopKoin()

    @Test
    fun constructingAPeerActivatesItsManagedTypeWithItsRegisteredMethods() {
        val adapter = MyProfileListItemAdapter()

        val managedType = "CityBee.Android.Views.Profile.MyProfile.MyProfileListItemAdapter, CityBee.Android"
        // The newest activation is the one made by this constructor. Index 0 holds the managed
        // type name and index 2 the peer itself.
        val activation = TypeManager.activations.last()
        assertEquals(managedType, activation[0])
        assertSame(adapter, activation[2])
        // Element 1 of the type's registration is a string that must list n_onCreateViewHolder.
        assertTrue((Runtime.registered.getValue(managedType)[1] as String).contains("n_onCreateViewHolder"))
    }

    @Test
    fun theSdkResultReachesTheManagedListener() {
        KoinContextHolder.startKoin(KoinStartupInitializer(RuntimeEnvironment.getApplication(), TeldabexConfig.Mode.TEST))
        Teldabex.init(TeldabexConfig.Builder().build())
        ManagedResultListener.received.clear()

        Teldabex.addListener(Teldabex_ResultListenerImplementor())
        // onError should reach n_onFailure once, with the id and the error's string form.
        Teldabex.onError("iv-2", TeldabexError.CANCELED)

        assertEquals(listOf("failure iv-2 CANCELED(message=canceled by user)"), ManagedResultListener.received)
    }
}
