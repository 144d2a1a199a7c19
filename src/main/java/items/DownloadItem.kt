package items

/**
 * A row of the download list: a section head or a download.
 */
interface DownloadItem
