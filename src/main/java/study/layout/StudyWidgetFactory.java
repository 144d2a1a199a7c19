/*
 * Builds a vertical stack of word-study widgets and keeps handles to them in a WidgetHolder.
 * createLayout reads the tab order from ExtContentsStore and creates widgets for ids 0 to 5 in
 * that order, with two widgets for id 0; in PG mode id 4 moves to the end. toggleAppletTrial later
 * inserts or removes an extra widget just above the RootWidget. WidgetHolder.refreshLayout reads
 * the order again and re-adds the existing widgets without creating new ones.
 */
package study.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager;
import com.solvilix.bay.biz.words.v2.study.widget.applet.AppletTrialWidget;
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.AffixWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.OriginalExampleWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.PastExamExampleWidget;
import com.solvilix.bay.biz.words.v2.study.widget.note.NoteWidgetV2;
import com.solvilix.bay.biz.words.v2.study.widget.note.VocabNoteView;
import com.solvilix.bay.biz.words.v2.study.widget.phrase.PhraseWidget;
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget;
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget;

import java.util.List;

import app.resources.DimenRes;

import study.tabs.ExtContentsStore;

// tab id: 0 例句 1 词根 2 词缀 3 近义词 4 笔记 5 短语
public class StudyWidgetFactory {

    /**
     * The params fill the width and wrap the height, with hor on both sides, ver above and nothing
     * below, so the gap between stacked widgets comes only from top margins.
     */
    private static LinearLayout.LayoutParams createMarginParams(int ver, int hor) {
        LinearLayout.LayoutParams result =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        result.setMargins(hor, ver, hor, 0);
        return result;
    }

    public static WidgetHolder createLayout(Context context, boolean isPG) {
        WidgetHolder holder = new WidgetHolder();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        holder.container = container;

        int ver = context.getResources().getDimensionPixelSize(DimenRes.margin8);
        int hor = context.getResources().getDimensionPixelSize(DimenRes.margin8);

        // The loaded list is changed in place below.
        List<Integer> tabOrder = ExtContentsStore.loadTabOrder(context);
        // isPG 时把笔记模块移到最后
        if (isPG) {
            // remove(i) takes an int, so it removes by position, not the value 4, and add(4) then
            // appends. For example, [0, 4, 1, 2, 3, 5] becomes [0, 1, 2, 3, 5, 4]. Only the first
            // 4 found is moved.
            for (int i = 0; i < tabOrder.size(); i++) {
                if (tabOrder.get(i) == 4) {
                    tabOrder.remove(i);
                    tabOrder.add(4);
                    break;
                }
            }
        }
        // Ids outside 0 to 5 are skipped, and the widget for any id missing from the order stays
        // null in the holder.
        for (Integer id : tabOrder) {
            switch (id) {
                // Id 0 adds two widgets one after the other, PastExamExampleWidget first and then
                // OriginalExampleWidget.
                case 0:
                    PastExamExampleWidget oneExample = new PastExamExampleWidget(context);
                    OriginalExampleWidget allExamples = new OriginalExampleWidget(context);
                    holder.pastExamWidget = oneExample;
                    holder.originalExampleWidget = allExamples;
                    container.addView(oneExample, createMarginParams(ver, hor));
                    container.addView(allExamples, createMarginParams(ver, hor));
                    break;
                case 5:
                    PhraseWidget phrase = new PhraseWidget(context);
                    holder.phraseWidget = phrase;
                    container.addView(phrase, createMarginParams(ver, hor));
                    break;
                case 1:
                    RootWidget root = new RootWidget(context);
                    holder.rootWidget = root;
                    container.addView(root, createMarginParams(ver, hor));
                    break;
                case 2:
                    AffixWidget affix = new AffixWidget(context);
                    holder.affixWidget = affix;
                    container.addView(affix, createMarginParams(ver, hor));
                    break;
                case 3:
                    SynonymWidget synonymWidget = new SynonymWidget(context);
                    holder.synonymWidget = synonymWidget;
                    container.addView(synonymWidget, createMarginParams(ver, hor));
                    break;
                case 4:
                    // The NoteWidgetV2 is stored in the VocabNoteView field, and the container
                    // receives its getView() rather than the object itself.
                    NoteWidgetV2 noteWidget = new NoteWidgetV2(context);
                    holder.noteWidget = noteWidget;
                    container.addView(noteWidget.getView(), createMarginParams(ver, hor));
                    break;
                default:
                    break;
            }
        }
        // This runs only after every child has been added, so it receives the finished container.
        AskAiPopupManager.INSTANCE.bindChildTargets(holder.container);

        return holder;
    }

