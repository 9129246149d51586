/*
 * Room statement that deletes SystemIdInfo rows by work spec id, also matching generation when
 * variant is 0.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class SystemIdInfoDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    @Override
    public final String createQuery() {
        // Any variant other than 0 deletes every generation for the id.
        switch (this.variant) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }

    public SystemIdInfoDeleteQuery(RoomDatabase supportDatabase, int variant) {
        super(supportDatabase);
        this.variant = variant;
    }
}
