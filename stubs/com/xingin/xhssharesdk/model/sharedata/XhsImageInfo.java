// Stand-in for the Xiaohongshu share SDK (not served by any registry): the share cannot reach the other app here, so
// a share ends in onError2 with "not available"; called members only.
package com.xingin.xhssharesdk.model.sharedata;

import java.util.ArrayList;
import java.util.List;

public class XhsImageInfo {
    public final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = new ArrayList<>(images);
    }
}
