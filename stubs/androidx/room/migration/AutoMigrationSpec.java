package androidx.room.migration;

/**
 * Stand-in for AndroidX Room runtime: marks a class that tells an automatic migration what the
 * schema difference alone does not (renames, deletions).
 */
public interface AutoMigrationSpec {
}
