/*
 * Base for schema migrations on an androidx SQLite database: each subclass moves the database from
 * startVersion to endVersion in migrate.
 */
package migration;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Implementations receive the open database and apply the changes for this single version
     * step.
     */
    public abstract void migrate(androidx.sqlite.db.SupportSQLiteDatabase database);
}
