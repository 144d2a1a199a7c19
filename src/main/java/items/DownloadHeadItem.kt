/*
 * A download-list row that holds only a title, empty until set.
 */
package items

class DownloadHeadItem : DownloadItem {
    var title: String = ""
}
