/*
 * Adds nothing to VersionedLiveData; it serves as a shared page base.
 */
package app.page;

import app.livedata.VersionedLiveData;

public class BasePage<T> extends VersionedLiveData<T> {
}
