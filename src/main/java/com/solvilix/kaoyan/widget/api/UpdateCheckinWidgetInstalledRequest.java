/*
 * Request body telling the server whether the check-in widget is installed.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class UpdateCheckinWidgetInstalledRequest {
    public boolean isInstalled;
}