    /**
     * 根据【AppletTrialWidget】动态增删
     */
    public static void toggleAppletTrial(WidgetHolder holder, boolean newState) {
        if (newState) {
            int insertIndex = -1;

            // 找到【RootWidget】，插入【AppletTrialWidget】
            for (int childIndex = 0; childIndex < holder.container.getChildCount(); childIndex++) {
                if (holder.container.getChildAt(childIndex) instanceof RootWidget) {
                    insertIndex = childIndex;
                    break;
                }
            }

            // Nothing is added if the container has no RootWidget or the holder already has a
            // trial widget.
            if (insertIndex != -1 && holder.appletTrialWidget == null) {
                holder.appletTrialWidget =
                        new AppletTrialWidget(holder.container.getContext());
                // The trial widget gets zero margins, the same zero margins refreshLayout gives
                // it.
                holder.container.addView(holder.appletTrialWidget, insertIndex, createMarginParams(0, 0));
            }
        } else if (holder.appletTrialWidget != null) {
            // Only the view leaves the container; holder.appletTrialWidget keeps its reference,
            // and both the null check above and refreshLayout read that field.
            holder.container.removeView(holder.appletTrialWidget);
        }
    }

    /**
     * Holds the widgets built by createLayout, so refreshLayout can reorder these same instances
     * and callers can reach each one directly.
     */
    public static class WidgetHolder {
        public ViewGroup container;
        public PastExamExampleWidget pastExamWidget;
        public OriginalExampleWidget originalExampleWidget;
        public PhraseWidget phraseWidget;
        public RootWidget rootWidget;
        public AppletTrialWidget appletTrialWidget;
        public AffixWidget affixWidget;
        public SynonymWidget synonymWidget;
        public VocabNoteView noteWidget;

        //更新view的顺序
        public void refreshLayout(boolean isPG) {
            // Every view is removed and the same instances are added back in the newly loaded
            // order, with id 4 moved last in PG mode just as in createLayout.
            Context context = container.getContext();
            //layout params
            int ver = context.getResources().getDimensionPixelSize(DimenRes.margin6);
            int hor = context.getResources().getDimensionPixelSize(DimenRes.margin8);
            List<Integer> tabOrder = ExtContentsStore.loadTabOrder(context);
            container.removeAllViews();
            if (isPG) {
                for (int i = 0; i < tabOrder.size(); i++) {
                    if (tabOrder.get(i) == 4) {
                        tabOrder.remove(i);
                        tabOrder.add(4);
                        break;
                    }
                }
            }

            for (Integer id : tabOrder) {
                switch (id) {
                    case 0:
                        container.addView(pastExamWidget, createMarginParams(ver, hor));
                        container.addView(originalExampleWidget, createMarginParams(ver, hor));
                        break;
                    case 5:
                        container.addView(phraseWidget, createMarginParams(ver, hor));
                        break;
                    case 1:
                        // If a trial widget is held, it goes back just before the root widget, in
                        // the place toggleAppletTrial gave it.
                        if (appletTrialWidget != null) {
                            container.addView(appletTrialWidget, createMarginParams(0, 0));
                        }
                        container.addView(rootWidget, createMarginParams(ver, hor));
                        break;
                    case 2:
                        container.addView(affixWidget, createMarginParams(ver, hor));
                        break;
                    case 3:
                        container.addView(synonymWidget, createMarginParams(ver, hor));
                        break;
                    case 4:
                        container.addView(noteWidget.getView(), createMarginParams(ver, hor));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
