/*
 * STAND-IN for the device, part of the Robolectric host: Android's resource-name lookup accepts
 * the "@type/name" form (the credit report screen looks up its gauge and grade drawables so), while
 * Robolectric's port of it doesn't. This shadow drops the "@" before the lookup, as Android does.
 * Registered in src/test/resources/robolectric.properties.
 */
package stubs.host

import android.content.res.Resources
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(Resources::class)
class ShadowResourceNames : ShadowResources() {
    @RealObject
    private lateinit var resources: Resources

    @Implementation
    protected fun getIdentifier(name: String, defType: String?, defPackage: String?): Int =
        reflector(ResourcesReflector::class.java, resources).getIdentifier(name.removePrefix("@"), defType, defPackage)

    @ForType(Resources::class)
    private interface ResourcesReflector {
        @Direct
        fun getIdentifier(name: String, defType: String?, defPackage: String?): Int
    }
}
