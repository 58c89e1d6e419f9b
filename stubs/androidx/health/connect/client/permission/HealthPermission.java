/** Stand-in for AndroidX Health Connect client: the permission names for writing a record type. */
package androidx.health.connect.client.permission;

import androidx.health.connect.client.records.Record;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class HealthPermission {

    private HealthPermission() {
    }

    /** "android.permission.health.WRITE_" and the record's name in capitals, e.g. StepsRecord gives WRITE_STEPS. */
    public static String getWritePermission(KClass<? extends Record> recordType) {
        String name = JvmClassMappingKt.getJavaClass(recordType).getSimpleName().replaceAll("Record$", "");
        return "android.permission.health.WRITE_" + name.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    }
}
