/*
 * Builds, around one database handle, the statement adapters that AttachmentWriteCallable reads
 * from deleteAdapter and attachmentWriter when it runs a write.
 */
package persistence.dao;

import J3.y_2;

public final class AttachmentDao {
    public final l4.a deleteAdapter;
    public final AttachmentWorkSpecDeleteOrUpdateAdapter attachmentWriter;
    public final y_2 database;

    public AttachmentDao(y_2 roomDatabase) {
        this.database = roomDatabase;
        this.deleteAdapter = new l4.a(this, roomDatabase, 7);
        this.attachmentWriter = new AttachmentWorkSpecDeleteOrUpdateAdapter(this, roomDatabase, 0);
        new AttachmentWorkSpecDeleteOrUpdateAdapter(this, roomDatabase, 1);
    }
}
