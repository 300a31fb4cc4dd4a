/*
 * Verifies a purchase's JSON against its Base64 signature with the app's RSA key; verify returns
 * true only when the signature checks out.
 */
package security

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature (SHA1withRSA) against the app's Base64-encoded RSA public key.
 */
object PurchaseVerifier {
    /**
     * The app's public key. The project holds none, so it is empty and no purchase verifies.
     */
    private const val BASE64_PUBLIC_KEY = ""

    fun verify(originalJson: String, signature: String): Boolean {
        // An empty signature returns false before any crypto work.
        if (BASE64_PUBLIC_KEY.isEmpty() || signature.isEmpty()) return false
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)))
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            verifier.update(originalJson.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            false
        }
    }
}
