/*
 * A hostname verifier that returns true for every hostname and session, including null ones.
 */
package com.torlaro.net

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class TrustAllNameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
