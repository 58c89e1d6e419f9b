package app.platform.regex

import app.platform.base.PlatformSupport
import app.platform.random.ThreadLocalRandomSource
import java.util.regex.MatchResult
import java.util.regex.Matcher
import kotlin.random.Random

/**
 * JVM PlatformSupport subclass with support for SDK-dependent usage
 */
open class JvmPlatformRegex : PlatformSupport() {
    /**
     * On SDK 34 or later, or when the SDK cannot be determined, randomness comes from
     * ThreadLocalRandom.
     */
    override fun defaultRandom(): Random {
        if (isSdkAtLeast(34)) return ThreadLocalRandomSource()
        return super.defaultRandom()
    }

    override fun getNamedGroup(
        matchResult: MatchResult,
        name: String
    ): MatchGroup? {
        // Only a java.util.regex.Matcher can look up a group by name; any other MatchResult
        // throws.
        if (matchResult is Matcher) {
            // end is exclusive, so subtracting one gives an inclusive range. A group that did not
            // take part gives start -1, e.g. -1..-2, and null is returned.
            val namedGroupRange = IntRange(matchResult.start(name), matchResult.end(name) - 1)
            if (namedGroupRange.start >= 0) {
                return MatchGroup(matchResult.group(name), namedGroupRange)
            }
            return null
        }
        throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    }

    /**
     * Returns true if the SDK version is unknown or is greater than or equal to the specified version, false otherwise.
     */
    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        // Off Android, SDK_INT is null, so this returns true.
        return AndroidSdkVersion.SDK_INT?.let { it >= sdkVersion } ?: true
    }

    /**
     * Object holds the Android SDK_INT if available
     */
    private object AndroidSdkVersion {
        /**
         * If we are running on Android, this is the value of the `Build.VERSION.SDK_INT` field.
         * If the value could not be determined, the property is `null`.
         */
        @JvmField
        val SDK_INT: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            // Any lookup failure, a non-Int value or a value of zero or below leaves SDK_INT null.
            field.get(null) as? Int
        } catch (cause: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
