package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Reports failureCallback when registration fails, or when the service was registered under a name
 * other than serviceName. Unregistration results are ignored.
 */
class NsdRegistrationListener(
    val serviceName: String?,
    val failureCallback: String?
): NsdManager.RegistrationListener {

    /**
     * Called if the registration fails. Indicates the error code of the failure.
     *
     * @param serviceInfo The NSD service info passed to registerService().
     * @param errorCode A failure code such as [NsdManager.FAILURE_ALREADY_ACTIVE].
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        Reporter.report(failureCallback)
    }

    /**
     * Callback indicating that a service has been successfully registered. The information
     * provided in the `serviceInfo` is possibly a modified version of the `serviceInfo`
     * passed into [NsdManager.registerService] because the service name may be changed.
     *
     * @param serviceInfo The NSD service info that was registered.
     */
    override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
        val curName = serviceInfo.serviceName
        // The system may change the service name on registration, so a differing name is reported
        // the same way as a failed registration.
        if (serviceName != curName) {
            Reporter.report(failureCallback)
        }
    }

    /**
     * Callback indicating that the service has been successfully unregistered.
     *
     * @param serviceInfo The NSD service info that was passed to [NsdManager.unregisterService].
     */
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {

    }

    /**
     * Called if the unregistration fails. Indicates the error code of the failure.
     *
     * @param serviceInfo The NSD service info passed to unregisterService().
     * @param errorCode A failure code such as [NsdManager.FAILURE_INTERNAL_ERROR].
     */
    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {

    }

}
