package downloads

/**
 * The screen that lists the downloads grouped by product (DownloadsFragment): a group's tap
 * (ActionClickListener 10) opens that product's downloads from it.
 */
interface DownloadsNavigation
