package com.garreno.app.click

/**
 * The screen that lists one product's downloads (DownloadsByProductFragment): a row's tap opens
 * the lesson offline and its delete button asks to delete the download (DownloadItemClickListener).
 */
interface DownloadClickListener
