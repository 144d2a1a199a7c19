/*
 * Turns root API records into adapter items, one per record and in input order. Each item gets the
 * content, the Chinese meaning as its definition, and a display label mapped from the root type
 * code.
 */
package app.root;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;

import java.util.ArrayList;
import java.util.List;

import bratarel.RootItemAdapter;

public class RootItemConverter {
    
    /**
     * A null list throws NullPointerException from the loop, and an empty list yields an empty
     * result. Every item gets the same showLook value.
     */
    public static List<RootItemAdapter.RootItem> convertRoots(List<RootApi.SingleRootItemData> itemDataList, boolean showLook) {
        List<RootItemAdapter.RootItem> rootItems = new ArrayList<>();
        
        for (RootApi.SingleRootItemData item : itemDataList) {
            rootItems.add(toRootItem(item, showLook));
        }
        
        return rootItems;
    }
    
    private static RootItemAdapter.RootItem toRootItem(RootApi.SingleRootItemData item, boolean showLook) {
        RootItemAdapter.RootItem rootItem = new RootItemAdapter.RootItem();
        rootItem.content = item.content;
        rootItem.definition = item.meaningCn;
        
        // 转换词根类型
        if ("prefix".equals(item.rootType)) {
            rootItem.rootType = "前缀";
        } else if ("suffix".equals(item.rootType)) {
            rootItem.rootType = "后缀";
        } else if ("base".equals(item.rootType)) {
            // A rootType other than prefix, suffix or base leaves the field at its RootItem
            // default.
            rootItem.rootType = "词根";
        }
        
        rootItem.showLook = showLook;
        return rootItem;
    }
}
