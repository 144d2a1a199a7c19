package com.solvilix.biz.log;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the server asks this device to upload its log.
 */
public class LogUploadOption {

    @SerializedName("upload_option")
    public boolean uploadOption;
}
