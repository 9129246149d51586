/*
 * Runs one attachment write on the database of an AttachmentDao as a Callable. Variant 0 hands the
 * item to deleteAdapter through g, and any other variant hands it to attachmentWriter through f.
 */
package persistence.dao;

import J3.y_2;

import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.concurrent.Callable;

public final class AttachmentWriteCallable implements Callable {
    public final int variant;
    public final AttachmentDao dao;
    public final AttachmentItem attachmentItem;

    public AttachmentWriteCallable(AttachmentDao attachmentDao, AttachmentItem attachmentItem, int variant) {
        this.variant = variant;
        this.dao = attachmentDao;
        this.attachmentItem = attachmentItem;
    }

    // Runs the adapter picked by variant inside a transaction
    public final S7.g_2 runInTransaction() {
        S7.g_2 unit = S7.g_2.a;
        AttachmentItem attachmentItem = this.attachmentItem;
        AttachmentDao attachmentDao = this.dao;
        switch (this.variant) {
            case 0:
                {
                    y_2 roomDatabase = attachmentDao.database;
                    roomDatabase.c();
                    // The write and o() share one try block and j() sits in finally. This means
                    // j() is reached even if the write throws, while o() runs only after the write
                    // returns normally.
                    try {
                        attachmentDao.deleteAdapter.g(attachmentItem);
                        roomDatabase.o();
                    } finally {
                        roomDatabase.j();
                    }
                    return unit;
                }
            default:
                {
                    y_2 roomDatabase = attachmentDao.database;
                    roomDatabase.c();
                    try {
                        attachmentDao.attachmentWriter.f(attachmentItem);
                        roomDatabase.o();
                    } finally {
                        roomDatabase.j();
                    }
                    return unit;
                }
        }
    }

    /**
     * Returns S7.g_2.a, the same value runInTransaction returns; any exception from the write
     * propagates out of call.
     */
    @Override
    public final Object call() {
        S7.g_2 unit = S7.g_2.a;
        runInTransaction();
        return unit;
    }
}
