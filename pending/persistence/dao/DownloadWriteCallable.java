/*
 * Runs one download write on the DownloadRepository's database as a Callable, with variant
 * choosing which repository field handles the item. Variant 0 passes it to stateHolder through g,
 * variant 1 to scheduler through f, and any other value to dispatcher through f.
 */
package persistence.dao;

import J3.y_2;

import com.garreno.persistence.model.DownloadItem;

import java.util.concurrent.Callable;

public final class DownloadWriteCallable implements Callable {
    public final int variant;
    public final DownloadRepository repository;
    public final DownloadItem downloadItem;

    public DownloadWriteCallable(DownloadRepository downloadRepository, DownloadItem downloadItem, int variant) {
        this.variant = variant;
        this.repository = downloadRepository;
        this.downloadItem = downloadItem;
    }

    // Runs the adapter picked by variant inside a transaction
    public final S7.g_2 runInTransaction() {
        S7.g_2 unit = S7.g_2.a;
        int variant = this.variant;
        DownloadItem downloadItem = this.downloadItem;
        DownloadRepository downloadRepository = this.repository;
        // Every branch casts database to y_2 and the chosen field to J3.d_2, so the repository
        // must come from its database constructor. In that constructor, scheduler is the DELETE
        // adapter and dispatcher the UPDATE adapter.
        switch (variant) {
            case 0:
                {
                    Object roomDatabase = downloadRepository.database;
                    ((y_2) roomDatabase).c();
                    // The write and o() share a try block and j() sits in finally, so j() is
                    // reached even if the write throws, while o() runs only after the write
                    // returns.
                    try {
                        ((J3.d_2) downloadRepository.stateHolder).g(downloadItem);
                        ((y_2) roomDatabase).o();
                    } finally {
                        ((y_2) roomDatabase).j();
                    }
                    return unit;
                }
            case 1:
                {
                    Object roomDatabase = downloadRepository.database;
                    ((y_2) roomDatabase).c();
                    try {
                        ((J3.d_2) downloadRepository.scheduler).f(downloadItem);
                        ((y_2) roomDatabase).o();
                    } finally {
                        ((y_2) roomDatabase).j();
                    }
                    return unit;
                }
            default:
                {
                    Object roomDatabase = downloadRepository.database;
                    ((y_2) roomDatabase).c();
                    try {
                        ((J3.d_2) downloadRepository.dispatcher).f(downloadItem);
                        ((y_2) roomDatabase).o();
                    } finally {
                        ((y_2) roomDatabase).j();
                    }
                    return unit;
                }
        }
    }

    /**
     * Returns S7.g_2.a, as runInTransaction does; exceptions from the write propagate out of call.
     */
    @Override
    public final Object call() {
        S7.g_2 unit = S7.g_2.a;
        runInTransaction();
        return unit;
    }
}
